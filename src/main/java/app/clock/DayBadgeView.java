/*
 * Draws a rounded badge filled with a vertical two-colour gradient, with the day of month large in
 * its upper part, a short white divider, and the weekday name below. Live instances get both
 * strings through updateText(), which posts a runnable that sets them from the current date 350 ms
 * later and invalidates; refresh() and scheduleRefresh() both go through it. Preview instances
 * show fixed text and get no touch handler, while live ones hand taps to SingleZoneTouchHandler.
 */
package app.clock;

import android.app.Activity;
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
import android.widget.RelativeLayout;


import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

public final class DayBadgeView extends RelativeLayout implements Refreshable {

    public String dayNumber = "";
    public String weekdayName = "";
    public float startX;
    public float startY;
    public boolean pressed;
    public boolean moved;
    public Path path;
    public Paint fillPaint;
    public CornerPathEffect cornerEffect;
    public Paint strokePaint;
    public float unit;
    public int width;
    public int height;
    public Typeface typeface;
    public TextPaint textPaint;
    public LinearGradient gradient;
    public final Context context;
    public final Activity activity;

    public DayBadgeView(Context context, Activity activity, int width, int height, Typeface typeface, boolean isPreviewMode) {
        super(context);
        this.context = context;
        this.activity = activity;

        // With width and height both zero, only the context and activity are set: no paints, path,
        // text or touch handler.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.typeface = typeface;
            // Geometry unit: width 200 gives 4 px, used for the 2-unit outline inset and the
            // 3-unit text margins.
            unit = width / 50.0f;

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);

            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setPathEffect(new CornerPathEffect((float) width / 2));
            // Vertical gradient clamped at 30% and 70% of the height. With height 400 the first
            // colour is solid down to y 120, blends until y 280, and the second colour fills the
            // rest.
            gradient = new LinearGradient((float) width / 2, 0, (float) width / 2, height,
                    new int[]{Color.parseColor("#40dfca"), Color.parseColor("#5b59f1")}, new float[]{0.3f, 0.7f}, Shader.TileMode.CLAMP);
            fillPaint = new Paint();
            // A corner radius of half the width rounds the outline strongly; strokePaint carries
            // the same radius so its border follows the same curve.
            cornerEffect = new CornerPathEffect((float) width / 2);
            path = new Path();

            if (isPreviewMode) {
                weekdayName = "Thursday";
                dayNumber = "27";
            } else {
                updateText();
                setOnTouchListener(new SingleZoneTouchHandler(this, context, width, height));
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fillPaint.setDither(true);
        fillPaint.setShader(gradient);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setPathEffect(cornerEffect);

        path.reset();
        path.moveTo(unit * 2, height / 2.0f);
        path.lineTo(unit * 2, unit * 2);
        path.lineTo(width - unit * 2, unit * 2);
        path.lineTo(width - unit * 2, height / 2.0f);
        ViewHelper.lineToScaledY(unit, 2, height, path, width - unit * 2);
        ViewHelper.lineToScaledY(unit, 2, height, path, unit * 2);
        path.lineTo(unit * 2, height / 2.0f);
        path.close();

        // The outline is drawn first in half-transparent black with FILL_AND_STROKE and a 2-unit
        // stroke, so it spreads one unit past the path edge. The gradient fill drawn next covers
        // the inside and leaves that rim as a dark border; swapping the two draws would hide the
        // gradient.
        strokePaint.setColor(Color.parseColor("#80000000"));
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeWidth(unit * 2);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, fillPaint);

        ViewUtils2.setStrokeWidthProductQuotient(unit, 3, 2, strokePaint);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The divider spans 40% to 60% of the height at the centre, between the day number's
        // baseline at 35% and the weekday's baseline at 75%.
        canvas.drawLine(width / 2.0f, height * 40 / 100.0f,
                width / 2.0f, height * 60 / 100.0f, strokePaint);
        textPaint.setTypeface(typeface);
        textPaint.setStyle(Paint.Style.FILL);
        // The day number is a quarter of the height in size: height 400 gives 100 px text on
        // baseline y 140.
        textPaint.setTextSize(height * 25 / 100.0f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        path.moveTo(unit * 3, height * 35 / 100.0f);
        path.lineTo(width - unit * 3, height * 35 / 100.0f);
        canvas.drawTextOnPath(dayNumber, path, 0, 0, textPaint);

        // The weekday text is a tenth of the height in size: 40 px on baseline y 300 for height
        // 400.
        textPaint.setTextSize(height * 10 / 100.0f);
        path.reset();
        path.moveTo(unit * 3, height * 75 / 100.0f);
        path.lineTo(width - unit * 3, height * 75 / 100.0f);
        canvas.drawTextOnPath(weekdayName, path, 0, 0, textPaint);
    }

    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        updateText();
    }

    public void updateText() {
        // Each call makes a new Handler on the calling thread's Looper and posts one update; the
        // strings keep their old values until it runs 350 ms later.
        Handler handler = new Handler();
        Runnable localUpdater = new Runnable() {

            @Override
            public void run() {
                dayNumber = LauncherUtils.formatDateOffset("dd", 0);
                weekdayName = LauncherUtils.formatDateOffset("EEEE", 0);
                // Both strings are set before invalidate(), so one redraw shows the pair together.
                invalidate();
            }
        };
        handler.postDelayed(localUpdater, 350);
    }

    @Override
    public void refresh() {
        updateText();
    }
}
