/*
 * Custom RelativeLayout that draws four round connectivity toggles, each an outlined icon with an
 * enabled/disabled caption beneath it. Wi-Fi and Bluetooth sit across the top, mobile data and
 * airplane mode across the bottom. All geometry is derived once in the constructor from the given
 * width and height. When built with refresh set, icons and captions come from
 * LauncherState.widgetCache. Otherwise the view posts a ToggleLabelRefresher and installs a touch
 * listener that maps taps on the icons to settings screens. The ToggleStateListener methods and
 * refresh recompute captions and tints through updateLabel and then invalidate.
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

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;
import androidx.core.graphics.drawable.DrawableCompat;

public final class ToggleTileView extends RelativeLayout implements ToggleStateListener {
    public final Context context;

    /**
     * Width in whole pixels, truncated from the constructor's float; every x position is measured
     * against it.
     */
    public final int width;

    /**
     * Reference line for the bottom row, two units above the height; the bottom icons are centred
     * iconMargin above it.
     */
    public final int bottomY;

    /**
     * Layout unit of width/60, truncated. Icon radius, caption offset, ring thickness, ring
     * padding and bottomY are all multiples of it.
     */
    public final int unit;

    public final int halfWidth;

    /**
     * Half the side of each icon's square bounds, and the half-width of each tap square. Integer
     * maths rounds down, so unit 9 gives 22.
     */
    public final int iconRadius;

    /**
     * Vertical distance from an icon's centre to its caption baseline.
     */
    public final int rowHeight;

    /**
     * Distance of each icon centre from its nearest side edge, and of the top icons from the top
     * edge.
     */
    public final int iconMargin;

    /**
     * Set by the long-press hook and cleared on each down event; isTapGesture receives it on
     * release.
     */
    public boolean longPressed;

    /**
     * Set through the touch listener's refresh hook, cleared on down and also passed to
     * isTapGesture.
     */
    public boolean moved;

    /**
     * Down-event coordinates; the tap squares are tested against these, not the release point.
     */
    public float touchX, touchY;

    /**
     * Resource drawables by default, replaced by cached ones in refresh mode; updateLabel tints
     * them by state.
     */
    public Drawable wifiIcon, bluetoothIcon, dataIcon, airplaneIcon;

    /**
     * Centre alignment lets each caption be drawn at its icon's x coordinate.
     */
    public final TextPaint textPaint;

    public final Paint strokePaint;

    /**
     * Stored without the leading '#'; the ring paint prepends it before parsing.
     */
    public String colorHex;

    public String wifiLabel = "";

    public String bluetoothLabel = "";

    public String airplaneLabel = "";

    public String dataLabel = "";

    /**
     * Read from resources in the constructor and again at the start of refresh().
     */
    public String enabledText, disabledText;

    public ToggleTileView(Context context, float width, float height, String colorHex, boolean refresh) {
        super(context);

        this.context = context;
        this.width = (int) width;
        this.colorHex = colorHex;
        // For width 600 this gives unit 10, halfWidth 300, iconRadius 25, rowHeight 70, iconMargin
        // 50 and text size 18.75.
        unit = (int) (width / 60f);
        halfWidth = (int) (width / 2f);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        strokePaint.setStrokeWidth(unit / 4f);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(width / 32f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        iconRadius = unit * 5 / 2;
        rowHeight = unit * 7;
        iconMargin = (int) (width / 12f);
        // For height 400 and unit 10, bottomY is 380, so the bottom icons are centred at y 330.
        bottomY = (int) (height - unit * 2);
        enabledText = context.getResources().getString(R.string.enabled);
        disabledText = context.getResources().getString(R.string.disabled);
        wifiIcon = getResources().getDrawable(R.drawable.wifi);
        bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
        dataIcon = getResources().getDrawable(R.drawable.data);
        airplaneIcon = getResources().getDrawable(R.drawable.airplane);
        if (refresh) {
            // Each of the four keys must be present in LauncherState.widgetCache, because .icon
            // and .label are read straight off the result.
            wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            wifiLabel = LauncherState.widgetCache.get("WIFI").label;
            airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            airplaneLabel = LauncherState.widgetCache.get("AIRPLANE").label;
            bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            bluetoothLabel = LauncherState.widgetCache.get("BLUETOOTH").label;
            dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
            dataLabel = LauncherState.widgetCache.get("MOBILE_DATA").label;

        } else {
            // new Handler() binds to the current thread's looper, so the view must be built on a
            // looper thread. The refresher then runs 350 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new ToggleLabelRefresher(this), 350);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    moved = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        touchX = event.getX();
                        touchY = event.getY();
                        longPressed = false;
                        moved = false;
                    } else
                    if (action == MotionEvent.ACTION_UP) {
                        float eventX = event.getX();
                        float eventY = event.getY();

                        if(LauncherUtils.isTapGesture(touchX, eventX, touchY, eventY, longPressed, moved)){

                            // Each check is a square of side 2*iconRadius around an icon centre,
                            // with exclusive bounds. In the 600-wide example, the Wi-Fi square
                            // spans 25 to 75 in both x and y.
                            if(touchX > iconMargin - iconRadius && touchX< iconMargin + iconRadius){
                                if(touchY > iconMargin - iconRadius && touchY< iconMargin + iconRadius){
                                    LauncherUtils.openWifiSettings(context);
                                    // Returning ends handling once one icon has matched.
                                    return;
                                }
                            }

                            // The right column is centred at width - iconMargin, which is 550 for
                            // width 600, so x must fall between 525 and 575.
                            if(touchX > width - iconMargin - iconRadius && touchX< width - iconMargin + iconRadius){
                                if(touchY > iconMargin - iconRadius && touchY< iconMargin + iconRadius){
                                    LauncherUtils.openBluetoothSettings(context);
                                    return;
                                }
                            }

                            if(touchX > iconMargin - iconRadius && touchX< iconMargin + iconRadius){
                                // The bottom row is centred at bottomY - iconMargin, which is 330
                                // for height 400, so y must fall between 305 and 355.
                                if(touchY > bottomY - iconMargin - iconRadius
                                        && touchY < bottomY - iconMargin + iconRadius){
                                    LauncherUtils.openMobileDataSettings(context);
                                    return;
                                }
                            }

                            if(touchX > width - iconMargin - iconRadius && touchX< width - iconMargin + iconRadius){
                                if(touchY > bottomY - iconMargin - iconRadius
                                        && touchY < bottomY - iconMargin + iconRadius){
                                    LauncherUtils.openAirplaneSettings(context);
                                }
                            }

                        }
                    }
                }
            });
        }
    }

    /**
     * Typeface requests are ignored, so textPaint keeps its default face.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
    }

    /**
     * Reloads the caption strings before updateLabel reads them, then recomputes all four captions
     * from live state and ellipsizes each to halfWidth/3.
     */
    @Override
    public final void refresh() {
        enabledText = context.getResources().getString(R.string.enabled);
        disabledText = context.getResources().getString(R.string.disabled);

        //for wifi icon
        wifiLabel = updateLabel(wifiLabel, wifiIcon, LauncherUtils.isWifiEnabled(context), R.drawable.wifi);
        wifiLabel = (String) TextUtils.ellipsize(wifiLabel, textPaint, halfWidth / 3f, TextUtils.TruncateAt.END);

        //for bluetooth icon
        bluetoothLabel = updateLabel(bluetoothLabel, bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        bluetoothLabel = (String) TextUtils.ellipsize(bluetoothLabel, textPaint, halfWidth / 3f, TextUtils.TruncateAt.END);

        //for airplane icon
        airplaneLabel = updateLabel(airplaneLabel, airplaneIcon, LauncherUtils.isAirplaneModeOn(context), R.drawable.airplane);
        airplaneLabel = (String) TextUtils.ellipsize(airplaneLabel, textPaint, halfWidth / 3f, TextUtils.TruncateAt.END);

        //for data icon
        dataLabel = updateLabel(dataLabel, dataIcon, LauncherUtils.isMobileDataEnabled(context), R.drawable.data);
        dataLabel = (String) TextUtils.ellipsize(dataLabel, textPaint, halfWidth / 3f, TextUtils.TruncateAt.END);

        invalidate();
    }

    @Override
    public final void setAirplaneEnabled(boolean enabled) {
        // The airplane caption is recomputed from LauncherUtils.isAirplaneModeOn before the
        // redraw.
        airplaneLabel = updateLabel(airplaneLabel, airplaneIcon, LauncherUtils.isAirplaneModeOn(context), R.drawable.airplane);
        airplaneLabel = (String) TextUtils.ellipsize(airplaneLabel, textPaint, halfWidth / 3f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setDataEnabled(boolean enabled) {
        dataLabel = updateLabel(dataLabel, dataIcon, LauncherUtils.isMobileDataEnabled(context), R.drawable.data);
        dataLabel = (String) TextUtils.ellipsize(dataLabel, textPaint, halfWidth / 3f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setWifiEnabled(boolean enabled) {
        // This setter feeds the passed state to updateLabel; the other three setters query
        // LauncherUtils instead.
        wifiLabel = updateLabel(wifiLabel, wifiIcon, enabled, R.drawable.wifi);
        wifiLabel = (String) TextUtils.ellipsize(wifiLabel, textPaint, halfWidth / 3f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean enabled) {
        bluetoothLabel = updateLabel(bluetoothLabel, bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        bluetoothLabel = (String) TextUtils.ellipsize(bluetoothLabel, textPaint, halfWidth / 3f, TextUtils.TruncateAt.END);
        invalidate();
        invalidate();
    }

    /**
     * Draws the ring one unit outside the icon radius. It then passes the square cx±radius,
     * cy±radius to WaveMath.drawBoundsAndDraw for the icon, skipping the icon when it is null.
     */
    public final void drawIcon(Canvas canvas, int cx, int cy, int radius, Drawable icon) {
        canvas.drawCircle(cx, cy, radius + unit, strokePaint);
        if (icon != null) WaveMath.drawBoundsAndDraw(cy, radius, icon, cx - radius, cy - radius, cx + radius, canvas);
    }

    // Tints the icon by state and returns the matching enabled/disabled text
    public final String updateLabel(String label, Drawable icon, boolean enabled, int drawable) {
        // A null icon is replaced only in this local variable by the resource drawable, and the
        // caller's field is left as it was. With no drawable at all, the label comes back
        // unchanged.
        String newLabel = label;
        if (icon == null) icon = getResources().getDrawable(drawable);
        if (icon != null) {
            Drawable img = DrawableCompat.wrap(icon);
            if (enabled) {
                newLabel = enabledText;
                // Enabled icons take the theme colour and disabled ones plain white.
                DrawableCompat.setTint(img, Color.parseColor(ViewHelper.newBuilder("#").append(colorHex).toString()));
            } else {
                newLabel = disabledText;
                DrawableCompat.setTint(img, Color.WHITE);
            }
        }
        return newLabel;
    }

    @Override
    public final void onDraw( Canvas canvas) {
        super.onDraw(canvas);
        // Each icon is drawn before its caption. The caption is centred on the icon's x, with its
        // baseline rowHeight below the icon centre, which is y 120 for the Wi-Fi caption in the
        // 600-wide example.
        drawIcon(canvas, iconMargin, iconMargin, iconRadius, wifiIcon);
        canvas.drawText(wifiLabel, iconMargin, iconMargin + rowHeight, textPaint);

        drawIcon(canvas, width - iconMargin, iconMargin, iconRadius, bluetoothIcon);
        canvas.drawText(bluetoothLabel, width - iconMargin, iconMargin + rowHeight, textPaint);

        drawIcon(canvas, iconMargin, bottomY - iconMargin, iconRadius, dataIcon);
        canvas.drawText(dataLabel, iconMargin, bottomY - iconMargin + rowHeight, textPaint);

        drawIcon(canvas, width - iconMargin, bottomY - iconMargin, iconRadius, airplaneIcon);
        canvas.drawText(airplaneLabel, width - iconMargin, bottomY - iconMargin + rowHeight, textPaint);
    }
}
