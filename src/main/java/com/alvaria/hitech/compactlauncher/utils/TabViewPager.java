/*
 * View pager whose swiping can be switched off: while pagingEnabled is false both touch handlers
 * return false, so the pager neither intercepts nor handles touches; unlike CustomViewPager it
 * lets exceptions from the base handlers propagate.
 */
package com.alvaria.hitech.compactlauncher.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class TabViewPager extends ViewPager {
    /**
     * Starts true; changed through setPagingEnabled or directly, since the field is public.
     */
    public boolean pagingEnabled;

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled) {
           return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
