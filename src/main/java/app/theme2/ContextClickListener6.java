/*
 * Holds a Context and, on any click, calls LauncherUtils.showWeather with that context, ignoring
 * the clicked view.
 */
package app.theme2;

import android.content.Context;
import android.view.View;

import app.util.LauncherUtils;

public final class ContextClickListener6 implements View.OnClickListener
{
    public final Context context;

    public ContextClickListener6(Context ctx)
    {
        context = ctx;
    }

    @Override
    public void onClick(View v) 
    {
        LauncherUtils.showWeather(context);
    }
}
