/*
 * Click handler that calls LauncherUtils.showSettings with the owning CircularProgressTheme3's
 * context, whichever view was clicked.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class WidgetClickListener implements View.OnClickListener {

    public final CircularProgressTheme3 theme;
    public WidgetClickListener(CircularProgressTheme3 theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        LauncherUtils.showSettings(this.theme.context);
    }
}
