/*
 * Opens the dialer with the number prefilled through ACTION_DIAL, which needs no call permission
 * and places no call by itself.
 */
package com.qualaro.bbx.user.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtils {

    /** 打开拨号界面 */
    public static void dial(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
