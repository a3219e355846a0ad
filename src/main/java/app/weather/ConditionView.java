/*
 * Draws a weather card: a tinted cloud icon and location icon on the left, the temperature with
 * its condition and the city written along paths, two horizontal rules, and an uppercased title
 * centred between them. All geometry is derived once in the constructor from width and height, and
 * onDraw reads the public text fields, which start empty. Outside preview mode a
 * ConditionTextRunnable built around this view is posted 350 ms after construction and again on
 * each refresh call, and a ScrollTouchHandler receives touches.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class ConditionView extends RelativeLayout
        implements Refreshable {
    public final float width;
    public final float height;
    public final Paint paint;
    public final Path path;

    public String temperature = "";
    public String condition = "";
    public String city = "";
    public final float margin;
    public final float iconSize;
    public final float topOffset;
    public final Drawable cloudIcon;

    public final Drawable locationIcon;

    /**
     * Passed straight to Color.parseColor in onDraw, so it must already be a full colour string
     * such as "#FFFFFF"; a bare hex value makes parseColor throw IllegalArgumentException on every
     * draw.
     */
    public final String colorHex;
    public final float midY;
    public final float lineY;
    public final float sidePadding;
    public float touchX;
    public final float iconWidth;

    public float touchY;
    public final Context context;
    public boolean fetched;
    public boolean loaded;
    public final AppPrefs listener;

    public String title = "";
    public String unit = "";

    public ConditionView(Context context, float width, float height, String colorHex, boolean preview,
                         AppPrefs listener) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        // Layout metrics are fractions of the view size; for width 300 and height 200 they are
        // margin 10, iconSize 75, iconWidth 60, topOffset 20, sidePadding 30, midY 100 and lineY
        // 50.
        margin = width / 30;
        iconSize = width / 4;
        iconWidth = width / 5;
        topOffset = margin * 2;
        sidePadding = margin * 3;
        midY = height / 2;
        lineY = height / 4;
        this.listener = listener;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cloudIcon = context.getResources().getDrawable(R.drawable.cloud_white);
        locationIcon = context.getResources().getDrawable(R.drawable.location);
        title = context.getResources().getString(R.string.weather);
        // Preview views get fixed sample text and neither post the loader nor install a touch
        // listener, so they never change or react to touches.
        if (preview) {
            temperature = "7°C";
            city = "New York";
            condition = "Cloudy";
        } else {
            // Load the stored weather data after a short delay.
            Handler handler = new Handler();
            Runnable runnable = new ConditionTextRunnable(this);
            handler.postDelayed(runnable, 350L);

            setOnTouchListener(new ScrollTouchHandler(this, context, width, height, context));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void reloadLabels() {
        // Re-reading the string resource picks up a changed locale; invalidate makes the next draw
        // show it.
        title = context.getResources().getString(R.string.weather);
        invalidate();
    }

    @Override
    public void refresh() {
        // Each call posts a new runnable; calls less than 350 ms apart are not merged, so each one
        // runs.
        Handler handler = new Handler();
        Runnable runnable = new ConditionTextRunnable(this);
        handler.postDelayed(runnable, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.parseColor(colorHex));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(margin / 2);
        paint.setTextSize(width / 2);

        paint.setColor(Color.parseColor(colorHex));
        paint.setPathEffect(null);
        if (cloudIcon != null) {
            // With the sample metrics the cloud fills (10,10)-(70,70) and the location icon below
            // it fills (0,120)-(70,190).
            cloudIcon.setBounds((int) margin, (int) margin, (int) iconWidth + (int) margin,
                    (int) topOffset + (int) lineY);
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(cloudIcon), Color.parseColor(colorHex));
            cloudIcon.draw(canvas);
        }
        if (locationIcon != null) {
            locationIcon.setBounds(0, (int) ((int) midY + topOffset),
                    (int) iconWidth + (int) margin, (int) height - (int) margin);
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(locationIcon), Color.parseColor(colorHex));
            locationIcon.draw(canvas);
        }

        paint.setTextSize(width / 7);
        path.reset();
        // The temperature line starts at x = iconSize on lineY; the helper receives the path,
        // width and lineY, and its returned builder is extended with the temperature, ", " and the
        // condition, giving for example "7°C, Cloudy".
        path.moveTo(iconSize, lineY);
        canvas.drawTextOnPath(WaveMath.lineToNewBuilder(path, width, lineY).append(temperature).append(", ").append(condition).toString(), path, 0, 0, paint);

        path.reset();
        // The city path is built by two helpers from topOffset, a factor of 3, the height and the
        // x values iconSize and width.
        AngleMath.moveToInsetY(topOffset, 3, height, path, iconSize);
        ViewHelper.lineToScaledY(topOffset, 3, height, path, width);
        canvas.drawTextOnPath(city, path, 0, 0, paint);

        // Rules lie at y = topOffset + lineY and topOffset + midY, 70 and 120 with the sample
        // metrics, inset by sidePadding on both sides.
        canvas.drawLine(sidePadding, topOffset + lineY, width - sidePadding, topOffset + lineY, paint);
        canvas.drawLine(sidePadding, topOffset + midY, width - sidePadding, topOffset + midY, paint);
        // Centre alignment puts the title in the middle of the path from sidePadding to width -
        // sidePadding; the alignment stays set on the shared paint after this draw.
        paint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        path.moveTo(sidePadding, midY);
        path.lineTo(width - sidePadding, midY);
        canvas.drawTextOnPath(title.toUpperCase(), path, 0, 0, paint);
    }
}
