/*
 * Draws a horizontal strip of four quick-settings tiles, Wi-Fi, mobile data, airplane mode and
 * Bluetooth, centred at one to four fifths of the width, each an icon plus a short status label.
 * State reaches the view through the ToggleStateListener setters, which tint an icon white or
 * grey, store an ellipsized on or off text and invalidate, so onDraw only paints from fields.
 * Unless built from the launcher's widget cache, the constructor posts a StatusTileRefresher after
 * 350 ms and installs a gesture listener that maps a tap to the matching LauncherUtils settings
 * call. Drawing, labels and tap boxes all share the same centres and the half-width touchSlop.
 */
package app.quicksettings;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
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

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;
import app.wallpaper.GeometryHelper;

public final class ToggleBarView extends RelativeLayout implements ToggleStateListener {

    public final float width, height;
    public final Paint paint;
    public final TextPaint textPaint;
    /**
     * One sixtieth of the view width; text is drawn at twice this, so a 600 px wide bar gets 20 px
     * text.
     */
    public final float strokeWidth;
    public Drawable wifiIcon, bluetoothIcon, dataIcon, airplaneIcon;
    public final Context context;
    public final Path path;
    public float touchDownX, touchDownY;
    public final String[] colors;
    /**
     * Labels already cut to tile width; they start empty, so no text shows under a tile until a
     * setter or the cache branch fills it.
     */
    public String wifiStatus = "", bluetoothStatus = "", dataStatus = "", airplaneStatus = "";
    /**
     * Half-width of each tile, width / 18 truncated to int, 33 for a 600 px bar. It sizes the tap
     * box, the icon box and the label width at once, so changing it moves all three together.
     */
    public final int touchSlop;
    /**
     * Set by the long-press callback and cleared on ACTION_DOWN; passed to isTapGesture so a held
     * press is not also taken as a tap.
     */
    public boolean longPressed;
    /**
     * Set by the listener's refresh callback and cleared on ACTION_DOWN; passed to isTapGesture
     * along with longPressed.
     */
    public boolean moved;
    /**
     * Localized on and off texts read from resources, here and again in refresh; the setters
     * ellipsize whichever one applies.
     */
    public String onLabel = "", offLabel = "";

    public ToggleBarView(Context context, float viewWidth, float viewHeight, String[] colors, boolean useCachedIcons) {
        super(context);
        this.context = context;
        this.width = viewWidth;
        this.height = viewHeight;
        this.colors = colors;
        this.strokeWidth = viewWidth / 60.0F;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Same size as the draw paint gets in onDraw, so the width ellipsize measures with this
        // paint matches the drawn text.
        this.textPaint.setTextSize(this.strokeWidth * 2.0F);
        this.path = new Path();
        this.touchSlop = (int)(viewWidth / 18.0F);
        this.onLabel = this.context.getResources().getString(R.string.on);
        this.offLabel = this.context.getResources().getString(R.string.off);
        // Bundled icons are loaded first so each field holds a drawable; the cache branch below
        // then replaces all four.
        this.wifiIcon = getResources().getDrawable(R.drawable.wifi);
        this.bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
        this.dataIcon = getResources().getDrawable(R.drawable.data);
        this.airplaneIcon = getResources().getDrawable(R.drawable.airplane);

        // Cached path: icon and label of each tile come from LauncherState.widgetCache under WIFI,
        // AIRPLANE, BLUETOOTH and MOBILE_DATA, and each icon is tinted the grey the setters use
        // for off. The early return skips both the delayed refresher and the touch listener, so a
        // view built this way never reacts to taps.
        if (useCachedIcons) {
            this.wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            DrawableCompat.setTint(DrawableCompat.wrap(this.wifiIcon), 0xFF888888);
            this.wifiStatus = LauncherState.widgetCache.get("WIFI").label;
            this.airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            DrawableCompat.setTint(DrawableCompat.wrap(this.airplaneIcon), 0xFF888888);
            this.airplaneStatus = LauncherState.widgetCache.get("AIRPLANE").label;
            this.bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            DrawableCompat.setTint(DrawableCompat.wrap(this.bluetoothIcon), 0xFF888888);
            this.bluetoothStatus = LauncherState.widgetCache.get("BLUETOOTH").label;
            this.dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
            DrawableCompat.setTint(DrawableCompat.wrap(this.dataIcon), 0xFF888888);
            this.dataStatus = LauncherState.widgetCache.get("MOBILE_DATA").label;
            return;
        }

        // A no-argument Handler posts to the constructing thread's Looper; the refresher receives
        // this view and runs once, 350 ms later.
        Handler handler = new Handler();
        StatusTileRefresher refresher = new StatusTileRefresher(this);
        handler.postDelayed(refresher, 350L);

        this.setOnTouchListener(new GestureTouchListener(context) {
            // Marks the gesture as a long press, so its ACTION_UP fails the tap test, and shows
            // the launcher overlay.
            @Override
            public final void onLongPressed() {
                ToggleBarView.this.longPressed = true;
                Launcher.showOverlay();
            }

            // Records movement through the listener's refresh callback; the tap test on ACTION_UP
            // then rejects the gesture.
            @Override
            public final void refresh() {
                ToggleBarView.this.moved = true;
            }

            @Override
            public final void onPreTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    // Clearing both flags here keeps an earlier gesture from blocking this one;
                    // the stored down point is what all four hit tests use.
                    case MotionEvent.ACTION_DOWN:
                        ToggleBarView.this.touchDownX = event.getX();
                        ToggleBarView.this.touchDownY = event.getY();
                        ToggleBarView.this.longPressed = false;
                        ToggleBarView.this.moved = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        float upX = event.getX();
                        float upY = event.getY();
                        // isTapGesture decides from the down and up points and both flags; the
                        // boxes below then test only the down point.
                        if (LauncherUtils.isTapGesture(ToggleBarView.this.touchDownX, upX, ToggleBarView.this.touchDownY, upY,
                                ToggleBarView.this.longPressed, ToggleBarView.this.moved)) {
                            // Four separate if tests, not else-if, with strict bounds and the full
                            // height as y range. Because 2 * touchSlop is at most width / 9, less
                            // than the width / 5 spacing, no two boxes overlap and at most one
                            // setting opens. For a 600 px bar the x ranges are 87..153, 207..273,
                            // 327..393 and 447..513, in the order Wi-Fi, data, airplane,
                            // Bluetooth.
                            if (ToggleBarView.this.touchDownX > viewWidth / 5.0F - ToggleBarView.this.touchSlop &&
                                    ToggleBarView.this.touchDownX < viewWidth / 5.0F + ToggleBarView.this.touchSlop &&
                                    ToggleBarView.this.touchDownY > 0.0F && ToggleBarView.this.touchDownY < viewHeight) {
                                LauncherUtils.openWifiSettings(context);
                                // Feedback follows only a matched box, so a tap between tiles does
                                // nothing at all.
                                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                            }
                            if (ToggleBarView.this.touchDownX > viewWidth * 2.0F / 5.0F - ToggleBarView.this.touchSlop &&
                                    ToggleBarView.this.touchDownX < viewWidth * 2.0F / 5.0F + ToggleBarView.this.touchSlop &&
                                    ToggleBarView.this.touchDownY > 0.0F && ToggleBarView.this.touchDownY < viewHeight) {
                                LauncherUtils.openMobileDataSettings(context);
                                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                            }
                            if (ToggleBarView.this.touchDownX > viewWidth * 3.0F / 5.0F - ToggleBarView.this.touchSlop &&
                                    ToggleBarView.this.touchDownX < viewWidth * 3.0F / 5.0F + ToggleBarView.this.touchSlop &&
                                    ToggleBarView.this.touchDownY > 0.0F && ToggleBarView.this.touchDownY < viewHeight) {
                                LauncherUtils.openAirplaneSettings(context);
                                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                            }
                            if (ToggleBarView.this.touchDownX > viewWidth * 4.0F / 5.0F - ToggleBarView.this.touchSlop &&
                                    ToggleBarView.this.touchDownX < viewWidth * 4.0F / 5.0F + ToggleBarView.this.touchSlop &&
                                    ToggleBarView.this.touchDownY > 0.0F && ToggleBarView.this.touchDownY < viewHeight) {
                                LauncherUtils.openBluetoothSettings(context);
                                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public final void refresh() {
        // Reloads both texts but leaves the stored statuses as they were; new texts show only once
        // a setter runs again. Each call posts a fresh refresher after 350 ms, so rapid calls
        // queue several.
        this.onLabel = this.context.getResources().getString(R.string.on);
        this.offLabel = this.context.getResources().getString(R.string.off);
        Handler handler = new Handler();
        StatusTileRefresher refresher = new StatusTileRefresher(this);
        handler.postDelayed(refresher, 350L);
    }

    @Override
    public final void setAirplaneEnabled(boolean enabled) {
        // Same null reload and tint as the wheel view. The label is cut to its path width
        // (2 * touchSlop) with a trailing ellipsis, measured with textPaint.
        if (this.airplaneIcon == null)
            this.airplaneIcon = getResources().getDrawable(R.drawable.airplane);
        Drawable drawable = DrawableCompat.wrap(this.airplaneIcon);
        if (enabled) {
            // White tint means on and grey 0xFF888888 off; all four setters use this pair, and
            // invalidate makes onDraw repaint from the new fields.
            this.airplaneStatus = (String)TextUtils.ellipsize(this.onLabel, this.textPaint, this.touchSlop * 2.0F, TextUtils.TruncateAt.END);
            DrawableCompat.setTint(drawable, 0xFFFFFFFF);
        } else {
            this.airplaneStatus = (String)TextUtils.ellipsize(this.offLabel, this.textPaint, this.touchSlop * 2.0F, TextUtils.TruncateAt.END);
            DrawableCompat.setTint(drawable, 0xFF888888);
        }
        invalidate();
    }

    @Override
    public final void setDataEnabled(boolean enabled) {
        // Data tile: same steps as the airplane setter, writing dataStatus and tinting dataIcon.
        if (this.dataIcon == null)
            this.dataIcon = getResources().getDrawable(R.drawable.data);
        Drawable drawable = DrawableCompat.wrap(this.dataIcon);
        if (enabled) {
            this.dataStatus = (String) TextUtils.ellipsize(this.onLabel, this.textPaint, this.touchSlop * 2.0F, TextUtils.TruncateAt.END);
            DrawableCompat.setTint(drawable, 0xFFFFFFFF);
        } else {
            this.dataStatus = (String) TextUtils.ellipsize(this.offLabel, this.textPaint, this.touchSlop * 2.0F, TextUtils.TruncateAt.END);
            DrawableCompat.setTint(drawable, 0xFF888888);
        }
        invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {

    }

    @Override
    public final void setBluetoothEnabled(boolean enabled) {

        // Bluetooth tile: same steps, writing bluetoothStatus and tinting bluetoothIcon.
        if (this.bluetoothIcon == null)
            this.bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
        Drawable drawable = DrawableCompat.wrap(this.bluetoothIcon);
        if (enabled) {
            this.bluetoothStatus = (String) TextUtils.ellipsize(this.onLabel, this.textPaint, this.touchSlop * 2.0F, TextUtils.TruncateAt.END);

            DrawableCompat.setTint(drawable, 0xFFFFFFFF);
        } else {
            this.bluetoothStatus = (String) TextUtils.ellipsize(this.offLabel, this.textPaint, this.touchSlop * 2.0F, TextUtils.TruncateAt.END);

            DrawableCompat.setTint(drawable, 0xFF888888);
        }
        invalidate();
    }

    @Override
    public final void setWifiEnabled(boolean enabled) {
        // Wi-Fi tile: same steps, writing wifiStatus and tinting wifiIcon.
        if (this.wifiIcon == null)
            this.wifiIcon = getResources().getDrawable(R.drawable.wifi);
        Drawable drawable = DrawableCompat.wrap(this.wifiIcon);
        if (enabled) {
            this.wifiStatus = (String)TextUtils.ellipsize(this.onLabel, this.textPaint, this.touchSlop * 2.0F, TextUtils.TruncateAt.END);
            DrawableCompat.setTint(drawable, 0xFFFFFFFF);
        } else {
            this.wifiStatus = (String)TextUtils.ellipsize(this.offLabel, this.textPaint, this.touchSlop * 2.0F, TextUtils.TruncateAt.END);
            DrawableCompat.setTint(drawable, 0xFF888888);
        }
        invalidate();
    }

    /**
     * Skips a null drawable. The centre is truncated to int, then the helper receives centre y,
     * size, the drawable, and the left, top and right edges of a box reaching size on each side.
     * For the first tile of a 600x300 bar: centre (120, 100), size 33, left 87, top 67, right 153.
     */
    public final void drawIcon(float x, float y, int size, Drawable drawable, Canvas canvas) {
        if (drawable != null) {
            int scaledX = (int) x;
            int scaledY = (int) y;
            WaveMath.drawBoundsAndDraw(scaledY, size, drawable, scaledX - size, scaledY - size, scaledX + size, canvas);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(Color.parseColor(this.colors[2]));
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setTextSize(this.strokeWidth * 2.0F);
        // The paint is shared and configured again on every frame; centre alignment places each
        // label in the middle of its path segment.
        this.paint.setTextAlign(Paint.Align.CENTER);

        // Icons sit at one third of the height, at the same x centres as the tap boxes, with
        // half-size touchSlop.
        drawIcon(this.width / 5.0F, this.height / 3.0F, this.touchSlop, this.wifiIcon, canvas);
        drawIcon(this.width * 2.0F / 5.0F, this.height / 3.0F, this.touchSlop, this.dataIcon, canvas);
        drawIcon(this.width * 3.0F / 5.0F, this.height / 3.0F, this.touchSlop, this.airplaneIcon, canvas);
        drawIcon(this.width * 4.0F / 5.0F, this.height / 3.0F, this.touchSlop, this.bluetoothIcon, canvas);

        // The one Path is reset before each label so earlier segments are not drawn again. Each
        // segment runs from centre - touchSlop to centre + touchSlop, the 2 * touchSlop width the
        // setters ellipsize to, at a y the helpers derive from the height with 3 and 4.
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 3.0F, 4.0F, this.path, this.width / 5.0F - this.touchSlop);
        GeometryHelper.lineToScaled(this.height, 3.0F, 4.0F, this.path, this.width / 5.0F + this.touchSlop);
        canvas.drawTextOnPath(this.wifiStatus, this.path, 0.0F, 0.0F, this.paint);

        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 3.0F, 4.0F, this.path, this.width * 2.0F / 5.0F - this.touchSlop);
        GeometryHelper.lineToScaled(this.height, 3.0F, 4.0F, this.path, this.width * 2.0F / 5.0F + this.touchSlop);
        canvas.drawTextOnPath(this.dataStatus, this.path, 0.0F, 0.0F, this.paint);

        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 3.0F, 4.0F, this.path, this.width * 3.0F / 5.0F - this.touchSlop);
        GeometryHelper.lineToScaled(this.height, 3.0F, 4.0F, this.path, this.width * 3.0F / 5.0F + this.touchSlop);
        canvas.drawTextOnPath(this.airplaneStatus, this.path, 0.0F, 0.0F, this.paint);

        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 3.0F, 4.0F, this.path, this.width * 4.0F / 5.0F - this.touchSlop);
        GeometryHelper.lineToScaled(this.height, 3.0F, 4.0F, this.path, this.width * 4.0F / 5.0F + this.touchSlop);
        canvas.drawTextOnPath(this.bluetoothStatus, this.path, 0.0F, 0.0F, this.paint);
    }
}
