/*
 * showMessage toasts the server's msg and ignores code. isLogin refreshes UserInfo and treats any
 * non-empty stored uuid as signed in.
 */
package com.qualaro.bbx.user.common;

import android.content.Context;

import ax.ToastUtils;

import com.qualaro.bbx.user.util.UserInfo;

public class CommonUtils {

    /** 显示服务器返回的提示 */
    public static void showMessage(String code, String msg, Context context) {
        ToastUtils.show(context, msg);
    }

    /** 是否已登录 */
    public static boolean isLogin(Context context) {
        UserInfo.init(context.getApplicationContext());
        return UserInfo.get().getUuid().length() > 0;
    }
}
