/*
 * The shared methods that the clock views implement: change the typeface, refresh the time and
 * start updates.
 */
package app.clock2;

import android.graphics.Typeface;

public abstract interface TimeWidget {
    public abstract void setTypeface3(Typeface paramTypeface);

    public abstract void refreshTime();

    public abstract void startUpdates();
}
