/*
 * Custom layout showing four toggle icons in a two-by-two grid: Wi-Fi and Bluetooth on top,
 * airplane mode and mobile data below. A translucent accent shape and its outline are drawn over
 * them. The constructor computes the geometry once. Icon tints come from the widget cache or from
 * a StateIconUpdater posted after construction, and the ToggleStateListener setters then retint
 * single icons and redraw.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.drawable.DrawableUtils;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import androidx.core.graphics.drawable.DrawableCompat;

public final class ToggleIconView extends RelativeLayout implements ToggleStateListener {
    public final Context context;
    public boolean swiped;
    public boolean longPressed;
    public String colorHex;

    public int leftColumnX;
    public int rightColumnX;
    public int topRowY;
    public int bottomRowY;
    public int iconSize;
    public int iconOffset;
    public int unit;

    public Drawable wifiIcon;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;
    public Drawable airplaneIcon;

    public float touchX;
    public float touchY;

    public Path path;
    public Paint paint;

    public ToggleIconView(Context context, String colorHex, int width, int height, boolean useCache) {
        super(context);
        this.context = context;

        // Setup runs only if width or height is nonzero. If both are zero, every field keeps its
        // default, including null path, paint, colorHex and icons.
        if (width != 0 || height != 0) {
            // Example with width 600 and height 200: unit 10, iconOffset 5, iconSize 70.
            unit = (width / 60);
            this.colorHex = colorHex;

            iconOffset = unit / 2;
            path = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            iconSize = 7 * unit;

            // Column centers are leftColumnX = 150 + 7 = 157 and rightColumnX = 300 + 35 = 335 for
            // width 600.
            leftColumnX = width / 4 + (iconSize / 10);
            rightColumnX = width / 2 + (iconSize / 2);
            // Row centers are at a quarter and three quarters of the height, 50 and 150 for height
            // 200.
            topRowY = height / 4;
            bottomRowY = 3 * height / 4;

            wifiIcon = getResources().getDrawable(R.drawable.wifi);
            bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
            airplaneIcon = getResources().getDrawable(R.drawable.airplane);
            dataIcon = getResources().getDrawable(R.drawable.data);

            // Cached mode reuses the widgetCache icons for "WIFI", "AIRPLANE", "BLUETOOTH" and
            // "MOBILE_DATA", tinted white, and sets neither a refresh task nor a touch listener.
            if (useCache) {
                wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
                DrawableUtils.setTint(DrawableCompat.wrap(wifiIcon), Color.WHITE);

                airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
                DrawableUtils.setTint(DrawableCompat.wrap(airplaneIcon), Color.WHITE);

                bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
                DrawableUtils.setTint(DrawableCompat.wrap(bluetoothIcon), Color.WHITE);

                dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
                DrawableUtils.setTint(DrawableCompat.wrap(dataIcon), Color.WHITE);
            } else {
                // Handler() binds to the calling thread's Looper. The StateIconUpdater runs about
                // 350 ms later, and SettingsTouchListener takes the touches.
                Handler handler = new Handler();
                final StateIconUpdater r = new StateIconUpdater(this);
                handler.postDelayed(r, 350);
                setOnTouchListener(new SettingsTouchListener(this, context));
            }

            // Build background path
            path.reset();
            path.moveTo(0, (float) (height) / 2);
            path.lineTo(((float) (width * 75) / 100), (float) (height) / 2);
            path.lineTo(width, height);
            path.lineTo(width, 0);
            path.lineTo(((float) (width * 75) / 100), (float) (height) / 2);
            path.close();
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {

    }

    @Override
    public void setWifiEnabled(boolean enabling) {
        // Accent color when enabled, white otherwise
        if (wifiIcon != null) {
            if (enabling) {
                wifiIcon.setColorFilter(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), colorHex), PorterDuff.Mode.SRC_ATOP);
            } else {
                wifiIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }

        invalidate();
    }

    @Override
    public void setDataEnabled(boolean enabling) {
        // Same rule as the Wi-Fi setter: accent when enabled, white when disabled, with SRC_ATOP
        // changing only the color. The redraw happens even when the icon is null.
        if (dataIcon != null) {
            if (enabling) {
                dataIcon.setColorFilter(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), colorHex), PorterDuff.Mode.SRC_ATOP);
            } else {
                dataIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }

        invalidate();
    }

    @Override
    public void setAirplaneEnabled(boolean enabling) {
        if (airplaneIcon != null) {
            if (enabling) {
                airplaneIcon.setColorFilter(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), colorHex), PorterDuff.Mode.SRC_ATOP);
            } else {
                airplaneIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }

        invalidate();
    }

    @Override
    public void setBluetoothEnabled(boolean enabling) {
        // Accent color when enabled, white otherwise
        if (bluetoothIcon != null) {
            if (enabling) {
                bluetoothIcon.setColorFilter(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), colorHex), PorterDuff.Mode.SRC_ATOP);
            } else {
                bluetoothIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }

        invalidate();
    }

    @Override
    public void refresh() {
        // NO-OP
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Wifi ==========================================
        if (wifiIcon != null) {
            // Each icon box is 2 * iconSize wide and 2 * (iconSize + iconOffset) tall around its
            // cell center. With the example sizes, Wi-Fi spans x 87 to 227 and y -25 to 125.
            wifiIcon.setBounds(leftColumnX - iconSize,
                    topRowY - iconSize - iconOffset,
                    leftColumnX + iconSize,
                    topRowY + iconSize + iconOffset);
            wifiIcon.draw(canvas);
        }
        // ===============================================

        // Bluetooth =====================================
        if (bluetoothIcon != null) {
            bluetoothIcon.setBounds(rightColumnX - iconSize,
                    topRowY - iconSize - iconOffset,
                    rightColumnX + iconSize,
                    topRowY + iconSize + iconOffset);
            bluetoothIcon.draw(canvas);
        }
        // ===============================================

        // Airplane ======================================
        if (airplaneIcon != null) {
            airplaneIcon.setBounds(leftColumnX - iconSize,
                    bottomRowY - iconSize - iconOffset,
                    leftColumnX + iconSize,
                    bottomRowY + iconSize + iconOffset);
            airplaneIcon.draw(canvas);
        }
        // ===============================================

        // Data ==========================================
        if (dataIcon != null) {
            dataIcon.setBounds(rightColumnX - iconSize,
                    bottomRowY - iconSize - iconOffset,
                    rightColumnX + iconSize,
                    bottomRowY + iconSize + iconOffset);
            dataIcon.draw(canvas);
        }

        // ===============================================

        // Paint background shape
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        // Stroke
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
}
