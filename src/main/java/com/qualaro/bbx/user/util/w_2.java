package com.qualaro.bbx.user.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录用户：SharedPreferences "user" 中的 userId 与 uuid
 */
public class w_2 {
    private static Context mContext;
    private final SharedPreferences mPreferences;

    private w_2(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static void a(Context context) {
        mContext = context;
    }

    public static w_2 a() {
        return new w_2(mContext.getSharedPreferences("user", Context.MODE_PRIVATE));
    }

    public String b() {
        return mPreferences.getString("userId", "");
    }

    public String c() {
        return mPreferences.getString("uuid", "");
    }
}
