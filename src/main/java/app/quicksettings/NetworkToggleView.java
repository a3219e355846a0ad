/*
 * Draws a row of four status icons with a caption under each and a title above, keeping captions
 * and icon tints in line with the Wi-Fi, Bluetooth, mobile data and airplane states. Positions
 * come from fractions of the screen size fixed in the constructor, and onDraw only reads the
 * caption and title fields. The constructor either fills icons and captions from
 * LauncherState.widgetCache, or schedules a CaptionUpdater and attaches a ToggleTouchListener. The
 * ToggleStateListener setters then rewrite a caption, ellipsize it and redraw.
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
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

/**
 * Network-style toggle view supporting Wi-Fi, Bluetooth, Data, Airplane toggles.
 */
public final class NetworkToggleView extends RelativeLayout implements ToggleStateListener {

    public final Context context;
    public final int width;
    public final int height;
    public Typeface typeface;
    public final int rowY;
    public String networkTitle;
    public String enabledText;
    public String disabledText;
    public String wifiLabel = "";
    public String bluetoothLabel = "";
    public String dataLabel = "";
    public String airplaneLabel = "";
    public final TextPaint textPaint;
    public final int iconHalf;
    public final int spacing;
    public final int leftX;
    public Drawable wifiIcon;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;
    public Drawable airplaneIcon;
    public final float textY;
    public boolean longPressed;
    public boolean dragging;
    public float touchX;
    public float touchY;

    public NetworkToggleView(Context context, float screenWidth, float screenHeight, Typeface fontFace, boolean cached) {
        super(context);
        this.context = context;
        width = (int) screenWidth;
        height = (int) screenHeight;
        typeface = fontFace;

        // For example, with screenWidth 720 and screenHeight 200, px is 12, rowY 110, iconHalf 36,
        // spacing 48, leftX 144 and textY 184.
        int px = (int) (screenWidth / 60);
        rowY = (int) (55 * screenHeight / 100);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(screenWidth / 30);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        iconHalf = px * 6 / 2;
        spacing = px * 4;
        leftX = (int) (screenWidth / 5);
        textY = 92 * screenHeight / 100;
        networkTitle = context.getResources().getString(R.string.network_info);
        enabledText = context.getResources().getString(R.string.enabled);
        disabledText = context.getResources().getString(R.string.disabled);

        wifiIcon = getResources().getDrawable(R.drawable.wifi);
        bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
        dataIcon = getResources().getDrawable(R.drawable.data);
        airplaneIcon = getResources().getDrawable(R.drawable.airplane);

        // Cached mode reads an icon and a label for each of WIFI, AIRPLANE, BLUETOOTH and
        // MOBILE_DATA, so all four entries must exist. The labels are used as stored, without
        // ellipsizing, and the icons are tinted white.
        if (cached) {
            wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            wifiLabel = LauncherState.widgetCache.get("WIFI").label;
            DrawableCompat.setTint(DrawableCompat.wrap(wifiIcon), -1);

            airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            airplaneLabel = LauncherState.widgetCache.get("AIRPLANE").label;
            DrawableCompat.setTint(DrawableCompat.wrap(airplaneIcon), -1);

            bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            bluetoothLabel = LauncherState.widgetCache.get("BLUETOOTH").label;
            DrawableCompat.setTint(DrawableCompat.wrap(bluetoothIcon), -1);

            dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
            dataLabel = LauncherState.widgetCache.get("MOBILE_DATA").label;
            DrawableCompat.setTint(DrawableCompat.wrap(dataIcon), -1);
        } else {
            // The no-argument Handler binds to the calling thread's Looper, so construction must
            // happen on a Looper thread such as the UI thread.
            Handler h = new Handler();
            h.postDelayed(new CaptionUpdater(this), 350);
            setOnTouchListener(new ToggleTouchListener(this, context, context, screenWidth));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface2) {
        typeface = typeface2;
        invalidate();
    }

    @Override
    public final void refresh() {
        // Strings are reloaded from resources before ellipsizing, so a repeated refresh never
        // truncates already-truncated text. Ellipsizing measures with textPaint's current size,
        // which onDraw leaves at width / 20 after its first pass.
        networkTitle = context.getResources().getString(R.string.network_info);
        enabledText = context.getResources().getString(R.string.enabled);
        disabledText = context.getResources().getString(R.string.disabled);
        networkTitle = (String) TextUtils.ellipsize(networkTitle, textPaint, width / 2.0f, TextUtils.TruncateAt.END);
        enabledText = (String) TextUtils.ellipsize(enabledText, textPaint, width / 6.0f, TextUtils.TruncateAt.END);
        disabledText = (String) TextUtils.ellipsize(disabledText, textPaint, width / 6.0f, TextUtils.TruncateAt.END);
        // Each call posts a new CaptionUpdater 350 ms later, as the constructor does.
        Handler h = new Handler();
        h.postDelayed(new CaptionUpdater(this), 350);
    }

    @Override
    public final void setAirplaneEnabled(boolean enabled) {
        // Only setWifiEnabled uses its argument. This setter and the data and Bluetooth ones
        // ignore enabled and query the current state through LauncherUtils.
        airplaneLabel = updateLabel(airplaneLabel, airplaneIcon, LauncherUtils.isAirplaneModeOn(context), R.drawable.airplane);
        // Each caption may use up to half the view width before it is cut with an ellipsis at the
        // end.
        airplaneLabel = (String) TextUtils.ellipsize(airplaneLabel, textPaint, width / 2.0f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setDataEnabled(boolean enabled) {
        dataLabel = updateLabel(dataLabel, dataIcon, LauncherUtils.isMobileDataEnabled(context), R.drawable.data);
        dataLabel = (String) TextUtils.ellipsize(dataLabel, textPaint, width / 2.0f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setWifiEnabled(boolean enabled) {
        wifiLabel = updateLabel(wifiLabel, wifiIcon, enabled, R.drawable.wifi);
        wifiLabel = (String) TextUtils.ellipsize(wifiLabel, textPaint, width / 2.0f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean enabled) {
        bluetoothLabel = updateLabel(bluetoothLabel, bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        bluetoothLabel = (String) TextUtils.ellipsize(bluetoothLabel, textPaint, width / 2.0f, TextUtils.TruncateAt.END);
        invalidate();
    }

    public final void drawIcon(Canvas canvas, int cx, int cy, int radius, Drawable icon) {
        if (icon != null) {
            WaveMath.drawBoundsAndDraw(cy, radius, icon, cx - radius, cy - radius, cx + radius, canvas);
        }
    }

    /**
     * Returns enabledText or disabledText and tints white or gray to match. When icon is null, a
     * fresh resource drawable receives the tint instead of the field. If that is also null, label
     * comes back unchanged.
     */
    public final String updateLabel(String label, Drawable icon, boolean enabled, int drawableResId) {
        Drawable drawable = icon;
        if (drawable == null) {
            drawable = getResources().getDrawable(drawableResId);
        }
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable);
            if (enabled) {
                label = enabledText;
                DrawableCompat.setTint(drawable, -1);
            } else {
                label = disabledText;
                DrawableCompat.setTint(drawable, Color.GRAY);
            }
        }
        return label;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The typeface is applied on every draw, so setTypeface only needs to invalidate. The size
        // is reset because the title below switches it to width / 20.
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(width / 30.0f);

        // Wi-Fi
        drawIcon(canvas, leftX, rowY, iconHalf, wifiIcon);
        // Captions share one baseline and are centred under their icons, because textPaint aligns
        // text to the centre.
        canvas.drawText(wifiLabel, leftX, textY, textPaint);

        // Bluetooth
        drawIcon(canvas, width / 3 + spacing, rowY, iconHalf, bluetoothIcon);
        // With width 720 and spacing 48, the middle icons centre at 240 + 48 = 288 and 720 - 240 -
        // 48 = 432, between the outer ones at 144 and 576.
        canvas.drawText(bluetoothLabel, width / 3.0f + spacing, textY, textPaint);

        // Data
        drawIcon(canvas, width - width / 3 - spacing, rowY, iconHalf, dataIcon);
        canvas.drawText(dataLabel, width - width / 3.0f - spacing, textY, textPaint);

        // Airplane
        drawIcon(canvas, width - leftX, rowY, iconHalf, airplaneIcon);
        canvas.drawText(airplaneLabel, width - leftX, textY, textPaint);

        textPaint.setTextSize(width / 20.0f);
        // The title is centred horizontally at 26 percent of the height, for example y 52 for a
        // height of 200.
        canvas.drawText(networkTitle, width / 2.0f, (height * 26 / 100.0f), textPaint);
    }
}
