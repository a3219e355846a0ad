/*
 * Draws a round storage dial: a filled disc in colorHex, two white rings with blurred black
 * shadows, then an uppercased label, a percentage, a free-space line built from freeBytes, and a
 * black-tinted storage icon near the top. Every onDraw call redraws all of this from viewWidth,
 * viewHeight and the current text fields, and it reuses arcPath as a text baseline. buildArc fills
 * arcPath with a three-point shape that depends on a sweep value. As in the memory gauge, the
 * preview flag gives fixed values; otherwise the constructor schedules a GaugeAnimationStarter3
 * after 350 ms and opens internal storage settings on a tap.
 */
package app.widget;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class StorageGauge extends RelativeLayout implements Refreshable {

    public final String colorHex;
    public final TextPaint textPaint;
    public Typeface typeface;
    /**
     * unit is viewWidth / 40. radius is half the width and serves as the x center in buildArc.
     */
    public final float unit;
    public final float halfHeight;
    public String labelText;
    public float startX, endX, innerX, totalSize, freeSize, touchX, touchY;
    public int arcSweep;
    public double arcAngle;
    public long totalBytes, freeBytes;
    public final BlurMaskFilter blurFilter;
    public boolean moved, pressed;
    public final Path arcPath;
    public final Drawable iconDrawable;
    public ValueAnimator valueAnimator;
    public final Context context;
    public final float viewWidth;
    public final float viewHeight;

    public final float radius;
    public final float innerRadius;
    public final float strokeUnit;
    public final Paint strokePaint;

    public String percentText;
    public int centerX, centerY;

    /**
     * Example for width 400: unit is 10, radius is 200, innerRadius is 150 and strokeUnit is 6
     * (400 / 60 truncated).
     */
    public StorageGauge(Context context, float width, float height, String color, Typeface typeface, boolean refresh) {
        super(context);
        this.context = context;
        this.percentText = "";
        this.viewWidth = width;
        this.viewHeight = height;
        this.colorHex = color;
        this.typeface = typeface;
        unit = this.viewWidth / 40f;
        radius = this.viewWidth / 2.0f;
        this.halfHeight = this.viewHeight / 2.0f;
        this.innerRadius = radius - unit * 5.0f;
        // The value is truncated to whole pixels before it is stored as a float, so the ring
        // insets in onDraw are whole multiples.
        this.strokeUnit = (int) (width / 60.0f);
        // Initialize stroke paint
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit * 7.0f);
        arcPath = new Path(); // Arc path
        RectF rect = new RectF();
        rect.set(radius - innerRadius, halfHeight - innerRadius, radius + innerRadius,
                halfHeight + innerRadius);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(Color.BLACK);
        // A NORMAL blur of radius 12 softens a shape's edge both inward and outward. onDraw uses
        // it to turn the black circles into soft shadows.
        blurFilter = new BlurMaskFilter(12, BlurMaskFilter.Blur.NORMAL);
        this.textPaint.setStyle(Paint.Style.FILL);
        final Resources res = context.getResources();
        this.iconDrawable = res.getDrawable(R.drawable.sd_storage);
        // SRC_ATOP keeps the icon's alpha and replaces its color, so the icon draws as a solid
        // black silhouette.
        this.iconDrawable.setColorFilter(0xff000000, PorterDuff.Mode.SRC_ATOP);
        labelText = res.getString(R.string.memory);
        // In preview mode the gauge shows a fixed "35%" and builds the arc for 63, with no
        // animation and no touch listener.
        if (refresh) {
            percentText = "35%";
            buildArc(63);
        } else {
            new Handler().postDelayed(new GaugeAnimationStarter3(this), 350);

            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    StorageGauge.this.pressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    StorageGauge.this.moved = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            StorageGauge.this.touchX = motionEvent.getX();
                            StorageGauge.this.touchY = motionEvent.getY();
                            StorageGauge.this.pressed = false;
                            StorageGauge.this.moved = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float currentX = motionEvent.getX();
                            float currentY = motionEvent.getY();
                            // As in the memory gauge, the bounds check tests the ACTION_DOWN
                            // point, and a tap opens internal storage settings.
                            if (LauncherUtils.isTapGesture(StorageGauge.this.touchX, currentX, StorageGauge.this.touchY, currentY, StorageGauge.this.pressed, StorageGauge.this.moved) && StorageGauge.this.touchX > 0 && StorageGauge.this.touchX < width && StorageGauge.this.touchY > 0 && StorageGauge.this.touchY < height) {
                                LauncherUtils.openInternalStorageSettings(context);
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadText() {
        labelText = this.context.getResources().getString(R.string.memory);
        invalidate();
    }

    @Override
    public void refresh() {
        new Handler().postDelayed(new GaugeAnimationStarter3(this), 350);
    }

    /**
     * Builds three points around (radius, halfHeight): two at a distance of 2 * unit, at angles 90
     * degrees on either side of arcEnd, and a tip at innerRadius along arcEnd. Each angle is
     * converted with Math.PI and 180.
     */
    public final void buildArc(float sweepValue) {
        arcPath.reset();
        // Example for 63: arcEnd is -207, so the side points use -297 and -117 and the tip uses
        // -207.
        float arcEnd = sweepValue + -270.0F;
        double start = arcEnd - 90.0F;
        arcAngle = AngleMath.toRadians(start, start, start, Math.PI, 180);
        double offset = unit * 2.0F;
        startX = (float) GeometryHelper.sinOffset(arcAngle, offset, offset, offset, radius, radius, radius);
        float startEndY = (float) WaveMath.cosScaleOffset(arcAngle, offset, offset, offset, halfHeight, halfHeight, halfHeight);
        arcPath.moveTo(startX, startEndY);
        start = 90.0F + arcEnd;
        arcAngle = AngleMath.toRadians(start, start, start, Math.PI, 180);
        endX = (float) GeometryHelper.sinOffset(arcAngle, offset, offset, offset, radius, radius, radius);
        float endEndY = (float) WaveMath.cosScaleOffset(arcAngle, offset, offset, offset, halfHeight, halfHeight, halfHeight);
        arcPath.lineTo(endX, endEndY);
        arcAngle = AngleMath.toRadians(arcEnd, arcEnd, arcEnd, Math.PI, 180);
        innerX = (float) GeometryHelper.sinOffset(arcAngle, innerRadius, innerRadius, innerRadius, radius, radius, radius);
        float innerY = (float) WaveMath.cosScaleOffset(arcAngle, innerRadius, innerRadius, innerRadius, halfHeight, halfHeight, halfHeight);
        arcPath.lineTo(innerX, innerY); //Drawing inner arc
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both centers are recomputed on each draw because centerY is overwritten near the end of
        // onDraw for the icon.
        centerY = (int) (viewHeight / 2);
        centerX = (int) (viewWidth / 2);
        strokePaint.setStyle(Paint.Style.FILL);
        // The fill color comes from colorHex combined with a builder that starts with "#".
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
        // Draw filled background circle
        canvas.drawCircle(centerX, centerY, centerX, strokePaint);
        strokePaint.setColor(Color.parseColor("#dbdbdb"));
        strokePaint.setColor(Color.BLACK);
        // A blurred black circle is drawn first, then a same-size crisp white circle over it. Only
        // the blurred edge stays visible, and it shows as a shadow ring.
        strokePaint.setMaskFilter(blurFilter);
        canvas.drawCircle(centerX, centerY, centerX - strokeUnit * 3, strokePaint);
        // The mask filter has to be cleared before the white circle is drawn, or its edge would be
        // blurred as well.
        strokePaint.setMaskFilter(null);
        strokePaint.setColor(Color.parseColor("#ffffff"));
        canvas.drawCircle(centerX, centerY, centerX - strokeUnit * 3, strokePaint);
        // Draw black blur inner circle
        strokePaint.setColor(Color.parseColor("#dbdbdb"));
        strokePaint.setColor(Color.BLACK);
        strokePaint.setMaskFilter(blurFilter);
        // A second shadowed white ring follows at twice the inset. Example for width 400: the
        // circles have radii 200, 182 and 164.
        canvas.drawCircle(centerX, centerY, centerX - strokeUnit * 6, strokePaint);
        strokePaint.setMaskFilter(null);
        strokePaint.setColor(Color.parseColor("#ffffff"));
        canvas.drawCircle(centerX, centerY, centerX - strokeUnit * 6, strokePaint);
        // Draw text
        textPaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, textPaint);
        textPaint.setTextSize(viewWidth / 10.0f);
        textPaint.setTypeface(typeface);
        arcPath.reset();
        GeometryHelper.moveToOffset(viewHeight, 30.0f, viewHeight / 2.0f, arcPath, 0.0f); //Start point
        WaveMath.lineToDivided(viewHeight, 30.0f, viewHeight / 2.0f, arcPath, viewWidth); //End point
        // toUpperCase() with no argument uses the default locale.
        canvas.drawTextOnPath(labelText.toUpperCase(), arcPath, 0, 0, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(viewWidth / 5);
        // This color remains in effect for the percentage and the free-space line. The next draw
        // sets colorHex again before the label.
        textPaint.setColor(Color.BLACK);
        arcPath.reset();
        GeometryHelper.moveToOffset(viewHeight, 6.0f, viewHeight / 2.0f, arcPath, 0.0f); //Start point
        WaveMath.lineToDivided(viewHeight, 6.0f, viewHeight / 2.0f, arcPath, viewWidth); //End point
        canvas.drawTextOnPath(percentText, arcPath, 0, 0, textPaint);
        textPaint.setTextSize(viewWidth / 11);
        arcPath.reset();
        GeometryHelper.moveToOffset(viewHeight, 20.0f, viewHeight * 3.0f / 4.0f, arcPath, 0.0f); //Start point
        // Example for height 400: the line ends at x 400, y 20 + 300 = 320.
        arcPath.lineTo(viewWidth, viewHeight / 20.0f + 3.0f * viewHeight / 4.0f); //End point
        // Text is the formatted freeBytes, a space, then the localized "free" string.
        StringBuilder builder = new StringBuilder().append(LauncherUtils.formatByteSize(freeBytes)).append(" ");
        canvas.drawTextOnPath(ViewHelper.appendResourceString(context, R.string.free, builder), arcPath, 0, 0, textPaint);
        int imageAndroid = (int) (viewHeight / 4);
        // The icon is centered at one quarter of the height. This overwrites centerY until the
        // next draw.
        centerY = imageAndroid;
        // Example for height 400: iconSize is 60, so the icon's bounds are a 120-pixel square
        // centered at (centerX, 100).
        int iconSize = (int) (viewHeight * 15.0f / 100f);
        // Draw icon
        if (iconDrawable != null) {
            iconDrawable.setBounds(centerX - iconSize, imageAndroid - iconSize, centerX + iconSize, imageAndroid + iconSize);
            iconDrawable.draw(canvas);
        }
    }
}
