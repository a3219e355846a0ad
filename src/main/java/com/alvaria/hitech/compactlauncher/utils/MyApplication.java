/*
 * Stores the application context and the Application object in static fields during onCreate; both
 * stay null until the platform has run it.
 */
package com.alvaria.hitech.compactlauncher.utils;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        instance = this;
    }

    public static Context appContext;
    public static MyApplication instance;

}
