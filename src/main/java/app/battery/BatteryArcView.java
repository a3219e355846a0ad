/*
 * Draws a battery gauge as a 270-degree track with a colored progress arc over it, a dashed
 * overlay, an icon below the center, and the percentage written in the open part of the ring. All
 * geometry is computed once in the constructor from the measured size, and onDraw only reuses it.
 * In demo mode fixed values are shown. Otherwise a BatteryIconUpdater4 is posted after 350 ms to
 * load live values, scheduleRefresh posts it again, and a LevelTouchListener2 handles touches.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Draws a circular arc battery gauge tinted with the given color.
 * Displays a centered icon and the current charge value along the arc path.
 */
public final class BatteryArcView extends RelativeLayout implements Refreshable {
    public Context context;
    public Drawable icon;
    public int ringPadding;
    public float touchX;
    public float touchY;
    public int percent;
    public boolean longPressed;
    public boolean moved;
    public Paint arcPaint;
    public int radius;
    public RectF arcBounds;
    public Typeface typeface;
    public int centerY;
    public int centerX;
    public int strokeWidth;
    public Path textPath;
    public TextPaint textPaint;
    public String colorHex;
    public double sweepAngle;
    public DashPathEffect dashEffect;
    public boolean useDemoData;

    public BatteryArcView(Context context, int measuredWidth, int measuredHeight, String colorHex, Typeface typeface, boolean useDemoData) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        this.typeface = typeface;
        this.useDemoData = useDemoData;

        // A 0 by 0 size returns here, before any paint, path, bounds, updater or touch listener is
        // created.
        if (measuredWidth == 0 && measuredHeight == 0) {
            return;
        }

        // Sizes scale with the width. For a width of 300, strokeWidth is 10, ringPadding 20,
        // centerX 150 and radius 145, which keeps the stroke inside the view edge.
        strokeWidth = measuredWidth / 30;
        ringPadding = strokeWidth * 2;
        arcBounds = new RectF();
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPath = new Path();
        centerX = measuredWidth / 2;
        centerY = measuredHeight / 2;
        radius = (centerX - (strokeWidth / 2));
        int inset = (radius * 80) / 100;

        // Configure text paint
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(strokeWidth * 2);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setLinearText(true);
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setTypeface(typeface);

        // Dash effect for the indicator segment
        dashEffect = new DashPathEffect(new float[]{5, 15}, 1);

        // Data setup
        if (this.useDemoData) {
            percent = 70;
            sweepAngle = (percent * 3.6);
            icon = LauncherState.widgetCache.get("BATTERY").icon;
        } else {
            // Schedule a battery state update
            Handler handler = new Handler();
            handler.postDelayed(new BatteryIconUpdater4(this), 350);

            // Configure touch behavior
            setOnTouchListener(new LevelTouchListener2(this, context, measuredWidth, measuredHeight));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void scheduleRefresh() {
        new Handler().postDelayed(new BatteryIconUpdater4(this), 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Base arc (full scale)
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(Color.parseColor("#000000"));
        // Integer math shrinks the radius to 80 percent, so 145 becomes 116 and the arc box is 232
        // pixels across.
        int arcRadius = (radius * 80) / 100;
        arcBounds.set(
                centerX - arcRadius,
                centerY - arcRadius,
                centerX + arcRadius,
                centerY + arcRadius
        );
        // Angles run clockwise from three o'clock. Starting at 90 (six o'clock) with a sweep of
        // -270 draws counterclockwise and leaves the lower-left quarter, 90 to 180 degrees, open.
        canvas.drawArc(arcBounds, 90, -(360 - 90), false, arcPaint);

        // Translucent background arc
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, arcPaint);
        // Redraws the same track in the widget color with the "#4D" alpha prefix over the black
        // base, so the color shows dimmed.
        canvas.drawArc(arcBounds, 90, -(360 - 90), false, arcPaint);

        // Progress arc based on percentage
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, arcPaint);
        // The negated sweep grows counterclockwise from the bottom along the track. The demo's 70
        // percent gives 252 of its 270 degrees.
        canvas.drawArc(arcBounds, 90, -(float) sweepAngle, false, arcPaint);

        // Dashed indicator overlay
        arcPaint.setPathEffect(dashEffect);
        arcPaint.setColor(Color.BLACK);
        canvas.drawArc(arcBounds, 90, -(360 - 90), false, arcPaint);
        // The effect must be cleared because arcPaint keeps it between frames, and the next onDraw
        // would otherwise draw every arc dashed.
        arcPaint.setPathEffect(null);

        // Draw center icon
        if (icon != null) {
            // The icon is a square of side 2 × ringPadding, centered at 120 percent of centerY.
            // For a height of 300, centerY is 150, the center is 180 and the box spans 160 to 200.
            int inset = (centerY * 120) / 100;
            icon.setBounds(
                    centerX - ringPadding,
                    inset - ringPadding,
                    centerX + ringPadding,
                    inset + ringPadding
            );
            icon.draw(canvas);
        }

        // Text drawing along arc path
        textPaint.setTypeface(typeface);
        arcPaint.setColor(Color.WHITE);
        textPath.reset();
        // The 50-degree path runs from 150 to 100 degrees, inside the open gap of the track, so
        // the centered percentage text sits where no arc is drawn.
        textPath.addArc(arcBounds, 90 + 60, -50);
        int textOffset = strokeWidth;
        String displayText = ViewUtils.appendIntAndString(new StringBuilder(), percent, "%");
        canvas.drawTextOnPath(displayText, textPath, 0, textOffset, textPaint);
    }
}
