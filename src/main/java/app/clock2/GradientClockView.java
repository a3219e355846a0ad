/*
 * Draws a clock as a gradient-filled rounded shape, with hour text above and minute text below a
 * short white centre line. Time strings are filled by a Runnable that postTimeUpdate posts 350 ms
 * later. The constructor, refreshTime and startUpdates each post one, and each run updates once
 * and invalidates without posting itself again. The anonymous GestureTouchListener keeps its start
 * point and flags in this view's fields. A preview instance shows a fixed 04:50 and registers no
 * listener.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.Launcher;
import paint.AngleMath;

import java.util.Calendar;
import app.wallpaper.GeometryHelper;

public final class GradientClockView extends RelativeLayout implements TimeWidget {
  public String hourText = "";
  public String minuteText = "";
  public Typeface typeface;
  /**
   * Stored as floats, so the divisions in onDraw keep their fractions.
   */
  public float width;
  public float height;
  /**
   * One fiftieth of the width; for example, width 1000 gives 20. The outline is inset by 2 ×
   * padding and the text by 3 × padding.
   */
  public float padding;
  public Paint fillPaint;
  public CornerPathEffect cornerEffect;
  public Path path;
  public LinearGradient gradient;
  public Paint paint;
  public TextPaint textPaint;
  public Calendar calendar;
  public Context context;
  public float touchY;
  public float touchX;
  public boolean longPressed;
  public boolean cancelled;

  public GradientClockView(Context context, int parentWidth, int parentHeight, Typeface typeface, boolean isFake) {
    super(context);
    this.context = context;
    width = parentWidth;
    height = parentHeight;
    this.typeface = typeface;
    padding = parentWidth / 50f;
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // The radius of half the width matches cornerEffect on fillPaint, so both draws of the outline
    // round their corners alike.
    paint.setPathEffect(new CornerPathEffect(parentWidth / 2f));
    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    path = new Path();
    // Vertical gradient down the horizontal centre: the first colour holds to 30% of the height,
    // blends until 70%, then the second colour holds. CLAMP extends the end colours beyond that.
    gradient = new LinearGradient(parentWidth / 2f, 0, parentWidth / 2f, parentHeight,
        new int[]{Color.parseColor("#f13653"), Color.parseColor("#6e39ee")},
        new float[]{.3f, .7f}, Shader.TileMode.CLAMP);
    fillPaint = new Paint();
    cornerEffect = new CornerPathEffect(parentWidth / 2f);
    // Preview instances skip both the time update and the touch listener.
    if (isFake) {
      hourText = "04";
      minuteText = "50";
    } else {
      postTimeUpdate();
      setOnTouchListener(new GestureTouchListener(context) {
        @Override
        public final void onLongPressed() {
          GradientClockView.this.longPressed = true;
          Launcher.showOverlay();
        }

        @Override
        public final void refresh() {
          GradientClockView.this.cancelled = true;
        }

        @Override
        public final void onPreTouch(View v, MotionEvent evt) {
          switch (evt.getAction()) {
            // A new gesture clears both flags, so a long press or cancel from an earlier touch
            // does not block this tap.
            case MotionEvent.ACTION_DOWN:
              GradientClockView.this.touchX = evt.getX();
              GradientClockView.this.touchY = evt.getY();
              GradientClockView.this.longPressed = false;
              GradientClockView.this.cancelled = false;
              break;
            case MotionEvent.ACTION_UP: {
              float curX = evt.getX();
              float curY = evt.getY();
              GradientClockView view = GradientClockView.this;
              if (LauncherUtils.isTapGesture(view.touchX, curX, view.touchY, curY, view.longPressed, view.cancelled)) {
                // The tap must start strictly inside the view's bounds; the release point is used
                // only by isTapGesture.
                if (view.touchX > 0 && view.touchX < parentWidth) {
                  if (view.touchY > 0 && view.touchY < parentHeight) {
                    LauncherUtils.openAlarms(context);
                  }
                }
              }
              break;
            }
          }
        }
      });
    }
  }

  /**
   * Specify the typeface to use with all text labels.
   * @param typeface The typeface to use
   */
  @Override
  public final void setTypeface3(Typeface typeface) {
    this.typeface = typeface;
    invalidate();
  }

  /**
   * Refresh the time value displayed by this wallpaper.
   */
  @Override
  public final void refreshTime() {
    postTimeUpdate();
  }

  @Override
  public final void startUpdates() {
    postTimeUpdate();
  }

  /**
   * Each call creates a Handler on the calling thread's Looper, so it must run on a thread that
   * has one. The posted Runnable runs once.
   */
  public final void postTimeUpdate() {
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        if (calendar == null) {
          calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The 24-hour setting is read on every run, so a changed setting applies at the next
        // update; HH gives 00–23 and hh gives 01–12.
        if (DateFormat.is24HourFormat(context)) {
          hourText = (String) DateFormat.format("HH", calendar);
        } else {
          hourText = (String) DateFormat.format("hh", calendar);
        }
        minuteText = (String) DateFormat.format("mm", calendar);
        /* invalidates view to trigger draw pass */
        invalidate();
      }
    };
    handler.postDelayed(runnable, 350);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    fillPaint.setDither(true);
    fillPaint.setShader(gradient);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setPathEffect(cornerEffect);
    path.reset();
    // The outline starts at mid-height on the left inset, goes up, across the top and down to
    // mid-height on the right. Two helper calls then supply the lower part before it returns to
    // the start.
    path.moveTo(2 * padding, height / 2);
    path.lineTo(2 * padding, 2 * padding);
    path.lineTo(width - (2 * padding), 2 * padding);
    path.lineTo(width - (2 * padding), height / 2);
    ViewHelper.lineToScaledY(padding, 2f, height, path, width - (2 * padding));
    ViewHelper.lineToScaledY(padding, 2f, height, path, 2 * padding);
    path.lineTo(2 * padding, height / 2);
    path.close();

    // First pass: translucent black FILL_AND_STROKE with stroke 2 × padding extends padding beyond
    // the outline. The gradient fill drawn next covers only the inside, leaving a dark rim; with
    // padding 20 the rim is 20 px wide.
    paint.setColor(Color.parseColor("#80000000"));
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setStrokeWidth(2 * padding);
    canvas.drawPath(path, paint);
    canvas.drawPath(path, fillPaint);
    ViewUtils2.configureShadow(padding, 3f, 2f, paint);
    paint.setColor(Color.WHITE);
    paint.setStyle(Paint.Style.STROKE);
    // Vertical line at the centre from 40% to 60% of the height, still using the 2 × padding
    // stroke width set above.
    canvas.drawLine(width / 2f, 40f * height / 100f, width / 2f, height * 60f / 100f, paint);
    textPaint.setStyle(Paint.Style.FILL);
    ViewHelper.setScaledTextSizeForText(height, 20f, 100f, textPaint);
    textPaint.setTypeface(typeface);
    textPaint.setColor(Color.WHITE);
    textPaint.setTextAlign(Paint.Align.CENTER);
    path.reset();
    // The hour path runs from 3 × padding to width − 3 × padding, with both helpers given the same
    // 35/100 height arguments. CENTER alignment centres the hour text between those ends.
    ViewHelper.moveToScaledY(height, 35f, 100f, path, 3 * padding);
    GeometryHelper.lineToScaled(height, 35f, 100f, path, width - (3 * padding));
    canvas.drawTextOnPath(hourText, path, 0, 0, textPaint);
    path.reset();
    // Same construction at 85/100 for the minutes.
    ViewHelper.moveToScaledY(height, 85f, 100f, path, 3 * padding);
    GeometryHelper.lineToScaled(height, 85f, 100f, path, width - (3 * padding));
    canvas.drawTextOnPath(minuteText, path, 0, 0, textPaint);
  }
}
