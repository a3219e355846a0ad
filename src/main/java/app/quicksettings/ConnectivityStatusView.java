/*
 * Draws a text panel with a "network" heading and icon on the left, and three "label : on/off"
 * lines for bluetooth, wifi and airplane mode on the right. Each piece of text is laid along a
 * path built by GeometryHelper and WaveMath. Label words come from string resources, and the
 * ToggleStateListener setters rebuild each line and invalidate. In design state the lines are
 * filled once from LauncherState.widgetCache and no touch handling is attached. Otherwise a
 * SummaryTextRefresher is posted after 350 ms and a TileTouchListener handles touches.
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
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;

public final class ConnectivityStatusView extends RelativeLayout implements ToggleStateListener {
    public Typeface typeface;
    public final Path path;
    public final Paint paint;
    public final TextPaint textPaint;
    public final Context context;
    public final int width;
    public final int height;
    /**
     * Half the view width. The setters cut the on/off word to padding / 3, a sixth of the width:
     * width 600 gives padding 300, so the word is cut at 100 px.
     */
    public final int padding;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;
    public final Drawable networkIcon;
    /**
     * Full lines as onDraw paints them. They stay empty until design state, the posted refresher
     * or a setter fills them.
     */
    public String wifiText = "";
    public String bluetoothText = "";
    public String airplaneText = "";

    /**
     * Bare label words from resources. refresh() reloads them, but the drawn lines only pick them
     * up when a setter next rebuilds them.
     */
    public String networkLabel = "";
    public String onLabel = "";
    public String offLabel = "";
    public String wifiLabel = "";
    public String bluetoothLabel = "";
    public String airplaneLabel = "";

    public ConnectivityStatusView(final Context context, final float width, final float height, final Typeface typeface, boolean isDesignState) {
        super(context);
        this.context = context;
        this.width = (int) width;
        this.height = (int) height;
        this.typeface = typeface;
        // Truncated after dividing the float width, so a width of 301 gives 150.
        padding = (int) (width / 2);
        path = new Path();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(height / 8);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        wifiLabel = context.getResources().getString(R.string.wifi);
        airplaneLabel = context.getResources().getString(R.string.flightMode);
        bluetoothLabel = context.getResources().getString(R.string.bluetooth);
        onLabel = context.getResources().getString(R.string.on);
        offLabel = context.getResources().getString(R.string.off);
        networkLabel = context.getResources().getString(R.string.network);

        networkIcon = context.getResources().getDrawable(R.drawable.network);
        // SRC_ATOP keeps the icon's alpha shape and paints every visible pixel white.
        networkIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        // Design state expects cached entries under "WIFI", "AIRPLANE" and "BLUETOOTH" and shows
        // their label next to the resource word.
        if(isDesignState){
            wifiText = wifiLabel+ " :" +LauncherState.widgetCache.get("WIFI").label;
            airplaneText = airplaneLabel+ " :" +LauncherState.widgetCache.get("AIRPLANE").label;
            bluetoothText = bluetoothLabel+ " :" +LauncherState.widgetCache.get("BLUETOOTH").label;
        }else{
            // The Handler is bound to the looper of the constructing thread, so the refresher runs
            // there 350 ms after construction.
            new Handler().postDelayed(new SummaryTextRefresher(this), 350);
            this.setOnTouchListener(new TileTouchListener(this,context, width,height,context));
        }

    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Reloads every label word, then posts another delayed refresh so the lines are rebuilt with
     * the new words; the invalidate here still draws the old lines.
     */
    @Override
    public void refresh() {
        wifiLabel = context.getResources().getString(R.string.wifi);
        airplaneLabel = context.getResources().getString(R.string.flightMode);
        bluetoothLabel = context.getResources().getString(R.string.bluetooth);
        onLabel = context.getResources().getString(R.string.on);
        offLabel = context.getResources().getString(R.string.off);
        networkLabel = context.getResources().getString(R.string.network);

        new Handler().postDelayed(new SummaryTextRefresher(this), 350);
        invalidate();
    }

    @Override
    public void setAirplaneEnabled(boolean enabled) {
        if (enabled) {
            airplaneText = onLabel;
        } else {
            airplaneText = offLabel;
        }
        // Only the on/off word is ellipsized; the airplane label in front of it is not shortened.
        airplaneText = airplaneLabel+ " : " +TextUtils.ellipsize(airplaneText, textPaint, padding / 3f, TextUtils.TruncateAt.END);
        invalidate();
    }

    /**
     * The panel shows no mobile data line, so this state change has no effect here.
     */
    @Override
    public void setDataEnabled(boolean enabled) {

    }

    @Override
    public void setWifiEnabled(boolean enabled) {
        if (enabled) {
            wifiText = onLabel;
        } else {
            wifiText = offLabel;
        }
        wifiText = wifiLabel+ " : " +TextUtils.ellipsize(wifiText, textPaint, padding / 3f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void setBluetoothEnabled(boolean enabled) {
        if (enabled) {
            bluetoothText = onLabel;
        } else {
            bluetoothText = offLabel;
        }
        bluetoothText = bluetoothLabel+ " : " +TextUtils.ellipsize(bluetoothText, textPaint, padding / 3f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // The typeface is applied on every draw, so setTypeface only needs to store it and
        // invalidate.
        textPaint.setTypeface(typeface);
        paint.setTypeface(typeface);
        paint.setTextSize(width / 8f);
        paint.setTextSize(width / 10f);
        paint.setTextSize(width / 20f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        path.reset();
        // Heading path runs from x 0 to two fifths of the width at a quarter of the height. The
        // height and 20 are passed through to the helpers unchanged.
        GeometryHelper.moveToOffset(height, 20, height / 4f, path, 0);
        WaveMath.lineToDivided(height, 20, height / 4f, path, width * 2 / 5f);
        canvas.drawTextOnPath(networkLabel.toUpperCase(), path, 0, 0, paint);
        paint.setTextSize(width / 25f);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.WHITE);
        path.reset();
        // The three status lines start at 40% of the width and run to the full width, at a
        // quarter, a half and three quarters of the height: bluetooth, wifi, then airplane from
        // top to bottom. With width 600 and height 400 they start at x 240, at y 100, 200 and 300.
        GeometryHelper.moveToOffset(height, 20, height / 4f, path, width * 40 / 100f);
        WaveMath.lineToDivided(height, 20, height / 4f, path, width);
        canvas.drawTextOnPath(bluetoothText, path, 0, 0, paint);
        path.reset();
        GeometryHelper.moveToOffset(height, 20, height / 2f, path, width * 40 / 100f);
        WaveMath.lineToDivided(height, 20, height / 2f, path, width);
        canvas.drawTextOnPath(wifiText, path, 0, 0, paint);
        path.reset();
        GeometryHelper.moveToOffset(height, 20, height * 3 / 4f, path, width * 40 / 100f);
        WaveMath.lineToDivided(height, 20, height * 3 / 4f, path, width);
        canvas.drawTextOnPath(airplaneText, path, 0, 0, paint);
        paint.setTextSize(width / 30f);
        // The icon is a square of side height / 2 centred at (width / 5, 3 / 5 of height). With
        // width 600 and height 400 the centre is (120, 240) and the bounds are 20..220 by
        // 140..340.
        int cx = width / 5;
        int cy = height * 3 / 5;
        int offset = height / 4;
        if (networkIcon != null) {
            networkIcon.setBounds(cx - offset, cy - offset, cx + offset, cy + offset);
            networkIcon.draw(canvas);
        }

    }

}
