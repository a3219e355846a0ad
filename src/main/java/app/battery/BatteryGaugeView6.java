/*
 * Draws a battery gauge: concentric arcs around a centre placed below the view, a translucent
 * track with a brighter level arc of sweepAngle degrees over it, the label curved along an arc,
 * "0" and "100" end labels, and a small open dial that holds percentText. The constructor works
 * out the geometry once from width and height. onDraw reuses one Paint, one RectF and one Path for
 * every shape, so each drawing step sets its own style, stroke width and colour. Outside preview
 * mode the constructor posts a LevelUpdater2 after 350 ms, attaches a PanelTouchListener2 and
 * passes this view to both.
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

import app.wallpaper.GeometryHelper;
import app.util.LauncherState;
import paint.AngleMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class BatteryGaugeView6 extends RelativeLayout implements Refreshable {

    public boolean moved;
    public final String colorHex;
    public int textY;
    public int centerX;
    public Typeface typeface;
    public int strokeUnit;
    public float touchX;
    public String label = "";
    public String percentText = "";
    public float sweepAngle;
    public int centerY;
    public float touchY;
    public boolean longPressed;
    public int width;
    public Path textPath;
    public int diameter;
    public RectF arcBounds;
    public int height;
    public Paint paint;
    public float dotX1;
    public float dotY1;
    public float dotX2;
    public float dotY2;
    public float needleStartY;
    public float needleStartX;
    public float needleEndY;
    public float needleEndX;
    public float tickStartX;
    public float tickStartY;
    public int textRadius;
    public final Context context;
    public float tickEndX;
    public float tickEndY;
    public float level;

    public BatteryGaugeView6(Context context, int width, int height, String colorHex, Typeface typeface, boolean previewMode) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        // When both width and height are 0 the constructor stops here. Paint, arcBounds, textPath
        // and all geometry then stay unset, and no updater or touch listener is attached.
        if(width == 0 && height == 0) return;
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        // strokeUnit scales every line width and offset below; for example, width 400 gives 10.
        strokeUnit = width / 40;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerX = width / 2;
        // The centre sits well below the view; for example, height 120 gives 240 - 10 = 230.
        centerY = height * 2 - height / 12;
        // With width 400 and height 120, diameter is 400 + 60 = 460.
        diameter = width + height / 2;
        arcBounds = new RectF();
        // This is the radius of the inner outline arc in onDraw, 230 + 23 = 253 in the example.
        // The needle and tick lines each start on it at their own fixed angle.
        int ringR = diameter / 2 + diameter / 20;
        needleStartX = (float) GeometryHelper.cosOffset(4.101523742186674d, ringR, ringR, ringR, ringR, centerX, centerX, centerX, centerX);
        needleStartY = (float) AngleMath.sinScaled(4.101523742186674d, ringR, ringR, ringR, ringR, centerY, centerY, centerY, centerY);
        // This is the outer end of both lines, diameter/2 + diameter/4 = 230 + 115 = 345 in the
        // example.
        ringR = diameter / 2 + diameter / 4;
        needleEndX = (float) GeometryHelper.cosOffset(4.101523742186674d, ringR, ringR, ringR, ringR, centerX, centerX, centerX, centerX);
        needleEndY = (float) AngleMath.sinScaled(4.101523742186674d, ringR, ringR, ringR, ringR, centerY, centerY, centerY, centerY);
        ringR = diameter / 2 + diameter / 20;
        tickStartX = (float) GeometryHelper.cosOffset(5.323254218582705d, ringR, ringR, ringR, ringR, centerX, centerX, centerX, centerX);
        tickStartY = (float) AngleMath.sinScaled(5.323254218582705d, ringR, ringR, ringR, ringR, centerY, centerY, centerY, centerY);
        ringR = diameter / 2 + diameter / 4;
        tickEndX = (float) GeometryHelper.cosOffset(5.323254218582705d, ringR, ringR, ringR, ringR, centerX, centerX, centerX, centerX);
        tickEndY = (float) AngleMath.sinScaled(5.323254218582705d, ringR, ringR, ringR, ringR, centerY, centerY, centerY, centerY);
        // The label arc radius is 230 + 57 = 287 in the example, using integer division.
        textRadius = diameter / 2 + diameter / 8;
        textPath = new Path();
        // This is the centre height of the small dial, 30 + 10 = 40 in the example. onDraw
        // recomputes it the same way.
        textY = height/4 + strokeUnit;
        // The dots sit on the small dial, diameter/10 from its centre, as drawn in onDraw.
        ringR = diameter / 10;
        dotX1 = (float) GeometryHelper.cosOffset(4.4505895925855405d, ringR, ringR, ringR, ringR, centerX, centerX, centerX, centerX);
        dotY1 = (float) AngleMath.sinScaled(4.4505895925855405d, ringR, ringR, ringR, ringR, textY, textY, textY, textY);
        dotX2 = (float) GeometryHelper.cosOffset(4.97418836818384d, ringR, ringR, ringR, ringR, centerX, centerX, centerX, centerX);
        dotY2 = (float) AngleMath.sinScaled(4.97418836818384d, ringR, ringR, ringR, ringR, textY, textY, textY, textY);
        // In preview mode this label is replaced by the cached BATTERY label, with fixed values
        // shown. A sweep of 49 of the arc's 70 degrees matches the "70%" text.
        label = context.getResources().getString(R.string.battery);
        if(previewMode) {
            label = LauncherState.widgetCache.get("BATTERY").label;
            percentText = "70%";
            sweepAngle = 49f;
        } else {
            // A Handler made with no arguments uses the current thread's Looper, so the
            // constructor must run on a thread that has one.
            Handler handler = new Handler();
            Runnable refreshRunnable = new LevelUpdater2(this);
            handler.postDelayed(refreshRunnable, 350);
            setOnTouchListener(new PanelTouchListener2(this,context,width,height));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        // onDraw applies the typeface to the shared paint on every pass, so storing it and
        // invalidating is enough.
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        // This reloads the label from resources, which also drops any label taken from the preview
        // cache.
        label = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        // Each call posts a new LevelUpdater2 after 350 ms, the same delay the constructor uses.
        // Repeated calls post separate runnables.
        Handler refreshHandler = new Handler();
        Runnable refreshRunnable = new LevelUpdater2(this);
        refreshHandler.postDelayed(refreshRunnable, 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // These values are reset at the start of each draw because centerY is overwritten further
        // down for the thin arc. Without the reset, the next draw would place the main arcs around
        // the wrong centre.
        centerX = width / 2;
        centerY = height * 2 - height / 12;
        diameter = width + height / 2;

        // The outline pass uses strokeUnit >> 2, which is 2 px when strokeUnit is 10.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit >> 2);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        arcBounds.set(centerX - (diameter /2 + diameter/20),
                centerY - (diameter /2 + diameter/20),
                centerX + (diameter /2 + diameter/20),
                centerY + (diameter /2 + diameter/20));
        // Android measures angles clockwise from 3 o'clock, so 235 to 305 degrees is the segment
        // centred straight up.
        canvas.drawArc(arcBounds, 235f, 70f, false, paint);
        // The outer outline radius is 230 + 46 = 276 in the example.
        arcBounds.set(centerX - (diameter /2 + diameter/10),
                centerY - (diameter /2 + diameter/10),
                centerX + (diameter /2 + diameter/10),
                centerY + (diameter /2 + diameter/10));
        canvas.drawArc(arcBounds, 235f, 70f, false, paint);
        canvas.drawLine(needleStartX, needleStartY, needleEndX, needleEndY, paint);
        canvas.drawLine(tickStartX, tickStartY, tickEndX, tickEndY, paint);

        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 1.5u + u - u/4 = 2.25u, which is 22.5 px when u is 10.
        paint.setStrokeWidth(strokeUnit * 3 / 2f + strokeUnit - strokeUnit / 4f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4d"), colorHex, paint);
        // The radius is 230 + 35 - 1 = 264 in the example. It lies between the two outlines, at
        // 253 and 276, so the thick stroke fills the band between them.
        arcBounds.set(centerX - (diameter /2 + diameter/13 - strokeUnit/7),
                centerY - (diameter /2 + diameter/13 - strokeUnit/7),
                centerX + (diameter /2 + diameter/13 - strokeUnit/7),
                centerY + (diameter /2 + diameter/13 - strokeUnit/7));
        // The full 70 degree track is drawn first, so the level arc drawn next in the same bounds
        // covers part of it.
        canvas.drawArc(arcBounds, 235f, 70f, false, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit * 3 / 2f + strokeUnit - strokeUnit / 4f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#D9"), colorHex, paint);
        // The level arc also starts at 235 degrees and spans sweepAngle. Values above 70 would run
        // past the end of the track.
        canvas.drawArc(arcBounds, 235f, sweepAngle, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width / 15f);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        arcBounds.set(centerX - textRadius,
                centerY - textRadius,
                centerX + textRadius,
                centerY + textRadius);
        textPath.reset();
        // A negative sweep makes the path run from 305 back to 235 degrees. The label drawn on it
        // is shifted strokeUnit * 2 off the path by the vOffset argument.
        textPath.addArc(arcBounds, 305f,-70f);
        if(label != null) canvas.drawTextOnPath(label, textPath, 0, strokeUnit * 2, paint);

        textPath.reset();
        // The "0" path starts at the bottom-left corner, half a strokeUnit in from the left edge.
        textPath.moveTo(strokeUnit/2f, height);
        WaveMath.lineToDivided(strokeUnit * 3, 2f, height, textPath, strokeUnit * 3);
        canvas.drawTextOnPath("0", textPath, 0, 0, paint);
        // "100" label at the right end
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width / 20f);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        textPath.reset();
        // The "100" path runs down and left near the bottom-right corner; width 400 and height 120
        // give a path from (400, 80) to (370, 120).
        textPath.moveTo(width, height - (strokeUnit * 4));
        textPath.lineTo(width - (strokeUnit * 3), height);
        canvas.drawTextOnPath("100", textPath, 0, strokeUnit, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit >> 2);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // The thin inner arc uses a separate centre, 180 - 5 = 175 in the example, with radius
        // diameter/2. That is why onDraw resets centerY at its start.
        centerY = (height * 3)/2 - (strokeUnit / 2);
        arcBounds.set(centerX - diameter/2,
                centerY - diameter/2,
                centerX + diameter/2,
                centerY + diameter/2);
        canvas.drawArc(arcBounds, 245f, 50f, false, paint);
        textY = height/4 + strokeUnit;
        // The small dial has radius diameter/10, which is 46 in the example, and is centred at
        // (centerX, textY).
        arcBounds.set(centerX - (diameter/10),
                textY - (diameter/10),
                centerX + (diameter/10),
                textY + (diameter/10));
        // The arc runs from 146 through 396 (36) degrees, leaving a 110 degree gap that spans 90
        // degrees, which is straight down.
        canvas.drawArc(arcBounds, 146f, 250f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        // The fill is inset one degree at each end. Because useCenter is false, it fills the
        // region between the arc and its chord.
        canvas.drawArc(arcBounds, 147f, 248f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // The dots use points worked out in the constructor, so they only line up with the dial
        // while width and height keep their constructor values.
        canvas.drawCircle(dotX1, dotY1, strokeUnit, paint);
        canvas.drawCircle(dotX2, dotY2, strokeUnit, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width / 15f);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        textPath.reset();
        // The percent path is 8 strokeUnits wide and centred on centerX at the dial's centre
        // height.
        textPath.moveTo(centerX + strokeUnit * 4, textY);
        textPath.lineTo(centerX - strokeUnit * 4, textY);
        canvas.drawTextOnPath(percentText, textPath, 0, strokeUnit * 2, paint);
    }
}
