package app.animation;

import java.util.Timer;
import java.util.TimerTask;

public final class BlinkTimerTask extends TimerTask {
    public final Runnable task;
    public final Timer timer;
    private int runCount;

    public BlinkTimerTask(Runnable task, Timer timer) {
        this.task = task;
        this.timer = timer;
    }

    @Override
    public final void run() {
        PagerAnimationFragment.pageRefreshCount++;
        // The page change is posted to mainHandler instead of running on the Timer's own thread.
        PagerAnimationFragment.mainHandler.post(task);
        // The timer stops after its own second run, counted per task so other timers don't affect it.
        if (++runCount >= 2) {
            timer.cancel();
        }
    }
}
