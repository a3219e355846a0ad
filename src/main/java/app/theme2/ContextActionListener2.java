/*
 * Click listener that passes the Context it stores to LauncherUtils.showWeather on every click,
 * whichever view was clicked.
 */
package app.theme2;

import android.content.Context;
import android.view.View;

import app.util.LauncherUtils;

public final class ContextActionListener2 implements View.OnClickListener {
    public final Context context;

    public ContextActionListener2(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.showWeather(context);
    }
}
