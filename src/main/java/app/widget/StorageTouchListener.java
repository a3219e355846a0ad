/*
 * Turns a tap on a StorageStatsView into opening the internal storage settings, keeping the
 * gesture state in the view's touchX, touchY, holdTriggered and dragging fields. ACTION_DOWN
 * records the start point and clears both flags, and the long-press and refresh callbacks set
 * them. ACTION_UP passes everything to LauncherUtils.isTapGesture and also requires the start
 * point to lie inside the frame inset by margin.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class StorageTouchListener extends GestureTouchListener {
   public final StorageStatsView target;
   public final int tempHeight;
   public final int tempWidth;

   public StorageTouchListener(StorageStatsView target, Context context, int tempWidth, int tempHeight) {
      super(context);
      this.target = target;
      this.tempWidth = tempWidth;
      this.tempHeight = tempHeight;
   }

   @Override
   public final void onLongPressed() {
      // Marks the gesture as a hold, which isTapGesture receives on the following ACTION_UP.
      this.target.holdTriggered = true;
      Launcher.showOverlay();
   }

   @Override
   public final void refresh() {
      // Records movement on the view; the UP branch passes the flag to isTapGesture.
      this.target.dragging = true;
   }

   @Override
   public final void onPreTouch(View view, MotionEvent event) {
      int action = event.getAction();
      if (action != MotionEvent.ACTION_DOWN) {
         if (action != MotionEvent.ACTION_UP) {
            return;
         }

         float x = event.getX();
         float y = event.getY();
         // With width 600 and margin 20, only a start x strictly between 20 and 580 passes, so
         // presses on the frame band do not open settings.
         if (LauncherUtils.isTapGesture(this.target.touchX, x, this.target.touchY, y, this.target.holdTriggered, this.target.dragging)
            && this.target.touchX > (float) this.target.margin
            && this.target.touchX < (float)(this.tempWidth - this.target.margin)
            && this.target.touchY > (float) this.target.margin
            && this.target.touchY < (float)(this.tempHeight - this.target.margin)) {
            LauncherUtils.openInternalStorageSettings(this.target.context);
            return;
         }
      } else {
         this.target.touchX = event.getX();
         this.target.touchY = event.getY();
         this.target.holdTriggered = false;
         this.target.dragging = false;
      }
   }
}
