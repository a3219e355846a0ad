/*
 * Draws a text clock inside a white outlined frame: the time in a bundled font, an AM/PM mark
 * inside a circle on the right side, and the date in black on a filled white band near the bottom.
 * Sizes come from unit (width / 30) and margin (unit / 4). onDraw only paints whatever timeText,
 * amPmText and dateText hold. Wallpaper mode fills them with fixed sample values, while
 * interactive mode posts TimeUpdateTask after 350 ms and installs a ClickTouchListener.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

public final class PathTextClockView extends RelativeLayout implements TimeWidget {
    public final Context context;
    public final Activity activity;
    public Typeface typeface;

    public float width;
    public float height;

    public Path path;
    public Paint linePaint;
    public TextPaint textPaint;

    public float centerY;
    public float unit;

    public float centerX;
    public float margin;

    public float downY;
    public float downX;

    public Typeface clockFont;
    public String timeText = "";
    public String dateText = "";
    public String amPmText = "";

    public boolean active;
    public boolean pressed;

    public Calendar calendar;

    public PathTextClockView(Context context, int width, int height, Typeface typeface, Activity activity, boolean isWallpaper) {
        super(context);

        this.context = context;
        this.activity = activity;

        // The constructor returns early only when both sides are zero. In that case the paints,
        // path and font stay null.
        if (width == 0 && height == 0) return;

        this.width = width;
        this.height = height;
        this.typeface = typeface;

        centerX = width / 2f;
        // centerY, a third of the height, is the vertical position of the AM/PM circle. With width
        // 1080 and height 1920, unit is 36, margin 9 and centerY 640.
        centerY = this.height / 3;

        unit = width / 30f;
        margin = unit / 4;

        // The time font is loaded from assets through the activity, separately from the typeface
        // used for AM/PM and the date.
        clockFont = Typeface.createFromAsset(activity.getAssets(), "fonts/zy.ttf");

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();

        if (isWallpaper) {
            timeText = "10:10";
            amPmText = "AM";
            dateText = "Sunday 10 June";
        } else {
            final Handler handler = new Handler();
            handler.postDelayed(new TimeUpdateTask(this), 350);
            setOnTouchListener(new ClickTouchListener(this, context, width, height));
        }
    }

    /**
     * Gives code holding a view reference access to the private getDate.
     */
    public static String currentDate(PathTextClockView view) {
        return view.getDate();
    }

    private String getDate() {
        Date date = Calendar.getInstance().getTime();
        // The pattern gives the full weekday, a two-digit day and a short month in the default
        // locale, joined by a bar. The Date and the format are passed to
        // GeometryHelper.formatDate.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE | dd MMM", Locale.getDefault());
        return GeometryHelper.formatDate(date, dateFormat);
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        // Only the AM/PM and date text use this typeface. The time keeps clockFont.
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refreshTime() {

    }

    /**
     * Each call posts another TimeUpdateTask after 350 ms on a fresh Handler.
     */
    @Override
    public final void startUpdates() {
        final Handler handler = new Handler();
        handler.postDelayed(new TimeUpdateTask(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f);

        // One path is reused for every shape, so it is reset before each one. The outline runs
        // down the right side, along the bottom, up the left, across the top and back to the
        // right, and is left open. Its two ends come from helper calls around centerY at x = width
        // - 3 * unit.
        path.reset();
        AngleMath.moveToInsetY(unit, 3, centerY, path, width - (unit * 3));
        path.lineTo(width - (unit * 3), height - margin);
        path.lineTo(margin, height - margin);
        path.lineTo(margin, margin);
        path.lineTo(width - (unit * 3), margin);
        ViewHelper.lineToScaledY(unit, 3, centerY, path, width - (unit * 3));

        canvas.drawPath(path, linePaint);
        // centerX is recomputed here, replacing the constructor's width / 2. In the example it is
        // 1080 - 108 - 9 = 963, so the circle of radius 3 * unit = 108 sits by the frame's right
        // side.
        centerX = width - (unit * 3) - (unit / 4);
        canvas.drawCircle(centerX, centerY, unit * 3, linePaint);

        textPaint.setStrokeWidth(4f);
        textPaint.setTypeface(clockFont);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(unit * 7);

        // With center alignment, the time is centered on a line from margin to width - 6 * unit at
        // a third of the height, and shifted down by height / 5.
        path.reset();
        path.moveTo(margin, height / 3);
        path.lineTo(width - (unit * 6), height / 3);
        canvas.drawTextOnPath(timeText, path, 0, height / 5, textPaint);

        textPaint.setTypeface(typeface);
        textPaint.setTextSize(height / 8);

        // AM/PM is centered on a line across the circle's diameter at centerY and lowered by unit
        // - margin, which is 27 px in the example.
        path.reset();
        path.moveTo(centerX - (unit * 3), centerY);
        path.lineTo(centerX + (unit * 3), centerY);
        canvas.drawTextOnPath(amPmText, path, 0, unit - margin, textPaint);

        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.FILL);

        // Unlike the outline, the band is closed and filled. It spans x from width / 8 to width -
        // width / 5 - 4 * unit, so 135 to 720 in the example, and reaches down to the bottom
        // margin.
        path.reset();
        AngleMath.moveToInsetY(unit, 4, height, path, width / 8);
        ViewHelper.lineToScaledY(unit, 4, height, path, width - width / 5 - (unit * 4));

        path.lineTo(width - width / 5 - (unit * 4), height - margin);
        path.lineTo(width / 8, height - margin);
        path.close();
        canvas.drawPath(path, linePaint);

        // The date is drawn in black so it shows on the white band. Its size and baseline come
        // from helpers given the height with 12 / 100 and 90 / 100.
        textPaint.setColor(Color.BLACK);
        float textSizePercent = 12.0F;
        float viewSizeReference = 100.0F;
        ViewHelper.setScaledTextSizeForText(height, textSizePercent, viewSizeReference, textPaint);
        path.reset();
        ViewHelper.moveToScaledY(height, 90, 100, path, width / 8);
        GeometryHelper.lineToScaled(height, 90, 100, path, width - width / 5 - (unit * 4));
        canvas.drawTextOnPath(dateText, path, 0, 0, textPaint);
    }

}
