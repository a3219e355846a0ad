/*
 * Draws a row of five quick-settings icons (Wi-Fi, Bluetooth, mobile data, airplane mode,
 * carrier), each inside a dashed ring with a status label below it. A tap on an icon opens the
 * matching system settings screen. All geometry is fixed in the constructor from the width and
 * height passed in, and both onDraw and the touch handler read those same fields, so drawn
 * positions and hit areas stay together. The ToggleStateListener setters tint an icon, swap its
 * label between the enabled and disabled strings, and invalidate so onDraw repaints. Instances
 * built from the widget cache take their icons and labels from it, install no touch listener and
 * post no delayed update.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

public final class StatusBar extends RelativeLayout implements ToggleStateListener {
    /**
     * Touch position from the last ACTION_DOWN. The hit tests on ACTION_UP use this down point,
     * not the release point.
     */
    public float touchY;
    public float touchX;
    /**
     * Gesture flags cleared on each ACTION_DOWN and passed to LauncherUtils.isTapGesture, so a
     * long press or a move keeps the release from counting as a tap.
     */
    public boolean longPressed;
    public boolean moved;
    /**
     * Label strings drawn under each icon. The setters store them already ellipsized to centerX /
     * 3 pixels.
     */
    public String wifiLabel = "";
    public String bluetoothLabel = "";
    public String dataLabel = "";
    public String airplaneLabel = "";
    public String carrierLabel = "";
    /**
     * Localized enabled and disabled strings, reloaded by refresh.
     */
    public String enabledText = "";
    public String disabledText = "";
    public final Context context;
    public final int width;
    public String colorHex;
    public Typeface typeface;
    /**
     * Base size unit, width / 60 truncated to an int. With width 1080 it is 18, and the stroke
     * width, ring size and spacing all scale from it.
     */
    public final int iconRadius;
    public final int centerX;
    /**
     * Centre line of the icon row: half the height, raised by iconRadius. Height 300 with
     * iconRadius 18 gives 132.
     */
    public final int centerY;
    public final Paint circlePaint;
    public final TextPaint textPaint;
    /**
     * Half-size of each icon's drawable square and of its square hit area: 2.5 * iconRadius minus
     * iconRadius / 5 in integer math. iconRadius 18 gives 90 / 2 - 3 = 42.
     */
    public final int circleRadius;
    public final int iconSpacing;
    /**
     * Distance of the first and last icons from the side edges, width / 10, so 108 for width 1080.
     */
    public final int sideMargin;
    /**
     * Label baseline: three quarters of the height plus two iconRadius. Height 300 and iconRadius
     * 18 give 225 + 36 = 261.
     */
    public final float baselineY;
    public final Drawable wifiIcon;
    public final Drawable airplaneIcon;
    public final Drawable bluetoothIcon;
    public final Drawable dataIcon;
    public final Drawable carrierIcon;

    public StatusBar(Context context, float width, float height, String colorHex, Typeface typeface, boolean useCache) {
        super(context);
        this.context = context;
        this.width = (int) width;
        this.colorHex = colorHex;
        this.typeface = typeface;
        this.iconRadius = (int) (width / 60.0F);
        this.centerX = (int) (width / 2.0F);
        this.centerY = (int) (height / 2.0F - this.iconRadius);
        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.circlePaint.setStyle(Paint.Style.STROKE);
        // The ring stroke is a quarter of iconRadius, 4.5 px when iconRadius is 18.
        this.circlePaint.setStrokeWidth(this.iconRadius / 4.0F);
        // A dash pattern of 5 px on and 5 px off, started 2 px into the pattern, makes the rings
        // dashed.
        this.circlePaint.setPathEffect(new DashPathEffect(new float[]{5.0F, 5.0F}, 2.0F));
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextSize(width / 32.0F);
        this.textPaint.setColor(Color.WHITE);
        // Centre alignment makes each drawText call centre its label on the icon's x.
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.circleRadius = this.iconRadius * 5 / 2 - this.iconRadius / 5;
        this.iconSpacing = this.iconRadius * 3;
        this.sideMargin = (int) (width / 10.0F);
        this.baselineY = height * 3.0F / 4.0F + this.iconRadius * 2;
        this.enabledText = context.getResources().getString(R.string.enabled);
        this.disabledText = context.getResources().getString(R.string.disabled);
        // Each of the five keys WIFI, AIRPLANE, BLUETOOTH, MOBILE_DATA and CARRIER is read from
        // LauncherState.widgetCache for both icon and label. This branch sets no touch listener
        // and posts no update.
        if (useCache) {
            this.wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            this.wifiLabel = LauncherState.widgetCache.get("WIFI").label;
            this.airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            this.airplaneLabel = LauncherState.widgetCache.get("AIRPLANE").label;
            this.bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            this.bluetoothLabel = LauncherState.widgetCache.get("BLUETOOTH").label;
            this.dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
            this.dataLabel = LauncherState.widgetCache.get("MOBILE_DATA").label;
            this.carrierIcon = LauncherState.widgetCache.get("CARRIER").icon;
            this.carrierLabel = LauncherState.widgetCache.get("CARRIER").label;
        } else {
            // Fresh drawables from resources stay untinted until a setter runs tintIcon on them.
            this.wifiIcon = context.getResources().getDrawable(R.drawable.wifi);
            this.bluetoothIcon = context.getResources().getDrawable(R.drawable.bluetooth);
            this.dataIcon = context.getResources().getDrawable(R.drawable.data);
            this.airplaneIcon = context.getResources().getDrawable(R.drawable.airplane);
            this.carrierIcon = context.getResources().getDrawable(R.drawable.network);
            // Taps are resolved on release against the same centres onDraw uses. onLongPressed and
            // refresh set the flags that make the release count as a non-tap, and onLongPressed
            // also opens the launcher overlay.
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    StatusBar.this.longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    StatusBar.this.moved = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    // ACTION_DOWN records the start point and clears both flags (else branch),
                    // ACTION_UP runs the hit tests, and every other action is ignored here.
                    int action = event.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_UP) {
                            float x = event.getX();
                            float y = event.getY();
                            StatusBar bar = StatusBar.this;
                            // Each test below is a strict square of half-size circleRadius around
                            // an icon centre, checked against the down point. The first match
                            // opens its settings screen and returns.
                            if (LauncherUtils.isTapGesture(bar.touchX, x, bar.touchY, y, bar.longPressed, bar.moved)) {
                                float touchX = bar.touchX;
                                int sideMargin = bar.sideMargin;
                                int radius = bar.circleRadius;
                                // wifi icon
                                if (touchX > sideMargin - radius && touchX < sideMargin + radius) {
                                    float touchY = bar.touchY;
                                    int centerY = bar.centerY;
                                    if (touchY > centerY - radius && touchY < centerY + radius) {
                                        LauncherUtils.openWifiSettings(context);
                                        return;
                                    }
                                }
                                // The Bluetooth centre is width / 4 plus iconSpacing in float,
                                // where onDraw uses the integer width >> 2. For width 1080 both
                                // give 270 + 54 = 324.
                                float fullWidth = width;
                                float spacing = bar.iconSpacing;
                                float bluetoothX = spacing + fullWidth / 4.0F;
                                float hitRadius = radius;
                                // bluetooth icon
                                if (touchX > bluetoothX - hitRadius && touchX < bluetoothX + hitRadius) {
                                    float touchY = bar.touchY;
                                    int centerY = bar.centerY;
                                    if (touchY > centerY - radius && touchY < centerY + radius) {
                                        LauncherUtils.openBluetoothSettings(context);
                                        return;
                                    }
                                }
                                int centerX = bar.centerX;
                                // mobile data icon
                                if (touchX > centerX - radius && touchX < centerX + radius) {
                                    float touchY = bar.touchY;
                                    int centerY = bar.centerY;
                                    if (touchY > centerY - radius && touchY < centerY + radius) {
                                        LauncherUtils.openMobileDataSettings(context);
                                        return;
                                    }
                                }
                                // The airplane centre is three quarters of the width minus
                                // iconSpacing: 810 - 54 = 756 for width 1080.
                                float airplaneX = 3.0F * fullWidth / 4.0F - spacing;
                                // airplane icon
                                if (touchX > airplaneX - hitRadius && touchX < airplaneX + hitRadius) {
                                    float touchY = bar.touchY;
                                    int centerY = bar.centerY;
                                    if (touchY > centerY - radius && touchY < centerY + radius) {
                                        LauncherUtils.openAirplaneSettings(context);
                                        return;
                                    }
                                }
                                // The carrier centre mirrors the Wi-Fi centre from the right edge:
                                // 1080 - 108 = 972. As the last test it needs no return.
                                float carrierX = fullWidth - sideMargin;
                                // carrier icon
                                if (touchX > carrierX - hitRadius && touchX < carrierX + hitRadius) {
                                    float touchY = bar.touchY;
                                    int centerY = bar.centerY;
                                    if (touchY > centerY - radius && touchY < centerY + radius) {
                                        LauncherUtils.openOperatorSettingsFallback(context);
                                    }
                                }
                            }
                        }
                    } else {
                        // Save the down point and reset the flags so each gesture is judged on its
                        // own.
                        StatusBar.this.touchX = event.getX();
                        StatusBar.this.touchY = event.getY();
                        StatusBar bar = StatusBar.this;
                        bar.longPressed = false;
                        bar.moved = false;
                    }
                }
            });
            // Posts a LabelUpdater2 for this view 350 ms later. new Handler() binds to the calling
            // thread's Looper, so this constructor must run on a thread that has one, such as the
            // UI thread.
            Handler handler = new Handler();
            LabelUpdater2 updater = new LabelUpdater2(this);
            handler.postDelayed(updater, 350L);
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // Stores the typeface for onDraw, which applies it to textPaint on every frame.
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh() {
        // Reloads the enabled and disabled strings and resets the Wi-Fi, Bluetooth, airplane and
        // data labels to the disabled text, ellipsized to centerX / 3. The carrier label and the
        // icon tints are left as they were.
        this.enabledText = this.context.getResources().getString(R.string.enabled);
        String disabled = this.context.getResources().getString(R.string.disabled);
        this.disabledText = disabled;
        this.wifiLabel = disabled;
        this.bluetoothLabel = disabled;
        this.airplaneLabel = disabled;
        this.dataLabel = disabled;
        // centerX / 3 is width / 6, which is 180 px for width 1080. TextUtils.ellipsize cuts
        // longer text at the end and adds an ellipsis.
        this.wifiLabel = (String) TextUtils.ellipsize(disabled, this.textPaint, this.centerX / 3.0F, TextUtils.TruncateAt.END);
        this.bluetoothLabel = (String) TextUtils.ellipsize(this.bluetoothLabel, this.textPaint, this.centerX / 3.0F, TextUtils.TruncateAt.END);
        this.airplaneLabel = (String) TextUtils.ellipsize(this.airplaneLabel, this.textPaint, this.centerX / 3.0F, TextUtils.TruncateAt.END);
        this.dataLabel = (String) TextUtils.ellipsize(this.dataLabel, this.textPaint, this.centerX / 3.0F, TextUtils.TruncateAt.END);
        this.invalidate();
    }

    @Override
    public final void setAirplaneEnabled(boolean enabled) {
        // Tints the airplane icon, picks the enabled or disabled string, fits it to centerX / 3
        // and invalidates. The data, Wi-Fi and Bluetooth setters repeat these steps for their own
        // icon and label.
        this.tintIcon(enabled, this.airplaneIcon);
        if (enabled) {
            this.airplaneLabel = this.enabledText;
        } else {
            this.airplaneLabel = this.disabledText;
        }

        this.airplaneLabel = (String) TextUtils.ellipsize(this.airplaneLabel, this.textPaint, this.centerX / 3.0F, TextUtils.TruncateAt.END);
        this.invalidate();
    }

    @Override
    public final void setDataEnabled(boolean enabled) {
        this.tintIcon(enabled, this.dataIcon);
        if (enabled) {
            this.dataLabel = this.enabledText;
        } else {
            this.dataLabel = this.disabledText;
        }

        this.dataLabel = (String) TextUtils.ellipsize(this.dataLabel, this.textPaint, this.centerX / 3.0F, TextUtils.TruncateAt.END);
        this.invalidate();
    }

    @Override
    public final void setWifiEnabled(boolean enabled) {
        this.tintIcon(enabled, this.wifiIcon);
        if (enabled) {
            this.wifiLabel = this.enabledText;
        } else {
            this.wifiLabel = this.disabledText;
        }

        this.wifiLabel = (String) TextUtils.ellipsize(this.wifiLabel, this.textPaint, this.centerX / 3.0F, TextUtils.TruncateAt.END);
        this.invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean enabled) {
        this.tintIcon(enabled, this.bluetoothIcon);
        if (enabled) {
            this.bluetoothLabel = this.enabledText;
        } else {
            this.bluetoothLabel = this.disabledText;
        }

        this.bluetoothLabel = (String) TextUtils.ellipsize(this.bluetoothLabel, this.textPaint, this.centerX / 3.0F, TextUtils.TruncateAt.END);
        this.invalidate();
    }

    /**
     * A null drawable is skipped. Enabled icons take the colour built from colorHex, and disabled
     * ones are tinted white (-1 is 0xFFFFFFFF).
     */
    public final void tintIcon(boolean enabled, Drawable drawable) {
        if (drawable != null) {
            Drawable wrapped = DrawableCompat.wrap(drawable);
            if (enabled) {
                // colorHex is appended after a "#" seed, so it holds the hex digits alone.
                // Color.parseColor throws IllegalArgumentException if the result is not a valid
                // colour.
                DrawableCompat.setTint(wrapped, Color.parseColor(ViewHelper.newBuilder("#").append(this.colorHex).toString()));
            } else {
                DrawableCompat.setTint(wrapped, -1);
            }
        }
    }

    /**
     * Draws the dashed ring with radius iconRadius + radius (18 + 42 = 60 in the running example),
     * so it sits outside the icon. If a drawable is present, it is then drawn in a square of
     * half-size radius around (x, y).
     */
    public final void drawIcon(Canvas canvas, int x, int y, int radius, Drawable drawable) {
        canvas.drawCircle(x, y, this.iconRadius + radius, this.circlePaint);
        if (drawable != null) {
            WaveMath.drawBoundsAndDraw(y, radius, drawable, x - radius, y - radius, x + radius, canvas);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The typeface and the ring colour are reapplied on every frame, so setTypeface or a
        // changed colorHex shows on the next draw.
        this.textPaint.setTypeface(this.typeface);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.circlePaint);
        // Icons sit at sideMargin, width / 4 + iconSpacing, centerX, 3 * width / 4 - iconSpacing
        // and width - sideMargin: for width 1080 that is 108, 324, 540, 756 and 972. Each label is
        // drawn at the same x on baselineY.
        this.drawIcon(canvas, this.sideMargin, this.centerY, this.circleRadius, this.wifiIcon);
        canvas.drawText(this.wifiLabel, this.sideMargin, this.baselineY, this.textPaint);
        this.drawIcon(canvas, (this.width >> 2) + this.iconSpacing, this.centerY, this.circleRadius, this.bluetoothIcon);
        canvas.drawText(this.bluetoothLabel, (this.width >> 2) + this.iconSpacing, this.baselineY, this.textPaint);
        this.drawIcon(canvas, this.centerX, this.centerY, this.circleRadius, this.dataIcon);
        canvas.drawText(this.dataLabel, this.centerX, this.baselineY, this.textPaint);
        // width * 3 >> 2 is the integer 3 * width / 4, because the shift applies after the
        // multiply.
        this.drawIcon(canvas, (this.width * 3 >> 2) - this.iconSpacing, this.centerY, this.circleRadius, this.airplaneIcon);
        canvas.drawText(this.airplaneLabel, (this.width * 3 >> 2) - this.iconSpacing, this.baselineY, this.textPaint);
        this.drawIcon(canvas, this.width - this.sideMargin, this.centerY, this.circleRadius, this.carrierIcon);
        canvas.drawText(this.carrierLabel, this.width - this.sideMargin, this.baselineY, this.textPaint);
    }
}
