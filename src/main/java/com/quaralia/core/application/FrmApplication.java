/*
 * Keeps a process-wide reference to the Application, which is set in onCreate and read by
 * ConfigUtil. getInstance returns null before onCreate runs. It also sets up the shared
 * ImageLoader once with its default configuration.
 */
package com.quaralia.core.application;

import android.app.Application;

import com.nostra13.universalimageloader.core.*;

public class FrmApplication extends Application {
    private static FrmApplication instance;

    public static FrmApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The check avoids initialising ImageLoader a second time.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }
}
