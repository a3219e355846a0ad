package app.animation;

import android.content.Context;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public final class ScrollablePager extends ViewPager {
    public ScaledScroller scroller = null;
    public boolean pagingEnabled = true;

    public ScrollablePager(Context context) {
        super(context);
        // Replaces the pager's scroller field "mScroller" with a ScaledScroller that reuses the
        // interpolator held in static field "sInterpolator". If any step throws, the exception is ignored and
        // the pager keeps its own scroller.
        try {
            Class<?> viewpager = ViewPager.class;
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = viewpager.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            this.scroller = new ScaledScroller(getContext(), (Interpolator) interpolator.get(null));
            scroller.set(this, this.scroller);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // With paging disabled, touches are neither intercepted nor consumed, but setCurrentItem
        // can still change pages.
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }

    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (pagingEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    /**
     * Scales the duration of later scrolls; a factor of 2.0 turns a 250 ms scroll into 500 ms.
     */
    public void setScrollDurationFactor(double scrollFactor) {
        scroller.durationFactor = scrollFactor;
    }

}
