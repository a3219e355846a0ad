/*
 * Touch handler for a CalendarIconView. The touch start point and the long-press and moved flags
 * are kept on the icon view, and the tap decision is left to LauncherUtils.isTapGesture.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the calendar when a tap starts inside the calendar icon.
 */
public final class ItemTouchListener extends GestureTouchListener {
   public final CalendarIconView iconView;
   public final int width;
   public final int height;

   public ItemTouchListener(final CalendarIconView iconView, final Context context, final int width, final int height) {
      super(context);
      this.iconView = iconView;
      this.width = width;
      this.height = height;
   }

   @Override
   public final void onLongPressed() {
      // Marks the gesture as a long press, so the flag passed to isTapGesture on lift reflects it,
      // then calls Launcher.showOverlay().
      this.iconView.longPressed = true;
      Launcher.showOverlay();
   }

   @Override
   public final void refresh() {
      this.iconView.moved = true;
   }

   @Override
   public final void onPreTouch(View view, MotionEvent event) {
      int action = event.getAction();
      if(action != MotionEvent.ACTION_DOWN) {
         if(action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            CalendarIconView icon = this.iconView;
            if(LauncherUtils.isTapGesture(icon.touchX, x, icon.touchY, y, icon.longPressed, icon.moved)) {
               float touchX = icon.touchX;
               // Bounds are exclusive and use the start point from ACTION_DOWN; a touch starting
               // exactly at 0 or at width/height does not open the calendar.
               if(touchX > 0.0F && touchX < this.width) {
                  float touchY = icon.touchY;
                  if(touchY > 0.0F && touchY < this.height) {
                     LauncherUtils.openCalendar(icon.context, icon.activity);
                  }
               }
            }
         }

      } else {
         this.iconView.touchX = event.getX();
         this.iconView.touchY = event.getY();
         this.iconView.longPressed = false;
         this.iconView.moved = false;
      }
   }
}
