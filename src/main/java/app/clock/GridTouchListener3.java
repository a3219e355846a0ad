/*
 * Touch handler for a MonthGridView that opens the calendar when a tap lands in one of three
 * stacked regions on the grid's right side. ACTION_DOWN stores the start point on the grid and
 * clears its longPressed and moved flags, which onLongPressed() and refresh() set. ACTION_UP
 * passes the start point, the lift point and both flags to LauncherUtils.isTapGesture. If it
 * accepts the gesture, the stored start point is tested against each region.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class GridTouchListener3 extends GestureTouchListener {
   public final MonthGridView grid;
   public final int width;
   public final int height;

   public GridTouchListener3(final MonthGridView grid, final Context context, final int width, final int height) {
      super(context);
      this.grid = grid;
      this.width = width;
      this.height = height;
   }

   @Override
   public final void onLongPressed() {
      this.grid.longPressed = true;
      Launcher.showOverlay();
   }

   @Override
   public final void refresh() {
      this.grid.moved = true;
   }

   @Override
   public final void onPreTouch(View view, MotionEvent event) {
      int action = event.getAction();
      // Actions other than DOWN and UP, such as MOVE, are ignored here.
      if(action != MotionEvent.ACTION_DOWN) {
         if(action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            MonthGridView grid = this.grid;
            // The hit tests below use the start point saved at ACTION_DOWN, not the lift point x,
            // y.
            if(LauncherUtils.isTapGesture(grid.touchX, x, grid.touchY, y, grid.longPressed, grid.moved)) {
               // First text row.
               float touchX = grid.touchX;
               if(touchX > grid.right && touchX < this.width) {
                  float touchY = grid.touchY;
                  int unit = grid.unit;
                  if(touchY > unit && touchY < unit * 6) {
                     LauncherUtils.openCalendar(grid.context, grid.activity);
                  }
               }

               // Second text row, a quarter of the height lower.
               touchX = grid.touchX;
               int startX = grid.right;
               int unit = grid.unit;
               if(touchX > startX - unit * 3 && touchX < this.width) {
                  float touchY = grid.touchY;
                  // Each lower region reaches further left: with right 300, unit 10 and height
                  // 200, the three rows accept x above 300, 270 and 230, and y in (10, 60), (60,
                  // 110) and (110, 160).
                  float quarter = this.height / 4.0F;
                  if(touchY > unit + quarter && touchY < quarter + unit * 6) {
                     LauncherUtils.openCalendar(grid.context, grid.activity);
                  }
               }

               // Third text row, half the height lower.
               touchX = grid.touchX;
               startX = grid.right;
               unit = grid.unit;
               if(touchX > startX - unit * 7 && touchX < this.width) {
                  float touchY = grid.touchY;
                  float half = this.height / 2.0F;
                  if(touchY > unit + half && touchY < half + unit * 6) {
                     LauncherUtils.openCalendar(grid.context, grid.activity);
                  }
               }
            }
         }

      } else {
         this.grid.touchX = event.getX();
         this.grid.touchY = event.getY();
         this.grid.longPressed = false;
         this.grid.moved = false;
      }
   }
}
