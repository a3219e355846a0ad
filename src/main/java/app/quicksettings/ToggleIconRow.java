/*
 * Draws a row of five ringed icons for wifi, Bluetooth, mobile data, airplane mode and the network
 * operator, with a status label under each, and opens the matching settings screen when one is
 * tapped. All geometry comes from the width and height passed to the constructor, and the touch
 * listener tests against the same five centres that onDraw uses. In cache mode the icons and
 * labels come from LauncherState.widgetCache and the constructor returns before the delayed
 * ToggleLabelUpdater and the touch listener are set up. The ToggleStateListener setters tint the
 * four toggle icons and relabel them. No setter touches the fifth, operator icon, so its label
 * comes only from the cache.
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

public final class ToggleIconRow extends RelativeLayout implements ToggleStateListener {
    public Drawable wifiDrawable;
    public Drawable btDrawable;
    public Drawable dataDrawable;
    public Drawable airplaneDrawable;
    public Drawable masterDrawable;
    public final Context context;
    public Typeface typeface;
    public String masterLabel = "";
    public String airplaneLabel = "";
    public String dataLabel = "";
    public String wifiLabel = "";
    public String btLabel = "";
    /**
     * Hex colour digits without the '#'; they are prefixed with "#" and parsed each time a colour
     * is needed.
     */
    public String accent;
    public String onLabel;
    public String offLabel;
    public final TextPaint textPaint;
    public final Paint ringPaint;
    public final int width;
    public final int halfWidth;
    public final int iconRadius;
    /**
     * Base size unit, width / 60, from which the radius, offsets and stroke width are derived.
     */
    public final int unit;
    /**
     * Horizontal offset that pulls the second and fourth icons toward the centre from the quarter
     * points.
     */
    public final int colCount;
    public final int marginX;
    public final int rowY;
    public final float textY;
    /**
     * Down position of the current gesture; the hit-test uses it rather than the up position.
     */
    public float touchX;
    public float touchY;
    public boolean scrolled;
    public boolean held;

    public ToggleIconRow(Context context, int width, int height, String iconColor, Typeface typeface, boolean useCache) {
        super(context);
        this.context = context;
        this.width = width;
        accent = iconColor;
        this.typeface = typeface;
        // Worked example with width 1080 and height 300: unit 18, halfWidth 540, rowY 132,
        // iconRadius 90/2 - 3 = 42, colCount 54, marginX 108, textY 225 + 36 = 261.
        unit = width / 60;
        halfWidth = width / 2;
        rowY = height / 2 - unit;
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Integer division at each step, so the radius is truncated rather than rounded.
        iconRadius = (unit * 5) / 2 - unit / 5;
        colCount = unit * 3;
        marginX = width / 10;
        textY = ((float) (height * 3)) / 4.0f + ((float) (unit * 2));
        onLabel = context.getResources().getString(R.string.enabled);
        offLabel = context.getResources().getString(R.string.disabled);
        wifiDrawable = context.getResources().getDrawable(R.drawable.wifi);
        btDrawable = context.getResources().getDrawable(R.drawable.bluetooth);
        dataDrawable = context.getResources().getDrawable(R.drawable.data);
        airplaneDrawable = context.getResources().getDrawable(R.drawable.airplane);
        masterDrawable = context.getResources().getDrawable(R.drawable.network);
        // Each of the five cache keys is dereferenced without a check; cached icons are tinted -1,
        // which is opaque white.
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
            masterDrawable = LauncherState.widgetCache.get("CARRIER").icon;
            masterLabel = LauncherState.widgetCache.get("CARRIER").label;
            DrawableCompat.setTint(DrawableCompat.wrap(masterDrawable), -1);
            // Returning here leaves cache mode without a touch listener or delayed update, so the
            // row is display-only.
            return;
        }
        new Handler().postDelayed(new ToggleLabelUpdater(this), 350L);
        setOnTouchListener(new GestureTouchListener(context) {
            // Marks the gesture as held so that isTapGesture rejects the following up event.
            @Override public void refresh() {
                ToggleIconRow.this.held = true;
            }

            // A long press marks the gesture as scrolled so the later up event opens nothing, and
            // it shows the launcher overlay.
            @Override public void onLongPressed() {
                ToggleIconRow.this.scrolled = true;
                Launcher.showOverlay();
            }

            @Override
            public void onPreTouch(View view, MotionEvent event) {
                int action = event.getAction();
                // Down resets both flags for the new gesture; actions other than DOWN and UP fall
                // through and are ignored.
                if (action == MotionEvent.ACTION_DOWN) {
                    ToggleIconRow.this.touchX = event.getX();
                    ToggleIconRow.this.touchY = event.getY();
                    ToggleIconRow.this.scrolled = false;
                    ToggleIconRow.this.held = false;
                } else if (action == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();
                    ToggleIconRow row = ToggleIconRow.this;
                    boolean isTap = LauncherUtils.isTapGesture(
                            row.touchX,
                            x,
                            row.touchY,
                            y,
                            row.scrolled,
                            row.held);
                    if (!isTap) {
                        return;
                    }
                    // Hit-test the five icons of the row, left to right.
                    if (row.touchX > ((float) (row.marginX - row.iconRadius))
                            && row.touchX < ((float) (row.marginX + row.iconRadius))) {
                        if (row.touchY > ((float) (row.rowY - row.iconRadius))
                                && row.touchY < ((float) (row.rowY + row.iconRadius))) {
                            LauncherUtils.openWifiSettings(context);
                            return;
                        }
                    }
                    // width >> 2 equals width / 4 for a non-negative width; with width 1080 that
                    // is 270, plus colCount 54 gives 324.
                    if (row.touchX > ((float) ((row.width >> 2) + row.colCount - row.iconRadius))
                            && row.touchX < ((float) ((row.width >> 2) + row.colCount + row.iconRadius))) {
                        if (row.touchY > ((float) (row.rowY - row.iconRadius))
                                && row.touchY < ((float) (row.rowY + row.iconRadius))) {
                            LauncherUtils.openBluetoothSettings(context);
                            return;
                        }
                    }
                    if (row.touchX > ((float) (row.halfWidth - row.iconRadius))
                            && row.touchX < ((float) (row.halfWidth + row.iconRadius))) {
                        if (row.touchY > ((float) (row.rowY - row.iconRadius))
                                && row.touchY < ((float) (row.rowY + row.iconRadius))) {
                            LauncherUtils.openMobileDataSettings(context);
                            return;
                        }
                    }
                    // Multiplication binds tighter than the shift, so this is (width * 3) >> 2:
                    // 3240 >> 2 = 810, minus 54 gives 756.
                    if (row.touchX > ((float) ((row.width * 3 >> 2) - row.colCount - row.iconRadius))
                            && row.touchX < ((float) ((row.width * 3 >> 2) - row.colCount + row.iconRadius))) {
                        if (row.touchY > ((float) (row.rowY - row.iconRadius))
                                && row.touchY < ((float) (row.rowY + row.iconRadius))) {
                            LauncherUtils.openAirplaneSettings(context);
                            return;
                        }
                    }
                    if (row.touchX > ((float) (row.width - row.marginX - row.iconRadius))
                            && row.touchX < ((float) (row.width - row.marginX + row.iconRadius))) {
                        if (row.touchY > ((float) (row.rowY - row.iconRadius))
                                && row.touchY < ((float) (row.rowY + row.iconRadius))) {
                            LauncherUtils.openOperatorSettingsFallback(context);
                        }
                    }
                }
            }
        });
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Only the on/off strings are reloaded; labels already shown keep their text until a setter
     * runs again.
     */
    @Override
    public final void refresh() {
        onLabel = context.getResources().getString(R.string.enabled);
        offLabel = context.getResources().getString(R.string.disabled);
        invalidate();
    }

    /**
     * Unlike CompactToggleRow there is no null fallback for the drawable here; tintIcon simply
     * skips a null icon.
     */
    @Override
    public final void setDataEnabled(boolean enabled) {
        tintIcon(enabled, dataDrawable);
        if (enabled) {
            dataLabel = onLabel;
        } else {
            dataLabel = offLabel;
        }
        // Labels are ellipsized at the end to halfWidth / 3, a sixth of the width (180 px at width
        // 1080), to fit the tighter five-column spacing.
        dataLabel = (String) TextUtils.ellipsize(dataLabel, textPaint, ((float) halfWidth) / 3.0f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setAirplaneEnabled(boolean enabled) {
        tintIcon(enabled, airplaneDrawable);
        if (enabled) {
            airplaneLabel = onLabel;
        } else {
            airplaneLabel = offLabel;
        }
        airplaneLabel = (String) TextUtils.ellipsize(airplaneLabel, textPaint, ((float) halfWidth) / 3.0f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setWifiEnabled(boolean enabled) {
        tintIcon(enabled, wifiDrawable);
        if (enabled) {
            wifiLabel = onLabel;
        } else {
            wifiLabel = offLabel;
        }
        wifiLabel = (String) TextUtils.ellipsize(wifiLabel, textPaint, ((float) halfWidth) / 3.0f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean enabled) {
        tintIcon(enabled, btDrawable);
        if (enabled) {
            btLabel = onLabel;
        } else {
            btLabel = offLabel;
        }
        btLabel = (String) TextUtils.ellipsize(btLabel, textPaint, ((float) halfWidth) / 3.0f, TextUtils.TruncateAt.END);
        invalidate();
    }

    /**
     * An active icon is tinted with the accent colour and an inactive one with -1 (white); a null
     * icon is ignored.
     */
    public final void tintIcon(boolean active, Drawable icon) {
        if (icon != null) {
            Drawable tinted = DrawableCompat.wrap(icon);
            if (active) {
                DrawableCompat.setTint(tinted, Color.parseColor(ViewHelper.newBuilder("#").append(accent).toString()));
            } else {
                DrawableCompat.setTint(tinted, -1);
            }
        }
    }

    /**
     * Paint settings are reapplied on every frame, so a typeface change from setTypeface takes
     * effect here; with width 1080 the text size is 33.75 and the ring stroke is 4.5.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(((float) width) / 32.0f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        ringPaint.setStyle(Paint.Style.STROKE);
        Paint paint = ringPaint;
        StringBuilder colorBuilder = ViewHelper.newBuilder("#");
        ViewHelper.setColorFromBuilder(colorBuilder, accent, paint);
        ringPaint.setStrokeWidth(((float) unit) / 4.0f);
        drawIconCircle(canvas, marginX, rowY, iconRadius, wifiDrawable);
        canvas.drawText(wifiLabel, (float) marginX, textY, textPaint);
        drawIconCircle(canvas, (width >> 2) + colCount, rowY, iconRadius, btDrawable);
        canvas.drawText(btLabel, (float) ((width >> 2) + colCount), textY, textPaint);
        drawIconCircle(canvas, halfWidth, rowY, iconRadius, dataDrawable);
        canvas.drawText(dataLabel, (float) halfWidth, textY, textPaint);
        drawIconCircle(canvas, (width * 3 >> 2) - colCount, rowY, iconRadius, airplaneDrawable);
        canvas.drawText(airplaneLabel, (float) ((width * 3 >> 2) - colCount), textY, textPaint);
        drawIconCircle(canvas, width - marginX, rowY, iconRadius, masterDrawable);
        canvas.drawText(masterLabel, (float) (width - marginX), textY, textPaint);
    }

    /**
     * The ring is drawn at radius + unit, one unit outside the icon box; with the numbers above
     * that is a 60 px ring around a 42 px half-box. The ring is drawn even when the drawable is
     * null.
     */
    public final void drawIconCircle(Canvas canvas, int cx, int cy, int radius, Drawable drawable) {
        canvas.drawCircle((float) cx, (float) cy, (float) (radius + unit), ringPaint);
        if (drawable != null) {
            WaveMath.drawBoundsAndDraw(cy, radius, drawable, cx - radius, cy - radius, cx + radius, canvas);
        }
    }
}
