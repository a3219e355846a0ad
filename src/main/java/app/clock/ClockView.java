/*
 * Draws a greeting card: a script "Hey !", a bold "GOOD" followed by name in red, an "IT'S" line
 * with day, month and year, a two-by-ten grid of dots, and the abbreviated weekday with a small
 * red marker. Outside preview, the constructor posts a TimeGreetingTask after 350 ms and attaches
 * a ScaledTapListener; refresh refills the date strings and invalidates so onDraw repaints them.
 * paint and both paths are shared by every draw step, so each block sets the typeface, size,
 * colour and style it relies on.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import java.util.Calendar;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;

public final class ClockView extends RelativeLayout implements Refreshable {

    public final Context context;
    public final Activity activity;
    public float width;
    public float height;
    public float unit;
    public Typeface typeface;
    public Typeface headingTypeface;
    public Typeface scriptTypeface;
    public Paint paint;
    public Path path;
    public Path markerPath;
    public boolean moved;
    public boolean pressed;
    public String currentDay = "";
    public String currentMonth = "";
    public String currentYear = "";
    public String currentWeekday = "";
    public String name = "";
    public Calendar calendar;
    public float touchX;
    public float touchY;
    public int variant;

    public ClockView(Context context, int width, int height, Typeface typeface, Activity activity , boolean isPreview) {
        super(context);

        this.context = context;
        this.typeface = typeface;
        this.activity = activity;

        // With a zero width or height the constructor stops here, so paint, path and markerPath
        // are created, and refresh or touch handling registered, only when both sizes are
        // non-zero.
        if (width == 0 || height == 0) {
            return;
        }

        this.width = width;
        this.height = height;

        unit = this.width / 60.0f;
        headingTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/PathwayGothicOne-Regular.ttf");
        scriptTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/DancingScript-VariableFont_wght.ttf");

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(this.typeface);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(unit);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);

        paint.setTextSize(unit * 5);
        path = new Path();
        markerPath = new Path();
        if (isPreview) {
            currentMonth = "June";
            currentWeekday = "-  Thu";
            currentDay = "27";
            currentYear = "2020";
        } else {
            Handler handler = new Handler();
            Runnable runnable = new TimeGreetingTask(this);
            int delay = 350;
            handler.postDelayed(runnable, delay);

            setOnTouchListener(new ScaledTapListener(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        // Fills two-digit day, abbreviated weekday, abbreviated month and four-digit year,
        // replacing the preview samples.
        currentDay = LauncherUtils.formatCurrentDate("dd");
        currentWeekday = LauncherUtils.formatCurrentDate("EEE");
        currentMonth = LauncherUtils.formatCurrentDate("MMM");
        currentYear = LauncherUtils.formatCurrentDate("yyyy");
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        Runnable runnable = new TimeGreetingTask(this);
        int delay = 350;
        handler.postDelayed(runnable, delay);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //drawing greeting
        path.reset();

        // One path at 10% of the height carries the greeting, and the later lines reuse it through
        // vertical offsets.
        ViewHelper.moveToScaledY(height, 10, 100, path, 2 * unit);
        GeometryHelper.lineToScaled(height, 10, 100, path, width - 3 * unit);

        paint.setColor(Color.BLACK);
        paint.setTypeface(scriptTypeface);

        paint.setTextSize(unit * 6);
        canvas.drawTextOnPath("Hey !", path, 0, 0, paint);

        paint.setTypeface(typeface);
        paint.setFakeBoldText(true);

        paint.setTextSize(unit * 5);
        paint.setColor(Color.BLACK);
        // The 12% vertical offset draws this line below the path: 96 px lower for height 800.
        canvas.drawTextOnPath("GOOD  ", path, 0, 12 * height / 100, paint);

        paint.setColor(Color.RED);
        // The name starts width / 8 along the path, plus padding spaces, so it follows "GOOD" on
        // the same baseline.
        canvas.drawTextOnPath("        " + name, path, 2 * width / 16, 12 * height / 100, paint);

        // Fake bold is cleared so the heading line is not drawn bold.
        paint.setFakeBoldText(false);

        paint.setTypeface(headingTypeface);
        ViewHelper.setScaledTextSize(unit, 7, 2, paint);
        paint.setColor(Color.BLACK);
        canvas.drawTextOnPath("IT'S  " +currentDay + " , " + currentMonth + " " + currentYear, path, 0, 20 * height / 100, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);

        // This draws 20 dots of radius unit / 2 spaced 2 * unit apart; with width 600 and height
        // 800 the columns sit at x 75 and 95, and the rows run from y 344 to 524.
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 10; j++) {
                canvas.drawCircle(2 * width/16 + i * 2 * unit, 43 * height/100 + j * 2 * unit, (unit / 2), paint);
            }
        }

        {
            //drawing  day
            path.reset();
            ViewHelper.moveToScaledY(height, 92, 100, path, 2 * unit);
            GeometryHelper.lineToScaled(height, 92, 100, path, width / 2);

            paint.setTypeface(typeface);
            paint.setFakeBoldText(true);

            paint.setTextSize(unit * 8);
            paint.setColor(Color.BLACK);
            canvas.drawTextOnPath(currentWeekday, path, 0, 0, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);

            markerPath.reset();
            // The red marker starts with a top edge 2 * unit wide centred at 29% of the width,
            // just above 90% of the height; WaveMath adds two more points, and the shape is closed
            // and filled.
            markerPath.moveTo(width * (float) 29.0 / 100 - unit, height * (float) 90.0 / 100 - unit);
            markerPath.lineTo(width * (float) 29.0 / 100 + unit, height * (float) 90.0 / 100 - unit);
            WaveMath.addPointDown(height, 90, 100, unit, markerPath, width * (float) 29.0 / 100 + unit);
            WaveMath.addPointDown(height, 90, 100, unit, markerPath, width * (float) 29.0 / 100 - unit);
            markerPath.close();
            canvas.drawPath(markerPath, paint);

        }
    }
}
