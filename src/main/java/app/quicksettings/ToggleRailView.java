/*
 * Draws a panel with a tray built from layered rectangles with blurred translucent edges, holding
 * four round knobs evenly spaced along the middle line, each carrying an icon. onDraw paints the
 * layers in a fixed order on one shared paint, so each step sets the style, colour and mask it
 * needs, and the knobs inherit the last state. The knob centres, at multiples of 12 stroke widths,
 * are shared by the drawing and the touch listener's hit test. The set…Enabled callbacks retint an
 * icon and invalidate; cache mode installs no listener or refresher.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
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

public final class ToggleRailView extends RelativeLayout implements ToggleStateListener
{
    public final Context context;
    public Drawable wifiIcon;
    public Drawable airplaneIcon;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;
    public final Paint paint;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean swiped;
    public final int width;
    public final int height;
    /**
     * Base unit, width/60. Knob centres at 12, 24, 36 and 48 units therefore fall near 1/5, 2/5,
     * 3/5 and 4/5 of the width.
     */
    public final int strokeWidth;
    public final int halfHeight;
    /**
     * Half-side of the icon square and of the tap box: 2.5 stroke widths in integer maths, so 25
     * for a stroke of 10.
     */
    public final int knobRadius;
    public final BlurMaskFilter shadowFilter;
    public final CornerPathEffect cornerEffect;
    /**
     * Reused for every arc in onDraw and drawKnob, so no RectF is allocated while drawing.
     */
    public final RectF bounds;
    public String colorHex;

    public ToggleRailView(final Context p_context, final float viewWidth, final float viewHeight,
                          final String colorHex, final boolean fromCache) {
        super(p_context);
        this.context = p_context;
        this.width = (int)viewWidth;
        this.height = (int)viewHeight;
        this.colorHex = colorHex;
        this.strokeWidth = (int)(viewWidth / 60.0f);
        this.halfHeight = (int)(viewHeight / 2.0f);
        (this.paint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.STROKE);
        // onDraw overwrites this with 5 at the start of every frame.
        this.paint.setStrokeWidth(this.strokeWidth / 4.0f);
        this.knobRadius = this.strokeWidth * 5 / 2;
        // onDraw sets this effect on the paint and never removes it, so it is still set when the
        // knob arcs are drawn.
        this.cornerEffect = new CornerPathEffect((float)(this.strokeWidth * 10));
        // Blur of radius 5 pixels, switched on only for the two shadow rectangles and the socket
        // halves.
        this.shadowFilter = new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.NORMAL);
        this.bounds = new RectF();
        this.wifiIcon = p_context.getResources().getDrawable(R.drawable.wifi);
        this.bluetoothIcon = p_context.getResources().getDrawable(R.drawable.bluetooth);
        this.dataIcon = p_context.getResources().getDrawable(R.drawable.data);
        this.airplaneIcon = p_context.getResources().getDrawable(R.drawable.airplane);
        // Cached icons are taken untinted. The setters below reload from resources any icon that
        // is null.
        if (fromCache) {
            this.wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            this.airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            this.bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            this.dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
        }
        else {
            // Posted on the constructing thread's looper; the PanelIconRefresher built with this
            // view runs 350 ms later.
            new Handler().postDelayed(new PanelIconRefresher(this), 350L);
            this.setOnTouchListener(new GestureTouchListener(p_context) {
                @Override
                public final void onLongPressed() {
                    ToggleRailView.this.longPressed = true;
                    Launcher.showOverlay();
                }
                
                @Override
                public final void refresh() {
                    ToggleRailView.this.swiped = true;
                }
                
                @Override
                public final void onPreTouch(final View view, final MotionEvent motionEvent) {
                    final int action = motionEvent.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        ToggleRailView.this.touchX = motionEvent.getX();
                        ToggleRailView.this.touchY = motionEvent.getY();
                        ToggleRailView.this.longPressed = false;
                        ToggleRailView.this.swiped = false;
                    }
                    else if (action == MotionEvent.ACTION_UP) {
                        final float x = motionEvent.getX();
                        final float y = motionEvent.getY();
                        final ToggleRailView rail = ToggleRailView.this;
                        // Tests the down point, not the release point, and only when
                        // LauncherUtils.isTapGesture accepts the gesture along with both flags.
                        if (LauncherUtils.isTapGesture(rail.touchX, x, rail.touchY, y, rail.longPressed, rail.swiped)) {
                            final int stroke = rail.strokeWidth;
                            final int radius = rail.knobRadius;
                            // Tap boxes are open squares of side 2*knobRadius around each knob
                            // centre on the middle line. For stroke 10 and height 120, wifi takes
                            // x 95–145 and y 35–85. Centres are 12 strokes apart and boxes at most
                            // 5 strokes wide, so boxes never touch and taps between knobs do
                            // nothing.
                            if (rail.touchX > stroke * 12 - radius && rail.touchX < stroke * 12 + radius && rail.touchY > rail.halfHeight - radius && rail.touchY < rail.halfHeight + radius) {
                                LauncherUtils.openWifiSettings(p_context);
                            }
                            else if (rail.touchX > stroke * 24 - radius && rail.touchX < stroke * 24 + radius && rail.touchY > rail.halfHeight - radius && rail.touchY < rail.halfHeight + radius) {
                                LauncherUtils.openBluetoothSettings(p_context);
                            }
                            else if (rail.touchX > stroke * 36 - radius && rail.touchX < stroke * 36 + radius && rail.touchY > rail.halfHeight - radius && rail.touchY < rail.halfHeight + radius) {
                                LauncherUtils.openMobileDataSettings(p_context);
                            }
                            else if (rail.touchX > stroke * 48 - radius && rail.touchX < stroke * 48 + radius && rail.touchY > rail.halfHeight - radius && rail.touchY < rail.halfHeight + radius) {
                                LauncherUtils.openAirplaneSettings(p_context);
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
    
    @Override
    public final void setAirplaneEnabled(final boolean enabled) {
        // A null icon is loaded from resources and stored in the field before tinting, so later
        // calls and onDraw use it. The other three setters follow the same pattern.
        if (this.airplaneIcon != null) {
            this.tintIcon(enabled, this.airplaneIcon);
        }
        else {
            this.tintIcon(enabled, this.airplaneIcon = this.context.getResources().getDrawable(R.drawable.airplane));
        }
        this.invalidate();
    }
    
    @Override
    public final void setDataEnabled(final boolean enabled) {
        if (this.dataIcon != null) {
            this.tintIcon(enabled, this.dataIcon);
        }
        else {
            this.tintIcon(enabled, this.dataIcon = this.context.getResources().getDrawable(R.drawable.data));
        }
        this.invalidate();
    }
    
    @Override
    public final void setWifiEnabled(final boolean enabled) {
        if (this.wifiIcon != null) {
            this.tintIcon(enabled, this.wifiIcon);
        }
        else {
            this.tintIcon(enabled, this.wifiIcon = this.context.getResources().getDrawable(R.drawable.wifi));
        }
        this.invalidate();
    }
    
    @Override
    public final void setBluetoothEnabled(final boolean enabled) {
        if (this.bluetoothIcon != null) {
            this.tintIcon(enabled, this.bluetoothIcon);
        }
        else {
            this.tintIcon(enabled, this.bluetoothIcon = this.context.getResources().getDrawable(R.drawable.bluetooth));
        }
        this.invalidate();
    }
    
    /**
     * Enabled tints with the theme colour, disabled with -1, opaque white. The tint is applied
     * through the DrawableCompat wrapper.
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
    
    public final void drawKnob(final Canvas canvas, final int centerX, final int centerY, final int radius, final Drawable drawable) {
        // The knob circle reaches nearly 4 stroke widths from the centre, wider than the icon's
        // 2.5, so a ring of knob shows around each icon.
        this.bounds.set(centerX - 4 * this.strokeWidth + this.strokeWidth / 8.0f, centerY - 4 * this.strokeWidth + this.strokeWidth / 8.0f, centerX + 4 * this.strokeWidth - this.strokeWidth / 8.0f, centerY + 4 * this.strokeWidth - this.strokeWidth / 8);
        // A full 360-degree sweep with useCenter false. With the fill style onDraw leaves on the
        // paint, this paints a disc in the current colour.
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, this.paint);
        if (drawable != null) {
            WaveMath.drawBoundsAndDraw(centerY, radius, drawable, centerX - radius, centerY - radius, centerX + radius, canvas);
        }
    }
    
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.paint.setPathEffect(this.cornerEffect);
        this.paint.setStrokeWidth(5.0f);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#232429"));
        // Layers in order: an opaque base, blurred translucent dark and light rectangles, then a
        // solid inner tray on top. Each later layer covers the middle of the earlier ones.
        canvas.drawRect(0.0f, 0.0f, (float)this.width, (float)this.height, this.paint);
        this.paint.setMaskFilter(this.shadowFilter);
        this.paint.setColor(Color.parseColor("#33000000"));
        final int strokeWidth = this.strokeWidth;
        // The dark layer covers down to 70% of the height inside a 2-stroke margin. The light
        // layer covers from 30% down, so the two overlap in the middle band.
        canvas.drawRect((float)(strokeWidth * 2), (float)(strokeWidth * 2), this.width - this.strokeWidth * 2.0f, this.height * 70 / 100.0f, this.paint);
        this.paint.setColor(Color.parseColor("#33FFFFFF"));
        final int strokeWidth2 = this.strokeWidth;
        canvas.drawRect((float)(strokeWidth2 * 2), this.height * 30 / 100.0f, this.width - this.strokeWidth * 2.0f, this.height - this.strokeWidth * 2.0f, this.paint);
        // The blur is cleared so the inner tray has sharp edges. The tray is inset 2.5 strokes
        // vertically, leaving the blurred top and bottom margins of the two layers showing as
        // edges.
        this.paint.setMaskFilter(null);
        this.paint.setStrokeWidth(5.0f);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#232429"));
        final int strokeWidth3 = this.strokeWidth;
        canvas.drawRect((float)(strokeWidth3 * 2), strokeWidth3 * 5 / 2.0f, this.width - this.strokeWidth * 2, this.height - this.strokeWidth * 5 / 2.0f, this.paint);
        // Sockets start at 8 strokes, step by 12 and are 8 strokes wide, so their centres fall at
        // 12, 24, 36… strokes, under the knobs. The bound decides the count: width 600 (stroke 10)
        // gives x 80, 200, 320 and 440, then stops at 560, so four sockets.
        for (float x = (float)(this.strokeWidth * 8); x <= this.width - this.strokeWidth * 16; x += this.strokeWidth * 12) {
            this.paint.setMaskFilter(this.shadowFilter);
            this.bounds.set(x, (float)(this.halfHeight - this.strokeWidth * 4), x + this.strokeWidth * 8, (float)(this.halfHeight + this.strokeWidth * 4));
            this.paint.setColor(Color.parseColor("#33FFFFFF"));
            // Android arc angles run clockwise from 3 o'clock, so 0→180 is the lower half, drawn
            // light, and 180→360 is the upper half, drawn dark. With fill style and useCenter
            // false, each is a half-disc.
            canvas.drawArc(this.bounds, 0.0f, 180.0f, false, this.paint);
            this.paint.setColor(Color.parseColor("#33000000"));
            canvas.drawArc(this.bounds, 180.0f, 180.0f, false, this.paint);
        }
        // The mask is cleared and the colour reset before the knobs, because drawKnob draws with
        // this same paint state.
        this.paint.setMaskFilter(null);
        this.paint.setColor(Color.parseColor("#232429"));
        // These centres must match the hit-test centres in the touch listener; changing one set
        // without the other puts the taps off the knobs.
        this.drawKnob(canvas, this.strokeWidth * 12, this.halfHeight, this.knobRadius, this.wifiIcon);
        this.drawKnob(canvas, this.strokeWidth * 24, this.halfHeight, this.knobRadius, this.bluetoothIcon);
        this.drawKnob(canvas, this.strokeWidth * 36, this.halfHeight, this.knobRadius, this.dataIcon);
        this.drawKnob(canvas, this.strokeWidth * 48, this.halfHeight, this.knobRadius, this.airplaneIcon);
    }
}
