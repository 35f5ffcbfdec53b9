/*
 * A CustomDialog builder whose message is preset to the customization-code error string; callers
 * add buttons and then call create.
 */
package com.qualaro.bbx.user.common;

import android.content.Context;

import com.qualaro.bbx.user.R;

/** 定制码无效提示对话框 */
public class CodeErrorDialog {

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
            setMessage(context.getString(R.string.customization_code_error));
        }
    }
}
