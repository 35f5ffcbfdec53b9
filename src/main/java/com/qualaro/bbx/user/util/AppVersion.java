/*
 * A compile-time constant, so its value is copied into any class that reads it.
 */
package com.qualaro.bbx.user.util;

public class AppVersion {
    /** 当前版本号，与 AndroidManifest.xml 的 versionName 一致 */
    public static final String NAME = "1.0.0";
}
