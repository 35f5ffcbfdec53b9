/*
 * Wraps AlertDialog.Builder: each setter forwards to it and returns this for chaining. create
 * builds the dialog, which the caller still has to show. Subclasses such as
 * CodeErrorDialog.Builder preset options through the wrapped builder.
 */
package com.qualaro.bbx.user.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** 提示对话框 */
public class CustomDialog {

    public static class Builder {
        /**
         * Protected, so subclasses can reach options that this wrapper does not forward.
         */
        protected final AlertDialog.Builder mBuilder;

        public Builder(Context context) {
            mBuilder = new AlertDialog.Builder(context);
        }

        /** 内容 */
        public Builder setMessage(String message) {
            mBuilder.setMessage(message);
            return this;
        }

        /** 标题 */
        public Builder setTitle(String title) {
            mBuilder.setTitle(title);
            return this;
        }

        /** 主按钮 */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(text, listener);
            return this;
        }

        /** 次按钮 */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog create() {
            return mBuilder.create();
        }
    }
}
