/*
 * Draws a round RAM dial from the centre point and strokeWidth = viewWidth / 40. It layers
 * concentric rings, eleven 30° arc segments, a ring of 36 alternately filled and hollow dots, and
 * centred value and label text. In live mode it posts a RamDialRefreshTask after 350 ms and
 * installs a BarTouchListener. Preview shows fixed "Ram" and "75%" text. onDraw reuses innerRadius
 * and tickRadiusX as scratch values and changes paint style step by step, so the order of its
 * drawing steps matters.
 */
package app.gauge2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.layout.LayoutHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;

public final class RamDialView extends RelativeLayout implements MeterWidget {
    public float touchX, touchY;
    public boolean longPressed;
    public boolean dragging;
    /**
     * Written by RamDialRefreshTask; onDraw reads none of these, only the valueText derived from
     * them.
     */
    public long lastUpdate, updateTime, animDuration;
    public Context context;
    public float viewWidth;
    public float viewHeight;
    public String label = "";
    public String valueText = "";
    public String ringColor;
    public Typeface typeface;
    public Path arcPath;
    public Paint paint;
    public RectF arcBounds;
    public float strokeWidth, centerX, centerY, innerRadius;
    /**
     * onDraw scratch values: tickRadiusX holds the current angle in degrees and tickAngle holds it
     * in radians.
     */
    public double tickAngle, tickRadiusX;
    public float tickX, tickY;

    public RamDialView(Context context, Typeface tf, final float width, final float height, boolean preview) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.context = context;
        // Stored without a leading '#'; onDraw passes it to ViewHelper together with a "#" or
        // "#80" prefix builder.
        this.ringColor = "9e1313";
        this.typeface = tf;
        this.viewWidth = width;
        this.viewHeight = height;
        this.strokeWidth = viewWidth / 40;
        this.centerX = viewWidth / 2;
        this.centerY = viewHeight / 2;
        arcBounds = new RectF();
        arcPath = new Path();
        label = context.getResources().getString(R.string.ram);
        if (preview) {
            animDuration = 70;
            label = "Ram";
            valueText = "75%";
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new RamDialRefreshTask(this), 350);
            this.setOnTouchListener(new BarTouchListener(this, context, context));
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refreshLabel() {
        label = context.getResources().getString(R.string.ram);
        invalidate();
    }

    @Override
    public void scheduleUpdate() {
        Handler handler = new Handler();
        handler.postDelayed(new RamDialRefreshTask(this), 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(strokeWidth / 5);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), ringColor, paint);
        paint.setTypeface(typeface);
        tickRadiusX = 10;
        innerRadius = ViewUtils2.productQuotientPlus(strokeWidth, 3, 2, centerX);
        canvas.drawCircle(centerX, centerY, innerRadius, paint);
        paint.setColor(Color.parseColor("#80FFFFFF"));
        // The second ring sits half a stroke inside the first in translucent white, and the third
        // a full stroke inside in ringColor.
        canvas.drawCircle(centerX, centerY, innerRadius - strokeWidth / 2, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), ringColor, paint);
        canvas.drawCircle(centerX, centerY, innerRadius - strokeWidth, paint);

        paint.setStrokeWidth(strokeWidth / 2);
        // Insets the arc ring five strokes from the edge: a 200 px width gives strokeWidth 5 and
        // radius 75.
        innerRadius = centerX - 5 * strokeWidth;
        arcBounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        // Eleven 30° arcs start 50° apart from 10°, so the last start is 510°, and arcs from 360°
        // onward repeat earlier positions (410° lands on 50°).
        for (int i = 0; i <= 10; i++) {
            canvas.drawArc(arcBounds, (float) tickRadiusX, 30, false, paint);
            tickRadiusX = tickRadiusX + 50;
        }

        // Ring of dots, alternating filled and hollow
        tickRadiusX = 10;
        // With centerX 100 and strokeWidth 5, the dot ring radius is 100 - 33.3 - 10, about 56.7.
        innerRadius = centerX - centerX / 3 - 2 * strokeWidth;
        // Thirty-six dots at 10° steps from 10° cover the full circle; even indices are filled,
        // odd ones hollow.
        for (int i = 0; i <= 35; i++) {
            tickAngle = tickRadiusX * Math.PI / 180;
            tickX = (float) ViewUtils2.shiftedCosine(tickAngle, innerRadius, innerRadius, centerX, centerX);
            tickY = (float) WaveMath.sinScaleOffsetRad(tickAngle, innerRadius, innerRadius, centerY, centerY);
            if (i % 2 == 0) {
                paint.setStyle(Paint.Style.FILL);
            } else {
                paint.setStyle(Paint.Style.STROKE);
            }
            canvas.drawCircle(tickX, tickY, strokeWidth / 2, paint);
            tickRadiusX = tickRadiusX + 10;
        }

        // The loop ends on index 35, leaving STROKE style set, which this ring depends on.
        paint.setStrokeWidth(strokeWidth);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), ringColor, paint);
        canvas.drawCircle(centerX, centerY, centerX - centerX / 3 - 2 * strokeWidth, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(strokeWidth * 6);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);

        arcPath.reset();
        // A horizontal path through the centre, half the width long: the value is drawn 5 strokes
        // below it and the label one stroke above.
        arcPath.moveTo(centerX - centerX / 2, centerY);
        arcPath.lineTo(centerX + centerX / 2, centerY);
        canvas.drawTextOnPath(valueText, arcPath, 0, strokeWidth * 5, paint);
        paint.setTextSize(strokeWidth * 4);
        canvas.drawTextOnPath(label, arcPath, 0, -strokeWidth, paint);
    }
}
