/*
 * Posts a ClockFormatRefresherAlt for the owner 500 ms later, then updates its time and date right
 * away.
 */
package app.clock2;

import android.os.Handler;

import java.util.Objects;

public final class DelayedRefreshTask implements Runnable {
    public final AnalogClockView6 owner;

    public DelayedRefreshTask(AnalogClockView6 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Throws NullPointerException for a null owner before anything is posted.
        Objects.requireNonNull(owner);
        new Handler().postDelayed(new ClockFormatRefresherAlt(owner), 500);
        owner.updateTime();
        owner.updateDate();
    }
}
