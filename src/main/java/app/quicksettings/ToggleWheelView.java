/*
 * Draws the quick-settings toggles as a ring of eight filled, coloured segments with four icons,
 * Wi-Fi, Bluetooth, mobile data and airplane mode, at fixed points left of centre. State comes in
 * through the ToggleStateListener setters, which only tint an icon white or grey and invalidate;
 * this view has no labels. Unless built from the launcher's widget cache, the constructor posts an
 * IconTintRefresher after 350 ms and installs a gesture listener that maps a tap's down point to
 * one LauncherUtils settings call. onDraw rebuilds every segment in a shared Path using scratch
 * fields, then draws the icons on top at the centres the tap boxes use.
 */
package app.quicksettings;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

public final class ToggleWheelView extends RelativeLayout implements ToggleStateListener {

    public final float width, height;
    public final Paint paint;
    /**
     * View centre; handed with radius to the geometry helpers that place each segment's three
     * anchor points.
     */
    public final float halfWidth, halfHeight;
    /**
     * radius comes from ViewUtils2 with halfWidth and ringOffset; innerRadius, 7 units, is the
     * radius of both arcs in each segment, 70 px at 600 px wide.
     */
    public final float radius, innerRadius;
    /**
     * Both 5 units: iconRingRadius offsets each segment's last corner, and iconHalfSize is half an
     * icon's side and the half-width of the Bluetooth tap box.
     */
    public final float iconRingRadius, iconHalfSize;
    public Drawable wifiIcon, bluetoothIcon, dataIcon, airplaneIcon;
    public final Context context;
    public final String[] colors;
    public final Path path;
    public float touchDownX, touchDownY, lastPointY;
    /**
     * width / 5 truncated to int, 120 px for a 600 px view; here it is the half-size of the tap
     * boxes, not of the icons.
     */
    public final int touchSlop;
    public boolean longPressed;
    public boolean moved;
    /**
     * This and the fields below are scratch values rewritten for every segment in onDraw; each
     * step reads what the one before wrote, so the order of steps there must be kept. Outside a
     * draw pass they only hold the last segment's values.
     */
    public double angleRadians;
    public float outerX, outerY, innerX, innerY, innerEndX;
    public float startX, curX, endX;
    public float endPointX;

    public ToggleWheelView(Context context, float viewWidth, float viewHeight, String[] colors, boolean useCachedIcons) {
        super(context);
        this.context = context;
        this.width = viewWidth;
        this.height = viewHeight;
        this.colors = colors;

        // One sixtieth of the width, 10 px at 600 px wide; the radii below are multiples of it.
        float unit = viewWidth / 60.0F;
        this.halfWidth = viewWidth / 2.0F;
        this.halfHeight = viewHeight / 2.0F;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.touchSlop = (int)(viewWidth / 5.0F);

        // For a 600 px width: 300 - 140 = 160.
        float ringOffset = this.halfWidth - 14.0F * unit;
        this.radius = ViewUtils2.scaledDifferencePlus(this.halfWidth, ringOffset, 2.0F, ringOffset);
        this.innerRadius = unit * 7.0F;
        this.iconRingRadius = unit * 5.0F;
        this.iconHalfSize = this.iconRingRadius;
        this.wifiIcon = getResources().getDrawable(R.drawable.wifi);
        this.bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
        this.dataIcon = getResources().getDrawable(R.drawable.data);
        this.airplaneIcon = getResources().getDrawable(R.drawable.airplane);

        // Cached icons are used as stored, without the grey tint the bar view applies, and the
        // early return skips the delayed refresher and the touch listener, so this view then
        // ignores taps.
        if (useCachedIcons) {
            this.wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            this.airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            this.bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            this.dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
            return;
        }

        // Posts to the constructing thread's Looper; the refresher receives this view and runs
        // once after 350 ms.
        Handler handler = new Handler();
        IconTintRefresher refresher = new IconTintRefresher(this);
        handler.postDelayed(refresher, 350L);

        this.setOnTouchListener(new GestureTouchListener(context) {
            // Marks a long press so its ACTION_UP fails the tap test, and shows the launcher
            // overlay.
            @Override
            public final void onLongPressed() {
                ToggleWheelView.this.longPressed = true;
                Launcher.showOverlay();
            }

            // Records movement through the listener's refresh callback, which makes the tap test
            // reject the gesture.
            @Override
            public final void refresh() {
                ToggleWheelView.this.moved = true;
            }

            @Override
            public final void onPreTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    // Clearing both flags keeps an earlier gesture from blocking this one; the
                    // down point stored here is what every box tests.
                    case MotionEvent.ACTION_DOWN:
                        ToggleWheelView.this.touchDownX = event.getX();
                        ToggleWheelView.this.touchDownY = event.getY();
                        ToggleWheelView.this.longPressed = false;
                        ToggleWheelView.this.moved = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        float upX = event.getX();
                        float upY = event.getY();
                        // isTapGesture decides from both points and both flags; no haptic feedback
                        // follows a match here, unlike the bar view.
                        if (LauncherUtils.isTapGesture(ToggleWheelView.this.touchDownX, upX, ToggleWheelView.this.touchDownY, upY,
                                ToggleWheelView.this.longPressed, ToggleWheelView.this.moved)) {
                            // Same dataY computation as onDraw, so the data box stays centred on
                            // its icon. For 600x700 the Bluetooth box, only iconHalfSize wide on
                            // each side of width / 7, spans x 35.7..135.7 and y 125..365, and the
                            // airplane box spans x 80..320 and y 480..720.
                            float dataY = WaveMath.subMulDiv(viewHeight, 7.0F, 20.0F, viewHeight);
                            // The boxes are tested in order as else-if. A press inside two
                            // overlapping boxes runs only the first matching action. For a
                            // 600x700 view, this Wi-Fi box spans x 80..320 and y -20..220.
                            if (ToggleWheelView.this.touchDownX > viewWidth / 3.0F - ToggleWheelView.this.touchSlop &&
                                    ToggleWheelView.this.touchDownX < viewWidth / 3.0F + ToggleWheelView.this.touchSlop &&
                                    ToggleWheelView.this.touchDownY > viewHeight / 7.0F - ToggleWheelView.this.touchSlop &&
                                    ToggleWheelView.this.touchDownY < viewHeight / 7.0F + ToggleWheelView.this.touchSlop)
                                LauncherUtils.openWifiSettings(context);
                            else if (ToggleWheelView.this.touchDownX > viewWidth / 7.0F - ToggleWheelView.this.iconHalfSize &&
                                    ToggleWheelView.this.touchDownX < viewWidth / 7.0F + ToggleWheelView.this.iconHalfSize &&
                                    ToggleWheelView.this.touchDownY > viewHeight * 7.0F / 20.0F - ToggleWheelView.this.touchSlop &&
                                    ToggleWheelView.this.touchDownY < viewHeight * 7.0F / 20.0F + ToggleWheelView.this.touchSlop)
                                LauncherUtils.openBluetoothSettings(context);
                            else if (ToggleWheelView.this.touchDownX > viewWidth / 7.0F - ToggleWheelView.this.touchSlop &&
                                    ToggleWheelView.this.touchDownX < viewWidth / 7.0F + ToggleWheelView.this.touchSlop &&
                                    ToggleWheelView.this.touchDownY > dataY - ToggleWheelView.this.touchSlop &&
                                    ToggleWheelView.this.touchDownY < dataY + ToggleWheelView.this.touchSlop)
                                LauncherUtils.openMobileDataSettings(context);
                            else if (ToggleWheelView.this.touchDownX > viewWidth / 3.0F - ToggleWheelView.this.touchSlop &&
                                    ToggleWheelView.this.touchDownX < viewWidth / 3.0F + ToggleWheelView.this.touchSlop &&
                                    ToggleWheelView.this.touchDownY > viewHeight - viewHeight / 7.0F - ToggleWheelView.this.touchSlop &&
                                    ToggleWheelView.this.touchDownY < viewHeight - viewHeight / 7.0F + ToggleWheelView.this.touchSlop)
                                LauncherUtils.openAirplaneSettings(context);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public final void setAirplaneEnabled(boolean enabled) {
        // Reloads the bundled drawable if the field is null, then tints through
        // DrawableCompat.wrap, white when enabled and grey 0xFF888888 when not; invalidate makes
        // onDraw repaint. No other state changes.
        if (this.airplaneIcon == null)
            this.airplaneIcon = getResources().getDrawable(R.drawable.airplane);
        Drawable drawable = DrawableCompat.wrap(this.airplaneIcon);
        if (enabled) {
            DrawableCompat.setTint(drawable, 0xFFFFFFFF);
        } else {
            DrawableCompat.setTint(drawable, 0xFF888888);
        }
        invalidate();
    }

    @Override
    public final void setDataEnabled(boolean enabled) {
        // Data icon: same steps as the airplane setter.
        if (this.dataIcon == null)
            this.dataIcon = getResources().getDrawable(R.drawable.data);
        Drawable drawable = DrawableCompat.wrap(this.dataIcon);
        if (enabled) {
            DrawableCompat.setTint(drawable, 0xFFFFFFFF);
        } else {
            DrawableCompat.setTint(drawable, 0xFF888888);
        }
        invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {

    }

    @Override
    public final void setBluetoothEnabled(boolean enabled) {
        // Bluetooth icon: same steps.
        if (this.bluetoothIcon == null)
            this.bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
        Drawable drawable = DrawableCompat.wrap(this.bluetoothIcon);
        if (enabled) {
            DrawableCompat.setTint(drawable, 0xFFFFFFFF);
        } else {
            DrawableCompat.setTint(drawable, 0xFF888888);
        }
        invalidate();
    }

    @Override
    public final void setWifiEnabled(boolean enabled) {
        // Wi-Fi icon: same steps.
        if (this.wifiIcon == null)
            this.wifiIcon = getResources().getDrawable(R.drawable.wifi);
        Drawable drawable = DrawableCompat.wrap(this.wifiIcon);
        if (enabled) {
            DrawableCompat.setTint(drawable, 0xFFFFFFFF);
        } else {
            DrawableCompat.setTint(drawable, 0xFF888888);
        }
        invalidate();
    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Eight coloured segments arranged around the ring
        for (int i = 0; i < 8; i++) {
            // Needs colors to hold at least eight entries that Color.parseColor accepts; it throws
            // IllegalArgumentException on any other string.
            float segment = i;
            String color = this.colors[i];
            // segment * 2.5 + segment * 42.5 is 45 degrees per segment, so segment i starts at
            // 22.5 - 45i degrees: 22.5 for i = 0, -292.5 for i = 7. nextAngle is 45(i + 7), giving
            // nextDegrees 45 degrees past the start modulo 360: -292.5 for i = 0, the direction of
            // 67.5.
            float nextSegment = i + 7;
            float nextAngle = nextSegment * 2.5F + (nextSegment * 42.5F + 0.0F);
            // lastAngle is 45(i + 9), giving lastDegrees 45 degrees before the start modulo 360:
            // -382.5 for i = 0, the direction of -22.5.
            float lastSegment = i + 9;
            float lastAngle = lastSegment * 2.5F + (42.5F * lastSegment + 0.0F);
            // Set on each pass; the same Path is reset so no earlier segment is refilled.
            this.paint.setStyle(Paint.Style.FILL);
            this.path.reset();

            double startDegrees = 22.5D - (segment * 2.5F + (segment * 42.5F + 0.0F));
            this.angleRadians = Math.PI * startDegrees / 180.0D;
            // First anchor at startDegrees, from the helpers with the ring radius and the view
            // centre halves.
            this.outerX = (float) GeometryHelper.cosOffset(this.angleRadians, this.radius, this.radius, this.radius,
                    this.radius, this.halfWidth, this.halfWidth, this.halfWidth, this.halfWidth);
            this.outerY = (float) AngleMath.sinScaled(this.angleRadians, this.radius, this.radius, this.radius,
                    this.radius, this.halfHeight, this.halfHeight, this.halfHeight, this.halfHeight);

            // Second anchor at nextDegrees, same helpers and radius.
            double nextDegrees = 22.5D - nextAngle;
            this.angleRadians = Math.PI * nextDegrees / 180.0D;
            this.innerX = (float) GeometryHelper.cosOffset(this.angleRadians, this.radius, this.radius, this.radius,
                    this.radius, this.halfWidth, this.halfWidth, this.halfWidth, this.halfWidth);
            this.innerY = (float) AngleMath.sinScaled(this.angleRadians, this.radius, this.radius, this.radius,
                    this.radius, this.halfHeight, this.halfHeight, this.halfHeight, this.halfHeight);

            // Third anchor at lastDegrees, kept in innerEndX and lastPointY for the final corner.
            double lastDegrees = 22.5D - lastAngle;
            this.angleRadians = Math.PI * lastDegrees / 180.0D;
            this.innerEndX = (float) GeometryHelper.cosOffset(this.angleRadians, this.radius, this.radius, this.radius,
                    this.radius, this.halfWidth, this.halfWidth, this.halfWidth, this.halfWidth);
            this.lastPointY = (float) AngleMath.sinScaled(this.angleRadians, this.radius, this.radius, this.radius,
                    this.radius, this.halfHeight, this.halfHeight, this.halfHeight, this.halfHeight);

            // First arc: around the first anchor at innerRadius, starting 60 degrees before
            // startDegrees and advancing one degree per step for 85 steps, so for i = 0 it sweeps
            // -37.5 to 46.5. The moveTo point equals step 0, so that step adds a zero-length line.
            double arcStart = startDegrees - 60.0D;
            this.angleRadians = Math.PI * arcStart / 180.0D;
            this.startX = (float) GeometryHelper.cosOffset(this.angleRadians, this.innerRadius, this.innerRadius, this.innerRadius,
                    this.innerRadius, this.outerX, this.outerX, this.outerX, this.outerX);
            float startY = (float) AngleMath.sinScaled(this.angleRadians, this.innerRadius, this.innerRadius, this.innerRadius,
                    this.innerRadius, this.outerY, this.outerY, this.outerY, this.outerY);
            this.path.moveTo(this.startX, startY);
            for (int step = 0; step < 85; step++) {
                this.angleRadians = (step + arcStart) * Math.PI / 180.0D;
                this.curX = (float) GeometryHelper.cosOffset(this.angleRadians, this.innerRadius, this.innerRadius, this.innerRadius,
                        this.innerRadius, this.outerX, this.outerX, this.outerX, this.outerX);
                float curY = (float) AngleMath.sinScaled(this.angleRadians, this.innerRadius, this.innerRadius, this.innerRadius,
                        this.innerRadius, this.outerY, this.outerY, this.outerY, this.outerY);
                this.path.lineTo(this.curX, curY);
            }

            // Second arc: around the second anchor, starting 20 degrees before nextDegrees and
            // going back one degree per step for 55 steps, -312.5 down to -366.5 for i = 0. The
            // lineTo below joins the first arc's end to this arc's start.
            double arcEnd = nextDegrees - 20.0D;
            this.angleRadians = Math.PI * arcEnd / 180.0D;
            this.endX = (float) GeometryHelper.cosOffset(this.angleRadians, this.innerRadius, this.innerRadius, this.innerRadius,
                    this.innerRadius, this.innerX, this.innerX, this.innerX, this.innerX);
            float endY = (float) AngleMath.sinScaled(this.angleRadians, this.innerRadius, this.innerRadius, this.innerRadius,
                    this.innerRadius, this.innerY, this.innerY, this.innerY, this.innerY);
            this.path.lineTo(this.endX, endY);
            for (int step = 0; step < 55; step++) {
                this.angleRadians = (arcEnd - step) * Math.PI / 180.0D;
                this.curX = (float) GeometryHelper.cosOffset(this.angleRadians, this.innerRadius, this.innerRadius, this.innerRadius,
                        this.innerRadius, this.innerX, this.innerX, this.innerX, this.innerX);
                float curY = (float) AngleMath.sinScaled(this.angleRadians, this.innerRadius, this.innerRadius, this.innerRadius,
                        this.innerRadius, this.innerY, this.innerY, this.innerY, this.innerY);
                this.path.lineTo(this.curX, curY);
            }

            // Last corner: the third anchor offset by iconRingRadius at lastDegrees + 180, which
            // is -202.5 for i = 0; close then joins it back to the first arc's start before the
            // fill with colors[i].
            this.angleRadians = (lastDegrees + 180.0D) * Math.PI / 180.0D;
            this.endPointX = (float) GeometryHelper.cosOffset(this.angleRadians, this.iconRingRadius, this.iconRingRadius, this.iconRingRadius,
                    this.iconRingRadius, this.innerEndX, this.innerEndX, this.innerEndX, this.innerEndX);
            float endPointY = (float) AngleMath.sinScaled(this.angleRadians, this.iconRingRadius, this.iconRingRadius, this.iconRingRadius,
                    this.iconRingRadius, this.lastPointY, this.lastPointY, this.lastPointY, this.lastPointY);
            this.path.lineTo(this.endPointX, endPointY);
            this.path.close();
            this.paint.setColor(Color.parseColor(color));
            canvas.drawPath(this.path, this.paint);
        }

        // Icons are drawn after every segment so they sit on top; each box is 2 * iconHalfSize
        // square with int-truncated edges at the tap-box centres. For 600x700, Wi-Fi gets (150,
        // 50, 250, 150).
        if (this.wifiIcon != null) {
            this.wifiIcon.setBounds((int)(this.width / 3.0F - this.iconHalfSize),
                    (int)(this.height / 7.0F - this.iconHalfSize),
                    (int)(this.width / 3.0F + this.iconHalfSize),
                    (int)(this.height / 7.0F + this.iconHalfSize));
            this.wifiIcon.draw(canvas);
        }
        // Bluetooth at (width / 7, 7 height / 20): for 600x700, 85.7 - 50 truncates to 35, giving
        // (35, 195, 135, 295).
        if (this.bluetoothIcon != null) {
            this.bluetoothIcon.setBounds((int)(this.width / 7.0F - this.iconHalfSize),
                    (int)(this.height * 7.0F / 20.0F - this.iconHalfSize),
                    (int)(this.width / 7.0F + this.iconHalfSize),
                    (int)(this.height * 7.0F / 20.0F + this.iconHalfSize));
            this.bluetoothIcon.draw(canvas);
        }
        if (this.dataIcon != null) {
            // Same dataY computation as the tap handler, so icon and box line up.
            float dataY = WaveMath.subMulDiv(this.height, 7.0F, 20.0F, this.height);
            this.dataIcon.setBounds((int)(this.width / 7.0F - this.iconHalfSize),
                    (int)(dataY - this.iconHalfSize),
                    (int)(this.width / 7.0F + this.iconHalfSize),
                    (int)(dataY + this.iconHalfSize));
            this.dataIcon.draw(canvas);
        }
        // Airplane mirrors Wi-Fi vertically, height / 7 above the bottom: for 600x700, (150, 550,
        // 250, 650).
        if (this.airplaneIcon != null) {
            this.airplaneIcon.setBounds((int)(this.width / 3.0F - this.iconHalfSize),
                    (int)(this.height - this.height / 7.0F - this.iconHalfSize),
                    (int)(this.width / 3.0F + this.iconHalfSize),
                    (int)(this.height - this.height / 7.0F + this.iconHalfSize));
            this.airplaneIcon.draw(canvas);
        }
    }
}
