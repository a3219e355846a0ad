/*
 * Fills the whole view with one colour picked from a fixed list by the constructor's theme index.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.LinkedList;
import java.util.List;

public final class SolidColorView extends ThemedLayout {

    public String[] colors;

    public SolidColorView(final Context context, final int themeIndex) {
        super(context);
        System.currentTimeMillis();
        final List<String[]> theme = getPossibleColorList();
        // An index outside the list, including a negative one, falls back to the first entry.
        if (theme!=null && themeIndex>=0 && themeIndex<theme.size()) {
            colors = theme.get(themeIndex);
        } else {
            colors = theme.get(0);
        }
    }

    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> theme = new LinkedList<>();
        // Six-digit entries are opaque; eight-digit ones carry a leading alpha byte, so they are
        // translucent and only tint what lies beneath them.
        theme.add(new String[] {"#000000"});
        theme.add(new String[] {"#26FFCD02"});
        theme.add(new String[] {"#260BD318"});
        theme.add(new String[] {"#2687CEFA"});
        theme.add(new String[] {"#2601FDD7"});
        theme.add(new String[] {"#26FF2D55"});
        theme.add(new String[] {"#26C86EDF"});
        theme.add(new String[] {"#26808000"});
        theme.add(new String[] {"#26F0A30A"});
        theme.add(new String[] {"#26A04000"});
        theme.add(new String[] {"#26CCCCCC"});
        theme.add(new String[] {"#2676608A"});
        theme.add(new String[] {"#2687794E"});
        theme.add(new String[] {"#26D80073"});
        theme.add(new String[] {"#266D8764"});
        theme.add(new String[] {"#26825A2C"});
        theme.add(new String[] {"#264d79ff"});
        theme.add(new String[] {"#26ff6600"});
        theme.add(new String[] {"#266A00FF"});
        theme.add(new String[] {"#261BA1E2"});
        theme.add(new String[] {"#F2F2F2"});
        return theme;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Black goes down first so a translucent theme colour blends over a known base rather than
        // over whatever the canvas already held.
        canvas.drawColor(Color.BLACK);
        canvas.drawColor(Color.parseColor(colors[0]));
    }
}
