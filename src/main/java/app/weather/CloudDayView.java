/*
 * Draws a weather widget from three strings and a tinted icon: the icon in the top-left corner,
 * the condition and temperature side by side on the middle line, and the city name along the
 * bottom edge. In preview mode the constructor sets fixed sample text and a cached icon. Otherwise
 * it loads the white cloud drawable, schedules ConditionRefresher2 and attaches
 * ConditionTapListener, both of which receive this view. refresh schedules the same runnable
 * again, and onDraw paints whatever strings are set when it runs.
 */
package app.weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;

@SuppressLint("ViewConstructor")
public final class CloudDayView extends RelativeLayout implements Refreshable {

    public final float halfHeight;
    public float touchY;
    public final float strokeWidth;
    public boolean released;
    public boolean pressed;
    public String cityTemp = "";
    public String condition = "";
    public String cityName = "";
    public final float viewWidth;
    public final float viewHeight;
    public final float quarterWidth;
    public final float halfWidth;
    public float touchX;
    public final AppPrefs dataSource;

    /**
     * Parsed with Color.parseColor on every draw for both the text colour and the icon tint, so it
     * must stay a string that method accepts or onDraw throws IllegalArgumentException.
     */
    public String fillColorHex;

    public String unit = "";
    public final Typeface fontTypeface;
    public final Paint paint;
    public final Path path;
    public final Drawable icon;

    public CloudDayView(Context context, float width, float height, boolean preview, AppPrefs dataSource) {
        super(context);
        viewWidth = width;
        viewHeight = height;
        fillColorHex = "#FFFFFF";
        this.dataSource = dataSource;

        strokeWidth = viewWidth / 30;
        halfWidth = viewWidth / 2;
        quarterWidth = viewWidth / 4;
        halfHeight = viewHeight / 2;

        fontTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/FjallaOne-Regular.ttf");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        if (preview) {
            cityTemp = "7°C";
            cityName = "New York";
            condition = "Cloudy";
            icon = LauncherState.widgetCache.get("CLOUD").icon;
        } else {
            icon = context.getResources().getDrawable(R.drawable.cloud_white);
            // The no-argument Handler binds to the constructing thread's looper, so the first data
            // load runs 350 ms later on that thread.
            new Handler().postDelayed(new ConditionRefresher2(this), 350);
            setOnTouchListener(new ConditionTapListener(this, context, width, height, context));
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.parseColor(fillColorHex));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(viewWidth / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(fontTypeface);

        if (icon != null) {
            icon.setBounds(0, 0, (int)viewWidth / 5, (int)viewWidth / 5);
            // The icon is tinted with the same fill as the text and occupies a square of width/5,
            // e.g. 60 px for a 300 px view.
            DrawableCompat.setTint(DrawableCompat.unwrap(icon), Color.parseColor(fillColorHex));
            icon.draw(canvas);
        }

        // This size replaces the width/2 set above before any text is drawn. With centred
        // alignment each string sits at the midpoint of its path, so for width 300 the condition
        // centres at x 130, the temperature at 225 and the city name at 180.
        paint.setTextSize(viewWidth / 9);
        path.reset();
        path.moveTo(viewWidth / 5, viewHeight / 2);
        path.lineTo(viewWidth * 2 / 3, viewHeight / 2);
        canvas.drawTextOnPath(condition, path, 0,  -strokeWidth, paint);

        path.reset();
        path.moveTo(halfWidth, viewHeight / 2);
        path.lineTo(viewWidth, viewHeight / 2);
        canvas.drawTextOnPath(cityTemp, path, 0, -strokeWidth, paint);

        path.reset();
        path.moveTo(viewWidth / 5, viewHeight);
        path.lineTo(viewWidth, viewHeight);
        canvas.drawTextOnPath(cityName, path, 0, -strokeWidth, paint);
    }

    @Override
    public void refresh() {
        new Handler().postDelayed(new ConditionRefresher2(this), 350);
    }

    @Override
    public void reloadLabels() {

    }
}
