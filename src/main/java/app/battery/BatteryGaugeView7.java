/*
 * Draws a battery gauge as a custom layout. The constructor derives every size from strokeUnit
 * (width / 35), places a circle center far below the view, and precomputes two radial lines and a
 * horizontal text path. It then either freezes preview readings or schedules a PercentRefreshTask
 * and attaches SliderTouchListener3. onDraw paints a small horseshoe, a black 70° track with a
 * fill arc of arcSweep degrees over it, two thin outlines and the radial lines, then the label
 * above and percentText below the text path, reading those public fields on every frame.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;

public final class BatteryGaugeView7 extends RelativeLayout implements Refreshable {
    public final Context context;
    public int width;
    public int height;
    public int strokeUnit;
    public float thickStroke;
    public float thinStroke;
    public String colorHex;
    public String percentText = "";
    public String label = "";
    public RectF arcBounds;
    public Paint paint;
    public Typeface typeface;
    public float touchX;
    public float touchY;
    public float centerY;
    public float centerX;
    public float radius;
    public int batteryLevel;
    public boolean longPressed;
    public boolean dragging;
    public float line1StartY;
    public float line1StartX;
    public float line1EndY;
    public float line1EndX;
    public float line2StartY;
    public float line2StartX;
    public float line2EndY;
    public float line2EndX;
    public Path textPath;
    public float arcSweep;
    public float halfHeight;


    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }


    @Override
    public void refresh() {
        label = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        // Each call posts a new task on a Handler bound to the calling thread's Looper; calls are
        // not merged, so repeated calls queue repeated tasks.
        new Handler().postDelayed(new PercentRefreshTask(this), 350);
    }

    public BatteryGaugeView7(
            final Context context,
            final int width,
            final int height,
            final String colorHex,
            final Typeface typeface,
            final boolean preview
    ) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        if(width != 0 && height != 0) {
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        // Integer division: width 350 gives 10, width 100 gives 2, and anything under 35 gives 0,
        // which collapses every stroke and offset derived from it. With 10, thinStroke is about
        // 1.67 and thickStroke is 15.
        this.strokeUnit = width / 35;
        this.thinStroke = strokeUnit / 6f;
        this.thickStroke = strokeUnit * 3 / 2f;
        this.arcBounds = new RectF();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        this.textPath = WaveMath.newAlignedPath(paint, Paint.Align.CENTER);
        this.centerX = width / 2f;
        // The center sits 2.5 heights down, below the view, so the large arcs from 235° to 305°
        // only show their upper crown. These arcs are centered on 270°, which is straight up in
        // Android's clockwise angles. Height 100 gives 250, and width 350 gives radius 170.
        this.centerY = height * 5 / 2f;
        this.radius = centerX - strokeUnit / 2f;
        this.halfHeight = height / 2f;
        // Endpoints of the two radial lines at 235 and 305 degrees (in radians)
        this.line1StartX = (float) GeometryHelper.cosOffset(4.101523742186674d, radius + radius / 3f, radius + radius / 3f, radius + radius / 3f, radius + radius / 3f, centerX, centerX, centerX, centerX);
        this.line1StartY = (float) AngleMath.sinScaled(4.101523742186674d, radius + radius / 3f, radius + radius / 3f, radius + radius / 3f, radius + radius / 3f, centerY, centerY, centerY, centerY);
        // Start points sit at radius × 4/3, which is baseRadius in onDraw, and end points at
        // radius × 2, so each line runs outward from the inner outline (226.7 to 340 for radius
        // 170); onDraw never recomputes them.
        this.line1EndX = (float) GeometryHelper.cosOffset(4.101523742186674d, radius * 2f, radius * 2f, radius * 2f, radius * 2f, centerX, centerX, centerX, centerX);
        this.line1EndY = (float) AngleMath.sinScaled(4.101523742186674d, radius * 2f, radius * 2f, radius * 2f, radius * 2f, centerY, centerY, centerY, centerY);
        this.line2StartX = (float) GeometryHelper.cosOffset(5.323254218582705d, radius + radius / 3f, radius + radius / 3f, radius + radius / 3f, radius + radius / 3f, centerX, centerX, centerX, centerX);
        this.line2StartY = (float) AngleMath.sinScaled(5.323254218582705d, radius + radius / 3f, radius + radius / 3f, radius + radius / 3f, radius + radius / 3f, centerY, centerY, centerY, centerY);
        this.line2EndX = (float) GeometryHelper.cosOffset(5.323254218582705d, radius * 2f, radius * 2f, radius * 2f, radius * 2f, centerX, centerX, centerX, centerX);
        this.line2EndY = (float) AngleMath.sinScaled(5.323254218582705d, radius * 2f, radius * 2f, radius * 2f, radius * 2f, centerY, centerY, centerY, centerY);
        // A segment 8 strokeUnits wide, centered on centerX, an eighth of the height below the
        // middle: for 350 × 100 it runs from x 135 to 215 at y 62.5.
        textPath.moveTo(centerX - strokeUnit * 4, halfHeight + height / 8f);
        textPath.lineTo(centerX + strokeUnit * 4, halfHeight + height / 8f);
        label = context.getResources().getString(R.string.battery);
        // Preview fixes a 49° sweep, which is 70% of the 70° track, to match the "70%" text; its
        // label comes from the cached BATTERY entry and may be null.
        if(preview){
            label = LauncherState.widgetCache.get("BATTERY").label;
            this.percentText = "70%";
            arcSweep = 49f;
        } else {
            // Only live views get the delayed refresh and the touch listener. Until something
            // assigns them, percentText stays empty and arcSweep stays 0, so no fill or percent
            // shows.
            new Handler().postDelayed(new PercentRefreshTask(this), 350);
            setOnTouchListener(new SliderTouchListener3(this, context, width, height));
        }
    }
}
    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thinStroke);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        centerX = width / 2f;
        radius = centerX - strokeUnit / 2f;
        // innerRadius is radius/4 minus half a strokeUnit (37.5 for radius 170). The bounds form a
        // circle of that radius centered half a radius below halfHeight. Sweeping −240° from 210°
        // runs counter-clockwise through the bottom to 330°, leaving a 120° gap at the top.
        float innerRadius = radius / 4f - strokeUnit / 2f;
        halfHeight = height / 2f;
        arcBounds.set(centerX - innerRadius, halfHeight - innerRadius / 2f, centerX + innerRadius, innerRadius * 3f / 2f + halfHeight);
        canvas.drawArc(arcBounds, 210f, -240f, false, paint);

        paint.setStrokeWidth(thickStroke);
        paint.setColor(Color.parseColor("#000000"));

        centerY = height * 5 / 2f;
        float outerRadius = strokeUnit * 2 / 3f + (radius / 3f + radius);
        arcBounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);

        // The fill reuses this bounds, start and thick stroke, so it covers the black track
        // clockwise for arcSweep degrees; sweeps above 70 run past the track.
        canvas.drawArc(arcBounds, 235f, 70f, false, paint);

        paint.setStrokeWidth(thickStroke);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        canvas.drawArc(arcBounds, 235f, arcSweep, false, paint);

        paint.setStrokeWidth(thinStroke);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // The thick band's outer edge sits at 4/3 radius plus 17/12 strokeUnit. Here ringRadius
        // adds 18/12, and half a thin stroke is 1/12, so this outline just touches the band. The
        // baseRadius outline lies on the band's inner edge.
        float ringRadius = strokeUnit * 3 / 2f + (radius / 3f + radius);
        arcBounds.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        canvas.drawArc(arcBounds, 235f, 70f, false, paint);

        float baseRadius = radius / 3f + radius;
        arcBounds.set(centerX - baseRadius, centerY - baseRadius, centerX + baseRadius, centerY + baseRadius);
        canvas.drawArc(arcBounds, 235f, 70f, false, paint);

        canvas.drawLine(line1StartX, line1StartY, line1EndX, line1EndY, paint);
        canvas.drawLine(line2StartX, line2StartY, line2EndX, line2EndY, paint);

        // Fill style and white persist until the next onDraw resets them at its start. Text is
        // placed 2.5 strokeUnits above and below the path, which is 25 px for strokeUnit 10; only
        // label is null-checked.
        paint.setTextSize(strokeUnit * 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        if(label!=null) {
            canvas.drawTextOnPath(label, textPath, 0f, -strokeUnit * 5 / 2f, paint);
        }
        canvas.drawTextOnPath(percentText, textPath, 0f, strokeUnit * 5 / 2f, paint);

    }
}
