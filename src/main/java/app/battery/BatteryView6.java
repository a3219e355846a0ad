/*
 * Draws a battery gauge: a rounded outline holding ten stacked bars, a lead line out to the right,
 * the percentage above that line and a label beneath it. The constructor derives every size from
 * the width and height and builds the outline once. onDraw reuses those sizes and reads
 * batteryLevel and batteryLabel, and refresh reloads the label. LevelUpdater4 tasks are posted at
 * construction and by scheduleRefresh. In the default state the level stays at 70 and no task or
 * touch listener is attached.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import app.wallpaper.WaveMath;

public final class BatteryView6 extends RelativeLayout implements Refreshable {
    // touch state, maintained by the touch listener
    public float touchY, touchX;
    public boolean longPressed, swiped;

    public final Context context;

    /**
     * Sizes are derived once in the constructor; only barY changes afterwards, stepping through
     * the bar positions on each draw.
     */
    public int width, height, strokeUnit, barStroke, centerX, quarterWidth, barY;

    public Paint fillPaint, textPaint;
    public Path batteryPath;
    public String colorHex, batteryLabel = "";
    public float batteryLevel;
    public Typeface typeface;

    public BatteryView6(Context context, int width, int height, String shade, Typeface typeface, boolean defaultState) {
        super(context);
        this.colorHex = shade;
        this.context = context;
        this.typeface = typeface;
        // A zero dimension returns before the paints and path exist, leaving them null and every
        // size at 0.
        if (width == 0 || height == 0) return;
        this.width = width;
        this.height = height;
        // With width 300 and height 400: strokeUnit 10, barStroke 20, centerX 100, quarterWidth
        // 75, so the body spans x 25 to 175.
        strokeUnit = width / 30;
        barStroke = strokeUnit * 2;
        centerX = width / 3;
        quarterWidth = width / 4;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(this.typeface);
        batteryPath = new Path();
        batteryPath.reset();
        // The outline goes down the right side from 10% to 80% of the height and curves under the
        // bottom with its control at 90%. It then goes up the left side, and a top curve with its
        // control at -5% bulges the cap upward.
        batteryPath.moveTo(centerX + quarterWidth, 10 * height / 100.0f);
        batteryPath.lineTo(centerX + quarterWidth, 80 * height / 100.0f);
        batteryPath.quadTo(centerX, 90 * height / 100.0f, centerX - quarterWidth, 80 * height / 100.0f);
        batteryPath.lineTo(centerX - quarterWidth, 10 * height / 100.0f);
        batteryPath.quadTo(centerX, -5 * height / 100.0f, centerX + quarterWidth, 10 * height / 100.0f);
        batteryPath.close();
        batteryLabel = context.getResources().getString(R.string.battery);
        // The default state is a fixed 70% preview; otherwise the first LevelUpdater4 runs after
        // 350 ms and ButtonTouchListener2 takes touches.
        if (defaultState) {
            batteryLevel = 70;
        } else {
            new Handler().postDelayed(new LevelUpdater4(this), 350L);
            this.setOnTouchListener(new ButtonTouchListener2(this, context, width, height));
        }
    }

    /**
     * The typeface is only stored here; onDraw applies it to textPaint on every draw.
     */
    @Override public final void setTypeface(Typeface tface) {
        typeface = tface;
        invalidate();
    }

    @Override public final void refresh() {
        batteryLabel = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, fillPaint);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(strokeUnit / 2.0f);
        canvas.drawPath(batteryPath, fillPaint);
        // The lead line runs at mid-height from the body's right side to the view's right edge.
        canvas.drawLine(centerX + quarterWidth, height / 2.0f, width, height / 2.0f, fillPaint);
        // The first bar sits at 75% of the height; WaveMath.subMulDiv gives each next position
        // from the height and the current barY.
        barY = 75 * height / 100;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorHex, fillPaint);
        int i = 0;
        while (i < 10) {
            // Every bar is drawn thin in the "#BF" colour as an empty track, then overdrawn thick
            // in the "#" colour once filled.
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorHex, fillPaint);
            fillPaint.setStrokeWidth(strokeUnit / 2.0f);
            canvas.drawLine(centerX - quarterWidth + barStroke, barY, centerX + quarterWidth - barStroke, barY, fillPaint);
            // Bar i fills when batteryLevel reaches (i+1)*10, except the last, which needs more
            // than 99. Example: level 45 fills bars 0 to 3 and leaves bar 4, which needs 50, thin.
            if (batteryLevel >= 10 && i == 0) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, fillPaint);
                fillPaint.setStrokeWidth(strokeUnit * 2);
                canvas.drawLine(centerX - quarterWidth + barStroke, barY, centerX + quarterWidth - barStroke, barY, fillPaint);
            }
            if (batteryLevel >= 20 && i == 1) {
                fillPaint.setStrokeWidth(strokeUnit * 2);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, fillPaint);
                canvas.drawLine(centerX - quarterWidth + barStroke, barY, centerX + quarterWidth - barStroke, barY, fillPaint);
            }
            if (batteryLevel >= 30 && i == 2) {
                fillPaint.setStrokeWidth(strokeUnit * 2);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, fillPaint);
                canvas.drawLine(centerX - quarterWidth + barStroke, barY, centerX + quarterWidth - barStroke, barY, fillPaint);
            }
            if (batteryLevel >= 40 && i == 3) {
                fillPaint.setStrokeWidth(strokeUnit * 2);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, fillPaint);
                canvas.drawLine(centerX - quarterWidth + barStroke, barY, centerX + quarterWidth - barStroke, barY, fillPaint);
            }
            if (batteryLevel >= 50 && i == 4) {
                fillPaint.setStrokeWidth(strokeUnit * 2);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, fillPaint);
                canvas.drawLine(centerX - quarterWidth + barStroke, barY, centerX + quarterWidth - barStroke, barY, fillPaint);
            }
            if (batteryLevel >= 60 && i == 5) {
                fillPaint.setStrokeWidth(strokeUnit * 2);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, fillPaint);
                canvas.drawLine(centerX - quarterWidth + barStroke, barY, centerX + quarterWidth - barStroke, barY, fillPaint);
            }
            if (batteryLevel >= 70 && i == 6) {
                fillPaint.setStrokeWidth(strokeUnit * 2);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, fillPaint);
                canvas.drawLine(centerX - quarterWidth + barStroke, barY, centerX + quarterWidth - barStroke, barY, fillPaint);
            }
            if (batteryLevel >= 80 && i == 7) {
                fillPaint.setStrokeWidth(strokeUnit * 2);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, fillPaint);
                canvas.drawLine(centerX - quarterWidth + barStroke, barY, centerX + quarterWidth - barStroke, barY, fillPaint);
            }
            if (batteryLevel >= 90 && i == 8) {
                fillPaint.setStrokeWidth(strokeUnit * 2);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, fillPaint);
                canvas.drawLine(centerX - quarterWidth + barStroke, barY, centerX + quarterWidth - barStroke, barY, fillPaint);
            }
            if (batteryLevel > 99 && i == 9) {
                fillPaint.setStrokeWidth(strokeUnit * 2);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, fillPaint);
                canvas.drawLine(centerX - quarterWidth + barStroke, barY, centerX + quarterWidth - barStroke, barY, fillPaint);
            }
            barY = WaveMath.subMulDiv(height, 7, 100, barY);
            ++i;
        }
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(width / 7.0f);
        // The level is truncated to an int and centred at 82% of the width, two stroke units above
        // the lead line.
        canvas.drawText(ViewUtils.appendIntAndString(new StringBuilder(), (int) batteryLevel, "%"), 82 * width / 100.0f, height / 2.0f - strokeUnit * 2, textPaint);
        textPaint.setTextSize(width / 6.0f);
        // The label is centred at 1.2 times centerX, 98% of the way down, in larger text than the
        // percentage.
        canvas.drawText(batteryLabel, 120 * centerX / 100.0f, 98 * height / 100.0f, textPaint);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one.
     */
    @Override public final void scheduleRefresh() {
        new Handler().postDelayed(new LevelUpdater4(this), 350L);
    }
}
