package com.qualaro.bbx.user.util;

public class a_2 {
    /** 当前版本号，与 AndroidManifest.xml 的 versionName 一致 */
    public static final String a = "1.0.0";
}
