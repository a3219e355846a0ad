/*
 * Draws three toggle icons (Wi-Fi, airplane mode, Bluetooth) across the view, each centred one
 * third down, with an on/off label drawn along a short horizontal path below it. The
 * ToggleStateListener setters tint an icon white when on and gray when off and swap its label.
 * refresh and the uncached constructor both post an IconLabelUpdater 350 ms later. Only uncached
 * instances get a DialTouchListener. Cached instances take their icons and labels from
 * LauncherState.widgetCache and tint all three icons gray.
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
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.util.LauncherState;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;
import app.wallpaper.GeometryHelper;

public final class ToggleBar extends RelativeLayout implements ToggleStateListener {
    public float touchY;
    public float touchX;
    public boolean longPressed;
    public boolean moved;
    public String wifiLabel = "";
    public String bluetoothLabel = "";
    public String airplaneLabel = "";
    public String onText = "";
    public String offText = "";
    public final Context context;
    public final float viewWidth;
    public final float viewHeight;
    public Typeface typeface;
    /**
     * Size unit, width / 60. The stroke width and the text size (4 units) scale from it, so width
     * 600 gives 10 and 40.
     */
    public final float unit;
    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;
    /**
     * Half-size of each icon square and half-length of each label path, width / 10 truncated.
     * Width 600 gives 60.
     */
    public final int iconRadius;
    public Drawable wifiIcon;
    public Drawable airplaneIcon;
    public Drawable bluetoothIcon;

    public ToggleBar(Context context, float width, float height, Typeface typeface, boolean useCache) {
        super(context);
        this.context = context;
        this.viewWidth = width;
        this.viewHeight = height;
        this.typeface = typeface;
        this.unit = width / 60.0F;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.iconRadius = (int) (width / 10.0F);
        this.onText = context.getResources().getString(R.string.on);
        this.offText = context.getResources().getString(R.string.off);
        if (useCache) {
            this.wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            // -7829368 is 0xFF888888, the gray used for the off state. Cached icons start gray
            // whatever the real state.
            DrawableCompat.setTint(DrawableCompat.wrap(this.wifiIcon), -7829368);
            this.wifiLabel = LauncherState.widgetCache.get("WIFI").label;
            this.airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            DrawableCompat.setTint(DrawableCompat.wrap(this.airplaneIcon), -7829368);
            this.airplaneLabel = LauncherState.widgetCache.get("AIRPLANE").label;
            this.bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            DrawableCompat.setTint(DrawableCompat.wrap(this.bluetoothIcon), -7829368);
            this.bluetoothLabel = LauncherState.widgetCache.get("BLUETOOTH").label;
        } else {
            // Drawables from resources stay untinted until a setter tints them.
            this.wifiIcon = context.getResources().getDrawable(R.drawable.wifi);
            this.bluetoothIcon = context.getResources().getDrawable(R.drawable.bluetooth);
            this.airplaneIcon = context.getResources().getDrawable(R.drawable.airplane);
            // new Handler() binds to the calling thread's Looper, so this constructor must run on
            // a thread that has one.
            Handler handler = new Handler();
            IconLabelUpdater updater = new IconLabelUpdater(this);
            handler.postDelayed(updater, 350L);
            this.setOnTouchListener(new DialTouchListener(this, context, width, height, context));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh() {
        // Reloads the on/off strings and schedules another IconLabelUpdater for 350 ms later. The
        // invalidate repaints right away with the current labels.
        this.onText = this.context.getResources().getString(R.string.on);
        this.offText = this.context.getResources().getString(R.string.off);
        Handler handler = new Handler();
        IconLabelUpdater updater = new IconLabelUpdater(this);
        handler.postDelayed(updater, 350L);
        this.invalidate();
    }

    @Override
    public final void setAirplaneEnabled(boolean enabled) {
        // Reloads the airplane drawable if it is null. It then tints it white (-1) when on or gray
        // (-7829368) when off and stores the on or off string ellipsized to viewWidth / 5. The
        // Wi-Fi and Bluetooth setters repeat these steps.
        if (this.airplaneIcon == null) {
            this.airplaneIcon = this.context.getResources().getDrawable(R.drawable.airplane);
        }
        Drawable drawable = DrawableCompat.wrap(this.airplaneIcon);
        if (enabled) {
            // The fit width viewWidth / 5 matches the length of the label path built in onDraw, 2
            // * iconRadius: 120 px for width 600.
            this.airplaneLabel = (String) TextUtils.ellipsize(this.onText, this.textPaint, this.viewWidth / 5.0F, TextUtils.TruncateAt.END);
            DrawableCompat.setTint(drawable, -1);
        } else {
            this.airplaneLabel = (String) TextUtils.ellipsize(this.offText, this.textPaint, this.viewWidth / 5.0F, TextUtils.TruncateAt.END);
            DrawableCompat.setTint(drawable, -7829368);
        }

        this.invalidate();
    }

    /**
     * This bar draws no data icon, so this call has nothing to update.
     */
    @Override
    public final void setDataEnabled(boolean enabled) {
    }

    @Override
    public final void setWifiEnabled(boolean enabled) {
        if (this.wifiIcon == null) {
            this.wifiIcon = this.context.getResources().getDrawable(R.drawable.wifi);
        }
        Drawable drawable = DrawableCompat.wrap(this.wifiIcon);
        if (enabled) {
            this.wifiLabel = (String) TextUtils.ellipsize(this.onText, this.textPaint, this.viewWidth / 5.0F, TextUtils.TruncateAt.END);
            DrawableCompat.setTint(drawable, -1);
        } else {
            this.wifiLabel = (String) TextUtils.ellipsize(this.offText, this.textPaint, this.viewWidth / 5.0F, TextUtils.TruncateAt.END);
            DrawableCompat.setTint(drawable, -7829368);
        }

        this.invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean enabled) {
        if (this.bluetoothIcon == null) {
            this.bluetoothIcon = this.context.getResources().getDrawable(R.drawable.bluetooth);
        }
        Drawable drawable = DrawableCompat.wrap(this.bluetoothIcon);
        if (enabled) {
            this.bluetoothLabel = (String) TextUtils.ellipsize(this.onText, this.textPaint, this.viewWidth / 5.0F, TextUtils.TruncateAt.END);
            DrawableCompat.setTint(drawable, -1);
        } else {
            this.bluetoothLabel = (String) TextUtils.ellipsize(this.offText, this.textPaint, this.viewWidth / 5.0F, TextUtils.TruncateAt.END);
            DrawableCompat.setTint(drawable, -7829368);
        }

        this.invalidate();
    }

    /**
     * Skips a null drawable. Otherwise it truncates the centre to ints and hands WaveMath the
     * square of half-size radius around it to draw the drawable in.
     */
    public final void drawIcon(float x, float y, int radius, Drawable drawable, Canvas canvas) {
        if (drawable != null) {
            int centerX = (int) x;
            int centerY = (int) y;
            WaveMath.drawBoundsAndDraw(centerY, radius, drawable, centerX - radius, centerY - radius, centerX + radius, canvas);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Paint settings are reapplied on every draw, so a typeface set by setTypeface shows on
        // the next frame.
        super.onDraw(canvas);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(this.unit);
        this.paint.setTextSize(this.unit * 4.0F);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTypeface(this.typeface);
        // Icon centres sit at one fifth, one half and four fifths of the width, one third down.
        // Width 600 and height 300 give x 120, 300 and 480 at y 100.
        this.drawIcon(this.viewWidth / 5.0F, this.viewHeight / 3.0F, this.iconRadius, this.wifiIcon, canvas);
        this.drawIcon(this.viewWidth / 2.0F, this.viewHeight / 3.0F, this.iconRadius, this.airplaneIcon, canvas);
        this.drawIcon(this.viewWidth * 4.0F / 5.0F, this.viewHeight / 3.0F, this.iconRadius, this.bluetoothIcon, canvas);
        // The shared path is reset before each label so the three segments stay separate. Each
        // segment runs from x - iconRadius to x + iconRadius at a y the helpers derive from
        // viewHeight with 3 and 4, and CENTER alignment centres the label along it.
        this.path.reset();
        ViewHelper.moveToScaledY(this.viewHeight, 3.0F, 4.0F, this.path, this.viewWidth / 5.0F - this.iconRadius);
        GeometryHelper.lineToScaled(this.viewHeight, 3.0F, 4.0F, this.path, this.viewWidth / 5.0F + this.iconRadius);
        canvas.drawTextOnPath(this.wifiLabel, this.path, 0.0F, 0.0F, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.viewHeight, 3.0F, 4.0F, this.path, this.viewWidth / 2.0F - this.iconRadius);
        GeometryHelper.lineToScaled(this.viewHeight, 3.0F, 4.0F, this.path, this.viewWidth / 2.0F + this.iconRadius);
        canvas.drawTextOnPath(this.airplaneLabel, this.path, 0.0F, 0.0F, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.viewHeight, 3.0F, 4.0F, this.path, this.viewWidth * 4.0F / 5.0F - this.iconRadius);
        GeometryHelper.lineToScaled(this.viewHeight, 3.0F, 4.0F, this.path, this.viewWidth * 4.0F / 5.0F + this.iconRadius);
        canvas.drawTextOnPath(this.bluetoothLabel, this.path, 0.0F, 0.0F, this.paint);
    }
}
