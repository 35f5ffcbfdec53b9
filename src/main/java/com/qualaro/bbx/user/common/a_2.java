package com.qualaro.bbx.user.common;

import android.content.Context;

import ax.ToastUtils;

import com.qualaro.bbx.user.util.w_2;

public class a_2 {

    /** 显示服务器返回的提示 */
    public static void a(String code, String msg, Context context) {
        ToastUtils.show(context, msg);
    }

    /** 是否已登录 */
    public static boolean a(Context context) {
        w_2.a(context.getApplicationContext());
        return w_2.a().c().length() > 0;
    }
}
