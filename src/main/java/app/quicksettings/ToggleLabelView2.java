/*
 * Custom layout that draws a vertical column of four circular toggle buttons, for Wi-Fi,
 * Bluetooth, mobile data and airplane mode, each with an icon and a state label below it. Geometry
 * and paints are fixed in the constructor. Icons and labels are fields filled by the widget cache,
 * by a LabelUpdater4 posted after construction, or by the ToggleStateListener setters, and onDraw
 * only paints their current values. In non-cached mode, an inline GestureTouchListener turns a tap
 * on a button's square into that system settings screen.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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

import app.drawable.DrawableUtils;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import app.wallpaper.WaveMath;
import androidx.core.graphics.drawable.DrawableCompat;

public final class ToggleLabelView2 extends RelativeLayout implements ToggleStateListener {
    public final Context context;

    /**
     * Localized state texts, loaded in the constructor and reloaded by refresh. The setters copy
     * one of them into a label.
     */
    public String enabledText = "";
    public String disabledText = "";
    public final int size;
    public final int centerX;
    public final int rowY;
    public final int strokeWidth;

    public final int radius;
    public final int labelOffset;

    public final Paint strokePaint;
    public final TextPaint textPaint;
    public String colorHex;

    public Drawable wifiIcon;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;
    public Drawable airplaneIcon;

    /**
     * Labels start empty, so drawText paints nothing under the buttons until a setter, the updater
     * or the cache supplies text.
     */
    public String wifiLabel = "";
    public String bluetoothLabel = "";
    public String dataLabel = "";
    public String airplaneLabel = "";

    public Typeface typeface;

    // Gesture -------
    public boolean longPressed;
    public boolean swiped;
    public float touchX;
    public float touchY;
    // ---------------

    public ToggleLabelView2(Context context, float width, float height, String colorHex, Typeface typeface, boolean useCache) {
        super(context);
        this.context = context;
        this.size = (int) width;

        this.colorHex = colorHex;
        this.typeface = typeface;

        strokeWidth = (int) (width / 60);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(width / 6);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Example with width 300 and height 600: strokeWidth 5, text size 50, radius 40,
        // labelOffset 70, centerX 150 and rowY 60 + 10 = 70.
        radius = (int) (height / 15);
        labelOffset = (radius * 7) / 4;
        centerX = (int) (width / 2);
        // Button centers are rowY, 3, 5 and 7 times rowY. With rowY 70, that puts them at y 70,
        // 210, 350 and 490, with labels at 140, 280, 420 and 560.
        rowY = (int) ((height / 10f) + (height / 60));

        enabledText = context.getResources().getString(R.string.enabled);
        disabledText = context.getResources().getString(R.string.disabled);

        // Get refs
        wifiIcon = context.getResources().getDrawable(R.drawable.wifi);
        bluetoothIcon = context.getResources().getDrawable(R.drawable.bluetooth);
        dataIcon = context.getResources().getDrawable(R.drawable.data);
        airplaneIcon = context.getResources().getDrawable(R.drawable.airplane);

        // Cached mode copies the icon and label for each of the four keys from widgetCache without
        // tinting or ellipsizing them, and installs no touch listener.
        if (useCache) {
            wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            wifiLabel = LauncherState.widgetCache.get("WIFI").label;

            airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            airplaneLabel = LauncherState.widgetCache.get("AIRPLANE").label;

            bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            bluetoothLabel = LauncherState.widgetCache.get("BLUETOOTH").label;

            dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
            dataLabel = LauncherState.widgetCache.get("MOBILE_DATA").label;

        } else {
            // The updater runs about 350 ms later on the constructing thread's Looper.
            Handler handler = new Handler();
            LabelUpdater4 updater = new LabelUpdater4(this);
            handler.postDelayed(updater, 350);

            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    // Marks the gesture as a long press and shows the launcher overlay. The flag
                    // is passed to isTapGesture on release.
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    // Sets swiped, the second flag handed to isTapGesture on release.
                    swiped = true;
                }

                @Override
                public void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        // A new touch stores its start point and clears both flags, so state from
                        // the previous gesture does not carry over.
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            swiped = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float touchUpX = event.getX();
                            float touchUpY = event.getY();

                            // Hit tests use the down position, not the release point. Each button
                            // accepts the open square of side 2 * radius around its center; in the
                            // example, Wi-Fi takes x strictly between 110 and 190 and y between 30
                            // and 110. The first match opens its settings screen and returns.
                            if (LauncherUtils.isTapGesture(touchX, touchUpX, touchY, touchUpY, longPressed, swiped)) {
                                // Wifi
                                if (touchX > centerX - radius && touchX < centerX + radius
                                        && touchY > rowY - radius && touchY < rowY + radius) {
                                    LauncherUtils.openWifiSettings(context);
                                    return;
                                }

                                // Bluetooth
                                if (touchX > centerX - radius && touchX < centerX + radius
                                        && touchY > (3 * rowY) - radius && touchY < (3 * rowY) + radius) {
                                    LauncherUtils.openBluetoothSettings(context);
                                    return;
                                }

                                // Data
                                if (touchX > centerX - radius && touchX < centerX + radius
                                        && touchY > (5 * rowY) - radius && touchY < (5 * rowY) + radius) {
                                    LauncherUtils.openMobileDataSettings(context);
                                    return;
                                }

                                // Airplane
                                if (touchX > centerX - radius && touchX < centerX + radius
                                        && touchY > (7 * rowY) - radius && touchY < (7 * rowY) + radius) {
                                    LauncherUtils.openAirplaneSettings(context);
                                    return;
                                }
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
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Typeface and stroke color are applied on every draw, so setTypeface and changes to
        // colorHex show on the next redraw.
        textPaint.setTypeface(typeface);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);

        drawIconButton(canvas, centerX, rowY, radius, wifiIcon);
        canvas.drawText(wifiLabel, centerX, rowY + labelOffset, textPaint);

        drawIconButton(canvas, centerX, 3 * rowY, radius, bluetoothIcon);
        canvas.drawText(bluetoothLabel, centerX, (3 * rowY) + labelOffset, textPaint);

        drawIconButton(canvas, centerX, 5 * rowY, radius, dataIcon);
        canvas.drawText(dataLabel, centerX, (5 * rowY) + labelOffset, textPaint);

        drawIconButton(canvas, centerX, 7 * rowY, radius, airplaneIcon);
        canvas.drawText(airplaneLabel, centerX, (7 * rowY) + labelOffset, textPaint);
    }

    public void drawIconButton(Canvas canvas, int cx, int cy, int radius, Drawable icon) {
        // The ring is drawn at radius + strokeWidth (45 for radius 40 and stroke 5), while the
        // icon box stays at cx ± radius.
        canvas.drawCircle(cx, cy, radius + strokeWidth, strokePaint);
        if (icon != null) {
            WaveMath.drawBoundsAndDraw(cy, radius, icon, cx - radius, cy - radius, cx + radius, canvas);
        }
    }

    @Override
    public void setWifiEnabled(boolean enabling) {
        tintIcon(enabling, wifiIcon);
        if (enabling) {
            wifiLabel = enabledText;
        } else {
            wifiLabel = disabledText;
        }
        // The label may use the view's full width, size, before its end is ellipsized.
        wifiLabel = (String) TextUtils.ellipsize(wifiLabel, textPaint, size, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void setBluetoothEnabled(boolean enabling) {
        tintIcon(enabling, bluetoothIcon);
        if (enabling) {
            bluetoothLabel = enabledText;
        } else {
            bluetoothLabel = disabledText;
        }
        bluetoothLabel = (String) TextUtils.ellipsize(bluetoothLabel, textPaint, size, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void setDataEnabled(boolean enabling) {
        tintIcon(enabling, dataIcon);
        if (enabling) {
            dataLabel = enabledText;
        } else {
            dataLabel = disabledText;
        }
        dataLabel = (String) TextUtils.ellipsize(dataLabel, textPaint, size, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void setAirplaneEnabled(boolean enabling) {
        tintIcon(enabling, airplaneIcon);
        if (enabling) {
            airplaneLabel = enabledText;
        } else {
            airplaneLabel = disabledText;
        }
        airplaneLabel = (String) TextUtils.ellipsize(airplaneLabel, textPaint, size, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void refresh() {
        // Labels already assigned keep their old text until the next set...Enabled call.
        enabledText = context.getResources().getString(R.string.enabled);
        disabledText = context.getResources().getString(R.string.disabled);
        invalidate();
    }

    public void tintIcon(boolean enabled, Drawable icon) {
        if (icon != null) {
            // Enabled icons get "#" + colorHex and disabled ones get white, set as a tint on the
            // DrawableCompat wrapper. Color.parseColor throws IllegalArgumentException on an
            // invalid colorHex, and callers invalidate afterwards.
            Drawable wrappedDrawable = DrawableCompat.wrap(icon);
            if (enabled) {
                DrawableUtils.setTint(wrappedDrawable, Color.parseColor(ViewHelper.newBuilder("#").append(colorHex).toString()));
            } else {
                DrawableUtils.setTint(wrappedDrawable, Color.WHITE);
            }
        }
    }
}
