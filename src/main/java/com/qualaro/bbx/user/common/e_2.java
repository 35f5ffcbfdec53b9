package com.qualaro.bbx.user.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** 提示对话框 */
public class e_2 {

    public static class a_2 {
        protected final AlertDialog.Builder mBuilder;

        public a_2(Context context) {
            mBuilder = new AlertDialog.Builder(context);
        }

        /** 内容 */
        public a_2 a(String message) {
            mBuilder.setMessage(message);
            return this;
        }

        /** 标题 */
        public a_2 b(String title) {
            mBuilder.setTitle(title);
            return this;
        }

        /** 主按钮 */
        public a_2 a(String text, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(text, listener);
            return this;
        }

        /** 次按钮 */
        public a_2 b(String text, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog a() {
            return mBuilder.create();
        }
    }
}
