/*
 * Draws a memory gauge: a full ring, a progress band inside it that sweeps clockwise from the top
 * by barStart degrees, a filled core circle with usedVal at its centre, and a title near the
 * bottom. Every onDraw recomputes the geometry from the width-derived unit and reuses one Paint,
 * Path and RectF. A preview instance shows fixed values. Otherwise the constructor and refresh()
 * post a RingAnimationStarter after 350 ms, and a gesture listener opens storage settings on a tap
 * or shows the launcher overlay on a long press.
 */
package app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


public final class CircleGaugeView extends RelativeLayout implements Refreshable {
    public final Paint paint;
    public final RectF rect;
    public final Path barPath;
    public final float rad;
    public final String textColor;
    public String title;
    /**
     * This is the sweep of the progress band in degrees, clockwise from the top of the ring. The
     * outer arc is drawn 4 degrees shorter, so 340 gives a 336 degree arc.
     */
    public float barStart = 340f;
    public final Context context;
    public final int edgeMargin;
    public final float ringRadius;
    public float centerY;
    public float coreRadius;
    public float startBarX;
    public float endBarX;
    public double angle;
    public float outerR;
    public float innerR;
    public float midRadius;
    public long lastFrameTime, startTime;
    public final float height;
    public final float unit;
    public String usedVal = "";
    public ValueAnimator animator;
    public int arcIndex;
    public float downX;
    public float downY;

    public boolean imageDrag;
    public boolean imageClick;
    public float lastDownX;
    public float lastDownY;

    /**
     * onDraw replaces coreRadius on every draw, so its constructor value of ringRadius - 8 * unit
     * is never what gets drawn.
     */
    public CircleGaugeView(final Context context, float width, float height, String textColor, boolean isPreview) {
        super(context);
        this.context = context;
        this.height = height;
        this.textColor = textColor;
        // Layout is derived from width / 60, e.g. width 600 gives unit 10, rad 300, edgeMargin 50 and ringRadius
        // 250, with the centre at (300, height / 2 - 50).
        unit = width / 60f;
        rad = width / 2f;
        // Truncated to int, so unit 10.5 gives edgeMargin 52, not 52.5.
        edgeMargin = (int) (unit * 5f);
        ringRadius = rad - edgeMargin;
        centerY = height / 2f - edgeMargin;
        coreRadius = ringRadius - unit * 8f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPath = new Path();
        rect = new RectF();
        title = context.getResources().getString(R.string.memory);
        // Preview mode uses fixed content, 35% and a 126 degree sweep, and sets up no touch
        // listener or scheduled update.
        if (isPreview) {
            usedVal = "35%";
            barStart = 126f;
        } else {
            Handler handler = new Handler();
            Runnable r = new RingAnimationStarter(this);
            // reads the shared entry list before scheduling the update
            handler.postDelayed(r, 350L);
            // ACTION_DOWN resets the flags, a long press sets imageClick and refresh sets
            // imageDrag. On ACTION_UP both flags go to the tap test.
            setOnTouchListener(new GestureTouchListener(this.context) {
                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            lastDownX = event.getX();
                            lastDownY = event.getY();
                            imageClick = false;
                            imageDrag = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float currentX = event.getX();
                            float currentY = event.getY();
                            if (LauncherUtils.isTapGesture(lastDownX, currentX, lastDownY, currentY, imageClick, imageDrag)) {
                                // Any tap whose down point lies strictly inside the full width and
                                // height opens settings, so a down point at exactly 0 is rejected.
                                if (lastDownX > 0 && lastDownX < width && lastDownY > 0 && lastDownY < height) {
                                    LauncherUtils.openInternalStorageSettings(context);
                                }
                            }
                            break;
                    }
                }

                @Override
                public final void onLongPressed() {
                    imageClick = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    imageDrag = true;
                }
            });
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadText() {
        title = context.getResources().getString(R.string.memory);
        invalidate();
    }

    /**
     * Posts a new RingAnimationStarter 350 ms later on the calling thread's Looper. Each call adds
     * another post and none of the earlier ones is cancelled.
     */
    @Override
    public final void refresh() {
        Handler handler = new Handler();
        Runnable r = new RingAnimationStarter(this);
        handler.postDelayed(r, 350L);
    }

    /**
     * Shifts x left by half the measured width so the text is centred on cx. The baseline comes
     * from ViewUtils.baselineY with the paint's descent and cy, and both coordinates are truncated
     * to int.
     */
    public final void drawCenteredText(String text, int cx, int cy, Paint textPaint, Canvas canvas) {
        int textWidth = (int) (textPaint.measureText(text) / 2f);
        canvas.drawText(text, cx - textWidth, (int) ViewUtils.baselineY(textPaint, textPaint.descent(), 2f, cy), textPaint);
    }

    /**
     * Rebuilds the gauge from unit on every draw. outerR starts at ringRadius and innerR is 7
     * units inside it, giving 250 and 180 for width 600.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        outerR = ringRadius;
        innerR = outerR - unit * 7f;
        midRadius = ViewUtils2.scaledDifferencePlus(outerR, innerR, 2f, innerR);

        // ring background
        paint.setStyle(Paint.Style.FILL);
        // The ring is two half-annuli, right then left. Each runs from the outer top point around
        // the outer edge to the bottom, across to the inner edge and back round to the top, so
        // together they cover the whole circle.
        paint.setColor(Color.parseColor("#000000"));
        barPath.reset();
        barPath.moveTo(rad, centerY - outerR);
        rect.set(rad - outerR, centerY - outerR, rad + outerR, centerY + outerR);
        barPath.arcTo(rect, -90, 180);
        barPath.lineTo(rad, centerY + innerR);
        rect.set(rad - innerR, centerY - innerR, rad + innerR, centerY + innerR);
        barPath.arcTo(rect, 90, -180);
        barPath.lineTo(rad, centerY - outerR);

        barPath.moveTo(rad, centerY - outerR);
        rect.set(rad - outerR, centerY - outerR, rad + outerR, centerY + outerR);
        barPath.arcTo(rect, -90, -180);
        barPath.lineTo(rad, centerY + innerR);
        rect.set(rad - innerR, centerY - innerR, rad + innerR, centerY + innerR);
        barPath.arcTo(rect, 90, 180);
        barPath.lineTo(rad, centerY - outerR);

        canvas.drawPath(barPath, paint);

        // The same ring path is painted again over the black pass, using a colour built from the
        // "#4D" prefix and textColor.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), textColor, paint);
        canvas.drawPath(barPath, paint);

        // progress arc, slightly narrower than the ring
        outerR = outerR - unit / 2f;
        // Narrowing the band by half a unit on each side, to 245 and 185 for width 600, leaves a
        // rim of the ring showing around it.
        innerR = innerR + unit / 2f;
        rect.set(rad - outerR, centerY - outerR, rad + outerR, centerY + outerR);

        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), textColor, paint);
        barPath.reset();
        barPath.moveTo(rad, centerY - outerR);
        rect.set(rad - outerR, centerY - outerR, rad + outerR, centerY + outerR);
        barPath.arcTo(rect, -90, barStart - 4f);
        // The band's leading edge joins a point on midRadius derived from alpha = 180 - (barStart
        // + 4). That is -164 for barStart 340 and 2 for the preview's 126.
        double alpha = 180f - (barStart + 4f);
        angle = AngleMath.toRadians(alpha, alpha, alpha, Math.PI, 180.0);
        startBarX = (float) GeometryHelper.sinOffset(angle, midRadius, midRadius, midRadius, rad, rad, rad);
        float startBarY = (float) WaveMath.cosScaleOffset(angle, midRadius, midRadius, midRadius, centerY, centerY, centerY);
        barPath.lineTo(startBarX, startBarY);
        rect.set(rad - innerR, centerY - innerR, rad + innerR, centerY + innerR);
        // The inner arc starts at the angle where the outer arc ended and sweeps back to the top,
        // closing the band along its inner edge.
        barPath.arcTo(rect, -90f + (barStart - 4f), -(barStart - 4f));
        // fixed angle (radians) of the arc's starting edge
        angle = 3.0019663134302466;
        // This edge point does not depend on barStart, so the band's starting edge is the same at
        // any fill level.
        endBarX = (float) GeometryHelper.sinOffset(3.0019663134302466, midRadius, midRadius, midRadius, rad, rad, rad);
        float endBarY = (float) WaveMath.cosScaleOffset(angle, midRadius, midRadius, midRadius, centerY, centerY, centerY);
        barPath.lineTo(endBarX, endBarY);
        barPath.lineTo(rad, centerY - outerR);

        canvas.drawPath(barPath, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), textColor, paint);
        // The core sits 5 units inside the narrowed inner edge: 185 - 50 = 135 for width 600.
        coreRadius = innerR - unit * 5f;
        canvas.drawCircle(rad, centerY, coreRadius, paint);

        paint.setColor(Color.parseColor("#FFFFFF"));
        AngleMath.applyTextSize(unit, 5f, coreRadius, paint);
        drawCenteredText(usedVal, (int) rad, (int) centerY, paint, canvas);

        paint.setColor(Color.WHITE);
        // Title size follows the core, e.g. 135 / 2 + 10 = 77.5. The title is centred edgeMargin above the
        // bottom edge.
        paint.setTextSize(coreRadius / 2f + unit);
        drawCenteredText(title, (int) rad, (int) height - edgeMargin, paint, canvas);
    }
}
