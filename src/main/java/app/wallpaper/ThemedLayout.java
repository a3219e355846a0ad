/*
 * Base layout for themed wallpaper views, each of which supplies its own list of color palettes.
 */
package app.wallpaper;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.List;

public abstract class ThemedLayout extends RelativeLayout {
    public ThemedLayout(Context context) { super(context); }
    public abstract List<String[]> getPossibleColorList();
}
