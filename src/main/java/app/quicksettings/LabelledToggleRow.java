/*
 * Draws five round status badges in a row (Wi-Fi, Bluetooth, mobile data, airplane, carrier), each
 * with a centred text label below, and opens the matching settings screen when a badge is tapped.
 * The constructor derives every position once from width and height, and onDraw and the touch
 * listener use the same centres, so hit boxes line up with the badges. In cached mode icons and
 * labels come from LauncherState.widgetCache and touch is off. Otherwise a LabelRefreshTask3 is
 * posted 350 ms later and a gesture listener is installed. The set*Enabled callbacks tint an icon,
 * set its label to the localised enabled or disabled text, ellipsize it and invalidate; refresh
 * reloads those texts and posts another task.
 */
package app.quicksettings;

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

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;

public final class LabelledToggleRow extends RelativeLayout implements ToggleStateListener {

    public final Context context;
    public final int width;
    /**
     * Base measure, width / 60 truncated to int; width 600 gives 10. Radius, spacing, the ring
     * inset and the stroke widths all scale from it.
     */
    public final int strokeUnit;
    public final int centerX;
    /**
     * Shared vertical centre of every badge, one strokeUnit above the middle of the view.
     */
    public final int centerY;
    /**
     * Reused by drawStatusIcon for each badge, so onDraw allocates no rectangles.
     */
    public final RectF arcBounds;
    /**
     * Shared by the fill and stroke passes. drawStatusIcon resets style, colour and stroke width
     * before each use, so the constructor's values hold only until the first draw.
     */
    public final Paint ringPaint;
    public final TextPaint textPaint;
    /**
     * Half-size of each icon, strokeUnit * 5 / 2 in integer maths: 10 gives 25, while 9 gives 22.
     */
    public final int radius;
    /**
     * Pulls the second and fourth badges toward the centre by 3 strokeUnits.
     */
    public final int spacing;
    public final int leftX;
    /**
     * Label baseline, three quarters of height plus 2 strokeUnits; height 200 with strokeUnit 10
     * gives 170.
     */
    public final float textBaseline;
    public final String colorHex;
    public Drawable wifiIcon;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;
    public Drawable airplaneIcon;
    public Drawable carrierIcon;
    /**
     * Labels start empty, so onDraw has non-null text before any state callback.
     */
    public String wifiLabel = "";
    public String bluetoothLabel = "";
    public String dataLabel = "";
    public String airplaneLabel = "";
    public String carrierLabel = "";
    public float touchX;
    public float touchY;
    public boolean moved;
    public boolean longPressed;
    /**
     * Localised texts loaded from resources; refresh reloads them.
     */
    public String enabledText = "";
    public String disabledText = "";

    public LabelledToggleRow(Context context, float width, float height, String hex, boolean cached) {
        super(context);
        this.context = context;
        this.width = (int) width;
        this.colorHex = hex;
        // Worked example for width 600 and height 200: strokeUnit 10, centerX 300, centerY 90,
        // radius 25, spacing 30, leftX 60.
        this.strokeUnit = (int) (width / 60.0f);
        this.centerX = (int) (width / 2.0f);
        this.centerY = (int) ((height / 2.0f) - strokeUnit);

        arcBounds = new RectF();
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The '#' is prepended here; hex that Color.parseColor rejects throws
        // IllegalArgumentException.
        ringPaint.setColor(Color.parseColor("#" + hex));
        ringPaint.setStrokeWidth(strokeUnit / 4.0f);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        // Labels are centred on each badge's x; a text size of width / 32 is 18.75 px for width
        // 600.
        textPaint.setTextSize(width / 32.0f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        this.radius = (strokeUnit * 5) / 2;
        this.spacing = strokeUnit * 3;
        this.leftX = (int) (width / 10.0f);
        this.textBaseline = (3.0f * height) / 4.0f + (strokeUnit * 2);

        enabledText = context.getResources().getString(R.string.enabled);
        disabledText = context.getResources().getString(R.string.disabled);

        // Resource drawables are loaded first so every icon field is set; cached mode then
        // replaces them, and in live mode carrierLabel stays empty.
        Resources res = context.getResources();
        wifiIcon = res.getDrawable(R.drawable.wifi);
        bluetoothIcon = res.getDrawable(R.drawable.bluetooth);
        dataIcon = res.getDrawable(R.drawable.data);
        airplaneIcon = res.getDrawable(R.drawable.airplane);
        carrierIcon = res.getDrawable(R.drawable.network);

        if (cached) {
            // Icons and labels come from the shared cache; no touch handling in this mode.
            wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            wifiLabel = LauncherState.widgetCache.get("WIFI").label;

            airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            airplaneLabel = LauncherState.widgetCache.get("AIRPLANE").label;

            bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            bluetoothLabel = LauncherState.widgetCache.get("BLUETOOTH").label;

            dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
            dataLabel = LauncherState.widgetCache.get("MOBILE_DATA").label;

            carrierIcon = LauncherState.widgetCache.get("CARRIER").icon;
            carrierLabel = LauncherState.widgetCache.get("CARRIER").label;
        } else {
            // new Handler() binds to this thread's Looper; the LabelRefreshTask3 runs there about
            // 350 ms later.
            Handler handler = new Handler();
            LabelRefreshTask3 refresher = new LabelRefreshTask3(this);
            handler.postDelayed(refresher, 350L);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    // Marking the long press keeps the matching ACTION_UP from counting as a tap.
                    LabelledToggleRow.this.longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    LabelledToggleRow.this.moved = true;
                }

                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        // Start of a gesture: save the down point, which the ACTION_UP hit test
                        // uses instead of the up point, and clear both flags.
                        case MotionEvent.ACTION_DOWN /*0*/:
                            LabelledToggleRow.this.touchX = event.getX();
                            LabelledToggleRow.this.touchY = event.getY();
                            LabelledToggleRow.this.longPressed = false;
                            LabelledToggleRow.this.moved = false;
                            break;
                        case MotionEvent.ACTION_UP /*1*/:
                            float upX = event.getX();
                            float upY = event.getY();
                            // isTapGesture sees both endpoints plus the moved and longPressed
                            // flags, and every region below also requires it to be true.
                            boolean isTap = LauncherUtils.isTapGesture(LabelledToggleRow.this.touchX, upX, LabelledToggleRow.this.touchY, upY, LabelledToggleRow.this.longPressed, LabelledToggleRow.this.moved);
                            // Tap regions line up with the icons drawn in onDraw; the first hit wins.
                            if (isTap && LabelledToggleRow.this.touchX > (float) (LabelledToggleRow.this.leftX - LabelledToggleRow.this.radius) && LabelledToggleRow.this.touchX < (float) (LabelledToggleRow.this.leftX + LabelledToggleRow.this.radius) && LabelledToggleRow.this.touchY > (float) (LabelledToggleRow.this.centerY - LabelledToggleRow.this.radius) && LabelledToggleRow.this.touchY < (float) (LabelledToggleRow.this.centerY + LabelledToggleRow.this.radius)) {
                                // Each hit box is a square reaching radius from a badge centre,
                                // smaller than the drawn disc, which extends strokeUnit further.
                                // In the worked example Wi-Fi answers for x 35 to 85, y 65 to 115.
                                LauncherUtils.openWifiSettings(context);
                                return;
                            }

                            // Uses the float width / 4 where onDraw uses width >> 2. The two
                            // differ by less than a pixel when width is not a multiple of 4.
                            if (isTap && LabelledToggleRow.this.touchX > (((width) / 4.0f) + ((float) LabelledToggleRow.this.spacing)) - ((float) LabelledToggleRow.this.radius) && LabelledToggleRow.this.touchX < (((width) / 4.0f) + ((float) LabelledToggleRow.this.spacing)) + ((float) LabelledToggleRow.this.radius) && LabelledToggleRow.this.touchY > (float) (LabelledToggleRow.this.centerY - LabelledToggleRow.this.radius) && LabelledToggleRow.this.touchY < (float) (LabelledToggleRow.this.centerY + LabelledToggleRow.this.radius)) {
                                LauncherUtils.openBluetoothSettings(context);
                                return;
                            }

                            if (isTap && LabelledToggleRow.this.touchX > (float) (LabelledToggleRow.this.centerX - LabelledToggleRow.this.radius) && LabelledToggleRow.this.touchX < (float) (LabelledToggleRow.this.centerX + LabelledToggleRow.this.radius) && LabelledToggleRow.this.touchY > (float) (LabelledToggleRow.this.centerY - LabelledToggleRow.this.radius) && LabelledToggleRow.this.touchY < (float) (LabelledToggleRow.this.centerY + LabelledToggleRow.this.radius)) {
                                LauncherUtils.openMobileDataSettings(context);
                                return;
                            }

                            if (isTap && LabelledToggleRow.this.touchX > ((width) - ((width) / 4.0f) - ((float) LabelledToggleRow.this.spacing)) - ((float) LabelledToggleRow.this.radius) && LabelledToggleRow.this.touchX < ((width) - ((width) / 4.0f) - ((float) LabelledToggleRow.this.spacing)) + ((float) LabelledToggleRow.this.radius) && LabelledToggleRow.this.touchY > (float) (LabelledToggleRow.this.centerY - LabelledToggleRow.this.radius) && LabelledToggleRow.this.touchY < (float) (LabelledToggleRow.this.centerY + LabelledToggleRow.this.radius)) {
                                LauncherUtils.openAirplaneSettings(context);
                                return;
                            }

                            if (isTap && LabelledToggleRow.this.touchX > ((width) - ((float) LabelledToggleRow.this.leftX)) - ((float) LabelledToggleRow.this.radius) && LabelledToggleRow.this.touchX < ((width) - ((float) LabelledToggleRow.this.leftX)) + ((float) LabelledToggleRow.this.radius) && LabelledToggleRow.this.touchY > (float) (LabelledToggleRow.this.centerY - LabelledToggleRow.this.radius) && LabelledToggleRow.this.touchY < (float) (LabelledToggleRow.this.centerY + LabelledToggleRow.this.radius)) {
                                // The carrier badge is the last check, so it needs no return.
                                LauncherUtils.openOperatorSettingsFallback(context);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public final void refresh() {
        // Reloads the enabled and disabled texts, then posts a fresh LabelRefreshTask3. Labels
        // already shown keep their old text until the next set*Enabled call.
        Resources res = context.getResources();
        enabledText = res.getString(R.string.enabled);
        disabledText = res.getString(R.string.disabled);

        Handler handler = new Handler();
        // Each call posts another task; earlier posts are not removed.
        LabelRefreshTask3 refresher = new LabelRefreshTask3(this);
        handler.postDelayed(refresher, 350L);
    }

    @Override
    public final void setAirplaneEnabled(boolean enabled) {
        // Both the tint and the label follow the argument.
        tintIcon(enabled, airplaneIcon);

        if (enabled) {
            airplaneLabel = enabledText;
        } else {
            airplaneLabel = disabledText;
        }

        // Caps the label at centerX / 3 px, which is 100 for width 600, and ends longer text with
        // an ellipsis. Badge centres 120 px apart then leave a gap between neighbouring labels.
        airplaneLabel = (String) TextUtils.ellipsize(airplaneLabel, textPaint, ((float) centerX) / 3.0f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setDataEnabled(boolean enabled) {
        tintIcon(enabled, dataIcon);

        if (enabled) {
            dataLabel = enabledText;
        } else {
            dataLabel = disabledText;
        }

        dataLabel = (String) TextUtils.ellipsize(dataLabel, textPaint, ((float) centerX) / 3.0f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setWifiEnabled(boolean enabled) {
        tintIcon(enabled, wifiIcon);

        if (enabled) {
            wifiLabel = enabledText;
        } else {
            wifiLabel = disabledText;
        }

        wifiLabel = (String) TextUtils.ellipsize(wifiLabel, textPaint, ((float) centerX) / 3.0f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean enabled) {
        tintIcon(enabled, bluetoothIcon);

        if (enabled) {
            bluetoothLabel = enabledText;
        } else {
            bluetoothLabel = disabledText;
        }

        bluetoothLabel = (String) TextUtils.ellipsize(bluetoothLabel, textPaint, ((float) centerX) / 3.0f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    /**
     * Tints with colorHex when enabled, else with -1, opaque white as an ARGB int. mutate() keeps
     * the tint from spreading to other drawables that share this resource's state, and a null
     * drawable is skipped.
     */
    public final void tintIcon(boolean enabled, Drawable drawable) {
        if (drawable != null) {
            Drawable mutable = drawable.mutate();
            if (enabled) {
                DrawableCompat.setTint(mutable, Color.parseColor(ViewHelper.newBuilder("#").append(colorHex).toString()));
            } else {
                DrawableCompat.setTint(mutable, -1);
            }
        }
    }

    /**
     * Paints one badge: a translucent disc, four accent arcs, then the icon. Its centerX, centerY
     * and radius parameters shadow the fields of the same name.
     */
    public final void drawStatusIcon(Canvas canvas, int centerX, int centerY, int radius, Drawable drawable) {
        // The disc bounds reach strokeUnit beyond the icon's radius, so with radius 25 and
        // strokeUnit 10 the disc is 70 px across around a 50 px icon.
        arcBounds.set((float) ((centerX - radius) - strokeUnit), (float) ((centerY - radius) - strokeUnit), (float) ((centerX + radius) + strokeUnit), (float) ((centerY + radius) + strokeUnit));
        ringPaint.setStyle(Paint.Style.FILL);
        Paint fillPaint = ringPaint;
        // Prefixing 4D gives an alpha byte of 0x4D, about 30% opacity, when colorHex holds six hex
        // digits. useCenter true with a 360 degree sweep fills a whole disc.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, fillPaint);
        canvas.drawArc(arcBounds, 0.0f, 360.0f, true, ringPaint);
        ringPaint.setStyle(Paint.Style.STROKE);
        Paint strokePaint = ringPaint;
        // Stroke pass in the full colour; the width is set on every call because the paint is
        // shared.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
        ringPaint.setStrokeWidth(((float) strokeUnit) / 2.0f);
        // Four 40 degree arcs starting at 0, 90, 180 and 270 degrees leave 50 degree gaps between
        // them.
        canvas.drawArc(arcBounds, 0.0f, 40.0f, false, ringPaint);
        canvas.drawArc(arcBounds, 90.0f, 40.0f, false, ringPaint);
        canvas.drawArc(arcBounds, 180.0f, 40.0f, false, ringPaint);
        canvas.drawArc(arcBounds, 270.0f, 40.0f, false, ringPaint);

        if (drawable != null) {
            // The icon fills the square of side 2 * radius, inside the disc.
            drawable.setBounds(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            drawable.draw(canvas);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Left to right: Wi-Fi at leftX, Bluetooth at a quarter width plus spacing, data at the
        // centre, airplane at three quarters minus spacing, and carrier mirrored at width - leftX.
        // Width 600 gives 60, 180, 300, 420 and 540.
        drawStatusIcon(canvas, leftX, centerY, radius, wifiIcon);
        // The text is centred on the badge x because textPaint uses Align.CENTER.
        canvas.drawText(wifiLabel, leftX, textBaseline, textPaint);

        drawStatusIcon(canvas, (width >> 2) + spacing, centerY, radius, bluetoothIcon);
        canvas.drawText(bluetoothLabel, (width >> 2) + spacing, textBaseline, textPaint);

        drawStatusIcon(canvas, centerX, centerY, radius, dataIcon);
        canvas.drawText(dataLabel, centerX, textBaseline, textPaint);

        drawStatusIcon(canvas, ((width * 3) >> 2) - spacing, centerY, radius, airplaneIcon);
        canvas.drawText(airplaneLabel, ((width * 3) >> 2) - spacing, textBaseline, textPaint);

        drawStatusIcon(canvas, width - leftX, centerY, radius, carrierIcon);
        canvas.drawText(carrierLabel, width - leftX, textBaseline, textPaint);
    }
}
