/*
 * Date card that fills a polygon band in the given colour and draws the day number above it, the
 * month inside it and the weekday below it, all centred horizontally. The constructor builds the
 * polygon path once from the width and height, so onDraw only sets colours and text sizes. Preview
 * mode uses fixed texts. Otherwise a DateOverlayUpdater is posted after 350 ms and a
 * DateCardAltTouchListener is attached. refresh loads the day number and full weekday and month
 * names, then invalidates.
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
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

import paint.AngleMath;

public final class MonthWidget extends RelativeLayout implements Refreshable {

    public String weekdayText = "", dayText = "", monthText = "";
    public String colorHex;

    public int width, height, unit, margin, centerX, centerY;

    public Paint paint;
    public Path path;
    public TextPaint textPaint;

    public Typeface typeface;
    public float touchX, touchY;
    public boolean pressHeld, dragged;

    public final Activity activity;
    public final Context context;

    public MonthWidget(Context context, Activity activity, int width, int height, String colorHex, Typeface typeface, boolean isPreview) {
        super(context);
        this.colorHex = colorHex;
        this.context = context;
        this.activity = activity;
        // When both sizes are zero, setup stops after storing the colour, context and activity,
        // leaving paints and path unset.
        if(width == 0 && height == 0){
            return;
        }
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        // Integer unit of width/30; with width 300 and height 360: unit 10, margin 20, centerY
        // 180, boxHeight 40.
        this.unit = width / 30;
        this.margin = unit * 2;

        // Anchors
        centerX = width / 2;
        centerY = height / 2;
        int boxHeight = height / 9;

        // Paint setup
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(5f);

        // Background shape
        path = AngleMath.setStyleAndCreatePath(paint, Paint.Style.FILL);
        // With those numbers the band runs (20,160) → (250,160) → (280,200) → (280,240) → (20,240)
        // → (20,160): a box with its top-right corner cut diagonally, shifted down two units.
        path.moveTo(margin, centerY - boxHeight + unit * 2);
        path.lineTo(width - unit * 5, centerY - boxHeight + unit * 2);
        path.lineTo(width - margin, centerY + unit * 2);
        path.lineTo(width - margin, centerY + boxHeight + unit * 2);
        path.lineTo(margin, centerY + boxHeight + unit * 2);
        path.lineTo(margin, centerY - boxHeight + unit * 2);

        // Text paint setup
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);


        if (isPreview) {
            monthText = "June";
            weekdayText = "Thursday";
            dayText = "27";
        } else {
            // delayed init
            Handler handler = new Handler();
            Runnable runnable = new DateOverlayUpdater(this);
            handler.postDelayed(runnable, 350);
            // The listener receives the construction sizes, not the laid-out size.
            this.setOnTouchListener(new DateCardAltTouchListener(this, context, width, height));
        }

    }

    /**
     * The new typeface is applied at the next onDraw, which the invalidate triggers.
     */
    @Override
    public final void setTypeface2(Typeface typeface) {

        this.typeface = typeface;
        invalidate();

    }
    @Override
    public final void refresh() {
        dayText = LauncherUtils.getCurrentDayOfMonth();
        // "EEEE" and "MMMM" give the full weekday and month names, unlike the short forms used
        // elsewhere.
        weekdayText = LauncherUtils.formatCurrentDate("EEEE");
        monthText = LauncherUtils.formatCurrentDate("MMMM");
        invalidate();
    }

    /**
     * Each call posts its own updater 350 ms later; calls are not merged.
     */
    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        Runnable runnable = new DateOverlayUpdater(this);
        handler.postDelayed(runnable, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Colour is set from colorHex on every draw before the band is filled.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        // Polygon background
        canvas.drawPath(path, paint);

        // Day number
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(width / 3f);
        // Baseline at unit*4 + height/4; with the numbers above, 40 + 90 = 130, above the band's
        // top at 160.
        canvas.drawText(dayText, centerX, unit * 4 + (height >> 2), textPaint);

        // Month name
        textPaint.setTextSize(width / 7f);
        // Baseline at centerY + 3.5 units, 215 in the example, inside the band's 160 to 240 range.
        canvas.drawText(monthText, centerX, centerY + unit * 3 + unit / 2f, textPaint);

        // Weekday name
        canvas.drawText(weekdayText, centerX, unit * 4 + ((height * 3) >> 2), textPaint);

    }

}
