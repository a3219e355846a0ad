/*
 * Draws a circular battery widget: a white ring with a coloured arc of sweepAngle degrees over it,
 * black tick marks, a title and a percentage below, and an icon in the middle. The constructor
 * fixes the geometry from the two sizes once. title, percentText, sweepAngle and icon are public
 * fields that onDraw reads on every pass. Preview mode shows fixed 70% values and has no touch
 * handling. Otherwise a tap that starts inside the view opens the power usage screen, and a long
 * press shows the launcher overlay.
 */
package app.battery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.drawable.DrawableUtils;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;

public final class BatteryView2 extends RelativeLayout implements Refreshable {
    public final Context context;
    public final float size, height;
    public final float centerX, centerY;
    public final String colorHex;
    public String title;
    public String percentText = "";
    public Drawable icon;
    public float sweepAngle = 340.0F;
    public int level;
    public final int ringThickness;
    public final Paint ringPaint;
    public final TextPaint textPaint;
    public final RectF ringBounds;
    public boolean moved;
    public boolean longPressed;
    public float touchX, touchY;

    public BatteryView2(final Context ctx, float barHeight, float barWidth, final String str, boolean preview) {
        super(ctx);
        size = barHeight;
        height = barWidth;
        colorHex = str;
        context = ctx;
        // ringThickness is 7/60 of barHeight, truncated: barHeight 120 gives 14. The same value
        // moves centerY up and sets how far the percentage sits from the bottom.
        ringThickness = (int) (barHeight / 60.0F * 7.0F);

        // diameter is used as the half-width of ringBounds. barHeight 120 gives 60 - 14 = 46, so
        // with barWidth 160 the ring box spans x 14..106 and y 20..112 around (60, 66).
        float diameter = barHeight / 2.0F - (float) ringThickness;
        centerX = barHeight / 2.0F;
        centerY = barWidth / 2.0F - (float) ringThickness;
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ringBounds = new RectF();
        ringBounds.set(centerX - diameter, centerY - diameter, centerX + diameter, centerY + diameter);
        Drawable dr = getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        icon = dr;
        DrawableUtils.setTint(DrawableCompat.wrap(icon), -1);
        title = ctx.getResources().getString(R.string.battery);

        // 252 degrees is 70% of the full 360-degree ring, matching "70%". The title comes from the
        // cached BATTERY widget entry instead of the string resource.
        if (preview) {
            title = LauncherState.widgetCache.get("BATTERY").label;
            percentText = "70%";
            sweepAngle = 252.0F;
        } else {
            // The Handler binds to the looper of the thread running the constructor, so the
            // refresher task runs on that thread 350 ms later.
            Handler h = new Handler();
            BatteryLevelRefresher task = new BatteryLevelRefresher(this);
            h.postDelayed(task, 350L);
            // Gesture state lives in the view's touchX, touchY, longPressed and moved fields.
            // ACTION_DOWN resets it, the callbacks set the flags, and ACTION_UP decides whether
            // the gesture counts as a tap.
            setOnTouchListener(new GestureTouchListener(ctx){

                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    // Sets moved whenever the base listener calls refresh(); that flag is passed
                    // to isTapGesture on the next ACTION_UP.
                    moved = true;
                }

                @Override
                public void onPreTouch(View view, MotionEvent touch) {
                    int state = touch.getAction();
                    // Only ACTION_DOWN and ACTION_UP do anything; move, cancel and pointer events
                    // fall to the default branch.
                    switch (state) {
                        default: {
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            float x = touch.getX(), y = touch.getY();
                            boolean isTap = LauncherUtils.isTapGesture(
                                    touchX, x, touchY, y, longPressed, moved);
                            // The bounds test uses the down point, not the up point, with strict
                            // limits. A press starting at x 0 or at x equal to size never opens
                            // power usage, even if isTapGesture accepts it.
                            if (isTap && ((touchX > 0)
                                    && (touchX < size))
                                    && ((touchY > 0)
                                    && (touchY < height))) {
                                LauncherUtils.openPowerUsage(context);
                            }
                            break;
                        }
                        case MotionEvent.ACTION_DOWN: {
                            touchX = touch.getX();
                            touchY = touch.getY();
                            longPressed = false;
                            moved = false;
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Empty: the font is ignored, so both texts keep textPaint's default typeface.
     */
    @Override
    public void setTypeface(Typeface font) {
    }

    @Override
    public void refresh() {
        // Reloads the title from resources, replacing a preview label, and ellipsizes it to
        // centerX pixels. The width is measured at textPaint's current size, which onDraw sets to
        // height / 10, so before the first draw the paint's default size applies.
        Resources r = context.getResources();
        title = r.getString(R.string.battery);
        Object truncated = TextUtils.ellipsize(title, textPaint, centerX, TextUtils.TruncateAt.END);
        title = (String) truncated;
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        // Posts the same delayed task the constructor does; each call posts a new one, so repeated
        // calls queue several.
        Handler h = new Handler();
        BatteryLevelRefresher task = new BatteryLevelRefresher(this);
        h.postDelayed(task, 350L);
    }

    public void drawCenteredText(String str, int cx, int cy, Paint p, Canvas canvas) {
        // Centres horizontally by shifting left by half the measured width: a 40-pixel string at
        // cx 60 starts at x 40. The baseline for cy comes from ViewUtils.baselineY, given the
        // descent and 2.0.
        float w = p.measureText(str);
        int left = cx - (int) (w / 2.0F);
        int baseline = (int) ViewUtils.baselineY(p, p.descent(), 2.0F, cy);
        canvas.drawText(str, left, baseline, p);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layers are painted in order, each over the last: white full ring, coloured arc, black
        // ticks, then text and icon.
        ringPaint.setStyle(android.graphics.Paint.Style.STROKE);
        ringPaint.setStrokeWidth(size / 10.0F);
        ringPaint.setColor(Color.WHITE);
        final float arcStart = -89.5F;
        final float arcFull = 360.0F;
        canvas.drawArc(ringBounds, arcStart, arcFull, false, ringPaint);
        // Switches the same paint to the colour built from "#" and colorHex. The arc starts at
        // -90.5 degrees, just left of 12 o'clock, and sweeps clockwise by sweepAngle.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, ringPaint);
        canvas.drawArc(ringBounds, -90.5F, sweepAngle, false, ringPaint);
        // -0x1000000 is 0xFF000000, opaque black, so each tick cuts a dark gap across both arcs.
        ringPaint.setColor(-0x1000000);
        final float tickStart = -0.5f;
        final float tickArc = 1.0F;
        final float tickStep = 10.0F;
        // Angles -0.5, 9.5 … 359.5 are exact in float, giving 37 one-degree ticks. The last lands
        // on the first, leaving 36 visible marks 10 degrees apart.
        for (float angle = tickStart; angle < 360.0F; angle += tickStep) {
            canvas.drawArc(ringBounds, angle, tickArc, false, ringPaint);
        }
        textPaint.setStyle(android.graphics.Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(size / 30.0F);
        textPaint.setTextSize(height / 10.0F);
        String heading = title;
        int headCenter = (int) centerX;
        // The title is centred four fifths of the way down: height 160 puts it at y 128. The
        // percentage sits at height - ringThickness, 146 with thickness 14. Both use text size
        // height / 10, here 16.
        float headY = height - height / 5.0F;
        int headX = (int) headY;
        drawCenteredText(heading, headCenter, headX, textPaint, canvas);
        textPaint.setStyle(android.graphics.Paint.Style.FILL);
        textPaint.setStrokeWidth(size / 10.0F);
        textPaint.setTextSize(height / 10.0F);
        String percent = percentText;
        int pctCenter = (int) centerX;
        int pctY = (int) height - ringThickness;
        drawCenteredText(percent, pctCenter, pctY, textPaint, canvas);
        Drawable iconDrawable = icon;
        if (icon != null) {
            // The icon gets a square of side size / 2 centred on the ring centre: size 120 and
            // centre (60, 66) give bounds 30, 36, 90, 96.
            float iconRadius = size / 4.0F;
            float iconLeft = centerX - iconRadius;
            float iconTop = centerY - iconRadius;
            float iconRight = centerX + iconRadius;
            float iconBottom = centerY + iconRadius;
            iconDrawable.setBounds((int) iconLeft, (int) iconTop, (int) iconRight, (int) iconBottom);
            iconDrawable = DrawableCompat.wrap(iconDrawable);
            DrawableUtils.setTint(iconDrawable, -1);
            iconDrawable = icon;
            iconDrawable.draw(canvas);
        }
    }
}
