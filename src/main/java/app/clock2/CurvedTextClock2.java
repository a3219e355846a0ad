/*
 * Draws a clock as text laid along a straight path inside a six-point outline. The constructor
 * sizes the paint from the view's dimensions. A reserved instance shows fixed text, while others
 * post a TimeStringRunnable after 350 ms and attach a ToggleTapListener. refreshTime posts another
 * such run, and each onDraw draws the outline in a colour derived from the constructor's text,
 * then draws displayText in white.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;

import java.util.Calendar;
import app.wallpaper.ViewHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.GeometryHelper;

public final class CurvedTextClock2 extends RelativeLayout implements TimeWidget {
 public float width, height, strokeWidth, downY, downX;
 public boolean longPressed, cancelled;
 public Paint paint;
 public Path path;
 public Calendar calendar;
 public String text = "", displayText = "";

 public Typeface typeface;
 public Context context;

 public CurvedTextClock2(Context ctx, int w, int h, String text, Typeface type, boolean isReserved) {
  super(ctx);
  this.context = ctx;
  this.calendar = Calendar.getInstance();

  // With both sizes zero nothing else is set, so paint and path stay null and the view cannot be
  // drawn.
  if (w == 0 && h == 0) return;
  this.typeface = type;
  this.width = w;
  this.height = h;
  this.text = text;

  // For w = 600 the stroke base is 20, and the outline, drawn at a quarter of it, is 5 px. The
  // text size is 40 % of the height, 80 at h = 200.
  this.strokeWidth = w / 30F;
  this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  paint.setTypeface(typeface);
  paint.setTextSize(h * 40 / 100F);
  this.path = WaveMath.newAlignedPath(this.paint, Paint.Align.CENTER);

  if(isReserved) {
   this.displayText = "10:15 AM";
  } else {
   Handler handler = new Handler();
   TimeStringRunnable timeRunnable = new TimeStringRunnable(this);
   handler.postDelayed(timeRunnable, 350L);
   this.setOnTouchListener(new ToggleTapListener(this, context, w, h));
  }
 }

 @Override
 public final void setTypeface3(Typeface typeface) {
  this.typeface = typeface;
  invalidate();
 }


 @Override
 public final void startUpdates() {

 }

 @Override
 public final void refreshTime() {
  // Each call posts a new run on a fresh Handler, so calls made within 350 ms of each other queue
  // separate runs.
  Handler handler = new Handler();
  TimeStringRunnable timeRunnable = new TimeStringRunnable(this);
  handler.postDelayed(timeRunnable, 350L);
 }



 @Override
 public final void onDraw(Canvas canvas) {
  super.onDraw(canvas);
  // The typeface is reapplied each frame so that setTypeface3 takes effect on the next draw.
  paint.setTypeface(typeface);
  paint.setStyle(Paint.Style.STROKE);
  paint.setStrokeWidth(strokeWidth / 4);
  ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), text, paint);

  path.reset();
  // The outline runs through x = strokeWidth, w/5, w − w/5 and w − strokeWidth and back along the
  // other side. Its vertical arguments are 50 and 2 out of 100 of height, and it ends where it
  // began.
  ViewHelper.moveToScaledY(height, 50F, 100F, path, this.strokeWidth);
  GeometryHelper.lineToScaled(height, 2F, 100F, path, width / 5F);
  GeometryHelper.lineToScaled(height, 2F, 100F, path, this.width - width / 5F);
  GeometryHelper.lineToScaled(height, 50F, 100F, path, this.width - this.strokeWidth);
  WaveMath.lineToScaledY(height, 2F, 100F, height, path, this.width - width / 5F);
  WaveMath.lineToScaledY(height, 2F, 100F, height, path, width / 5F);
  GeometryHelper.lineToScaled(height, 50F, 100F, path, this.strokeWidth);
  canvas.drawPath(path, paint);

  paint.setStyle(Paint.Style.FILL);
  paint.setColor(Color.WHITE);
  path.reset();
  ViewHelper.moveToScaledY(height, 50F, 100F, path, 0F);
  GeometryHelper.lineToScaled(height, 50F, 100F, path, this.width);
  // A vOffset of 15 % of the height shifts the text below the path, 30 px at h = 200.
  canvas.drawTextOnPath(displayText, path, 0F, 15F * height / 100F, paint);
 }
}
