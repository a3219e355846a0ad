/*
 * Click listener that, for any clicked view, calls LauncherUtils.showSettings with the Context
 * given to its constructor; the view itself is ignored.
 */
package app.theme2;

import android.content.Context;
import android.view.View;

import app.util.LauncherUtils;

public final class ContextClickListener2 implements View.OnClickListener
{
    public final Context context;

    public ContextClickListener2(Context context)
    {
        this.context = context;
    }
    @Override
    public void onClick(View view)
    {
        LauncherUtils.showSettings(context);
    }
}
