package com.qualaro.bbx.user.common;

import android.content.Context;

import com.qualaro.bbx.user.R;

/** 定制码无效提示对话框 */
public class f_2 {

    public static class a_2 extends e_2.a_2 {

        public a_2(Context context) {
            super(context);
            a(context.getString(R.string.customization_code_error));
        }
    }
}
