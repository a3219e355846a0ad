/*
 * Draws a storage card: a rounded, theme-filled panel with a white outline, centered title and
 * size lines, and a ring near the top whose theme-colored arc grows clockwise from the top by
 * sweepAngle. Sizes come from the width in the constructor. Outside demo mode a TimeInfoUpdater is
 * scheduled after 350 ms and a GaugeTouchListener3 handles touches. onDraw only reads the label
 * strings and sweepAngle; the constructor fills the labels only in demo mode, and sweepAngle
 * starts at 0.
 */
package app.widget;

import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


public final class StorageBarView5 extends RelativeLayout implements Refreshable {

    public int width;
    public int height;
    public int centerX;
    public int unit;
    public Paint paint;
    public String theme;
    public String freeLabel = "";
    public String usedText = "";
    public String totalText = "";
    public String freeText = "";
    public String titleText = "";
    public long totalBytes;
    public long freeBytes;
    public long usedBytes;
    public boolean scrolled;
    public boolean longPressed;
    public CornerPathEffect cornerEffect;
    public Path path;
    public RectF bounds;
    public float totalSize;
    public float sweepAngle;
    public Typeface typeface;
    public float usedPercent;
    public float freePercent;
    public Context context;

    public StorageBarView5(Context ctx, int iWidth, int iHeight, String theme, Typeface typeface, boolean demo) {
        super(ctx);
        this.theme = theme;
        this.typeface = typeface;
        context = ctx;
        // With both sizes zero the constructor stops here, leaving paint, path, bounds and
        // cornerEffect null, so the view must not be drawn in that state.
        if (iWidth == 0 && iHeight == 0) {
            return;
        }
        width = iWidth;
        height = iHeight;
        // For width 600: unit 10, and the ring below has radius 120, centered at (300, height /
        // 4).
        unit = width / 60;
        centerX = width / 2;
        int barCenterY = height / 4;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Rounds the panel corners with a 40-pixel radius; onDraw sets it only for the panel and
        // clears it before the text and ring.
        cornerEffect = new CornerPathEffect(40F);
        path = new Path();
        bounds = new RectF();
        int barOffset = unit * 12;

        bounds.set(centerX - barOffset, barCenterY - barOffset, centerX + barOffset, barCenterY + barOffset);

        // toUpperCase here uses the default locale.
        titleText = context.getResources().getString(R.string.memory).toUpperCase();
        freeText = context.getResources().getString(R.string.free);
        if (demo) {
            // Demo strings are fixed literals and are not taken from resources.
            freeLabel = "Free 4.3GB";
            usedText = "46.3GB";
            totalText = "50.3GB";
        } else {
            // Real values are only scheduled here; the first TimeInfoUpdater runs 350 ms later on
            // this thread's Looper.
            Handler handler = new Handler();
            Runnable runnable = new TimeInfoUpdater(this);
            handler.postDelayed(runnable, 350L);
            setOnTouchListener(new GaugeTouchListener3(this, context, iWidth, iHeight));
        }
    }

    @Override
    public final void setTypeface(Typeface inputTypeface) {
        typeface = inputTypeface;
        invalidate();
    }

    @Override
    public final void reloadText() {
        titleText = context.getResources().getString(R.string.memory).toUpperCase();
        freeText = context.getResources().getString(R.string.free);
        invalidate();
    }

    @Override
    public final void refresh() {
        // Each call schedules another update, and nothing cancels earlier ones.
        Handler handler = new Handler();
        Runnable runnable = new TimeInfoUpdater(this);
        handler.postDelayed(runnable, 350L);
    }

    public final void drawCenteredText(String text, float x, float y, Paint paint, Canvas canvas) {
        // Centers text on (x, y) without relying on paint alignment, which stays at its default.
        // Half the measured width shifts it left, and because ascent is negative, subtracting
        // (ascent + descent) / 2 lowers the baseline by half the glyph height. With ascent -30 and
        // descent 8 the delta is -11, so the baseline lands at y + 11.
        float center = paint.measureText(text) / 2F;
        float descent = paint.descent();
        float delta = (paint.ascent() + descent) / 2F;
        canvas.drawText(text, x - center, y - delta, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        paint.setStrokeCap(Paint.Cap.BUTT);
        // The corner effect stays on for both the fill and the white outline, so both are rounded
        // identically.
        paint.setPathEffect(cornerEffect);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), theme, paint);
        paint.setStrokeWidth(unit);
        // The panel is inset by one unit on every side, so the outline stroke stays inside the
        // view.
        path.reset();
        path.moveTo(unit, unit);
        path.lineTo(width - unit, unit);
        path.lineTo(width - unit, height - unit);
        path.lineTo(unit, height - unit);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setTextSize(height / 9F);
        // Title, size line and free label sit at 55, 69 and 80 percent of the height, below the
        // ring.
        drawCenteredText(titleText, centerX, height * 55 / 100F, paint, canvas);
        paint.setColor(-7829368);
        paint.setTextSize(height / 12F);
        drawCenteredText((new StringBuilder()).append(usedText).append("/").append(totalText).toString(), centerX, height * 69 / 100F, paint, canvas);
        drawCenteredText(freeLabel, centerX, height * 80 / 100F, paint, canvas);
        paint.setStrokeCap(android.graphics.Paint.Cap.ROUND);
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(unit * 3);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        // A full white circle forms the track; the themed arc on top starts at -90 degrees and
        // runs clockwise by sweepAngle, so a sweep of 360 covers the whole track.
        canvas.drawArc(bounds, 0.0F, 360F, false, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), theme, paint);
        canvas.drawArc(bounds, -90F, sweepAngle, false, paint);
    }

}
