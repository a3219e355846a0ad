/*
 * Opens the app with a fixed package name when the view is clicked. It uses the context and
 * activity of the SearchHomeLayout passed to the constructor, and leaves the last argument of
 * LauncherUtils.openApp null.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;
import app.util.ThemeInfo;

public final class GoogleSearchClickListener2 implements View.OnClickListener{

    public final SearchHomeLayout searchHomeLayout;

    public GoogleSearchClickListener2(SearchHomeLayout searchHomeLayout) {
        this.searchHomeLayout = searchHomeLayout;
    }

    @Override
    public void onClick(View v) {
        ThemeInfo applicationInfo = new ThemeInfo();
        applicationInfo.componentName = "com.google.android.googlequicksearchbox";
        applicationInfo.enabled = false;

        LauncherUtils.openApp(searchHomeLayout.context,searchHomeLayout.activity, applicationInfo,null);
    }
}
