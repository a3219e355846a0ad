/*
 * Draws a half-dial centred on the left edge at (0, centerY): a coloured centre half-disc, a
 * shaded ring with the network-info label along an arc, and three ring segments for Wi-Fi,
 * Bluetooth and mobile data, each with an icon and an enabled or disabled label. State callbacks
 * set a segment's status text and tint its icon, then invalidate, and onDraw recomputes every
 * radius from size on each pass. Built without cache data, the view posts a TileRefresher 350 ms
 * later and opens the matching settings screen for a tap in the segment band, chosen by angle from
 * the dial centre. Hit-testing reads radii that onDraw sets, and the touch handler shares
 * touchAngle with drawSegment.
 */
package app.quicksettings;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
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

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

public final class QuickSettingsDialView extends RelativeLayout implements ToggleStateListener {

    public final Context context;
    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;
    public final RectF rect;
    /**
     * Scale of the dial: unit is size/60, segments reach out to size - unit, and label text is
     * size/13.
     */
    public final float size;
    public final float unit;
    /**
     * Vertical centre of the dial; the horizontal centre is x = 0, so only the right half of each
     * circle lies inside the view.
     */
    public final float centerY;

    /**
     * Icon edge in pixels, size/5 truncated to int; 120 for size 600.
     */
    public final int iconSize;

    public Drawable wifiIcon;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;

    /**
     * Recomputed in onDraw on every pass; ringWidth is scratch there and ends at size/3.
     */
    public float ringWidth;
    public float iconOuterRadius;
    public float iconInnerRadius;
    public float ringInnerRadius;

    /**
     * Index 7 fills the centre half-disc; 1, 2 and 3 fill the Wi-Fi, Bluetooth and data segments.
     */
    public String[] colors;

    public Typeface typeface;

    /**
     * Text drawn along each segment; empty until the cache or a set*Enabled callback fills it.
     */
    public String wifiStatus = "";
    public String bluetoothStatus = "";
    public String dataStatus = "";

    /**
     * Reloaded by refresh; resolveStatus copies enabledLabel or disabledLabel into the status
     * fields.
     */
    public String networkInfoLabel = "";
    public String enabledLabel = "";
    public String disabledLabel = "";

    /**
     * Per-gesture state: the ACTION_DOWN point, whether a long press or drag has happened since,
     * and the down point's distance from the dial centre.
     */
    public float touchDownX;
    public float touchDownY;
    public boolean longPressed;
    public boolean dragged;
    public double touchRadius;
    /**
     * Shared scratch: the touch handler stores a degree angle here, and drawSegment overwrites it
     * with the angles it uses for path points and icons.
     */
    public double touchAngle;

    /**
     * Scratch points written by drawSegment; after a draw they hold only the last point it
     * computed.
     */
    public float pointX;
    public float pointY;

    public float endX;

    public QuickSettingsDialView(Context context, float size, float height, String[] colors, Typeface typeface, boolean hasCache) {
        super(context);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.rect = new RectF();
        this.context = context;
        this.size = size;
        this.colors = colors;
        this.typeface = typeface;
        // Example: size 600 gives unit 10, and a height of 800 gives centerY 400.
        this.unit = size / 60.0F;
        this.centerY = height / 2.0F;
        this.iconSize = (int) ((size) / 5);

        networkInfoLabel = context.getResources().getString(R.string.network_info);
        enabledLabel = context.getResources().getString(R.string.enabled);
        disabledLabel = context.getResources().getString(R.string.disabled);

        this.wifiIcon = context.getResources().getDrawable(R.drawable.wifi);
        this.bluetoothIcon = context.getResources().getDrawable(R.drawable.bluetooth);
        this.dataIcon = context.getResources().getDrawable(R.drawable.data);

        // A cached view gets no delayed refresh and no touch listener, so it only shows the cached
        // icons and labels.
        if (hasCache) {
            this.wifiIcon = (LauncherState.widgetCache.get("WIFI")).icon;
            this.wifiStatus = (LauncherState.widgetCache.get("WIFI")).label;

            this.bluetoothIcon = (LauncherState.widgetCache.get("BLUETOOTH")).icon;
            this.bluetoothStatus = (LauncherState.widgetCache.get("BLUETOOTH")).label;

            this.dataIcon = (LauncherState.widgetCache.get("MOBILE_DATA")).icon;
            this.dataStatus = (LauncherState.widgetCache.get("MOBILE_DATA")).label;
        } else {
            (new Handler()).postDelayed(new TileRefresher(this), 350);

            // Only a short, still tap inside the segment band opens a settings screen; long
            // presses and drags do not.
            this.setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public final void onLongPressed() {
                    // Besides showing the launcher overlay, the flag stops the coming ACTION_UP
                    // from counting as a tap.
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    // Any call marks the gesture as dragged, which cancels the tap at ACTION_UP.
                    dragged = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    // Both start cleared on every event; only ACTION_UP assigns them.
                    boolean isTap = false;
                    double upY = 0.0;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchDownX = event.getX();
                            touchDownY = event.getY();
                            // Cleared at each ACTION_DOWN so an earlier gesture's long press or
                            // drag cannot block this tap.
                            longPressed = false;
                            dragged = false;
                            // Distance of the touch from the dial centre
                            float distX = Math.abs(0.0F - touchDownX);
                            float distY = Math.abs(centerY - touchDownY);
                            // Example: a touch at (30, centerY - 40) gives a radius of 50.
                            touchRadius = Math.sqrt(distY * distY + distX * distX);
                            break;

                        // ACTION_UP tests the radius and angle of the ACTION_DOWN point, not the
                        // lift position. The angle is taken again here because drawSegment reuses
                        // touchAngle.
                        case MotionEvent.ACTION_UP:
                            float upX = event.getX();
                            upY = (double) event.getY();
                            isTap = true;
                            if (longPressed || dragged) {
                                isTap = false;
                            }

                            // Moving more than 80 px along either axis also rules out a tap, even
                            // with no drag callback.
                            float moveX = Math.abs(touchDownX - upX);
                            float moveY = Math.abs(touchDownY - (float) upY);
                            if (moveX > 80.0f || moveY > 80.0f) {
                                isTap = false;
                            }

                            // Maps into 0..360 with the right-hand axis at 360: (100, centerY -
                            // 100) gives atan2(100, -100) = 135, so 315; the mirror point below
                            // gives -135, so 45; a point level with the centre gives 180, so 360.
                            touchAngle = Math.toDegrees(Math.atan2(centerY - touchDownY, 0.0F - touchDownX)) + 180.0;
                            // The ring limits are set in onDraw. Before the first draw both are 0,
                            // so no touch matches. These bands match the arcs drawSegment draws.
                            // A segment at angle a spans a-90 to a-56.4 in Canvas degrees, plus
                            // 360 here; Wi-Fi at 36.6 covers 306.6..340.2. Each later test repeats
                            // touchAngle > 270, so the bands depend on this order.
                            if (isTap && touchRadius > iconInnerRadius && touchRadius < iconOuterRadius) {
                                // Angles 270 to 306.6, above the Wi-Fi segment, stop in this
                                // branch and do nothing instead of reaching the Wi-Fi test.
                                if (touchAngle > 270.0 && touchAngle < 306.6000061035156) {
                                } else if (touchAngle > 270.0 && touchAngle < 343.20001220703125) {
                                    // The Wi-Fi band runs to 343.2, a little past the segment's
                                    // drawn end.
                                    LauncherUtils.openWifiSettings(context);
                                    view.performHapticFeedback(1);
                                } else if (touchAngle > 270.0 && touchAngle <= 360.0 ||
                                        touchAngle >= 0.0 && touchAngle < 17.25) {
                                    // Covers 343.2..360 and 0..17.25, both sides of the horizontal
                                    // axis; the Bluetooth segment at 73.2 is drawn from -16.8 to
                                    // 16.8 Canvas degrees.
                                    LauncherUtils.openBluetoothSettings(context);
                                    view.performHapticFeedback(1);
                                } else if (touchAngle > 17.25 && touchAngle < 53.849998474121094) {
                                    // The data segment at 109.8 is drawn from 19.8 to 53.4 Canvas
                                    // degrees, inside this band.
                                    LauncherUtils.openMobileDataSettings(context);
                                    view.performHapticFeedback(1);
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
        // Applied to textPaint at the start of the next onDraw.
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh() {
        // Only the base strings reload; the status fields keep the text from the last set*Enabled
        // call until it runs again.
        this.networkInfoLabel = this.context.getResources().getString(R.string.network_info);
        this.enabledLabel = this.context.getResources().getString(R.string.enabled);
        this.disabledLabel = this.context.getResources().getString(R.string.disabled);
        this.invalidate();
    }

    /**
     * The dial has no airplane segment, so this callback changes nothing.
     */
    @Override
    public final void setAirplaneEnabled(boolean enabled) {
    }

    @Override
    public final void setDataEnabled(boolean enabled) {
        // resolveStatus tints dataIcon and returns enabledLabel or disabledLabel; the text is then
        // cut with an ellipsis to fit half of size at textPaint's current text size, which onDraw
        // sets to size/13.
        this.dataStatus = this.resolveStatus(this.dataStatus, this.dataIcon, enabled,
                R.drawable.wifi);
        // Example: size 600 leaves 300 px for the label.
        this.dataStatus = (String) TextUtils.ellipsize(this.dataStatus, this.textPaint,
                this.size / 2.0F, TextUtils.TruncateAt.END);
        this.invalidate();
    }

    @Override
    public final void setWifiEnabled(boolean enabled) {
        // Same steps as setDataEnabled, for the Wi-Fi label and icon.
        this.wifiStatus = this.resolveStatus(this.wifiStatus, this.wifiIcon, enabled,
                R.drawable.wifi);
        this.wifiStatus = (String) TextUtils.ellipsize(this.wifiStatus, this.textPaint,
                this.size / 2.0F, TextUtils.TruncateAt.END);
        this.invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean enabled) {
        // Same steps, for the Bluetooth label and icon.
        this.bluetoothStatus = this.resolveStatus(this.bluetoothStatus, this.bluetoothIcon, enabled,
                R.drawable.wifi);
        this.bluetoothStatus = (String) TextUtils.ellipsize(this.bluetoothStatus, this.textPaint,
                this.size / 2.0F, TextUtils.TruncateAt.END);
        this.invalidate();
    }

    /**
     * Builds and fills a 33.6-degree ring segment on circles centred at (0, centerY), starting at
     * Canvas angle angle - 90, then darkens its outer part, writes the label along an arc and
     * places the icon by index. path, rect and the scratch fields are reset and reused for each
     * part.
     */
    public final void drawSegment(Canvas canvas,
                             float angle,
                             String color,
                             float outerR,
                             float innerR,
                             String label,
                             Drawable icon,
                             int index) {
        // Outer arc
        path.reset();
        // With forceMoveTo true the outer arc starts a new contour; for Wi-Fi at 36.6 it runs
        // clockwise from -53.4 to -19.8 Canvas degrees.
        rect.set(0 - outerR, centerY - outerR, 0 + outerR, centerY + outerR);
        path.arcTo(rect, angle - 90, 33.6f, true);
        // 146.4 - angle degrees (109.8 for Wi-Fi), combined with innerR and centre (0, centerY),
        // gives the point the first straight edge runs to.
        touchAngle = 180 - angle - 35.1f + 1.5f;
        touchAngle = AngleMath.toRadians(touchAngle, touchAngle, touchAngle, Math.PI, 180);
        pointX = (float) GeometryHelper.sinOffset(touchAngle, innerR, innerR, innerR, 0, 0, 0);
        pointY = (float) WaveMath.cosScaleOffset(touchAngle, innerR, innerR, innerR, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        // Inner arc (draw in reverse)
        rect.set(0 - innerR, centerY - innerR, 0 + innerR, centerY + innerR);
        // Starts at angle - 56.4, where the outer arc ended, and sweeps back -33.6 so the band
        // closes in one direction.
        path.arcTo(rect, angle - 90 + 35.1f - 1.5f, -Math.abs(33.6f));
        // 180 - angle with outerR gives the end point of the second straight edge.
        touchAngle = 180 - angle;
        touchAngle = AngleMath.toRadians(touchAngle, touchAngle, touchAngle, Math.PI, 180);

        endX = (float) GeometryHelper.sinOffset(touchAngle, outerR, outerR, outerR, 0, 0, 0);
        float endY = (float) WaveMath.cosScaleOffset(touchAngle, outerR, outerR, outerR, centerY, centerY, centerY);
        path.lineTo(endX, endY);
        // Fill segment
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(color));
        // An invalid colour string makes Color.parseColor throw IllegalArgumentException.
        canvas.drawPath(path, paint);

        /* Shading */

        // Shading outer radius
        float shadeRadius = outerR - size / 6;
        // The shade covers the outer size/6 of the band, between shadeRadius and outerR: 490 to
        // 590 for size 600.
        path.reset();

        // Shading outer arc
        rect.set(0 - outerR, centerY - outerR, 0 + outerR, centerY + outerR);
        path.arcTo(rect, angle - 90, 33.6f, true);
        touchAngle = 180 - angle - 35.1f + 1.5f;
        touchAngle = AngleMath.toRadians(touchAngle, touchAngle, touchAngle, Math.PI, 180);
        pointX = (float) GeometryHelper.sinOffset(touchAngle, shadeRadius, shadeRadius, shadeRadius, 0, 0, 0);
        pointY = (float) WaveMath.cosScaleOffset(touchAngle, shadeRadius, shadeRadius, shadeRadius, centerY, centerY, centerY);

        // Shading inner arc
        path.lineTo(pointX, pointY);
        // This shadeRadius rect stays in place and also carries the label arc below.
        rect.set(0 - shadeRadius, centerY - shadeRadius, 0 + shadeRadius, centerY + shadeRadius);
        path.arcTo(rect, angle - 90 + 35.1f - 1.5f, -Math.abs(33.6f));

        touchAngle = 180 - angle;
        touchAngle = AngleMath.toRadians(touchAngle, touchAngle, touchAngle, Math.PI, 180);
        endX = (float) GeometryHelper.sinOffset(touchAngle, outerR, outerR, outerR, 0, 0, 0);
        endY = (float) WaveMath.cosScaleOffset(touchAngle, outerR, outerR, outerR, centerY, centerY, centerY);
        path.lineTo(endX, endY);
        paint.setStyle(Paint.Style.FILL);
        // Translucent black darkens the segment colour beneath it.
        paint.setColor(Color.parseColor("#4D000000"));
        canvas.drawPath(path, paint);
        path.reset();
        // Arc along which the label is drawn
        path.arcTo(rect, angle - 90, 33.6f);
        // The label arc lies on the shadeRadius circle; the vOffset -(size/12 - 2*unit) works out
        // to -3*unit and moves the text outward into the shaded band, 30 px for size 600.
        textPaint.setTextSize(size / 13);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawTextOnPath(label, path, 0, -(((outerR - shadeRadius) / 2) - unit * 2), textPaint);
        // Each index sets its own icon angle and radius; onDraw passes 1 to 3, and any index
        // outside 0..4 leaves pointX and pointY at the shading point computed above.
        if (index == 0) {
            touchAngle = 180 - angle - 4.3875f + 1.5f;
            touchAngle = AngleMath.toRadians(touchAngle, touchAngle, touchAngle, Math.PI, 180);
            double iconOffset = ViewUtils2.scaledDifferencePlus(outerR, innerR, 2f, innerR);
            pointX = (float) GeometryHelper.sinOffset(touchAngle, iconOffset, iconOffset, iconOffset, 0, 0, 0);
            pointY = (float) WaveMath.cosScaleOffset(touchAngle, iconOffset, iconOffset, iconOffset, centerY, centerY, centerY);
        } else if (index == 1) {
            // Example: Wi-Fi at 36.6 with index 1 uses 180 - 36.6 - 5.85 + 1.5 = 139.05 degrees.
            touchAngle = 180 - angle - 5.85f + 1.5f;
            touchAngle = AngleMath.toRadians(touchAngle, touchAngle, touchAngle, Math.PI, 180);
            double iconOffset = ViewUtils2.scaledDifferencePlus(outerR, innerR, 2f, innerR) - 3 * unit;
            pointX = (float) GeometryHelper.sinOffset(touchAngle, iconOffset, iconOffset, iconOffset, 0, 0, 0);
            pointY = (float) WaveMath.cosScaleOffset(touchAngle, iconOffset, iconOffset, iconOffset, centerY, centerY, centerY);
        } else if (index == 2) {
            touchAngle = 180 - angle - 8.775f + 1.5f;
            touchAngle = AngleMath.toRadians(touchAngle, touchAngle, touchAngle, Math.PI, 180);
            double iconOffset = ViewUtils2.scaledDifferencePlus(outerR, innerR, 2f, innerR) - iconSize / 2 - 3 * unit;
            pointX = (float) GeometryHelper.sinOffset(touchAngle, iconOffset, iconOffset, iconOffset, 0, 0, 0);
            pointY = (float) WaveMath.cosScaleOffset(touchAngle, iconOffset, iconOffset, iconOffset, centerY, centerY, centerY);
        } else if (index == 3) {
            touchAngle = 180 - angle - 17.55f + 1.5f;
            touchAngle = AngleMath.toRadians(touchAngle, touchAngle, touchAngle, Math.PI, 180);
            double iconOffset = ViewUtils2.scaledDifferencePlus(outerR, innerR, 2f, innerR) - iconSize / 2 - 4 * unit;
            pointX = (float) GeometryHelper.sinOffset(touchAngle, iconOffset, iconOffset, iconOffset, 0, 0, 0);
            pointY = (float) WaveMath.cosScaleOffset(touchAngle, iconOffset, iconOffset, iconOffset, centerY, centerY, centerY);
        } else if (index == 4) {
            touchAngle = 180 - angle - 30.085712f + 1.5f;
            touchAngle = AngleMath.toRadians(touchAngle, touchAngle, touchAngle, Math.PI, 180);
            double iconOffset = ViewUtils2.scaledDifferencePlus(outerR, innerR, 2f, innerR) - iconSize / 2 - 4 * unit;
            pointX = (float) GeometryHelper.sinOffset(touchAngle, iconOffset, iconOffset, iconOffset, 0, 0, 0);
            pointY = (float) WaveMath.cosScaleOffset(touchAngle, iconOffset, iconOffset, iconOffset, centerY, centerY, centerY);
        }
        // A null icon leaves just the band and label.
        if (icon != null) {
            WaveMath.drawBoundsAndDraw(iconSize, (int) pointY, icon, (int) pointX, (int) pointY, ((int) pointX) + iconSize, canvas);
        }
    }

    /**
     * Picks enabledLabel or disabledLabel and tints the drawable white or gray after mutate, so
     * drawables sharing its resource state keep their colour; a null icon is replaced by a freshly
     * loaded drawable. currentStatus comes back unchanged only when no drawable can be obtained.
     */
    public final String resolveStatus(String currentStatus, Drawable icon, boolean enabled, int fallbackId) {
        Drawable drawable = (icon != null) ? icon : context.getResources().getDrawable(R.drawable.wifi);
        if (drawable != null) {
            drawable = drawable.mutate();
            if (enabled) {
                currentStatus = enabledLabel;
                DrawableCompat.setTint(drawable, Color.WHITE);
            } else {
                currentStatus = disabledLabel;
                DrawableCompat.setTint(drawable, Color.GRAY);
            }
        }
        return currentStatus;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Set text font
        textPaint.setTypeface(typeface);

        // colors needs at least 8 entries (1, 2, 3 and 7 are read), each a string Color.parseColor
        // accepts, or it throws IllegalArgumentException.
        ringWidth = size / 3f / 2f;
        // Centre half-disc of radius size/6 (100 for size 600): from the centre up to the top, 180
        // degrees clockwise through the right, back to the centre.
        rect.set(0 - ringWidth, centerY - ringWidth, 0 + ringWidth, centerY + ringWidth);
        path.reset();
        path.moveTo(0, centerY);
        path.lineTo(0, centerY - ringWidth);
        path.arcTo(rect, -90, 180);
        path.lineTo(0, centerY);
        paint.setColor(Color.parseColor(colors[7]));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        // The ring's outer radius is twice the disc radius plus one unit, 210 for size 600, and
        // its inner edge is 8 units in, at 130.
        ringWidth += 1 * ringWidth;
        ringWidth = ringWidth + unit;
        rect.set(0 - ringWidth, centerY - ringWidth, 0 + ringWidth, centerY + ringWidth);
        path.reset();
        path.arcTo(rect, -90, 180);
        ringInnerRadius = ringWidth - unit * 8;
        path.lineTo(0, ringInnerRadius);
        rect.set(0 - ringInnerRadius, centerY - ringInnerRadius, 0 + ringInnerRadius, centerY + ringInnerRadius);
        path.arcTo(rect, 90, -180);
        path.lineTo(0, ringWidth);
        // The ring between those two arcs is filled translucent black.
        paint.setColor(Color.parseColor("#4D000000"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        // The network-info label follows an arc 4 units inside the ring's outer edge, 170 for size
        // 600, and a vOffset of 2 units moves it toward the centre.
        ringInnerRadius = ringWidth - unit * 4;
        path.reset();
        rect.set(0 - ringInnerRadius, centerY - ringInnerRadius, 0 + ringInnerRadius, centerY + ringInnerRadius);
        path.arcTo(rect, -90, 180);
        textPaint.setTextSize(size / 13);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawTextOnPath(networkInfoLabel, path, 0, unit * 2, textPaint);
        // Reset to size/3 so the segment band starts 3 units past it: iconInnerRadius 230 and
        // iconOuterRadius 590 for size 600.
        ringWidth = (size / 3f / 2f) * 2;
        iconOuterRadius = size - unit;
        iconInnerRadius = ringWidth + unit * 3;

        // Segments sit at 36.6-degree steps; the touch bands in the constructor assume these exact
        // angles.
        drawSegment(canvas, 36.6f, colors[1], iconOuterRadius, iconInnerRadius, wifiStatus, wifiIcon, 1);
        drawSegment(canvas, 73.2f, colors[2], iconOuterRadius, iconInnerRadius, bluetoothStatus, bluetoothIcon, 2);
        drawSegment(canvas, 109.799995f, colors[3], iconOuterRadius, iconInnerRadius, dataStatus, dataIcon, 3);
    }
}
