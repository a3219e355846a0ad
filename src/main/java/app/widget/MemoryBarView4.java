/*
 * Draws memory use as a rounded tank that fills from the bottom in proportion to percent, with a
 * wavy top edge below 100, the percentage above it and a label beneath. The constructor fixes all
 * layout as integer fractions of width and height, and onDraw reuses one path and two paints.
 * Outside static mode, a MemoryRefresher is posted after 350 ms and again on each refresh(), and
 * taps go to a TapListener. Static mode shows a fixed 70%.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class MemoryBarView4 extends RelativeLayout implements Refreshable {
    public boolean staticMode;
    public Context context;
    public Paint mainPaint;
    public Typeface typeface;
    public CornerPathEffect cpe;
    public Path mainPath;
    /**
     * This is the fill level read by onDraw. Only exactly 100 takes the solid branch; any other
     * value draws the waves.
     */
    public int percent;
    public float touchX;
    public float touchY;
    public long totalBytes, freeBytes;
    public int width;
    public int height;
    public int unit;
    public int topY, bottomY, warnY, criticalY, percentY, barTop, labelY;
    public Paint textPaint;
    public String mText = "";
    public boolean longPressed, dragging;
    public float totalSize;
    public float freeSize;
    public float fillHeight;

    public MemoryBarView4(Context context, int width, int height, Typeface typeface, boolean staticMode) {
        super(context);
        this.context = context;
        this.staticMode = staticMode;
        this.typeface = typeface;
        // When both sizes are zero, the constructor returns here before creating the paints, path,
        // text, refresher or listener.
        if (width == 0 && height == 0) return;
        this.width = width;
        this.height = height;
        // This is integer division, so width 310 gives unit 10 just as width 300 does. Every x
        // position in onDraw is a multiple of unit.
        unit = width / 30;
        mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cpe = new CornerPathEffect(3 * unit);
        mainPath = new Path();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        // For height 400 these give topY 8, bottomY 340, warnY 328, criticalY 336, percentY 120,
        // labelY 388 and barTop 200.
        topY = 2 * height / 100;
        bottomY = 85 * height / 100;
        warnY = 82 * height / 100;
        criticalY = 84 * height / 100;
        percentY = 30 * height / 100;
        labelY = 97 * height / 100;
        barTop = height / 2;
        mText = this.context.getResources().getString(R.string.memory);
        if (!staticMode) {
            Handler handler = new Handler();
            Runnable r = new MemoryRefresher(this);
            // reads the shared entry list before scheduling the update
            // The first update runs 350 ms after construction, on the Looper of the thread that
            // built the view.
            handler.postDelayed(r, 350L);
            setOnTouchListener(new TapListener(this, this.context, width, height));
        } else {
            percent = 70;
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // The typeface is only stored here; onDraw reapplies it to textPaint before drawing text.
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadText() {
        mText = context.getResources().getString(R.string.memory);
        invalidate();
    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        Runnable r = new MemoryRefresher(this);
        handler.postDelayed(r, 350L);
    }

    /**
     * The outline starts and ends at barTop on the left edge, so the stroke and the fill trace the
     * same shape, with corners rounded by cpe.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mainPaint.setPathEffect(cpe);
        mainPaint.setColor(Color.parseColor("#FFFFFF"));
        mainPaint.setStrokeWidth(unit / 2f);
        mainPaint.setStyle(Paint.Style.STROKE);
        mainPath.reset();
        mainPath.moveTo(5 * unit, barTop);
        mainPath.lineTo(5 * unit, topY);
        mainPath.lineTo(width - 5 * unit, topY);
        mainPath.lineTo(width - 5 * unit, bottomY);
        mainPath.lineTo(5 * unit, bottomY);
        mainPath.lineTo(5 * unit, barTop);
        canvas.drawPath(mainPath, mainPaint);

        mainPaint.setStyle(Paint.Style.FILL);
        mainPaint.setColor(Color.parseColor("#e3e5f1"));
        canvas.drawPath(mainPath, mainPaint);

        // The full scale is 83% of height, which equals bottomY - topY, so 100% reaches topY. At
        // height 400 and 70%, the fill is 332 * 0.7 = 232.4.
        fillHeight = ((height - height * 17 / 100f) * percent / 100f);
        // At 100 only the left edge is set here. The shared lines after the branch complete the
        // rectangle and draw it once in the solid colour.
        if (percent == 100) {
            mainPaint.setColor(Color.parseColor("#e87e7e"));
            mainPath.reset();
            mainPath.moveTo(5 * unit, bottomY);
            mainPath.lineTo(5 * unit, bottomY - fillHeight);
        } else {
            // wavy top edge of the fill
            mainPaint.setColor(Color.parseColor("#4D6f7cf6"));
            mainPath.reset();
            mainPath.moveTo(5 * unit, bottomY - fillHeight);
            mainPath.lineTo(8 * unit, bottomY - fillHeight);
            mainPath.lineTo(8 * unit, warnY - fillHeight);
            mainPath.lineTo(10 * unit, warnY - fillHeight);
            mainPath.lineTo(12 * unit, bottomY - fillHeight);
            mainPath.lineTo(15 * unit, bottomY - fillHeight);
            mainPath.lineTo(18 * unit, warnY - fillHeight);
            mainPath.lineTo(20 * unit, warnY - fillHeight);
            mainPath.lineTo(22 * unit, bottomY - fillHeight);
            mainPath.lineTo(width - 5 * unit, bottomY - fillHeight);
            mainPath.lineTo(width - 5 * unit, bottomY);
            mainPath.lineTo(5 * unit, bottomY);
            mainPath.close();
            canvas.drawPath(mainPath, mainPaint);
            mainPath.reset();
            // The back wave is filled on its own above; the front wave outline is filled by the
            // drawPath below.
            mainPaint.setColor(Color.parseColor("#6f7cf6"));
            // The front wave uses criticalY, a 4 pixel rise at height 400, and stays open so that
            // the shared lines after the branch close it.
            mainPath.moveTo(5 * unit, bottomY - fillHeight);
            mainPath.lineTo(8 * unit, bottomY - fillHeight);
            mainPath.lineTo(8 * unit, criticalY - fillHeight);
            mainPath.lineTo(10 * unit, criticalY - fillHeight);
            mainPath.lineTo(12 * unit, bottomY - fillHeight);
            mainPath.lineTo(15 * unit, bottomY - fillHeight);
            mainPath.lineTo(18 * unit, criticalY - fillHeight);
            mainPath.lineTo(20 * unit, criticalY - fillHeight);
            mainPath.lineTo(22 * unit, bottomY - fillHeight);
            mainPath.lineTo(width - 5 * unit, bottomY - fillHeight);
        }
        mainPath.lineTo(width - 5 * unit, bottomY - fillHeight);
        mainPath.lineTo(width - 5 * unit, bottomY);
        mainPath.lineTo(5 * unit, bottomY);
        mainPath.lineTo(5 * unit, barTop);
        mainPath.close();
        canvas.drawPath(mainPath, mainPaint);
        mainPaint.setPathEffect(null);

        textPaint.setTypeface(typeface);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text sizes follow height, 24 and 40 pixels at height 400. With centre alignment, each
        // string is centred along its path.
        textPaint.setTextSize(6 * height / 100f);
        mainPath.reset();
        mainPath.moveTo(5 * unit, percentY);
        // The helpers build the string from percent and "%", and they also receive mainPath and
        // the right end point at percentY.
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(WaveMath.lineToNewBuilder(mainPath, width - 5 * unit, percentY), percent, "%"), mainPath, 0, 0, textPaint);

        textPaint.setTextSize(10 * height / 100f);
        mainPath.reset();
        // The label path runs from 0 to width - unit, so its centre sits half a unit left of the
        // view's centre.
        mainPath.moveTo(0, labelY);
        mainPath.lineTo(width - unit, labelY);
        canvas.drawTextOnPath(mText, mainPath, 0, 0, textPaint);
    }
}
