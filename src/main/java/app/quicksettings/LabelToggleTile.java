/*
 * Draws four octagonal buttons in the corners of the tile, with Wi‑Fi and Bluetooth on top and
 * mobile data and airplane mode below, each with a state label under it. Tapping a button opens
 * the matching settings screen. The constructor fixes all sizes from the cell size, and both
 * onDraw and the hit tests read them. With fromCache set, the icons and labels come from
 * LauncherState.widgetCache, and the constructor returns before it installs touch handling or the
 * refresh task. Otherwise a LabelRefreshTask runs later, and the ToggleStateListener setters
 * switch each label between the enabled and disabled strings, retint the icon and request a
 * repaint.
 */
package app.quicksettings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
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

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

/**
 * Quick-settings tile rendered as four labelled octagonal buttons (Wi‑Fi,
 * Bluetooth, data, airplane) in the corners of the tile.
 */
public final class LabelToggleTile extends RelativeLayout implements ToggleStateListener {

    public final int width;
    /**
     * One sixtieth of the cell width, truncated, so it is 0 for cells narrower than 60 px.
     */
    public final int unit;
    public final int centerX;
    /**
     * Serves as both the octagon radius and the hit-box half-width, e.g. 20 px for unit 10.
     */
    public final int iconSize;
    /**
     * Vertical offset from a button center down to its label baseline, seven units.
     */
    public final int textSize;
    /**
     * Distance of the top button centers from the top and side edges.
     */
    public final int margin;
    /**
     * Four units above the bottom edge; the lower button centers sit at rowBottom - margin. For a
     * 600 x 300 cell, unit 10 gives margin 50 and rowBottom 260, so the centers are (50,50),
     * (550,50), (50,210) and (550,210).
     */
    public final int rowBottom;
    /**
     * A single path reused for every octagon and reset before each one.
     */
    public final Path path;
    public final Paint ringPaint;
    public final TextPaint labelPaint;
    public final Context context;
    public Typeface typeface;
    /**
     * Not final, and onDraw parses it on every frame, so a new value shows on the next draw.
     */
    public String colorHex;
    public final Drawable wifiIcon;
    public final Drawable bluetoothIcon;
    public final Drawable dataIcon;
    public final Drawable airplaneIcon;
    /**
     * Localized strings shown as the label of any toggle that is on or off.
     */
    public String enabledText;
    public String disabledText = "";
    public String wifiLabel = "";
    public String bluetoothLabel = "";
    public String dataLabel = "";
    public String airplaneLabel = "";
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean dragged;

    /**
     * Builds the labelled tile for the given cell size.
     *
     * @param context      owning context
     * @param cellWidth    tile width in pixels
     * @param cellHeight   tile height in pixels
     * @param colorHex     accent color (hex, no leading '#')
     * @param font         typeface for the state labels
     * @param fromCache    true when cached widget icons and labels should be reused
     */
    public LabelToggleTile(Context context, float cellWidth, float cellHeight, String colorHex, Typeface font, boolean fromCache) {
        super(context);
        this.context = context;
        width = (int) cellWidth;
        this.colorHex = colorHex;
        this.typeface = font;
        unit = (int) (cellWidth / 60);
        centerX = (int) (cellWidth / 2);
        path = new Path();
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(cellWidth / 32);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        iconSize = unit * 2;
        textSize = unit * 7;
        margin = (int) (cellWidth / 12);
        rowBottom = (int) (cellHeight - unit * 4);
        Resources res = context.getResources();
        enabledText = res.getString(R.string.enabled);
        disabledText = res.getString(R.string.disabled);
        if (fromCache) {
            this.wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            wifiLabel = LauncherState.widgetCache.get("WIFI").label;
            this.airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            airplaneLabel = LauncherState.widgetCache.get("AIRPLANE").label;
            this.bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            bluetoothLabel = LauncherState.widgetCache.get("BLUETOOTH").label;
            this.dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
            dataLabel = LauncherState.widgetCache.get("MOBILE_DATA").label;
            // The return keeps the resource branch from assigning the final icon fields a second
            // time; cached labels are shown as stored, without ellipsizing.
            return;
        }
        enabledText = res.getString(R.string.enabled);
        disabledText = res.getString(R.string.disabled);
        Drawable wifi = res.getDrawable(R.drawable.wifi);
        Drawable bluetooth = res.getDrawable(R.drawable.bluetooth);
        Drawable data = res.getDrawable(R.drawable.data);
        Drawable airplane = res.getDrawable(R.drawable.airplane);
        this.wifiIcon = wifi;
        this.bluetoothIcon = bluetooth;
        this.dataIcon = data;
        this.airplaneIcon = airplane;
        // new Handler() binds to the calling thread's Looper. The LabelRefreshTask posted
        // here runs 350 ms later on that thread.
        Handler handler = new Handler();
        LabelRefreshTask task = new LabelRefreshTask(this);
        handler.postDelayed(task, 350);
        setOnTouchListener(new GestureTouchListener(context) {
            @Override
            public void onPreTouch(View view, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    touchX = event.getX();
                    touchY = event.getY();
                    longPressed = false;
                    dragged = false;
                    return;
                }
                // Touch actions other than down and up are ignored here.
                if (action != MotionEvent.ACTION_UP) {
                    return;
                }
                float upX = event.getX();
                float upY = event.getY();
                // The release point is used only for this check, together with the long-press and
                // drag flags.
                if (!LauncherUtils.isTapGesture(touchX, upX, touchY, upY, longPressed, dragged)) {
                    return;
                }
                // The hit tests use the down position and stop at the first box that contains it,
                // each spanning ±iconSize around a button center; with the example sizes the Wi‑Fi
                // box covers x and y between 30 and 70.
                if (touchX > margin - iconSize && touchX < margin + iconSize && touchY > margin - iconSize && touchY < margin + iconSize) {
                    LauncherUtils.openWifiSettings(context);
                } else if (touchX > cellWidth - margin - iconSize && touchX < cellWidth - margin + iconSize && touchY > margin - iconSize && touchY < margin + iconSize) {
                    LauncherUtils.openBluetoothSettings(context);
                } else if (touchX > margin - iconSize && touchX < margin + iconSize && touchY > rowBottom - margin - iconSize && touchY < rowBottom - margin + iconSize) {
                    LauncherUtils.openMobileDataSettings(context);
                } else if (touchX > cellWidth - margin - iconSize && touchX < cellWidth - margin + iconSize && touchY > rowBottom - margin - iconSize && touchY < rowBottom - margin + iconSize) {
                    LauncherUtils.openAirplaneSettings(context);
                }
            }

            @Override
            public void onLongPressed() {
                // Records the long press so the release reaches isTapGesture with the flag set,
                // then shows the launcher overlay.
                longPressed = true;
                Launcher.showOverlay();
            }

            @Override
            public void refresh() {
                // The listener's refresh callback marks the gesture as dragged for the same check.
                dragged = true;
            }
        });
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void setWifiEnabled(boolean enabled) {
        // Only the Wi‑Fi setter uses the enabled argument; the other setters ignore it and query
        // LauncherUtils for the live state.
        wifiLabel = updateLabel(wifiLabel, wifiIcon, enabled, R.drawable.wifi);
        // The Wi‑Fi label may take half the tile width, while the others get centerX / 3, a sixth
        // of it; for a 600 px tile that is 300 px and 100 px.
        wifiLabel = (String) TextUtils.ellipsize(wifiLabel, labelPaint, width / 2.0F, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void setBluetoothEnabled(boolean enabled) {
        bluetoothLabel = updateLabel(bluetoothLabel, bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        bluetoothLabel = (String) TextUtils.ellipsize(bluetoothLabel, labelPaint, centerX / 3.0F, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void setDataEnabled(boolean enabled) {
        dataLabel = updateLabel(dataLabel, dataIcon, LauncherUtils.isMobileDataEnabled(context), R.drawable.data);
        dataLabel = (String) TextUtils.ellipsize(dataLabel, labelPaint, centerX / 3.0F, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void setAirplaneEnabled(boolean enabled) {
        airplaneLabel = updateLabel(airplaneLabel, airplaneIcon, LauncherUtils.isAirplaneModeOn(context), R.drawable.airplane);
        airplaneLabel = (String) TextUtils.ellipsize(airplaneLabel, labelPaint, centerX / 3.0F, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void refresh() {
        // Reloads both strings from resources, then sets every label to the disabled text,
        // ellipsized to the same widths the setters use.
        Resources res = context.getResources();
        enabledText = res.getString(R.string.enabled);
        disabledText = res.getString(R.string.disabled);
        wifiLabel = disabledText;
        bluetoothLabel = disabledText;
        airplaneLabel = disabledText;
        dataLabel = disabledText;
        wifiLabel = (String) TextUtils.ellipsize(disabledText, labelPaint, width / 2.0F, TextUtils.TruncateAt.END);
        bluetoothLabel = (String) TextUtils.ellipsize(bluetoothLabel, labelPaint, centerX / 3.0F, TextUtils.TruncateAt.END);
        airplaneLabel = (String) TextUtils.ellipsize(airplaneLabel, labelPaint, centerX / 3.0F, TextUtils.TruncateAt.END);
        dataLabel = (String) TextUtils.ellipsize(dataLabel, labelPaint, centerX / 3.0F, TextUtils.TruncateAt.END);
        invalidate();
    }

    /**
     * Outlines an octagon inside the square of half-side extent = radius + unit, then draws the
     * icon in the smaller square cx±radius, cy±radius. Each side keeps a flat edge of length
     * extent, and the corners are cut by half of it; for radius 20 and unit 10, extent is 30 and
     * the top edge runs from cx - 15 to cx + 15 at cy - 30.
     */
    public void drawTile(Canvas canvas, int cx, int cy, int radius, Drawable icon) {
        final Path shapePath = path;
        final Paint strokePaint = ringPaint;

        int extent = radius + unit;
        float centerX = cx;
        float centerY = cy;
        float half = extent / 2f;

        // Without reset, the shared path would keep the previous octagon's contour and draw it
        // again.
        shapePath.reset();
        shapePath.moveTo(centerX - half, centerY - extent);
        shapePath.lineTo(centerX + half, centerY - extent);
        shapePath.lineTo(centerX + extent, centerY - half);
        shapePath.lineTo(centerX + extent, centerY + half);
        shapePath.lineTo(centerX + half, centerY + extent);
        shapePath.lineTo(centerX - half, centerY + extent);
        shapePath.lineTo(centerX - extent, centerY + half);
        shapePath.lineTo(centerX - extent, centerY - half);
        shapePath.close();

        canvas.drawPath(shapePath, strokePaint);

        if (icon != null) {
            WaveMath.drawBoundsAndDraw(cy, radius, icon, cx - radius, cy - radius, cx + radius, canvas);
        }
    }

    /**
     * Returns enabledText and tints the icon with the accent color when enabled, otherwise
     * disabledText and gray; a null icon is first loaded from resId, and currentLabel comes back
     * unchanged only when no drawable is available.
     */
    public String updateLabel(String currentLabel, Drawable icon, boolean enabled, int resId) {
        String label = currentLabel;
        if (icon == null) {
            icon = context.getResources().getDrawable(resId);
        }
        if (icon != null) {
            icon = DrawableCompat.wrap(icon);
            if (enabled) {
                label = enabledText;
                DrawableCompat.setTint(icon, Color.parseColor("#" + colorHex));
            } else {
                label = disabledText;
                DrawableCompat.setTint(icon, Color.GRAY);
            }
        }
        return label;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Color and stroke are set on every draw so that a changed colorHex takes effect; the
        // stroke is a quarter unit, 2.5 px for unit 10.
        ringPaint.setColor(Color.parseColor("#" + colorHex));
        ringPaint.setStrokeWidth(unit / 4f);
        labelPaint.setTypeface(typeface);
        drawTile(canvas, margin, margin, iconSize, wifiIcon);
        // labelPaint centers the text, so each label sits centered under its button, with its
        // baseline textSize below the button center, e.g. y 120 and 280 for the example cell.
        canvas.drawText(wifiLabel, margin, margin + textSize, labelPaint);
        drawTile(canvas, width - margin, margin, iconSize, bluetoothIcon);
        canvas.drawText(bluetoothLabel, width - margin, margin + textSize, labelPaint);
        drawTile(canvas, margin, rowBottom - margin, iconSize, dataIcon);
        canvas.drawText(dataLabel, margin, rowBottom - margin + textSize, labelPaint);
        drawTile(canvas, width - margin, rowBottom - margin, iconSize, airplaneIcon);
        canvas.drawText(airplaneLabel, width - margin, rowBottom - margin + textSize, labelPaint);
    }

}
