/*
 * Refreshes an AnalogClockView15 by calling updateTime then updateDate. It also posts a
 * DateFormatInitRunnable for 500 ms later, so the formats it sets apply from a following update
 * onward.
 */
package app.clock2;

import android.os.Handler;

public final class ClockRefreshRunnable2 implements Runnable {
    public final AnalogClockView15 clock;

    public ClockRefreshRunnable2(AnalogClockView15 view) {
        clock = view;
    }

    @Override
    public void run() {
        new Handler().postDelayed(new DateFormatInitRunnable(clock), 500L);
        clock.updateTime();
        clock.updateDate();
    }
}
