/*
 * Draws a battery as a rounded outline filled with pink liquid whose surface height follows level,
 * with the percentage inside and a label beneath. Each onDraw rebuilds the single shared Path
 * several times: first the outline, then either a flat full fill at 100 or two wave layers, then
 * the text baselines. Preview mode fixes level at 70 with no listener. Otherwise a ValueUpdater3
 * is posted after 350 ms and a BarTouchHandler is attached.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import layout.LayoutHelper;
import paint.AngleMath;

import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;

public final class WaveBatteryView extends RelativeLayout implements Refreshable {
    public java.lang.String label;
    public Paint paint;
    public CornerPathEffect cornerEffect;
    public android.graphics.Typeface typeface;
    public float touchX;
    public float height;
    public float width;
    public float level;
    public Path path;
    public float unit;
    public float touchY;
    public float fillHeight;
    public final Context context;
    public boolean moved;
    public boolean longPressed;

    public WaveBatteryView(android.content.Context context, int height, int width, android.graphics.Typeface typeface, boolean previewMode) {
        super(context);
        level = 0f;
        label = "";

        this.context = context;
        this.typeface = typeface;

        // The constructor returns before paint and path are created if either dimension is zero.
        if (height == 0 || width == 0) {
            return;
        }
        // The height argument is stored as width and the width argument as height. unit is one
        // thirtieth of the stored width (300 gives 10), and outline corners are rounded with a
        // radius of three units.
        this.width = height;
        this.height = width;
        unit = this.width / 30.0f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerEffect = new CornerPathEffect(unit * 3);
        path = new Path();

        label = context.getResources().getString(R.string.battery);
        if (previewMode) {
            level = 70f;
        } else {
            Handler handler = new Handler();
            ValueUpdater3 updateTask = new ValueUpdater3(this);
            handler.postDelayed(updateTask, 350L);
            setOnTouchListener(new BarTouchHandler(this, context, height, width));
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
        ValueUpdater3 updateTask = new ValueUpdater3(this);
        handler.postDelayed(updateTask, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The corner effect stays on for the outline and the liquid paths and is removed only
        // before the text, so the liquid shares the rounded corners.
        paint.setPathEffect(cornerEffect);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(unit / 2);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(unit * 5, height / 2);
        GeometryHelper.lineToScaled(height, 2f, 100f, path, unit * 5);
        GeometryHelper.lineToScaled(height, 2f, 100f, path, width - unit * 5);
        GeometryHelper.lineToScaled(height, 85f, 100f, path, width - unit * 5);
        GeometryHelper.lineToScaled(height, 85f, 100f, path, unit * 5);
        path.lineTo(unit * 5, height / 2);
        canvas.drawPath(path, paint);

        // Filling the same outline afterwards covers the inner half of the white stroke, leaving a
        // thinner visible border.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#e3e5f1"));
        canvas.drawPath(path, paint);

        // fillHeight is the helper's result scaled by level / 100. Level 0 gives 0, so the surface
        // sits on the 85/100 row, while 50 lifts it by half the helper's value.
        fillHeight = WaveMath.subMulDiv(height, 17f, 100f, height) * level / 100f;
        // A full battery gets a flat opaque fill with no waves. The shared tail after the branch
        // closes the shape along the right, bottom and left edges.
        if (level == 100) {
            paint.setColor(Color.parseColor("#d2666e"));
            path.reset();
            ViewHelper.moveToScaledY(height, 85f, 100f, path, unit * 5);
            path.lineTo(unit * 5, height * 85f / 100f - fillHeight);
        } else {
            // This is the back wave: translucent, with two crests rising to the 82/100 row above
            // the surface (6 px for a 200 px height). It is closed and filled here so the front
            // wave can be drawn over it.
            paint.setColor(Color.parseColor("#4Dd2666e"));
            path.reset();
            path.moveTo(unit * 5, height * 85f / 100f - fillHeight);
            path.lineTo(unit * 8, height * 85f / 100f - fillHeight);
            path.lineTo(unit * 8, height * 82f / 100f - fillHeight);
            path.lineTo(unit * 10, height * 82f / 100f - fillHeight);
            path.lineTo(unit * 12, height * 85f / 100f - fillHeight);
            path.lineTo(unit * 15, height * 85f / 100f - fillHeight);
            path.lineTo(unit * 18, height * 82f / 100f - fillHeight);
            path.lineTo(unit * 20, height * 82f / 100f - fillHeight);
            path.lineTo(unit * 22, height * 85f / 100f - fillHeight);
            path.lineTo(width - unit * 5, height * 85f / 100f - fillHeight);
            GeometryHelper.lineToScaled(height, 85f, 100f, path, width - unit * 5);
            GeometryHelper.lineToScaled(height, 85f, 100f, path, unit * 5);
            path.close();
            canvas.drawPath(path, paint);
            path.reset();

            // The back wave is filled on its own above; the front wave is closed by the lines below.
            paint.setColor(Color.parseColor("#e87e7e"));
            // The front wave has crests at the same x positions but only 1/100 of the height high,
            // so the back wave shows above it.
            path.moveTo(unit * 5, height * 85f / 100f - fillHeight);
            path.lineTo(unit * 8, height * 85f / 100f - fillHeight);
            path.lineTo(unit * 8, height * 84f / 100f - fillHeight);
            path.lineTo(unit * 10, height * 84f / 100f - fillHeight);
            path.lineTo(unit * 12, height * 85f / 100f - fillHeight);
            path.lineTo(unit * 15, height * 85f / 100f - fillHeight);
            path.lineTo(unit * 18, height * 84f / 100f - fillHeight);
            path.lineTo(unit * 20, height * 84f / 100f - fillHeight);
            path.lineTo(unit * 22, height * 85f / 100f - fillHeight);
            path.lineTo(width - unit * 5, height * 85f / 100f - fillHeight);
        }
        path.lineTo(width - unit * 5, height * 85f / 100f - fillHeight);
        GeometryHelper.lineToScaled(height, 85f, 100f, path, width - unit * 5);
        GeometryHelper.lineToScaled(height, 85f, 100f, path, unit * 5);
        path.lineTo(unit * 5, height / 2);
        path.close();
        canvas.drawPath(path, paint);

        paint.setPathEffect(null);
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        paint.setTextAlign(Paint.Align.CENTER);
        // The percent text is black and centred along the 30/100 row between the outline's inner x
        // edges. The float level is truncated, so 70.6 shows as 70%.
        ViewHelper.setScaledTextSize(height, 6f, 100f, paint);
        path.reset();
        ViewHelper.moveToScaledY(height, 30f, 100f, path, unit * 5);
        String str = ViewUtils.appendIntAndString(GeometryHelper.lineToScaled(height, 30f, 100f, path, width - unit * 5), (int) level, "%");
        canvas.drawTextOnPath(str, path, 0f, 0f, paint);

        ViewHelper.setScaledTextSize(height, 10f, 100f, paint);
        path.reset();
        // The label sits on the 97/100 row below the outline, centred between x = 0 and width -
        // unit, with a text size of 10/100.
        ViewHelper.moveToScaledY(height, 97f, 100f, path, 0f);
        GeometryHelper.lineToScaled(height, 97f, 100f, path, width - unit);
        canvas.drawTextOnPath(label, path, 0f, 0f, paint);
    }
}
