/*
 * On each click, builds a fresh ThemeInfo that names a fixed search app package with enabled set
 * to false, and passes it with the owner's activity and a null last argument to
 * LauncherUtils.openApp.
 */
package app.theme2;

import android.content.Context;
import android.view.View;

import app.util.LauncherUtils;
import app.util.ThemeInfo;

public final class GoogleSearchClickListener implements View.OnClickListener {
    public final CurvyHitechTheme owner;
    public final Context context;

    public GoogleSearchClickListener(CurvyHitechTheme owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        ThemeInfo t=new ThemeInfo();
        t.componentName="com.google.android.googlequicksearchbox";
        t.enabled=false;

        LauncherUtils.openApp(context,owner.activity,t, null);

    }
}
