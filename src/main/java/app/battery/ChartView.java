/*
 * Draws a battery chart as thick dashed bands with two lines of text on top. Sizes come from the
 * width and height in the constructor. onDraw uses one linePaint for both bands and text, so it
 * resets the band style at the start of each draw. In the default view label and percentText hold
 * fixed preview values. Otherwise BatteryRefreshTask3 is posted after 350 ms, TouchTapListener
 * takes touches, and refresh reloads percentText.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;

public final class ChartView extends RelativeLayout implements Refreshable {
    // touch state, maintained by the touch listener
    public boolean longPressed, moved;
    public float value;

    public Context context;

    public float width, height, strokeWidth, gaugeTop, gaugeMid, gaugeLow, labelInset, tickGap, touchY, touchX;

    public Paint linePaint;
    public Path chartPath, guidePath;
    public DashPathEffect dashEffect;
    public String percentText = "", label = "";
    public float level;
    public Typeface typeface;

    public ChartView(Context context, int width, int height, Typeface typeface, boolean defaultView) {
        super(context);
        this.typeface = typeface;
        if (width == 0 || height == 0) return;
        this.width = width;
        this.height = height;
        // With width 400 and height 300: strokeWidth 10, gaugeTop 55, gaugeMid 150, gaugeLow 100,
        // labelInset 50, tickGap 5.
        strokeWidth = width / 40.0f;
        this.context = context;
        gaugeTop = height / 4.0f - strokeWidth * 2.0f;
        gaugeMid = height / 2.0f;
        gaugeLow = height / 3.0f;
        labelInset = strokeWidth * 5.0f;
        tickGap = strokeWidth / 2.0f;
        chartPath = new Path();
        // Dashes are 4 stroke widths long, with gaps of strokeWidth/7 + strokeWidth/3, about 4.76
        // px at strokeWidth 10.
        dashEffect = new DashPathEffect(new float[]{strokeWidth * 4.0f, strokeWidth / 7.0f + strokeWidth / 3.0f}, 1.0f);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#4D70440a"));
        linePaint.setPathEffect(dashEffect);
        linePaint.setStyle(Paint.Style.STROKE);
        // The stroke width is gaugeLow less one stroke width (90 px in the example), so each
        // dashed line paints as a tall band.
        linePaint.setStrokeWidth(gaugeLow - strokeWidth);
        guidePath = new Path();
        if (defaultView) {
            percentText = LauncherState.widgetCache.get("BATTERY").label;
            level = 70;
            label = "70%";
        } else {
            new Handler().postDelayed(new BatteryRefreshTask3(this), 350L);
            setOnTouchListener(new TouchTapListener(this, context, width, height, context));
        }
    }

    @Override public final void setTypeface(Typeface tface) {
        typeface = tface;
        invalidate();
    }

    @Override
    public final void refresh() {
        percentText = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new BatteryRefreshTask3(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The previous draw left linePaint in text style, so the band colour, dash effect, stroke
        // style and width are set again here.
        linePaint.setColor(Color.parseColor("#4D70440a"));
        linePaint.setPathEffect(dashEffect);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(gaugeLow - strokeWidth);
        guidePath.reset();
        // The background band runs along mid-height from the left edge to half a stroke short of
        // the right edge. chartPath is then drawn over it in the second colour with the same
        // style.
        guidePath.moveTo(0.0f, gaugeMid);
        guidePath.lineTo(width - tickGap, gaugeMid);
        canvas.drawPath(guidePath, linePaint);
        linePaint.setColor(Color.parseColor("#70440a"));
        canvas.drawPath(chartPath, linePaint);
        linePaint.setColor(Color.WHITE);
        linePaint.setTextSize(strokeWidth * 6.0f);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setPathEffect(null);
        linePaint.setTypeface(typeface);
        linePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStrokeWidth(strokeWidth);
        guidePath.reset();
        guidePath.moveTo(labelInset, gaugeTop);
        guidePath.lineTo(width - labelInset, gaugeTop);
        // label is centred along a line at gaugeTop, inset by labelInset from each side and lifted
        // by tickGap.
        canvas.drawTextOnPath(label, guidePath, 0.0f, -tickGap, linePaint);
        guidePath.reset();
        GeometryHelper.moveToOffset(strokeWidth, 2.0f, height, guidePath, labelInset);
        WaveMath.lineToDivided(strokeWidth, 2.0f, height, guidePath, width - labelInset);
        linePaint.setTextSize(labelInset);
        // percentText, which refresh fills with the battery string, uses labelInset as its text
        // size.
        canvas.drawTextOnPath(percentText, guidePath, 0.0f, 0.0f, linePaint);
    }
}
