/*
 * Draws a weather widget whose width is split into three cells: a framed left cell with an icon,
 * the temperature, the condition and the city, and a framed right cell with two rows of day labels
 * and forecast text. All geometry is computed once in the constructor from the given width and
 * height, and onDraw reads only those values and the public text and icon fields. Outside preview
 * mode, a ForecastUpdater4 holding this view is posted after 350 ms at construction and again on
 * each refresh, and a MultiZoneTouchListener is attached.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

/**
 * The fields are public so that collaborators given this view, such as the updater and the touch
 * listener, can reach them directly.
 */
public final class WeatherView5 extends RelativeLayout implements Refreshable {
    public float touchX;
    public boolean moved;
    public boolean longPressed;
    public int currentTemp;
    public float touchY;
    public Typeface typeface = null;
    public final Path path;
    public final Paint paint;
    /**
     * Every text field starts empty and is drawn as it stands, so a label shows only once
     * something assigns it.
     */
    public String temperature = "", condition = "", city = "", unit = "", day1 = "", day2 = "", forecast1 = "", forecast2 = "";
    public Drawable icon = null;
    /**
     * The padding is the base unit for stroke widths, text sizes and insets, so every one of them
     * scales with the widget width.
     */
    public final int borderPadding;
    public final int innerWidth;
    public final float innerHeight;
    public final float textScaler;

    public final float cellWidth, height, width, halfCell, quarterCell, doublePadding, firstRowY, secondRowY;
    public final Context context;
    public final String colorHex;
    public final AppPrefs provider;
    public final float midHeight;

    /**
     * With width 900 and height 300: cellWidth 300, borderPadding 10, innerWidth 290, innerHeight
     * 290, halfCell 150, quarterCell 75, doublePadding 20, textScaler 2.5, midHeight 150.
     */
    public WeatherView5(final Context context, final float width, final float height, final String colorHex, Typeface typeface, final boolean preview, final AppPrefs p) {
        super(context);
        this.context = context;
        this.cellWidth = width / 3f;
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;

        this.typeface = typeface;
        this.provider = p;

        // The int cast truncates, so a cell narrower than 30 px gives a padding of zero, and the
        // strokes and text sizes that derive from it become zero too.
        borderPadding = (int) (cellWidth / 30f);
        innerWidth = (int) (cellWidth - (float) (borderPadding));
        innerHeight = (height - borderPadding);
        final float length = cellWidth;
        this.halfCell = length / 2.0f;
        this.quarterCell = length / 4.0f;
        this.doublePadding = borderPadding * 2;
        this.textScaler = height / 120.0f;
        this.midHeight = height / 2.0f;
        final float segmentHeight = height / 3.0f;
        final float halfSegment = segmentHeight / 2.0f;
        // The rows sit a third of the height apart around the middle, each pushed down a little:
        // at height 300, firstRowY is 100 + 8.33 = 108.33 and secondRowY is 200 + 16.67 = 216.67.
        this.firstRowY = (midHeight - halfSegment) + segmentHeight / 12.0f;
        this.secondRowY = (midHeight + halfSegment) + segmentHeight / 6.0f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        icon = getResources().getDrawable(R.drawable.cloud_white);
        // Preview mode fills the fields with fixed samples and schedules no updater and adds no
        // touch listener.
        if (preview) {
            temperature = "7°C";
            city = "New York";
            condition = "Cloudy";
            icon = LauncherState.widgetCache.get("CLOUD").icon;
            day1 = "Mon";
            day2 = "Tue";
            forecast1 = ViewHelper.newBuilder("2-6°").append(unit).toString();
            forecast2 = ViewHelper.newBuilder("1-5°").append(unit).toString();
        } else {
            // A Handler built with no arguments posts to the looper of the calling thread, so the
            // updater later runs on that same thread.
            Handler handler = new Handler();
            ForecastUpdater4 updater = new ForecastUpdater4(this);
            handler.postDelayed(updater, 350L);
            this.setOnTouchListener(new MultiZoneTouchListener(this, this.context, width, this.context));
        }
    }

    @Override public final void reloadLabels() {}
    @Override public final void setTypeface(final Typeface typeface) { this.typeface = typeface;this.invalidate(); }
    /**
     * Each call posts a fresh updater after the same 350 ms delay, so repeated calls within that
     * window queue several runs.
     */
    @Override public final void refresh() {
        Handler handler = new Handler();
        ForecastUpdater4 updater = new ForecastUpdater4(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Draw the decorative inner border rect
        paint.setStyle(Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // The shift by two gives a quarter of the padding: 10 becomes 2.5 px.
        paint.setStrokeWidth((float) (borderPadding >> 2));
        path.reset();
        // One continuous path traces the inner rectangle from (bp, bp) to (innerWidth,
        // innerHeight), climbs to the top edge and then traces the full cell outline, so a single
        // drawPath strokes both frames.
        path.moveTo((float) borderPadding, (float) borderPadding);
        path.lineTo((float) borderPadding, (float) borderPadding);
        path.lineTo((float) innerWidth, (float) borderPadding);
        path.lineTo((float) innerWidth, innerHeight);
        path.lineTo((float) borderPadding, innerHeight);
        path.lineTo((float) borderPadding, 0.0f);
        path.lineTo(cellWidth, 0.0f);
        path.lineTo(cellWidth, height);
        path.lineTo(0.0f, height);
        path.lineTo(0.0f, 0.0f);
        path.lineTo((float) borderPadding, 0.0f);
        canvas.drawPath(path, paint);

        //Draw the other decorative rect
        path.reset();
        // This mirrors the left frame against the right edge: the inner rectangle spans width -
        // innerWidth to width - borderPadding, and the outer one starts at width - innerWidth -
        // borderPadding, which equals width - cellWidth.
        path.moveTo(width - (float) innerWidth, (float) borderPadding);
        path.lineTo(width - (float) borderPadding, (float) borderPadding);
        path.lineTo(width - (float) borderPadding, innerHeight);
        path.lineTo(width - (float) innerWidth, innerHeight);
        path.lineTo(width - (float) innerWidth, 0.0f);
        path.lineTo(width, 0.0f);
        path.lineTo(width, height);
        path.lineTo(width - (float) innerWidth - (float) borderPadding, height);
        path.lineTo(width - (float) innerWidth - (float) borderPadding, 0.0f);
        path.lineTo(width - (float) borderPadding, 0.0f);
        canvas.drawPath(path, paint);

        // Redraw the right rect with a wider translucent stroke
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth((float) borderPadding);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        canvas.drawPath(path, paint);

        // Draw the left rect again with a wider translucent stroke
        paint.setStyle(Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        paint.setStrokeWidth((float) borderPadding);
        // The path is rebuilt because the shared Path object now holds the right frame.
        path.reset();
        path.moveTo((float) borderPadding, (float) borderPadding);
        path.lineTo((float) borderPadding, (float) borderPadding);
        path.lineTo((float) innerWidth, (float) borderPadding);
        path.lineTo((float) innerWidth, innerHeight);
        path.lineTo((float) borderPadding, innerHeight);
        path.lineTo((float) borderPadding, 0.0f);
        path.lineTo(cellWidth, 0.0f);
        path.lineTo(cellWidth, height);
        path.lineTo(0.0f, height);
        path.lineTo(0.0f, 0.0f);
        path.lineTo((float) borderPadding, 0.0f);
        path.lineTo((float) borderPadding, (float) borderPadding);
        path.close();
        canvas.drawPath(path, paint);

        //Show weather icon
        paint.setColor(Color.WHITE);
        paint.setStyle(Style.FILL);
        paint.setStrokeWidth((float) (borderPadding));
        paint.setTextSize(cellWidth / 2.0f);
        // The font is loaded from the assets on every draw, and it applies to the temperature
        // text, not to the icon.
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/FjallaOne-Regular.ttf"));
        if (icon != null) {
            // The icon box follows the padding and the cell: with padding 10 it spans x 30 to 115
            // and y 0 to 87.
            icon.setBounds((int) (doublePadding + (float) borderPadding), 0, (int) (quarterCell) + (borderPadding * 4), (int) quarterCell + (int) (height / 25f));
            final Drawable wrapped = DrawableCompat.wrap(icon);
            // The tint -1 is 0xFFFFFFFF, opaque white, applied to the wrapped drawable that is
            // drawn next.
            DrawableCompat.setTint(wrapped, -1);
            wrapped.draw(canvas);
        }

        //Show temperature text
        path.reset();
        paint.setTextSize((float) (borderPadding * 5));
        paint.setTextAlign(Paint.Align.CENTER);
        // With center alignment the text is centred along the line from halfCell to innerWidth -
        // bp/2, so at width 900 it centres near x 217 and 5 px below y 100.
        path.moveTo(halfCell, height / 3.0f);
        path.lineTo(innerWidth - borderPadding / 2.0f, height / 3.0f);
        canvas.drawTextOnPath(temperature, path, 0.0f, 2.0f * textScaler, paint);

        // Show condition text
        paint.setTypeface(typeface);
        // The product bp * 7 is computed as an int before the float division, so padding 10 gives
        // a size of 35.
        paint.setTextSize(borderPadding * 7 / 2.0f);
        path.reset();
        // Condition and city lines use the same helpers with different arguments: 30 and midHeight
        // here, 5 and the full height for the city.
        GeometryHelper.moveToOffset(height, 30f, midHeight, path, doublePadding);
        WaveMath.lineToDivided(height, 30f, midHeight, path, innerWidth - doublePadding);
        canvas.drawTextOnPath(condition, path, 0.0F, (float) borderPadding, paint);

        // Show city text
        path.reset();
        GeometryHelper.moveToOffset(height, 5f, height, path, doublePadding);
        WaveMath.lineToDivided(height, 5f, height, path, innerWidth - doublePadding);
        canvas.drawTextOnPath(city, path, 0.0F, (float) borderPadding, paint);

        //Show little widget at right side
        path.reset();
        paint.setTextAlign(Paint.Align.CENTER);
        // The forecast text is centred between width - halfCell and width - doublePadding, at x
        // 815 when the width is 900.
        path.moveTo((width - halfCell), firstRowY);
        path.lineTo((width - doublePadding), firstRowY);
        canvas.drawTextOnPath(forecast1, path, 0.0f, 0.0f, paint);

        path.reset();
        path.moveTo((width - halfCell), secondRowY);
        path.lineTo((width - doublePadding), secondRowY);
        canvas.drawTextOnPath(forecast2, path, 0.0f, 0.0f, paint);

        path.reset();
        // The day labels fill the left half of the right cell, centred at x 675 when the width is
        // 900.
        path.moveTo((width - cellWidth), firstRowY);
        path.lineTo((width - halfCell), firstRowY);
        canvas.drawTextOnPath(day1, path, 0.0f, 0.0f, paint);

        path.reset();
        path.moveTo((width - cellWidth), secondRowY);
        path.lineTo((width - halfCell), secondRowY);
        // Only day2 gets a downward offset of 3 * textScaler (7.5 px at height 300), so it sits
        // lower than forecast2 on the same row.
        canvas.drawTextOnPath(day2, path, 0.0f, textScaler *3.0f, paint);
    }

}
