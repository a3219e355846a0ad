/*
 * Draws a card holding four toggle icons around the view centre: Wi-Fi top-left, Bluetooth
 * bottom-left, airplane bottom-right and mobile data top-right. Icons are tinted white when their
 * setting is on and gray when off through tintIcon, either by the state callbacks or by a
 * ToggleGridRefresher posted 350 ms after construction. With hasCache the icons come from the
 * widget cache and the view gets no touch listener; otherwise touches go to a
 * ShortcutTouchListener. Every size derives from unit, which is width/35.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;
import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

public final class ToggleGridView5 extends RelativeLayout implements ToggleStateListener {

    public final Paint paint;
    public final float width;
    public final float height;
    public final float unit;
    public final float centerX;
    public final float centerY;
    public float iconSize;
    public final BlurMaskFilter blurFilter;
    public final CornerPathEffect cornerEffect;
    public Drawable wifiIcon;
    public Drawable bluetoothIcon;
    public Drawable airplaneIcon;
    public Drawable dataIcon;

    public float pressY;
    public float pressX;
    public boolean longPressed;
    public boolean dragged;
    public final Context context;

    public ToggleGridView5(Context context, float width, float height, boolean hasCache) {
        super(context);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.context = context;
        this.width = width;
        this.height = height;
        // Example: width 350 gives unit 10 and a corner radius of 50.
        this.unit = width / 35.0F;
        this.centerX = width / 2.0F;
        this.centerY = height / 2.0F;
        this.cornerEffect = new CornerPathEffect(5.0F * this.unit);
        this.blurFilter = new BlurMaskFilter(5.0F, BlurMaskFilter.Blur.NORMAL);
        this.wifiIcon = this.getResources().getDrawable(R.drawable.wifi);
        this.bluetoothIcon = this.getResources().getDrawable(R.drawable.bluetooth);
        this.dataIcon = this.getResources().getDrawable(R.drawable.data);
        this.airplaneIcon = this.getResources().getDrawable(R.drawable.airplane);

        // The AIRPLANE entry is read here too, since this grid shows an airplane icon; cached
        // icons are used as stored, with no retinting in the constructor.
        if (hasCache) {
            this.wifiIcon = (LauncherState.widgetCache.get("WIFI")).icon;
            this.airplaneIcon = (LauncherState.widgetCache.get("AIRPLANE")).icon;
            this.bluetoothIcon = (LauncherState.widgetCache.get("BLUETOOTH")).icon;
            this.dataIcon = (LauncherState.widgetCache.get("MOBILE_DATA")).icon;
        } else {
            (new Handler()).postDelayed(new ToggleGridRefresher(this), 350);
            this.setOnTouchListener(new ShortcutTouchListener(this, context, width, height,
                    context));
        }
    }

    /**
     * The grid draws no text, so this callback and refresh do nothing.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void setAirplaneEnabled(boolean enabled) {
        // The airplane, data and Bluetooth callbacks re-read the current state from the system and
        // ignore the argument; only setWifiEnabled tints from the value passed in.
        this.tintIcon(this.airplaneIcon,
                LauncherUtils.isAirplaneModeOn(this.context), R.drawable.airplane);
        this.invalidate();
    }

    @Override
    public final void setDataEnabled(boolean enabled) {
        this.tintIcon(this.dataIcon,
                LauncherUtils.isMobileDataEnabled(this.context), R.drawable.data);
        this.invalidate();
    }

    @Override
    public final void setWifiEnabled(boolean enabled) {
        this.tintIcon(this.wifiIcon, enabled, R.drawable.wifi);
        this.invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean enabled) {
        this.tintIcon(this.bluetoothIcon,
                LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        this.invalidate();
    }

    /**
     * Computes iconCenterX ± halfSize and iconCenterY - halfSize, truncated to int, and hands them
     * with the centre y and halfSize to WaveMath.drawBoundsAndDraw; a null icon draws nothing.
     */
    public final void drawIcon(float iconCenterX, float iconCenterY, int halfSize, Drawable icon, Canvas canvas) {
        if (icon != null) {
            WaveMath.drawBoundsAndDraw((int) iconCenterY, halfSize, icon, (int) iconCenterX - halfSize,
                    (int) iconCenterY - halfSize, (int) iconCenterX + halfSize,
                    canvas);
        }
    }

    /**
     * A null icon is replaced by the fallbackId resource, which gets the tint in its place. mutate
     * keeps the tint on this drawable alone, and fallbackId is then reused to hold the tint
     * colour.
     */
    public final void tintIcon(Drawable icon, boolean enabled, int fallbackId) {
        if (icon == null) {
            icon = this.getResources().getDrawable(fallbackId);
        }
        if (icon != null) {
            icon = icon.mutate();
            if (enabled) {
                fallbackId = Color.WHITE;
                DrawableCompat.setTint(icon, fallbackId);
            } else {
                fallbackId = Color.GRAY;
                DrawableCompat.setTint(icon, fallbackId);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A light blurred rectangle shifted up-left and a dark one shifted down-right form the
        // card's edges; the solid panel drawn next covers their centres.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setPathEffect(this.cornerEffect);
        this.paint.setMaskFilter(this.blurFilter);
        this.paint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawRect(this.unit, this.unit, this.width - 3 * this.unit,
                this.height - 3 * this.unit, this.paint);
        this.paint.setColor(Color.parseColor("#4D000000"));
        canvas.drawRect(3 * this.unit, 3 * this.unit, this.width - this.unit,
                this.height - this.unit, this.paint);
        // Blur is cleared so the panel has sharp edges, inset 2 units on every side.
        this.paint.setMaskFilter(null);
        this.paint.setStrokeWidth(5.0F);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#232429"));
        canvas.drawRect(2 * this.unit, 2 * this.unit, this.width - 2 * this.unit,
                this.height - 2 * this.unit, this.paint);

        // Recomputed every draw; width 350 gives 350/4 - 20 = 67.5, cast to 67 where it serves as
        // halfSize and in the x offsets.
        this.iconSize = this.width / 4.0F - 2 * this.unit;

        // Each icon centre sits iconSize + unit from the view centre on both axes; x uses the int
        // size and y the float size, so in a 350 by 350 view Wi-Fi sits at (98, 97.5).
        this.drawIcon(this.centerX - (int) this.iconSize - this.unit, this.centerY - this.iconSize - this.unit,
                (int) this.iconSize, this.wifiIcon, canvas);
        this.drawIcon(this.centerX - (int) this.iconSize - this.unit, (this.centerY + this.iconSize + this.unit),
                (int) this.iconSize, this.bluetoothIcon, canvas);
        this.drawIcon(this.centerX + (int) this.iconSize + this.unit, this.centerY + this.iconSize + this.unit,
                (int) this.iconSize, this.airplaneIcon, canvas);
        this.drawIcon(this.centerX + (int) this.iconSize + this.unit, this.centerY - this.iconSize - this.unit,
                (int) this.iconSize, this.dataIcon, canvas);
    }
}
