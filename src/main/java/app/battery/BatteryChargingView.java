/*
 * Draws a horizontal battery bar: an outlined box in the top half of barHeight, a level fill in
 * colorHex, and diagonal hatching and two horizontal lines over the filled part. Below it one text
 * row holds the battery label, the percentage and the charging label. Sizes come from unit (width
 * / 60). In live mode the constructor posts a MeterRefreshTask after 350 ms and installs a touch
 * listener whose down and up handlers share touchX, touchY, longPressed and moved; a tap opens
 * power usage and a long press shows the launcher overlay. onDraw reads level, percentText,
 * chargingLabel and typeface from fields on each pass.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import layout.LayoutHelper;
import paint.AngleMath;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.GeometryHelper;

public final class BatteryChargingView extends RelativeLayout implements Refreshable {
    public Typeface typeface;
    public final CornerPathEffect cornerEffect;

    /**
     * Used as a percentage that scales every filled width in onDraw; the fill switches to a fixed
     * sliver at 3 or below.
     */
    public int level;
    public boolean moved;
    public final float unit;
    public final Paint paint;
    public String colorHex;
    public String chargingLabel = "";
    public final float barHeight;
    public String batteryLabel = "";
    public String percentText = "";
    public String chargedLabel = "";
    public final TextPaint textPaint;
    public final float width;
    public final Path textPath;
    public boolean longPressed;
    public final Context context;
    public float touchY;
    public float touchX;
    public float barX;
    public String dischargingLabel = "";

    public BatteryChargingView(Context context, float f, float f2, String str, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        width = f;
        barHeight = f2;
        colorHex = str;
        this.typeface = typeface;

        // Example: width 600 gives unit 10, so the corner radius is 20 and the outline is inset 10
        // px.
        unit = f / 60.0f;
        float u = unit;
        cornerEffect = new CornerPathEffect(u * 2.0f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPath = new Path();
        // These strings are loaded here and loaded again in refresh.
        batteryLabel = this.context.getResources().getString(R.string.battery);
        chargedLabel = this.context.getResources().getString(R.string.charging);
        dischargingLabel = this.context.getResources().getString(R.string.disCharging);

        // Preview mode shows fixed sample values instead of live battery data.
        if (isPreview) {
            batteryLabel = LauncherState.widgetCache.get("BATTERY").label;
            chargingLabel = "Charging";
            percentText = "0%";
        } else {
            new Handler().postDelayed(new MeterRefreshTask(this), 350);
            final float f2a = f;
            final float f2r = f2;
            final Context ctx = context;
            setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public final void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    moved = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    int action = event.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_UP) {
                            float x = event.getX();
                            float y = event.getY();
                            // The tap bounds are the view's width and barHeight, checked against
                            // the point where the press began.
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, moved) && touchX > 0f && touchX < f2a && touchY > 0f && touchY < f2r) {
                                LauncherUtils.openPowerUsage(ctx);
                            }
                        }
                    } else {
                        touchX = event.getX();
                        touchY = event.getY();
                        longPressed = false;
                        moved = false;
                    }
                }
            });
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        // Re-reads all three resource strings and invalidates; chargingLabel and percentText are
        // left unchanged.
        batteryLabel = context.getResources().getString(R.string.battery);
        chargedLabel = context.getResources().getString(R.string.charging);
        dischargingLabel = context.getResources().getString(R.string.disCharging);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new MeterRefreshTask(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setPathEffect(cornerEffect);
        float u = unit / 2.0f;
        paint.setStrokeWidth(u);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        float f3 = width;
        float f4 = unit;
        float f5 = unit;
        float f6 = f3 - f4;
        float f7 = barHeight / 2.0f;
        // Outline box: from unit to width - unit across, and from unit down to barHeight / 2,
        // stroked at half a unit.
        canvas.drawRect(f4, f5, f6, f7, paint);
        // The fill ends at (width - unit) * level / 100. Example: (600 - 10) * 50 / 100 = 295.
        barX = ((width) - f4) * (float) level / 100.0f;
        paint.setStyle(Paint.Style.FILL);
        Paint paint = this.paint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // At level 3 or below, a fixed sliver one unit wide (unit to 2 * unit) replaces the
        // proportional fill, so even an empty battery shows a mark.
        if (level <= 3) {
            float f8 = unit;
            float f9 = 2.0f * f8;
            float f10 = f8;
            f5 = barHeight / 2.0f;
            canvas.drawRect(f8, f10, f9, f5, paint);
        } else {
            canvas.drawRect(unit, unit, barX, barHeight / 2.0f, paint);
        }
        // barX is recomputed with two units subtracted for the hatching and lines. Example: (600 -
        // 20) * 50 / 100 = 290, which stops them 5 px short of the fill's edge.
        barX = ((width) - unit * 2.0f) * level / 100.0f;
        ViewUtils2.setStrokeWidthProductQuotient(unit, 3.0f, 4.0f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#c0a695"));
        // Hatch lines start 3.5 units in and repeat every 3 units while the start x is at or below
        // barX. Each runs from the top of the box to its bottom at barHeight / 2. With unit 10 and
        // barX 290 the starts are 35, 65 … 275, nine lines.
        float gap = unit * 7.0f / 2.0f;
        while (gap <= barX) {
            canvas.drawLine(gap, unit, ViewUtils2.productQuotientPlus(unit, 3.0f, 2.0f, gap), barHeight / 2.0f, paint);
            gap += unit * 3.0f;
        }
        paint.setStrokeWidth(unit / 2.0f);
        paint.setStyle(Paint.Style.STROKE);
        Paint paint2 = this.paint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint2);
        // The two lines at 23 and 38 percent of barHeight lie inside the box, whose bottom is at
        // 50 percent. They run from 2 units to barX and are skipped below level 3.
        if (level >= 3) {
            float f = unit * 2.0f;
            float f2 = barHeight * 23f / 100f;
            canvas.drawLine(f, f2, barX, f2, paint2);
            float f4a = unit * 2.0f;
            float f5a = barHeight * 38f / 100f;
            canvas.drawLine(f4a, f5a, barX, f5a, paint2);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(unit * 3.0f);
        textPaint.setColor(Color.BLACK);
        // The text path is rebuilt on each draw and runs from x = 3 units to width - 3 units; its
        // y comes from the ViewHelper and GeometryHelper calls on barHeight.
        textPath.reset();
        Path path = textPath;
        float f6a = unit * 3.0f;
        ViewHelper.moveToScaledY(barHeight, 90f, 100f, path, f6a);
        float f7a = width - unit * 3.0f;
        GeometryHelper.lineToScaled(barHeight, 90f, 100f, textPath, f7a);
        // All three strings share one path, and only the alignment changes between draws. This
        // puts the black battery label at the start, the white percentage in the centre, and the
        // charging label, coloured through ViewUtils.setTextPaintColor with colorHex, at the end.
        canvas.drawTextOnPath(batteryLabel, textPath, 0.0f, 0.0f, textPaint);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawTextOnPath(percentText, textPath, 0.0f, 0.0f, textPaint);
        TextPaint textpaint1 = textPaint;
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), colorHex, textpaint1);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawTextOnPath(chargingLabel, textPath, 0.0f, 0.0f, textPaint);
    }
}
