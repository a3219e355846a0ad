/*
 * Draws a quick-settings panel: a stroked outline with two cut corners, plus five icons, three on
 * a top row and two on a bottom row, coloured from the hex string passed in. The constructor fixes
 * all geometry from the view size. onDraw rebuilds the outline and places the icons from those
 * numbers, and the touch listener repeats the same centre maths to hit-test taps. The four
 * set…Enabled callbacks retint one icon each and invalidate. In cache mode the icons come from
 * LauncherState.widgetCache, and no touch listener or delayed refresher is installed.
 */
package app.quicksettings;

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

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

public final class ToggleGridView2 extends RelativeLayout implements ToggleStateListener
{
    public final Context context;
    public Drawable wifiIcon;
    public Drawable airplaneIcon;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;
    public Drawable networkIcon;
    public final Paint paint;
    public final Path path;
    /**
     * Position of the last ACTION_DOWN. The hit test on ACTION_UP uses this point, not the lift
     * point, so a tap counts where the finger went down.
     */
    public float touchX;
    public float touchY;
    /**
     * Set by the long-press and swipe callbacks and cleared on every ACTION_DOWN, so at ACTION_UP
     * they describe only the current gesture.
     */
    public boolean longPressed;
    public boolean swiped;
    public final int width;
    public final int height;
    public final int cornerSize;
    /**
     * Top-row centre y, a quarter of the height. The bottom row uses three times this, so the rows
     * sit at 1/4 and 3/4 of the height.
     */
    public final int rowY;
    /**
     * Half-side of each icon square, used both for drawing and for the tap box: five stroke
     * widths, about width/6.
     */
    public final int iconRadius;
    public final String colorHex;

    public ToggleGridView2(final Context p_context, final float viewWidth, final float viewHeight,
                          final String colorHex, final boolean fromCache) {
        super(p_context);
        this.context = p_context;
        this.width = (int)viewWidth;
        this.height = (int)viewHeight;
        this.colorHex = colorHex;
        // Example: a 300×200 view gives stroke 10, rowY 50, iconRadius 50 and cornerSize 37 (37.5
        // truncated).
        final int stroke = (int)(viewWidth / 30.0f);
        this.rowY = (int)(viewHeight / 4.0f);
        (this.paint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.STROKE);
        // Color.parseColor throws IllegalArgumentException if "#" plus colorHex is not a colour it
        // accepts, so colorHex must be given without the hash.
        this.paint.setColor(Color.parseColor("#" + colorHex));
        this.paint.setStrokeWidth((float)stroke);
        this.iconRadius = (int)(stroke * 5.0f);
        this.cornerSize = (int)(viewWidth / 8.0f);
        this.path = new Path();
        // Resource icons are loaded in both modes. Cache mode then replaces them; live mode tints
        // these resource icons.
        this.wifiIcon = p_context.getResources().getDrawable(R.drawable.wifi);
        this.bluetoothIcon = p_context.getResources().getDrawable(R.drawable.bluetooth);
        this.dataIcon = p_context.getResources().getDrawable(R.drawable.data);
        this.airplaneIcon = p_context.getResources().getDrawable(R.drawable.airplane);
        this.networkIcon = p_context.getResources().getDrawable(R.drawable.network);
        if (fromCache) {
            this.wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            // Each cached icon starts with the same white tint (-1) that tintIcon uses for the off
            // state.
            DrawableCompat.setTint(DrawableCompat.wrap(this.wifiIcon), -1);
            this.airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            DrawableCompat.setTint(DrawableCompat.wrap(this.airplaneIcon), -1);
            this.bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            DrawableCompat.setTint(DrawableCompat.wrap(this.bluetoothIcon), -1);
            this.dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
            DrawableCompat.setTint(DrawableCompat.wrap(this.dataIcon), -1);
            this.networkIcon = LauncherState.widgetCache.get("CARRIER").icon;
            DrawableCompat.setTint(DrawableCompat.wrap(this.networkIcon), -1);
        }
        else {
            // new Handler() binds to the constructing thread's looper. The IconRefresher2 built
            // with this view runs there 350 ms later.
            new Handler().postDelayed(new IconRefresher2(this), 350L);
            this.setOnTouchListener(new GestureTouchListener(p_context) {
                @Override
                public final void onLongPressed() {
                    ToggleGridView2.this.longPressed = true;
                    Launcher.showOverlay();
                }
                
                @Override
                public final void refresh() {
                    ToggleGridView2.this.swiped = true;
                }
                
                @Override
                public final void onPreTouch(final View view, final MotionEvent motionEvent) {
                    final int action = motionEvent.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        ToggleGridView2.this.touchX = motionEvent.getX();
                        ToggleGridView2.this.touchY = motionEvent.getY();
                        ToggleGridView2.this.longPressed = false;
                        ToggleGridView2.this.swiped = false;
                    }
                    else if (action == MotionEvent.ACTION_UP) {
                        final float x = motionEvent.getX();
                        final float y = motionEvent.getY();
                        final ToggleGridView2 grid = ToggleGridView2.this;
                        // Only a gesture that LauncherUtils.isTapGesture accepts, given the down
                        // and up points and both flags, reaches the hit test.
                        if (LauncherUtils.isTapGesture(grid.touchX, x, grid.touchY, y, grid.longPressed, grid.swiped)) {
                            final float radius = grid.iconRadius;
                            final float quarterX = viewWidth / 4.0f;
                            final float halfX = viewWidth / 2.0f;
                            final float threeQuarterX = viewWidth * 3.0f / 4.0f;
                            final int bottomRowY = grid.rowY * 3;
                            // Each box is an open square of side 2*iconRadius around an icon
                            // centre. iconRadius (width/6) is larger than half the quarter-width
                            // spacing (width/8), so neighbouring boxes overlap. At width 300, wifi
                            // spans x 25–125 and bluetooth spans 100–200; the else-if order gives
                            // a tap at x 110 to wifi.
                            if (grid.touchX > quarterX - radius && grid.touchX < quarterX + radius && grid.touchY > grid.rowY - grid.iconRadius && grid.touchY < grid.rowY + grid.iconRadius) {
                                LauncherUtils.openWifiSettings(p_context);
                            }
                            else if (grid.touchX > halfX - radius && grid.touchX < halfX + radius && grid.touchY > grid.rowY - grid.iconRadius && grid.touchY < grid.rowY + grid.iconRadius) {
                                LauncherUtils.openBluetoothSettings(p_context);
                            }
                            else if (grid.touchX > threeQuarterX - radius && grid.touchX < threeQuarterX + radius && grid.touchY > grid.rowY - grid.iconRadius && grid.touchY < grid.rowY + grid.iconRadius) {
                                LauncherUtils.openMobileDataSettings(p_context);
                            }
                            else if (grid.touchX > quarterX - radius && grid.touchX < quarterX + radius && grid.touchY > bottomRowY - grid.iconRadius && grid.touchY < bottomRowY + grid.iconRadius) {
                                LauncherUtils.openAirplaneSettings(p_context);
                            }
                            else if (grid.touchX > halfX - radius && grid.touchX < halfX + radius && grid.touchY > bottomRowY - grid.iconRadius && grid.touchY < bottomRowY + grid.iconRadius) {
                                // Fifth target, under the network icon. The bottom-row spot at
                                // three quarters of the width has no icon and no action.
                                LauncherUtils.openOperatorSettingsFallback(p_context);
                            }
                        }
                    }
                }
            });
        }
    }
    
    @Override
    public final void refresh() {
    }
    
    @Override
    public final void setTypeface(final Typeface typeface) {
    }
    
    /**
     * Each setter retints one icon and invalidates so onDraw repaints it. The network icon has no
     * setter and keeps whatever tint it has.
     */
    @Override
    public final void setAirplaneEnabled(final boolean enabled) {
        this.tintIcon(enabled, this.airplaneIcon);
        this.invalidate();
    }
    
    @Override
    public final void setDataEnabled(final boolean enabled) {
        this.tintIcon(enabled, this.dataIcon);
        this.invalidate();
    }
    
    @Override
    public final void setWifiEnabled(final boolean enabled) {
        this.tintIcon(enabled, this.wifiIcon);
        this.invalidate();
    }
    
    @Override
    public final void setBluetoothEnabled(final boolean enabled) {
        this.tintIcon(enabled, this.bluetoothIcon);
        this.invalidate();
    }
    
    /**
     * Null drawables are ignored. On tints with the theme colour, off tints white (-1), both
     * through the drawable returned by DrawableCompat.wrap.
     */
    public final void tintIcon(final boolean enabled, final Drawable drawable) {
        if (drawable != null) {
            final Drawable wrapped = DrawableCompat.wrap(drawable);
            if (enabled) {
                DrawableCompat.setTint(wrapped, Color.parseColor(ViewHelper.newBuilder("#").append(this.colorHex).toString()));
            }
            else {
                DrawableCompat.setTint(wrapped, -1);
            }
        }
    }
    
    /**
     * Skips null icons. Otherwise it passes the centre y, the radius and the square's left, top
     * and right edges to WaveMath.drawBoundsAndDraw.
     */
    public final void drawIcon(final Canvas canvas, final int centerX, final int centerY, final int radius, final Drawable drawable) {
        if (drawable != null) {
            WaveMath.drawBoundsAndDraw(centerY, radius, drawable, centerX - radius, centerY - radius, centerX + radius, canvas);
        }
    }
    
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Reset each frame so the outline is rebuilt from width, height and cornerSize instead of
        // being appended to the previous frame's path.
        this.path.reset();
        // Clockwise from the top-left, cornerSize cuts the top-right and bottom-left corners at 45
        // degrees. It is drawn with the stroke paint set up in the constructor.
        this.path.moveTo(0.0f, 0.0f);
        this.path.lineTo((float)(this.width - this.cornerSize), 0.0f);
        this.path.lineTo((float)this.width, (float)this.cornerSize);
        this.path.lineTo((float)this.width, (float)this.height);
        this.path.lineTo((float)this.cornerSize, (float)this.height);
        this.path.lineTo(0.0f, (float)(this.height - this.cornerSize));
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        // Centres at 1/4, 1/2 and 3/4 of the width on the top row and 1/4 and 1/2 on the bottom
        // row, the same centres the tap boxes use.
        this.drawIcon(canvas, this.width / 4, this.rowY, this.iconRadius, this.wifiIcon);
        this.drawIcon(canvas, this.width / 2, this.rowY, this.iconRadius, this.bluetoothIcon);
        this.drawIcon(canvas, this.width * 3 / 4, this.rowY, this.iconRadius, this.dataIcon);
        this.drawIcon(canvas, this.width / 4, this.rowY * 3, this.iconRadius, this.airplaneIcon);
        this.drawIcon(canvas, this.width / 2, this.rowY * 3, this.iconRadius, this.networkIcon);
    }
}
