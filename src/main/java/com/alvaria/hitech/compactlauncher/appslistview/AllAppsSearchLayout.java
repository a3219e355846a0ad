package com.alvaria.hitech.compactlauncher.appslistview;

import android.app.Activity;

/**
 * The search bar of the app lists (the drawer and the app picker): each list hands it the
 * activity its search runs in when it builds the bar.
 */
public final class AllAppsSearchLayout {
    public static Activity searchActivity;

    public static void setSearchActivity(Activity activity) {
        searchActivity = activity;
    }
}
