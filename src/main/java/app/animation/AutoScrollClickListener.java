package app.animation;

import android.view.View;

import java.util.Timer;

public final class AutoScrollClickListener implements View.OnClickListener {
    public final PagerAnimationFragment fragment;
    public final int position;

    public AutoScrollClickListener(PagerAnimationFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        fragment.pendingAnimation = position;
        fragment.applyAnimation(position);
        // The new timer flips pages at 200 ms and 1200 ms, ending on the starting page. Each timer
        // counts its own runs, so a run already in progress is not cut short.
        PagerAnimationFragment.pageRefreshCount = 0;
        PageToggleTask pgTask = new PageToggleTask();
        Timer timer = new Timer();
        timer.schedule(new BlinkTimerTask(pgTask, timer), 200, 1000);
    }
}
