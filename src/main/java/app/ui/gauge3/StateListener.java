/*
 * Callback that reports whether a frame is visible.
 */
package app.ui.gauge3;

public abstract interface StateListener
{
  public abstract void onStateChanged(boolean isFrameVisible);
}
