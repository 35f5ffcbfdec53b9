/*
 * Reads the signed-in user's userId and uuid from a private preferences file and returns an empty
 * string when either is missing. init must run before get, because get builds a new reader from
 * the stored context on every call. As a result, values written elsewhere are visible at once.
 */
package com.qualaro.bbx.user.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录用户：SharedPreferences "user" 中的 userId 与 uuid
 */
public class UserInfo {
    private static Context mContext;
    private final SharedPreferences mPreferences;

    private UserInfo(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static void init(Context context) {
        mContext = context;
    }

    public static UserInfo get() {
        return new UserInfo(mContext.getSharedPreferences("user", Context.MODE_PRIVATE));
    }

    public String getUserId() {
        return mPreferences.getString("userId", "");
    }

    public String getUuid() {
        return mPreferences.getString("uuid", "");
    }
}
