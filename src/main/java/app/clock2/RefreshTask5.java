/*
 * Updates a PathClockView4's time values and then invalidates it, so the redraw sees the new
 * values.
 */
package app.clock2;

public final class RefreshTask5 implements Runnable {
   public final PathClockView4 clockView;

   public RefreshTask5(PathClockView4 clockView) {
      this.clockView = clockView;
   }

   @Override
   public final void run() {
      this.clockView.updateTime();
      this.clockView.invalidate();
   }
}
