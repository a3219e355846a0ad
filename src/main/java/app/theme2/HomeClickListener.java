package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

/**
 * Click listener that opens the default fragment for the owning theme
 */
public final class HomeClickListener implements View.OnClickListener
{
    public final CircularProgressTheme6 owner;

    public HomeClickListener(CircularProgressTheme6 owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // Every click does the same thing, whichever view was clicked, using the owner's context.
        LauncherUtils.showWeather(owner.context);
    }
}
