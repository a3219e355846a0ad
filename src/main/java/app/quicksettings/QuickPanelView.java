/*
 * Draws a quick-settings dial: five coloured ring segments fanned over the left half of a circle
 * centred at (radius, size/2), each with a label along its arc and an icon, plus shaded discs at
 * the centre. The constructor either copies icons and labels from LauncherState.widgetCache on
 * first load, or installs a tap listener and schedules a LabelRefresher. refresh() and the
 * ToggleStateListener callbacks rewrite label fields through resolveLabel, ellipsize them and
 * invalidate; onDraw reads those fields and hands each to drawSegment. onDraw also sets
 * outerRadius and labelRadius, which the tap hit test reads, so they are zero before the first
 * draw.
 */
package app.quicksettings;

import paint.AngleMath;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewUtils2;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;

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
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;
import androidx.core.graphics.drawable.DrawableCompat;

public final class QuickPanelView extends RelativeLayout implements ToggleStateListener {

    public final Context context;
    public final float radius;
    /**
     * The centre sits at x = radius, so the circle touches the view's left edge and the segments,
     * which span canvas angles 90° to 270°, fill its left half.
     */
    public final float centerX;
    public final float centerY;

    public String wifiLabel = "";
    public String bluetoothLabel = "";
    public String dataLabel = "";
    public String airplaneLabel = "";
    public String carrierLabel = "";
    public String enabledText = "";
    public String disabledText = "";

    /**
     * Indices 0–4 colour the segments and index 7 the centre, so at least eight entries are
     * needed, each a string Color.parseColor accepts.
     */
    public final String[] colors;
    /**
     * Reused as a scratch radius several times inside onDraw; only outerRadius and labelRadius
     * keep the values the touch hit test depends on.
     */
    public float ringWidth;
    public float outerRadius;
    public float labelRadius;
    /**
     * Base spacing unit, one sixtieth of radius; radius 300 gives 5 px.
     */
    public final float unit;

    public float innerRingRadius;

    public final Paint arcPaint;
    public final TextPaint textPaint;
    /**
     * Shared by every drawSegment and onDraw call, so each use must reset the path or re-set the
     * oval bounds before drawing.
     */
    public final Path arcPath;
    public final RectF outerOval;
    public final RectF innerOval;

    /**
     * A fifth of radius truncated to int; radius 298 gives 59, and iconHalf 29.
     */
    public final int iconSize;
    public final int iconHalf;
    public Drawable wifiIcon;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;
    public Drawable airplaneIcon;
    public Drawable carrierIcon;

    /**
     * Scratch values overwritten inside drawSegment; after a call pointX and pointY hold that
     * segment's icon position.
     */
    public double pointAngle;
    public float pointX, pointY;
    public float indicatorX;
    /**
     * Touch-down position; the hit test compares this point, not the lift-off point, against each
     * icon box.
     */
    public float touchX, touchY;
    /**
     * Set by the long-press and refresh callbacks and cleared on every ACTION_DOWN, so the values
     * passed to isTapGesture describe only the current gesture.
     */
    public boolean isPressed;
    public boolean isHeld;

    public QuickPanelView(Context context, float radius, float size,
                          String[] colors, Typeface typeface, boolean isFirstLoad) {
        super(context);
        this.context = context;
        this.radius = radius;
        this.centerX = radius;
        this.centerY = size / 2f;
        this.colors = colors;
        this.unit = radius / 60f;

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(typeface);
        arcPath = new Path();
        outerOval = new RectF();
        innerOval = new RectF();
        iconSize = (int) (radius / 5f);
        iconHalf = iconSize / 2;

        // Localized texts that resolveLabel returns for the on and off states; refresh() reads
        // them again.
        enabledText = context.getResources().getString(R.string.enabled);
        disabledText = context.getResources().getString(R.string.disabled);

        // Default icons; the first-load branch replaces all five from the cache.
        wifiIcon = context.getResources().getDrawable(R.drawable.wifi);
        bluetoothIcon = context.getResources().getDrawable(R.drawable.bluetooth);
        dataIcon = context.getResources().getDrawable(R.drawable.data);
        airplaneIcon = context.getResources().getDrawable(R.drawable.airplane);
        carrierIcon = context.getResources().getDrawable(R.drawable.network);

        // First load takes icons and labels from LauncherState.widgetCache and installs no touch
        // listener. All five keys must be present, because a missing entry makes the .icon read
        // throw NullPointerException.
        if (isFirstLoad) {
            wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            wifiLabel = LauncherState.widgetCache.get("WIFI").label;
            // mutate() gives the drawable its own state, so the white tint does not spread to
            // other drawables loaded from the same resource.
            DrawableCompat.setTint(wifiIcon.mutate(), Color.WHITE);

            airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            airplaneLabel = LauncherState.widgetCache.get("AIRPLANE").label;
            DrawableCompat.setTint(airplaneIcon.mutate(), Color.WHITE);

            bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            bluetoothLabel = LauncherState.widgetCache.get("BLUETOOTH").label;
            DrawableCompat.setTint(bluetoothIcon.mutate(), Color.WHITE);

            dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
            dataLabel = LauncherState.widgetCache.get("MOBILE_DATA").label;
            DrawableCompat.setTint(dataIcon.mutate(), Color.WHITE);

            carrierIcon = LauncherState.widgetCache.get("CARRIER").icon;
            carrierLabel = LauncherState.widgetCache.get("CARRIER").label;
            DrawableCompat.setTint(carrierIcon.mutate(), Color.WHITE);
        } else {
            // Taps on an icon open the matching system settings screen, using the geometry of the
            // last onDraw.
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    // Marks the gesture so isTapGesture sees the long press, then shows the
                    // launcher overlay.
                    isPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    isHeld = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        // Each new gesture starts with cleared flags and a fresh start point.
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            isPressed = false;
                            isHeld = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float upX = event.getX();
                            float upY = event.getY();
                            // Only gestures accepted by isTapGesture reach the five hit tests.
                            if (LauncherUtils.isTapGesture(touchX, upX, touchY, upY, isPressed, isHeld)) {
                                // Hit-test the icon position of each segment against the touch-down point
                                double tapAngle = layout.LayoutHelper.toRadians(177.1125f, 177.1125f, Math.PI, 180.0);
                                // The icon point is centerX − sin(tapAngle)·iconR across and
                                // centerY − cos(tapAngle)·¾·iconR down. The five angles step down
                                // by 36.6°, the spacing of segment start angles in onDraw. The
                                // first, 177.1125, equals 180 − 0 − 4.3875 + 1.5, the icon angle
                                // drawSegment uses for segment 0.
                                float iconR = ViewUtils2.scaledDifferencePlus(outerRadius, labelRadius, 2f, labelRadius);
                                float iconX = (float) (centerX - Math.sin(tapAngle) * iconR);
                                float iconY = (float) (centerY - Math.cos(tapAngle) * (iconR * 3f / 4f));
                                // The box spans iconSize on each side of the icon point, 120 px
                                // wide for radius 300. The five tests are separate ifs, so every
                                // box containing the touch-down fires its action.
                                if (touchX > iconX - iconSize && touchX < iconX + iconSize && touchY > iconY - iconSize && touchY < iconY + iconSize) {
                                    LauncherUtils.openWifiSettings(context);
                                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                }
                                tapAngle = layout.LayoutHelper.toRadians(140.5125f, 140.5125f, Math.PI, 180.0);
                                iconR = ViewUtils2.scaledDifferencePlus(outerRadius, labelRadius, 2f, labelRadius);
                                iconX = (float) (centerX - Math.sin(tapAngle) * iconR);
                                iconY = (float) (centerY - Math.cos(tapAngle) * (iconR * 3f / 4f));
                                if (touchX > iconX - iconSize && touchX < iconX + iconSize && touchY > iconY - iconSize && touchY < iconY + iconSize) {
                                    LauncherUtils.openBluetoothSettings(context);
                                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                }
                                tapAngle = layout.LayoutHelper.toRadians(103.912506f, 103.912506f, Math.PI, 180.0);
                                iconR = ViewUtils2.scaledDifferencePlus(outerRadius, labelRadius, 2f, labelRadius);
                                iconX = (float) (centerX - Math.sin(tapAngle) * iconR);
                                iconY = (float) (centerY - Math.cos(tapAngle) * (iconR * 3f / 4f));
                                if (touchX > iconX - iconSize && touchX < iconX + iconSize && touchY > iconY - iconSize && touchY < iconY + iconSize) {
                                    LauncherUtils.openMobileDataSettings(context);
                                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                }
                                tapAngle = layout.LayoutHelper.toRadians(67.31251f, 67.31251f, Math.PI, 180.0);
                                iconR = ViewUtils2.scaledDifferencePlus(outerRadius, labelRadius, 2f, labelRadius);
                                iconX = (float) (centerX - Math.sin(tapAngle) * iconR);
                                iconY = (float) (centerY - Math.cos(tapAngle) * (iconR * 3f / 4f));
                                if (touchX > iconX - iconSize && touchX < iconX + iconSize && touchY > iconY - iconSize && touchY < iconY + iconSize) {
                                    LauncherUtils.openAirplaneSettings(context);
                                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                }
                                tapAngle = layout.LayoutHelper.toRadians(30.712505f, 30.712505f, Math.PI, 180.0);
                                iconR = ViewUtils2.scaledDifferencePlus(outerRadius, labelRadius, 2f, labelRadius);
                                iconX = (float) (centerX - Math.sin(tapAngle) * iconR);
                                iconY = (float) (centerY - Math.cos(tapAngle) * (iconR * 3f / 4f));
                                if (touchX > iconX - iconSize && touchX < iconX + iconSize && touchY > iconY - iconSize && touchY < iconY + iconSize) {
                                    LauncherUtils.openOperatorSettingsFallback(context);
                                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                }
                            }
                            break;
                    }
                }
            });

            // new Handler() binds to the constructing thread's Looper, so the constructor must run
            // on a thread that has one, normally the UI thread. The LabelRefresher gets this view
            // and runs 350 ms later on that thread.
            Handler handler = new Handler();
            LabelRefresher runnable = new LabelRefresher(this);
            handler.postDelayed(runnable, 350);
        }
    }

    /**
     * Typeface changes after construction have no effect; textPaint keeps the constructor's
     * typeface.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void refresh() {
        // Read again before resolving labels, so resolveLabel returns the current resource text.
        enabledText = context.getResources().getString(R.string.enabled);
        disabledText = context.getResources().getString(R.string.disabled);

        wifiLabel = resolveLabel(wifiLabel, wifiIcon, LauncherUtils.isWifiEnabled(context), R.drawable.wifi);
        // Ellipsized to half the radius, e.g. 150 px for radius 300. textPaint's size here is
        // radius/13 from the last draw, or the paint default before the first draw.
        wifiLabel = (String) TextUtils.ellipsize(wifiLabel, textPaint, radius / 2f, TextUtils.TruncateAt.END);

        bluetoothLabel = resolveLabel(bluetoothLabel, bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        bluetoothLabel = (String) TextUtils.ellipsize(bluetoothLabel, textPaint, radius / 2f, TextUtils.TruncateAt.END);

        airplaneLabel = resolveLabel(airplaneLabel, airplaneIcon, LauncherUtils.isAirplaneModeOn(context), R.drawable.airplane);
        airplaneLabel = (String) TextUtils.ellipsize(airplaneLabel, textPaint, radius / 2f, TextUtils.TruncateAt.END);

        dataLabel = resolveLabel(dataLabel, dataIcon, LauncherUtils.isMobileDataEnabled(context), R.drawable.data);
        dataLabel = (String) TextUtils.ellipsize(dataLabel, textPaint, radius / 2f, TextUtils.TruncateAt.END);

        // The carrier label skips resolveLabel and takes the carrier name directly.
        carrierLabel = LauncherUtils.getCarrierName(context);
        carrierLabel = (String) TextUtils.ellipsize(carrierLabel, textPaint, radius / 2f, TextUtils.TruncateAt.END);
        // One invalidate after all five labels change.
        invalidate();
    }

    /**
     * Airplane state is read from LauncherUtils rather than from enabled. setDataEnabled and
     * setBluetoothEnabled do the same, while setWifiEnabled uses its argument.
     */
    @Override
    public final void setAirplaneEnabled(boolean enabled) {
        airplaneLabel = resolveLabel(airplaneLabel, airplaneIcon, LauncherUtils.isAirplaneModeOn(context), R.drawable.airplane);
        airplaneLabel = (String) TextUtils.ellipsize(airplaneLabel, textPaint, radius / 2f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setDataEnabled(boolean enabled) {
        dataLabel = resolveLabel(dataLabel, dataIcon, LauncherUtils.isMobileDataEnabled(context), R.drawable.data);
        dataLabel = (String) TextUtils.ellipsize(dataLabel, textPaint, radius / 2f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setWifiEnabled(boolean enabled) {
        // Here the label follows the passed-in state.
        wifiLabel = resolveLabel(wifiLabel, wifiIcon, enabled, R.drawable.wifi);
        wifiLabel = (String) TextUtils.ellipsize(wifiLabel, textPaint, radius / 2f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean enabled) {
        bluetoothLabel = resolveLabel(bluetoothLabel, bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        bluetoothLabel = (String) TextUtils.ellipsize(bluetoothLabel, textPaint, radius / 2f, TextUtils.TruncateAt.END);
        invalidate();
    }

    // Draws one ring segment: the coloured band, its shaded inner band, the label along the arc and the icon
    public final void drawSegment(Canvas canvas, float startAngle, String key, float outerR, float innerR,
                                  String label, Drawable icon, int ringClicked) {
        // The band is one closed contour: an outer arc, a line in to innerR, an inner arc back,
        // and a line out to outerR. ringClicked is the segment index 0–4 that onDraw passes and
        // selects the icon placement.
        arcPath.reset();
        outerOval.set(centerX - outerR, centerY - outerR, centerX + outerR, centerY + outerR);
        // Canvas angles start at 3 o'clock and grow clockwise, so +90 puts startAngle 0 at 6
        // o'clock. Each band sweeps 33.6° and bands start 36.6° apart, leaving 3° gaps; the last
        // band, starting at 146.4, ends at 270°, 12 o'clock. forceMoveTo true starts a fresh
        // contour.
        arcPath.arcTo(outerOval, startAngle + 90f, 33.6f, true);

        // For startAngle 0 this is −213.6°; the inner arc then starts at startAngle + 123.6° (90 +
        // 35.1 − 1.5) and sweeps 33.6° back.
        double edgeDegrees = -180f - startAngle - 35.1f + 1.5f;
        pointAngle = AngleMath.toRadians(edgeDegrees, edgeDegrees, edgeDegrees, Math.PI, 180.0);
        pointX = (float) GeometryHelper.sinOffset(-pointAngle, innerR, innerR, innerR, centerX, centerX, centerX);
        pointY = (float) GeometryHelper.subtractCos(pointAngle, innerR, innerR, innerR, centerY, centerY, centerY);
        arcPath.lineTo(pointX, pointY);

        innerOval.set(centerX - innerR, centerY - innerR, centerX + innerR, centerY + innerR);
        arcPath.arcTo(innerOval, startAngle + 90f + 35.1f - 1.5f, -Math.abs(33.6f));

        double endDegrees = 180f - startAngle;
        double endAngle = AngleMath.toRadians(endDegrees, endDegrees, endDegrees, Math.PI, 180.0);
        pointAngle = endAngle;
        indicatorX = (float) GeometryHelper.sinOffset(-endAngle, outerR, outerR, outerR, centerX, centerX, centerX);
        float indicatorY = (float) GeometryHelper.subtractCos(pointAngle, outerR, outerR, outerR, centerY, centerY, centerY);
        arcPath.lineTo(indicatorX, indicatorY);

        arcPaint.setStyle(Paint.Style.FILL);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        arcPaint.setColor(Color.parseColor(key));
        canvas.drawPath(arcPath, arcPaint);

        // With radius 300 and outerR 295 this is 245, so the shaded strip on the outer edge is
        // radius/6 = 50 px deep.
        float midRadius = outerR - radius / 6f;
        arcPath.reset();
        outerOval.set(centerX - outerR, centerY - outerR, centerX + outerR, centerY + outerR);
        arcPath.arcTo(outerOval, startAngle + 90f, 33.6f, true);

        // Starts from +180 instead of −180, so for startAngle 0 this is 146.4° rather than
        // −213.6°; the two differ by exactly 360°.
        double innerEdgeDegrees = 180f - startAngle - 35.1f + 1.5f;
        pointAngle = AngleMath.toRadians(innerEdgeDegrees, innerEdgeDegrees, innerEdgeDegrees, Math.PI, 180.0);
        pointX = (float) GeometryHelper.sinOffset(-pointAngle, midRadius, midRadius, midRadius, centerX, centerX, centerX);
        pointY = (float) GeometryHelper.subtractCos(pointAngle, midRadius, midRadius, midRadius, centerY, centerY, centerY);
        arcPath.lineTo(pointX, pointY);

        innerOval.set(centerX - midRadius, centerY - midRadius, centerX + midRadius, centerY + midRadius);
        arcPath.arcTo(innerOval, startAngle + 90f + 35.1f - 1.5f, -Math.abs(33.6f));

        pointAngle = endAngle;
        indicatorX = (float) GeometryHelper.sinOffset(-endAngle, outerR, outerR, outerR, centerX, centerX, centerX);
        indicatorY = (float) GeometryHelper.subtractCos(pointAngle, outerR, outerR, outerR, centerY, centerY, centerY);
        arcPath.lineTo(indicatorX, indicatorY);

        arcPaint.setStyle(Paint.Style.FILL);
        // Translucent black that darkens the band colour beneath it.
        arcPaint.setColor(Color.parseColor("#4D000000"));
        canvas.drawPath(arcPath, arcPaint);
        arcPath.reset();
        // innerOval now holds midRadius, so the label runs along the inner edge of the shaded
        // strip.
        arcPath.arcTo(innerOval, startAngle + 90f, 33.6f);

        // radius 260 gives 20 px text.
        textPaint.setTextSize(radius / 13f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // (radius/6)/2 − 2·radius/60 = radius/20, e.g. 15 px for radius 300. The negative vOffset
        // lifts the text above a clockwise path, which moves it outward into the shaded strip.
        float labelOffset = (outerR - midRadius) / 2f - unit * 2f;
        canvas.drawTextOnPath(label, arcPath, 0f, -labelOffset, textPaint);

        // Each index has its own angle offset, radius trim and vertical scale: 3/4, 2/3, 1, 3/2
        // and 11/8 of iconR for indices 0–4. Any other index leaves pointX and pointY at the
        // shaded-band corner computed above.
        if (ringClicked == 0) {
            // For index 0 with startAngle 0 this is 177.1125°, the same angle the tap test uses
            // for the Wi-Fi icon.
            double iconDegrees = 180f - startAngle - 4.3875f + 1.5f;
            pointAngle = AngleMath.toRadians(iconDegrees, iconDegrees, iconDegrees, Math.PI, 180.0);
            float iconR = ViewUtils2.scaledDifferencePlus(outerR, innerR, 2f, innerR);
            pointX = (float) GeometryHelper.sinOffset(-pointAngle, iconR, iconR, iconR, centerX, centerX, centerX);
            double iconRY = iconR * 3f / 4f;
            pointY = (float) GeometryHelper.subtractCos(pointAngle, iconRY, iconRY, iconRY, centerY, centerY, centerY);
        } else if (ringClicked == 1) {
            double iconDegrees = 180f - startAngle - 5.85f + 1.5f;
            pointAngle = AngleMath.toRadians(iconDegrees, iconDegrees, iconDegrees, Math.PI, 180.0);
            float iconR = ViewUtils2.scaledDifferencePlus(outerR, innerR, 2f, innerR) - unit * 3f;
            pointX = (float) GeometryHelper.sinOffset(-pointAngle, iconR, iconR, iconR, centerX, centerX, centerX);
            double iconRY = iconR * 2f / 3f;
            pointY = (float) GeometryHelper.subtractCos(pointAngle, iconRY, iconRY, iconRY, centerY, centerY, centerY);
        } else if (ringClicked == 2) {
            double iconDegrees = 180f - startAngle - 8.775f + 1.5f;
            pointAngle = AngleMath.toRadians(iconDegrees, iconDegrees, iconDegrees, Math.PI, 180.0);
            // The icon is pulled inward by iconHalf plus three units; with radius 300 that is 30 +
            // 15 = 45 px.
            float iconR = ViewUtils2.scaledDifferencePlus(outerR, innerR, 2f, innerR) - iconHalf - unit * 3f;
            pointX = (float) GeometryHelper.sinOffset(-pointAngle, iconR, iconR, iconR, centerX, centerX, centerX);
            pointY = (float) GeometryHelper.subtractCos(pointAngle, iconR, iconR, iconR, centerY, centerY, centerY);
        } else if (ringClicked == 3) {
            double iconDegrees = 180f - startAngle - 17.55f + 1.5f;
            pointAngle = AngleMath.toRadians(iconDegrees, iconDegrees, iconDegrees, Math.PI, 180.0);
            float iconR = ViewUtils2.scaledDifferencePlus(outerR, innerR, 2f, innerR) - iconHalf - unit * 4f;
            pointX = (float) GeometryHelper.sinOffset(-pointAngle, iconR, iconR, iconR, centerX, centerX, centerX);
            double iconRY = iconR * 3f / 2f;
            pointY = (float) GeometryHelper.subtractCos(pointAngle, iconRY, iconRY, iconRY, centerY, centerY, centerY);
        } else if (ringClicked == 4) {
            double iconDegrees = 180f - startAngle - 30.085712f + 1.5f;
            pointAngle = AngleMath.toRadians(iconDegrees, iconDegrees, iconDegrees, Math.PI, 180.0);
            float iconR = ViewUtils2.scaledDifferencePlus(outerR, innerR, 2f, innerR) - iconHalf - unit * 4f;
            pointX = (float) GeometryHelper.sinOffset(-pointAngle, iconR, iconR, iconR, centerX, centerX, centerX);
            // 3/2·iconR − iconR/8 = 11/8·iconR.
            double iconRY = 3f * iconR / 2f - iconR / 8f;
            pointY = (float) GeometryHelper.subtractCos(pointAngle, iconRY, iconRY, iconRY, centerY, centerY, centerY);
        }

        // A null icon skips only the icon; the band and label are already drawn.
        if (icon != null) {
            int ix = (int) pointX;
            int iy = (int) pointY;
            WaveMath.drawBoundsAndDraw(iconSize, iy, icon, ix - iconSize, iy, ix, canvas);
        }
    }

    /**
     * Returns enabledText when state is true and disabledText otherwise, and tints the mutated
     * drawable white or grey to match. currentLabel comes back unchanged only when no drawable is
     * available.
     */
    public final String resolveLabel(String currentLabel, Drawable icon, boolean state, int fallbackDrawable) {
        Drawable d = icon;
        if (d == null) d = getResources().getDrawable(fallbackDrawable);
        if (d != null) {
            d = d.mutate();
            if (state) {
                currentLabel = enabledText;
                DrawableCompat.setTint(d, Color.WHITE);
            } else {
                currentLabel = disabledText;
                DrawableCompat.setTint(d, Color.GRAY);
            }
        }
        return currentLabel;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The /2 and ·2 cancel, so ringWidth is radius/3. With radius 300 and unit 5, outerRadius
        // is 295 and labelRadius 15 + 100 = 115; both persist for the touch hit test.
        ringWidth = radius / 3f / 2f * 2f;
        outerRadius = radius - unit;
        labelRadius = unit * 3f + ringWidth;

        // Segments run from bottom to top: Wi-Fi, Bluetooth, mobile data, airplane mode, carrier.
        // The last argument is the index that picks the icon placement.
        drawSegment(canvas, 0, colors[0], outerRadius, labelRadius, wifiLabel, wifiIcon, 0);
        drawSegment(canvas, 36.6f, colors[1], outerRadius, labelRadius, bluetoothLabel, bluetoothIcon, 1);
        drawSegment(canvas, 73.2f, colors[2], outerRadius, labelRadius, dataLabel, dataIcon, 2);
        drawSegment(canvas, 109.799995f, colors[3], outerRadius, labelRadius, airplaneLabel, airplaneIcon, 3);
        drawSegment(canvas, 146.4f, colors[4], outerRadius, labelRadius, carrierLabel, carrierIcon, 4);

        // radius/6, 50 px for radius 300, is the extent on each side of the centre filled with
        // colors[7].
        ringWidth = radius / 3f / 2f;
        outerOval.set(centerX + ringWidth, centerY - ringWidth, centerX - ringWidth, centerY + ringWidth);
        arcPaint.setColor(Color.parseColor(colors[7]));
        arcPaint.setStyle(Paint.Style.FILL);
        canvas.drawArc(outerOval, 0, 360, false, arcPaint);

        // radius/3 + unit, 105 px for radius 300, covered in translucent black. A second disc 8
        // units smaller, 65 px, is laid over it, so the inner area is shaded twice.
        ringWidth = ringWidth * 2f + unit;
        outerOval.set(centerX - ringWidth, centerY - ringWidth, centerX + ringWidth, centerY + ringWidth);
        arcPaint.setColor(Color.parseColor("#4D000000"));
        canvas.drawArc(outerOval, 0, 360, false, arcPaint);

        innerRingRadius = ringWidth - unit * 8f;
        outerOval.set(centerX - innerRingRadius, centerY - innerRingRadius, centerX + innerRingRadius, centerY + innerRingRadius);
        canvas.drawArc(outerOval, 0, 360, false, arcPaint);

        innerRingRadius = ringWidth - unit * 4f;
        arcPath.reset();
        outerOval.set(centerX - innerRingRadius, centerY - innerRingRadius, centerX, centerY + innerRingRadius);
        arcPath.arcTo(outerOval, 90, 180);
        textPaint.setTextSize(radius / 13f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }
}
