/*
 * String settings live in the private SharedPreferences file "config", reached through
 * FrmApplication's instance, so nothing works before the application's onCreate. apply() updates
 * the in-memory values at once and writes to disk in the background.
 */
package com.quaralia.core.config;

import android.content.*;

import com.quaralia.core.application.FrmApplication;

/**
 * 配置读写，未设置的值为""
 */
public class ConfigUtil {
    private static SharedPreferences preferences() {
        return FrmApplication.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getConfigValue(String key) {
        return preferences().getString(key, "");
    }

    public static void setConfigValue(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
