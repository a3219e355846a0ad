/*
 * Draws a row of four icons for wifi, Bluetooth, mobile data and airplane mode, each with a status
 * label below it, and opens the matching system settings screen when an icon is tapped. The
 * constructor computes all geometry once from the given width and height, and both onDraw and the
 * touch hit-test use those same centres, so a position must be changed in both places. With
 * useCache set, icons and labels come from LauncherState.widgetCache and no touch listener or
 * delayed task is installed. Otherwise a CompactLabelUpdater is posted after 350 ms, and the
 * ToggleStateListener setters tint icons and swap labels, each ending in invalidate().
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

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

public final class CompactToggleRow extends RelativeLayout implements ToggleStateListener {

    public final Paint strokePaint;
    public final TextPaint textPaint;

    public Drawable wifiDrawable;
    public Drawable btDrawable;
    public Drawable dataDrawable;
    public Drawable airplaneDrawable;

    public Typeface typeface;
    public final Context context;

    public String wifiLabel = "";
    public String btLabel = "";
    public String dataLabel = "";
    public String airplaneLabel = "";

    public String enabledLabel = "";
    public String disabledLabel = "";

    /**
     * Hex colour digits without the leading '#'; tintIcon and onDraw prepend "#" before parsing
     * them.
     */
    public final String accent = "1890bc";

    public final int width;
    public final int halfWidth;
    /**
     * Half the side of each icon's square draw box, and also half the side of its square tap area.
     */
    public final int rowIconRadius;
    public final int iconSpacing;
    /**
     * X centre of the first icon; the fourth icon is mirrored at width - leftX.
     */
    public final int leftX;
    public final int rowY;
    public final float labelY;

    /**
     * Position where the current gesture went down; the hit-test picks an icon from this point,
     * not from where the finger lifts.
     */
    public float touchX;
    public float touchY;
    /**
     * Both flags are cleared on ACTION_DOWN, set by the listener's long-press and refresh
     * callbacks, and passed to isTapGesture so those gestures are not treated as taps.
     */
    public boolean scrolled;
    public boolean held;

    public CompactToggleRow(Context context, float width, float height, Typeface typeface, boolean useCache) {
        super(context);

        this.context = context;
        this.width = (int) width;
        this.typeface = typeface;

        // Worked example with width 1080 and height 400: iconSize 18, halfWidth 540, rowY 140,
        // stroke 4.5, text size about 49.1, rowIconRadius 90 (a 180 px box), iconSpacing 36, leftX
        // 135, labelY 340.
        int iconSize = (int) (width / 60f);
        this.halfWidth = (int) (width / 2f);
        this.rowY = (int) ((35f * height) / 100f);

        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(iconSize / 4f);

        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextSize(width / 22f);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Paint.Align.CENTER);

        this.rowIconRadius = 5 * iconSize;
        this.iconSpacing = iconSize * 2;
        this.leftX = (int) (width / 8f);
        this.labelY = (85f * height) / 100f;

        // The enabled/disabled strings must be loaded before any setter runs, because the setters
        // copy them into the per-icon labels.
        this.enabledLabel = context.getResources().getString(R.string.enabled);
        this.disabledLabel = context.getResources().getString(R.string.disabled);

        // Resource drawables are loaded first; the cache branch replaces them, and in the
        // interactive branch these are the drawables the setters tint.
        this.wifiDrawable = context.getResources().getDrawable(R.drawable.wifi);
        this.btDrawable = context.getResources().getDrawable(R.drawable.bluetooth);
        this.dataDrawable = context.getResources().getDrawable(R.drawable.data);
        this.airplaneDrawable = context.getResources().getDrawable(R.drawable.airplane);

        // In cache mode each of the four keys is dereferenced without a check, so all of them must
        // be present; the cached icons are tinted -1, which as an ARGB int is opaque white.
        if (useCache) {
            wifiDrawable = LauncherState.widgetCache.get("WIFI").icon;
            wifiLabel = LauncherState.widgetCache.get("WIFI").label;
            DrawableCompat.setTint(DrawableCompat.wrap(wifiDrawable), -1);

            airplaneDrawable = LauncherState.widgetCache.get("AIRPLANE").icon;
            airplaneLabel = LauncherState.widgetCache.get("AIRPLANE").label;
            DrawableCompat.setTint(DrawableCompat.wrap(airplaneDrawable), -1);

            btDrawable = LauncherState.widgetCache.get("BLUETOOTH").icon;
            btLabel = LauncherState.widgetCache.get("BLUETOOTH").label;
            DrawableCompat.setTint(DrawableCompat.wrap(btDrawable), -1);

            dataDrawable = LauncherState.widgetCache.get("MOBILE_DATA").icon;
            dataLabel = LauncherState.widgetCache.get("MOBILE_DATA").label;
            DrawableCompat.setTint(DrawableCompat.wrap(dataDrawable), -1);
        } else {
            // Only the interactive branch schedules the label update and accepts touches.
            new Handler().postDelayed(new CompactLabelUpdater(this),
                    350L);

            // onPreTouch records the down position, and on the up event it runs the tap check and
            // hit-test; every other action is ignored.
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        touchX = event.getX();
                        touchY = event.getY();
                        scrolled = false;
                        held = false;
                        return;
                    }
                    if (action != MotionEvent.ACTION_UP) {
                        return;
                    }
                    float x = event.getX();
                    float y = event.getY();
                    // isTapGesture receives the down and up points plus the scrolled and held
                    // flags; a false result means nothing is opened.
                    if (!LauncherUtils.isTapGesture(touchX, x, touchY, y, scrolled, held)) {
                        return;
                    }
                    // Hit-test the four icons of the row, left to right.
                    float thirdWidth = width / 3.0f;
                    if (touchX > leftX - rowIconRadius && touchX < leftX + rowIconRadius
                            && touchY > rowY - rowIconRadius && touchY < rowY + rowIconRadius) {
                        LauncherUtils.openWifiSettings(context);
                        return;
                    }
                    if (touchX > thirdWidth + iconSpacing - rowIconRadius
                            && touchX < thirdWidth + iconSpacing + rowIconRadius
                            && touchY > rowY - rowIconRadius && touchY < rowY + rowIconRadius) {
                        LauncherUtils.openBluetoothSettings(context);
                        return;
                    }
                    if (touchX > (width - thirdWidth) - iconSpacing - rowIconRadius
                            && touchX < (width - thirdWidth) - iconSpacing + rowIconRadius
                            && touchY > rowY - rowIconRadius && touchY < rowY + rowIconRadius) {
                        LauncherUtils.openMobileDataSettings(context);
                        return;
                    }
                    if (touchX > (width - leftX) - rowIconRadius
                            && touchX < (width - leftX) + rowIconRadius
                            && touchY > rowY - rowIconRadius && touchY < rowY + rowIconRadius) {
                        LauncherUtils.openAirplaneSettings(context);
                    }
                }

                @Override
                public void refresh() {
                    // Marks the gesture as held so that isTapGesture can reject the following up
                    // event.
                    held = true;
                }

                @Override
                public void onLongPressed() {
                    // A long press marks the gesture as scrolled, so the later ACTION_UP opens no
                    // settings screen, and it shows the launcher overlay instead.
                    scrolled = true;
                    Launcher.showOverlay();
                }
            });
        }
    }

    /**
     * The typeface is applied to textPaint only at the next onDraw, which is why this method
     * invalidates.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Reloads the enabled/disabled strings, but labels that are already set keep their old text
     * until the matching setter is called again.
     */
    @Override
    public final void refresh() {
        enabledLabel = context.getResources().getString(R.string.enabled);
        disabledLabel = context.getResources().getString(R.string.disabled);
        invalidate();
    }

    @Override
    public final void setAirplaneEnabled(boolean enabled) {
        // Falls back to the resource drawable if the field is null, for example when the cache
        // supplied no icon, so that tinting has something to work on.
        if (airplaneDrawable == null) {
            airplaneDrawable = context.getResources().getDrawable(R.drawable.airplane);
        }
        tintIcon(enabled, airplaneDrawable);
        if (enabled) {
            airplaneLabel = enabledLabel;
        } else {
            airplaneLabel = disabledLabel;
        }
        // Labels are ellipsized at the end to halfWidth / 2, a quarter of the view width; with
        // width 1080 that is 270 px, which keeps neighbouring centred labels from overlapping.
        airplaneLabel = (String) TextUtils.ellipsize(airplaneLabel, textPaint, (float) halfWidth / 2.0f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setDataEnabled(boolean enabled) {
        if (dataDrawable == null) {
            dataDrawable = context.getResources().getDrawable(R.drawable.data);
        }
        tintIcon(enabled, dataDrawable);
        if (enabled) {
            dataLabel = enabledLabel;
        } else {
            dataLabel = disabledLabel;
        }
        dataLabel = (String) TextUtils.ellipsize(dataLabel, textPaint, (float) halfWidth / 2.0f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setWifiEnabled(boolean enabled) {
        if (wifiDrawable == null) {
            wifiDrawable = context.getResources().getDrawable(R.drawable.wifi);
        }
        tintIcon(enabled, wifiDrawable);
        if (enabled) {
            wifiLabel = enabledLabel;
        } else {
            wifiLabel = disabledLabel;
        }
        wifiLabel = (String) TextUtils.ellipsize(wifiLabel, textPaint, (float) halfWidth / 2.0f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean enabled) {
        if (btDrawable == null) {
            btDrawable = context.getResources().getDrawable(R.drawable.bluetooth);
        }
        tintIcon(enabled, btDrawable);
        if (enabled) {
            btLabel = enabledLabel;
        } else {
            btLabel = disabledLabel;
        }
        btLabel = (String) TextUtils.ellipsize(btLabel, textPaint, (float) halfWidth / 2.0f, TextUtils.TruncateAt.END);
        invalidate();
    }

    /**
     * An active icon is tinted with the accent colour and an inactive one with -1 (white); a null
     * icon is skipped, so the setters never fail here.
     */
    public final void tintIcon(boolean active, Drawable icon) {
        if (icon == null) {
            return;
        }
        Drawable tinted = DrawableCompat.wrap(icon);
        if (active) {
            DrawableCompat.setTint(tinted, Color.parseColor(ViewHelper.newBuilder("#").append(accent).toString()));
        } else {
            DrawableCompat.setTint(tinted, -1);
        }
    }

    /**
     * Draw positions must stay in step with the hit-test boxes in the touch listener.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ViewHelper.setColorFromBuilder(
                ViewHelper.newBuilder("#"),
                accent,
                strokePaint);

        textPaint.setTypeface(typeface);

        // centerGap uses integer division while the label x uses float division, so for a width
        // not divisible by 3 the icon and label centres differ by less than one pixel; with width
        // 1000 they are 333 and 333.33.
        int centerGap = width / 3;

        drawIcon(canvas, leftX, rowY, rowIconRadius, wifiDrawable);
        canvas.drawText(wifiLabel, leftX, labelY, textPaint);

        drawIcon(canvas, centerGap + iconSpacing, rowY, rowIconRadius, btDrawable);
        canvas.drawText(btLabel, width / 3.0f + iconSpacing, labelY, textPaint);

        drawIcon(canvas, width - centerGap - iconSpacing, rowY, rowIconRadius, dataDrawable);
        canvas.drawText(dataLabel, width - width / 3.0f - iconSpacing, labelY, textPaint);

        drawIcon(canvas, width - leftX, rowY, rowIconRadius, airplaneDrawable);
        canvas.drawText(airplaneLabel, width - leftX, labelY, textPaint);
    }

    /**
     * Passes cy, the radius, and the left, top and right of the square centred on (cx, cy) to
     * WaveMath; a null drawable is skipped, so the label is still drawn.
     */
    public final void drawIcon(Canvas canvas, int cx, int cy, int radius, Drawable drawable) {
        if (drawable != null) {
            WaveMath.drawBoundsAndDraw(cy, radius, drawable, cx - radius, cy - radius, cx + radius, canvas);
        }
    }
}
