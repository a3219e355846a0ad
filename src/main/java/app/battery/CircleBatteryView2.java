/*
 * Draws a circular battery meter: a dashed ring, a thin and a thick level arc whose sweep is
 * currentAngle degrees clockwise from 12 o'clock, a track under the thick arc, fixed decorative
 * arcs, a leader line ending in a dot, and the percentage and label text. Every length derives
 * from unit, one thirtieth of the height argument, so the drawing scales with the view. level and
 * currentAngle are read only in onDraw. Live mode posts an AngleUpdater after 350 ms and attaches
 * a SwipeLaunchListener, while preview mode fixes 70% and 252 degrees.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import app.wallpaper.WaveMath;

public final class CircleBatteryView2 extends RelativeLayout implements Refreshable {
    public Context context;
    public java.lang.String colorName;
    public java.lang.String label;
    public Paint paint;
    public TextPaint textPaint;
    public DashPathEffect dashEffect;
    public int size;
    public int unit;
    public android.graphics.Typeface typeface;
    public int radius;
    public int centerX;
    public int ringRadius;
    public int centerY;
    public int strokeHalf;
    public boolean moved;
    public boolean longPressed;
    public float touchY;
    public float touchX;
    public float currentAngle;
    public double terminalAngle;
    public float circleX;
    public float circleY;
    public int level;
    public int gap;
    public RectF oval;
    public int tick;
    public int arcPadding;
    public int ringWidth;

    public CircleBatteryView2(Context context, int height, int width,
                              java.lang.String colorName, android.graphics.Typeface typeface, boolean previewMode) {
        super(context);
        level = 50;
        currentAngle = 50f;
        label = "";

        // Construction stops here only when both sizes are zero. In that case the defaults stay
        // and the paints, context and geometry are left unset.
        if (height == 0 && width == 0) {
            return;
        }
        this.context = context;
        this.colorName = colorName;
        size = height;
        this.typeface = typeface;
        // These use integer division: height 300 gives unit 10, strokeHalf 5, gap 2, tick 20 and
        // arcPadding 50. A height under 30 makes unit and every one of these 0.
        unit = size / 30;
        centerX = height / 2;
        centerY = width / 2;
        strokeHalf = unit / 2;
        gap = unit / 5;
        tick = unit * 2;
        arcPadding = unit * 5;

        // The radius is the smaller half-dimension less one unit. For example, 300 by 400 gives
        // centers (150, 200), radius 140 and ringWidth 46, so the rings fit the shorter side.
        if (height < width) {
            radius = centerX - unit;
        } else {
            radius = centerY - unit;
        }
        ringWidth = radius / 3;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(height / 15f);
        textPaint.setStyle(Paint.Style.FILL);

        dashEffect = new DashPathEffect(new float[]{2, 2}, 5);

        oval = new RectF();

        label = context.getResources().getString(R.string.battery);
        if (previewMode) {
            level = 70;
            // 252 degrees is 70% of a full turn, which matches the preview level so the text and
            // the arc agree.
            currentAngle = 252.0f;
            label = LauncherState.widgetCache.get("BATTERY").label;
        } else {
            Handler handler = new Handler();
            AngleUpdater updateTask = new AngleUpdater(this);
            handler.postDelayed(updateTask, 350L);
            setOnTouchListener(new SwipeLaunchListener(this, context, height, width));
        }

    }

    @Override
    public final void setTypeface(android.graphics.Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        label = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        AngleUpdater updateTask = new AngleUpdater(this);
        handler.postDelayed(updateTask, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each color call passes a prefix along with colorName: "#" is used for the main strokes,
        // and "#80" or "#4D" for the track and the decorative arcs.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, textPaint);
        textPaint.setTypeface(typeface);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);

        ringRadius = radius - ringWidth;
        // The dash effect must be cleared right after this circle, or every later stroke would be
        // dashed too.
        paint.setPathEffect(dashEffect);
        canvas.drawCircle(centerX, centerY, ringRadius, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        paint.setPathEffect(null);

        ringRadius = radius - ringWidth;
        // 210 degrees in radians
        terminalAngle = 3.6651914291880923;
        // The ring point at 210 degrees lies up and to the left of center because screen y grows
        // downward. With radius 94 around (150, 200), it lands near (68.6, 153). From there the
        // leader goes tick up-left, then runs left to arcPadding.
        circleY = (float) (centerY + (double) ringRadius * Math.sin(terminalAngle));
        circleX = (float) centerX + (float) ((double) ringRadius * Math.cos(terminalAngle));
        canvas.drawLine(circleX, circleY, circleX - tick, circleY - tick, paint);
        canvas.drawLine(circleX - tick, circleY - tick, circleX - arcPadding, circleY - tick, paint);

        ringRadius = radius - ringWidth - unit;
        paint.setStrokeWidth(unit >> 2);
        // Each oval is inset by gap on every side, so its real radius is ringRadius - gap.
        oval.set(centerX - ringRadius + gap, centerY - ringRadius + gap, centerX + ringRadius - gap, centerY + ringRadius - gap);
        // This is the thin level arc, one unit inside the dashed ring, with a stroke of unit / 4.
        canvas.drawArc(oval, -90, currentAngle, false, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorName, paint);
        ringRadius = radius - ringWidth - tick;
        paint.setStrokeWidth(unit);
        oval.set(centerX - ringRadius + gap, centerY - ringRadius + gap, centerX + ringRadius - gap, centerY + ringRadius - gap);
        // The full-circle track is drawn first, then the level arc on the same oval and width over
        // it, so the filled part hides the track.
        canvas.drawArc(oval, -90, 360, false, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        ringRadius = radius - ringWidth - tick;
        paint.setStrokeWidth(unit);
        oval.set(centerX - ringRadius + gap, centerY - ringRadius + gap, centerX + ringRadius - gap, centerY + ringRadius - gap);
        canvas.drawArc(oval, -90, currentAngle, false, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorName, paint);
        ringRadius = radius - ringWidth - unit * 6 - strokeHalf;
        paint.setStrokeWidth(strokeHalf);
        oval.set(centerX - ringRadius + gap, centerY - ringRadius + gap, centerX + ringRadius - gap, centerY + ringRadius - gap);
        canvas.drawArc(oval, 180, 180, false, paint);

        ringRadius = radius - ringWidth - arcPadding;
        paint.setStrokeWidth(strokeHalf);
        oval.set(centerX - ringRadius + gap, centerY - ringRadius + gap, centerX + ringRadius - gap, centerY + ringRadius - gap);
        canvas.drawArc(oval, -30, 60, false, paint);
        canvas.drawArc(oval, 110, 90, false, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorName, paint);
        ringRadius = radius - ringWidth - unit * 4;
        paint.setStrokeWidth(strokeHalf);
        oval.set(centerX - ringRadius + gap, centerY - ringRadius + gap, centerX + ringRadius - gap, centerY + ringRadius - gap);
        canvas.drawArc(oval, -60, 290, false, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(4);
        // The dot caps the far end of the leader line, centred strokeHalf in from its tip.
        canvas.drawCircle(circleX - arcPadding + strokeHalf, circleY - tick, strokeHalf, paint);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(size / 12f);
        // The label's baseline is three units above the bottom, since centerY * 2 equals the width
        // argument (minus one if that is odd).
        canvas.drawText(WaveMath.appendTwo(new StringBuilder(), label, ""), centerX, centerY * 2 - unit * 3, textPaint);


        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize((tick * 3) >> 1);
        // The percentage is centred one unit below center, at a size of 1.5 tick, i.e. three
        // units; unit 10 gives 30 px text.
        canvas.drawText(ViewUtils.appendIntAndString(new StringBuilder(), level, "%"), centerX, centerY + unit, textPaint);
    }
}
