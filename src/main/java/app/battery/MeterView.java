/*
 * Draws a horizontal meter with a grey outlined frame, a grey track, a coloured bar whose length
 * follows level, and the fixed "M E T E R" caption plus the label as text on a path. Each paint
 * pass reuses one Path, resetting it before each shape. When showTime is false it posts a
 * ValueRefreshTask2 after 350 ms and attaches a ToggleTouchListener, and scheduleRefresh posts
 * another such task; when showTime is true, level is fixed at 65 and the label comes from the
 * widget cache.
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
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class MeterView extends RelativeLayout implements Refreshable {
    public float touchY;
    public float touchX;
    public boolean longPressed;
    public boolean moved;
    public final Context context;
    public int level;
    public final String colorCode;
    public String label;
    public final float viewWidth;
    public final float viewHeight;
    public final float margin;
    public final Paint strokePaint;
    public final TextPaint textPaint;
    public final Path framePath;
    public float fillWidth;

    public MeterView(Context context, float width, float height, boolean showTime) {
        super(context);
        this.context = context;
        this.viewWidth = width;
        this.viewHeight = height;
        // The bar colour is fixed; onDraw joins it to a "#" builder.
        this.colorCode = "80FF0000";
        // For a 400 x 200 view the margin is 10.
        this.margin = width / 40;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Round caps and joins give the thick bar strokes rounded ends, and the corner effect
        // rounds the frame's corners.
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setPathEffect(new CornerPathEffect(5));
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        framePath = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);

        // The string resource is loaded first and then replaced when showTime is true.
        label = context.getResources().getString(R.string.battery);

        if (showTime) {
            label = LauncherState.widgetCache.get("BATTERY").label;
            this.level = 65;
        } else {
            (new Handler()).postDelayed(new ValueRefreshTask2(this), 350L);
            setOnTouchListener(new ToggleTouchListener(this, context, width, height, context ));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refresh() {
        label = this.context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        (new Handler()).postDelayed(new ValueRefreshTask2(this), 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //stroke border
        strokePaint.setColor(Color.parseColor("#444444"));
        // The frame stroke is half the margin, 5 in the example.
        strokePaint.setStrokeWidth(margin/2);

        framePath.reset();
        framePath.moveTo(margin, margin);
        framePath.lineTo(viewWidth-margin, margin);
        GeometryHelper.lineToScaled(viewHeight, 2f, 3f, framePath, viewWidth-margin);
        GeometryHelper.lineToScaled(viewHeight, 2f, 3f, framePath, margin);
        framePath.lineTo(margin,margin);
        framePath.close();
        canvas.drawPath(framePath, strokePaint);

        //bar background
        strokePaint.setStrokeWidth(viewHeight/10);
        framePath.reset();
        GeometryHelper.moveToOffset(viewHeight, 8f, viewHeight, framePath, margin*2);
        WaveMath.lineToDivided(viewHeight, 8f, viewHeight, framePath, viewWidth-margin*2);
        canvas.drawPath(framePath, strokePaint);

        //bar
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, strokePaint);
        // The float cast stops level / 100 from being integer division, which would give 0 for
        // every level below 100. The bar ends at fillWidth + 2 * margin: level 65 in the 400
        // example gives 234, ending at 254, while level 100 ends at 380, the track's end.
        fillWidth = (float)level/100*(viewWidth-margin*4);
        framePath.reset();
        GeometryHelper.moveToOffset(viewHeight, 8f, viewHeight, framePath, margin*2);
        WaveMath.lineToDivided(viewHeight, 8f, viewHeight, framePath, fillWidth + margin*2);
        canvas.drawPath(framePath, strokePaint);

        // arc label
        textPaint.setTextSize(viewHeight/4);

        textPaint.setColor(Color.parseColor("#444444"));
        framePath.reset();
        ViewHelper.moveToScaledY(viewHeight, 2f, 3f, framePath, 0);
        GeometryHelper.lineToScaled(viewHeight, 2f, 3f, framePath, viewWidth);
        canvas.drawTextOnPath("M E T E R",framePath, 0, -margin*3/2, textPaint);
        textPaint.setTextSize(viewHeight/4 - margin );
        canvas.drawTextOnPath(label,framePath, 0, -viewHeight/3-margin, textPaint);
    }
}
