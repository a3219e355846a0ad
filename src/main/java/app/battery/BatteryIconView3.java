/*
 * Draws a vertical capsule battery icon: a black pill body, a white centre line, a blurred ring at
 * the top holding a charge drawable, a green fill that rises with level, and the text string near
 * the bottom. In settings mode the constructor fixes level and text at 65 and attaches no
 * listener. Otherwise it posts a PercentRefreshTask3 350 ms later and installs a touch listener
 * whose callbacks share the touch fields. onDraw treats centerX, centerY, radius and bounds as
 * scratch values and recomputes them for each shape in a fixed order.
 */
package app.battery;

import android.content.Context;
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

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


import paint.AngleMath;

public final class BatteryIconView3 extends RelativeLayout implements Refreshable {
    public String text = "";

    public Drawable drawable;

    public Typeface typeface;

    public final Context context;

    /**
     * unit is width / 20 and stroke is height / 80, so width 100 and height 400 give 5 for both.
     */
    public final float width, height, unit, stroke;

    public float centerX, centerY;

    public int level;

    /**
     * touchX and touchY hold the ACTION_DOWN position, which the release checks read.
     */
    public float radius, fillHeight, touchX, touchY;

    public final TextPaint textPaint;

    public final Paint paint;

    public final Path path;

    public boolean longPressed, scrolled;

    public final Drawable chargeDrawable, dischargeDrawable;

    public final RectF bounds;

    public final BlurMaskFilter blurFilter;

    public BatteryIconView3(Context context, float width, float height, Typeface typeface, boolean isSettings) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        unit = width / 20F;
        stroke = height / 80F;
        centerX = width / 2F;
        centerY = (height - centerX) - unit;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = AngleMath.setStyleAndCreatePath(paint, Paint.Style.FILL);
        bounds = new RectF();
        blurFilter = new BlurMaskFilter(6F, BlurMaskFilter.Blur.NORMAL);
        chargeDrawable = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargeDrawable = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
        drawable = chargeDrawable;
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        // Settings preview: a fixed 65 level and label, no refresh task and no touch handling.
        if (isSettings) {
            level = 65;
            text = "65";
            drawable = chargeDrawable;
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        } else {
            // new Handler() binds to the calling thread's looper, so the task runs on that thread
            // after 350 ms.
            Handler handler = new Handler();
            PercentRefreshTask3 task = new PercentRefreshTask3(this);
            handler.postDelayed(task, 350L);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    // This flag is passed to isTapGesture on ACTION_UP and is cleared on the next
                    // ACTION_DOWN.
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    scrolled = true;
                }

                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            scrolled = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            final float tX = event.getX();
                            final float tY = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, tX, touchY, tY, longPressed, scrolled)) {
                                // The bounds test uses the down position, not the release point.
                                if (touchX > 0F
                                        && touchX < width
                                        && touchY > 0F
                                        && touchY < height) {
                                    LauncherUtils.openPowerUsage(context);
                                }
                            }
                            break;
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
    }

    @Override
    public final void scheduleRefresh() {
        // Each call makes a new Handler and posts a new PercentRefreshTask3, so repeated calls
        // queue separate tasks.
        Handler handler = new Handler();
        PercentRefreshTask3 task = new PercentRefreshTask3(this);
        handler.postDelayed(task, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setColor(Color.parseColor("#000000"));
        textPaint.setStrokeWidth(stroke);
        textPaint.setStyle(Paint.Style.FILL);

        // Black body, lower half: with width 100, height 400 and stroke 5, radius is 45 and the
        // arc centre is (50, 345); the 0 to 180 degree sweep fills the lower semicircle.
        centerX = width / 2F;
        centerY = height - centerX - stroke;
        radius = centerX - stroke;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 180, false, textPaint);
        // The rectangle spans y from radius to height - radius (45 to 355), which joins both
        // semicircles.
        canvas.drawRect(stroke, radius, width - stroke, height - radius, textPaint);

        // The upper cap is centred at width / 2 - stroke, which is 45 in the example; the 180 to
        // 360 sweep fills its top half.
        centerY = width / 2F - stroke;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 180, 180, false, textPaint);

        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(stroke / 2F);
        // A thin white centre line runs from 2 * stroke down to height - 5 * stroke and is drawn
        // before the circles, so they cover its top.
        canvas.drawLine(width / 2F, stroke * 2F, width / 2F, height - stroke * 5F, textPaint);

        // The mask filter stays set on paint, so both circles below are blurred.
        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.FILL);
        // centerY still holds the upper cap centre; the white circle has radius centerY - stroke
        // and the black one a stroke less, which leaves a blurred white ring.
        canvas.drawCircle(width / 2F, centerY, centerY - stroke, paint);

        paint.setColor(Color.BLACK);
        canvas.drawCircle(width / 2F, centerY, centerY - stroke * 2F, paint);

        textPaint.setColor(Color.parseColor("#1aeb90"));
        textPaint.setStyle(Paint.Style.FILL);

        centerX = width / 2F;
        centerY = height - centerX - stroke;
        radius = centerX - stroke;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 180, false, textPaint);

        // The fill range is height minus both cap diameters and 2 * stroke, scaled by level: 400 -
        // 90 - 90 - 10 = 210, so level 50 gives 105.
        fillHeight = (height - radius * 2F - (width / 2F - stroke) * 2F - stroke * 2F) * level / 100F;
        // The rectangle top is height - radius - unit - stroke - fillHeight, which is 240 in the
        // example; its bottom stays at height - radius.
        canvas.drawRect(stroke, height - radius - unit - stroke - fillHeight, width - stroke, height - radius, textPaint);

        // The green upper cap is centred fillHeight above the lower cap centre: 345 - 105 = 240
        // here, which matches the rectangle's top edge.
        centerY = height - width / 2F - stroke - fillHeight;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 180, 180, false, textPaint);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(unit * 4F);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        // Text runs along a horizontal path at height - radius, from unit to width - unit, centred
        // and shifted down by unit / 2.
        path.reset();
        path.moveTo(unit, height - radius);
        path.lineTo(width - unit, height - radius);

        canvas.drawTextOnPath(text, path, 0F, unit / 2F, textPaint);

        // The drawable is a square of side 2 * width / 5 centred on the upper cap: 40 px at (50,
        // 45) in the example.
        centerY = width / 2F - stroke;
        if (drawable != null) {
            drawable.setBounds(
                    (int) (centerX - width / 5F),
                    (int) (centerY - width / 5F),
                    (int) (centerX + width / 5F),
                    (int) (centerY + width / 5F)
            );
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            drawable.draw(canvas);
        }
    }
}
