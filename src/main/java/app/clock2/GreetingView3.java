/*
 * Draws a greeting chosen by the hour of day, a large hour:minute line and a smaller AM/PM text,
 * all in white and centre-aligned. A TimeFieldsUpdater is given this view and is posted 350 ms
 * after construction or startUpdates; onDraw reads hourOfDay and the text fields. refreshTime
 * reloads only the three greeting strings from resources and redraws, leaving time values alone. A
 * preview instance shows 09:26 am with the morning greeting.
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
import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;

import java.util.Calendar;
import app.wallpaper.WaveMath;

public final class GreetingView3 extends RelativeLayout implements TimeWidget {
  public final Context context;
  public Typeface typeface;
  public int height;
  public int width;
  public int hourOfDay;
  public Paint paint;
  public String hourText = "";
  public String afternoonText = "";
  public String minuteText = "";
  public String format = "";
  public String amPmText = "";
  public String eveningText = "";
  public Calendar calendar;
  public Path path;
  public String morningText = "";
  public float touchY;
  public float touchX;
  public boolean longPressed;
  public boolean cancelled;

  public GreetingView3(Context context, int parentWidth, int parentHeight, Typeface typeface, boolean isFake) {
    super(context);
    this.context = context;
    // With both dimensions zero nothing is set up: paint and path stay null and the greetings stay
    // empty.
    if (parentWidth != 0 || parentHeight != 0) {
      width = parentWidth;
      height = parentHeight;
      this.typeface = typeface;
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(Color.WHITE);
      // The returned path is reused for every text draw in onDraw.
      path = WaveMath.newAlignedPath(paint, Paint.Align.CENTER);
      morningText = context.getResources().getString(R.string.good_morning);
      afternoonText = context.getResources().getString(R.string.good_afternoon);
      eveningText = context.getResources().getString(R.string.good_evening);
      if (isFake) {
        hourText = "09";
        minuteText = "26";
        amPmText = "am";
        // hourOfDay is set in preview so the greeting matches the fixed time; 9 falls in the
        // morning range.
        hourOfDay = 9;
      } else {
        new Handler().postDelayed(new TimeFieldsUpdater(this), 350);
        setOnTouchListener(new SplitZoneTouchListener(this, context, parentWidth, parentHeight));
      }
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
   * Reload the greeting texts and redraw.
   */
  @Override
  public final void refreshTime() {
    morningText = context.getResources().getString(R.string.good_morning);
    afternoonText = context.getResources().getString(R.string.good_afternoon);
    eveningText = context.getResources().getString(R.string.good_evening);
    invalidate();
  }

  @Override
  public final void startUpdates() {
    new Handler().postDelayed(new TimeFieldsUpdater(this), 350);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    paint.setTypeface(typeface);
    // Text sizes scale with width: greeting at 1/7, time at 1/5 and AM/PM at 1/8. For example,
    // width 700 gives 100, 140 and 87.5.
    paint.setTextSize(width / 7f);
    path.reset();
    path.moveTo(0, height * 23 / 100f);
    path.lineTo(width, height * 23 / 100f);
    // Hours 5–11 pick morning and 12–17 afternoon; everything else, 18–23 and 0–4, picks evening.
    // For example, hourOfDay 3 shows the evening text.
    if (hourOfDay >= 5 && hourOfDay < 12) {
      canvas.drawTextOnPath(morningText, path, 0, 0, paint);
    } else if (hourOfDay >= 12 && hourOfDay < 18) {
      canvas.drawTextOnPath(afternoonText, path, 0, 0, paint);
    } else {
      canvas.drawTextOnPath(eveningText, path, 0, 0, paint);
    }

    paint.setTextSize(width / 5f);
    path.reset();
    // The time path starts one third across at 58% of the height. The builder the helper returns
    // for this same path receives the text.
    path.moveTo(width / 3f, height * 58 / 100f);
    canvas.drawTextOnPath(AngleMath.lineToAndBuilder(height * 58, 100f, path, width)
            .append(hourText).append(":").append(minuteText).toString(),
        path, 0, 0, paint);

    paint.setTextSize(width / 8f);
    path.reset();
    // The AM/PM path spans the right third at 90% of the height, so centred text sits about five
    // sixths across.
    path.moveTo(width * 2 / 3f, height * 90 / 100f);
    path.lineTo(width, height * 90 / 100f);
    canvas.drawTextOnPath(amPmText, path, 0, 0, paint);
  }
}
