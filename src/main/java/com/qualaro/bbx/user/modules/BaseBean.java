/*
 * The common reply shape: result carries the status code and message, and data carries the
 * payload. Each subclass fixes T to its own nested Data class.
 */
package com.qualaro.bbx.user.modules;

/** 服务器应答：{"result":{"code","msg"},"data":{...}} */
public class BaseBean<T> {
    private Result result;
    private T data;

    public Result getResult() {
        return result;
    }

    public T getData() {
        return data;
    }

    public static class Result {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
