/*
 * Touch handler for a MonthCalendarView that keeps its gesture state on the view: start
 * coordinates plus the longPressed and moved flags, all reset on ACTION_DOWN.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the calendar when a tap starts inside the month calendar view.
 */
public final class PageTouchListener extends GestureTouchListener {
   public final MonthCalendarView calendarView;
   public final int width;
   public final int height;

   public PageTouchListener(final MonthCalendarView calendarView, final Context context, final int width, final int height) {
      super(context);
      this.calendarView = calendarView;
      this.width = width;
      this.height = height;
   }

   @Override
   public final void onLongPressed() {
      this.calendarView.longPressed = true;
      Launcher.showOverlay();
   }

   @Override
   public final void refresh() {
      // Sets the view's moved flag; only the next ACTION_DOWN clears it again.
      this.calendarView.moved = true;
   }

   @Override
   public final void onPreTouch(View view, MotionEvent event) {
      int action = event.getAction();
      if(action != MotionEvent.ACTION_DOWN) {
         if(action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            MonthCalendarView calendar = this.calendarView;
            // On lift, isTapGesture gets the saved start point, the lift point and both flags; the
            // start point is checked against the view box only if it accepts them.
            if(LauncherUtils.isTapGesture(calendar.touchX, x, calendar.touchY, y, calendar.longPressed, calendar.moved)) {
               float touchX = calendar.touchX;
               // Strict comparisons against the constructor's width and height: a 300 x 200
               // listener accepts starts with 0 < x < 300 and 0 < y < 200.
               if(touchX > 0.0F && touchX < this.width) {
                  float touchY = calendar.touchY;
                  if(touchY > 0.0F && touchY < this.height) {
                     LauncherUtils.openCalendar(calendar.context, calendar.activity);
                  }
               }
            }
         }

      } else {
         // Remember where the touch started.
         this.calendarView.touchX = event.getX();
         this.calendarView.touchY = event.getY();
         this.calendarView.longPressed = false;
         this.calendarView.moved = false;
      }
   }
}
