/*
 * Draws a weekly forecast card. A header shows the current temperature, city, condition and a
 * white-tinted icon, and four day cells form a 2×2 grid, each with a day name and range above a
 * coloured underline. Sizes are fixed in the constructor: padding is width/40, and the icon and
 * text offsets are 2 and 4 paddings. Outside test mode a ForecastTask holding this view is posted
 * after 350 ms and again on each refresh(). One Path and one Paint are reset and restyled for
 * every element in onDraw, so the order of style changes there decides every colour.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;

public final class ForecastWeekView2 extends RelativeLayout implements Refreshable {

    public String city = "";

    public String temperature = "";

    public String condition = "";

    public String unit = "";

    public String range1 = "";

    public String range2 = "";

    public String range3 = "";

    public String range4 = "";

    public String day1 = "";

    public String day2 = "";

    public String day3 = "";

    public String day4 = "";

    /**
     * width/40; the base unit for margins, text size and stroke width.
     */
    public final int padding;

    public final int textOffset;

    public final int iconOffset;

    public final int width;

    public final int height;

    public int minTemp;

    /**
     * Scratch y of the current grid row in onDraw.
     */
    public int rowY;

    public int maxTemp;

    /**
     * height/4; the header baseline path runs across the full width at this y.
     */
    public final int headerHeight;

    public final Path path;

    public final Paint paint;

    /**
     * Starts as the cloud_white drawable; test mode replaces it with the LOCATION entry's icon
     * from LauncherState.widgetCache.
     */
    public Drawable icon;

    public String colorHex;

    public Typeface typeface;

    public float touchX;

    public float touchY;

    public boolean pressed;

    public boolean moved;

    public final AppPrefs listener;

    public int currentTemp;

    public ForecastWeekView2(Context context, String color, int w, int h, Typeface typeface, boolean test, AppPrefs listener) {
        super(context);
        width = w;
        height = h;
        this.typeface = typeface;
        this.listener = listener;
        // For w=400, h=300 this gives headerHeight 75, padding 10, iconOffset 20 and textOffset
        // 40.
        headerHeight = h / 4;
        colorHex = color;
        padding = w / 40;
        iconOffset = padding * 2;
        textOffset = padding * 4;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // Underline stroke is a fifth of padding, 2 px for w=400.
        paint.setStrokeWidth((float) padding / 5.0F);
        icon = context.getResources().getDrawable(R.drawable.cloud_white);
        // Test mode shows sample data and sets up neither the touch listener nor the task.
        if (test) {
            temperature = "7°C";
            city = "New York";
            condition = "Cloudy";
            day1 = "Mon";
            day2 = "Tue";
            day3 = "Wed";
            day4 = "Thu";
            range1 = ViewHelper.newBuilder("18-28°").append(unit).toString();
            range2 = ViewHelper.newBuilder("15-25°").append(unit).toString();
            range3 = ViewHelper.newBuilder("20-30°").append(unit).toString();
            range4 = ViewHelper.newBuilder("14-24°").append(unit).toString();
            icon = LauncherState.widgetCache.get("LOCATION").icon;

        } else {
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    ForecastWeekView2.this.pressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    ForecastWeekView2.this.moved = true;
                }

                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    // Action 0 is ACTION_DOWN, which records the start point and clears both
                    // flags; action 1 is ACTION_UP.
                    switch (event.getAction()) {
                        case 0:
                            ForecastWeekView2.this.touchX = event.getX();
                            ForecastWeekView2.this.touchY = event.getY();
                            ForecastWeekView2.this.pressed = false;
                            ForecastWeekView2.this.moved = false;
                            break;
                        case 1:
                            float UpX = event.getX();
                            float UpY = event.getY();
                            // On ACTION_UP the recorded down point and flags go to
                            // LauncherUtils.isTapGesture with the lift point.
                            LauncherUtils.isTapGesture(touchX, UpX, touchY, UpY, pressed, moved);
                    }

                }
            });
            Handler handler = new Handler();
            Runnable task = new ForecastTask(this);
            int delay = 350;
            handler.postDelayed(task, (long) delay);
        }

    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Re-formats day1 to day4 with the "EEE" pattern at offsets 1 to 4, then redraws.
     */
    @Override
    public final void reloadLabels() {
        day1 = LauncherUtils.formatDateOffset("EEE", 1);
        day2 = LauncherUtils.formatDateOffset("EEE", 2);
        day3 = LauncherUtils.formatDateOffset("EEE", 3);
        day4 = LauncherUtils.formatDateOffset("EEE", 4);
        invalidate();
    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        Runnable task = new ForecastTask(this);
        int delay = 350;
        handler.postDelayed(task, (long) delay);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Header text is centred along a line across the full width at headerHeight, and vOffset
        // pushes each line below it. With h=300, padding 10 and iconOffset 20, the temperature
        // sits 10 px below at size 25. The city sits 17.5 px below and the condition 37.5 px
        // below, both at size 15.
        paint.setTextSize((float) height / 12.0F);
        paint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        path.moveTo(0.0F, (float) headerHeight);
        path.lineTo((float) width, (float) headerHeight);
        canvas.drawTextOnPath(temperature, path, 0.0F, (float) padding, paint);
        paint.setTextSize((float) padding * 3.0F / 2.0F);
        canvas.drawTextOnPath(city, path, 0.0F, (float) height / 8.0F - (float) iconOffset, paint);
        canvas.drawTextOnPath(condition, path, 0.0F, (float) height / 8.0F, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize((float) padding * 3.0F / 2.0F);
        paint.setColor(Color.WHITE);
        // Grid rows sit at 70% and 80% of height, 210 and 240 for h=300. The left cell spans
        // padding to width/3 − padding and the right cell 2·width/3 + padding to width − padding,
        // leaving the middle third empty.
        rowY = height * 70 / 100;
        path.reset();
        path.moveTo((float) padding, (float) rowY);
        path.lineTo((float) width / 3.0F - (float) padding, (float) rowY);
        // The day name sits textOffset above the line and the range padding above it. The same
        // path is then stroked in colorHex as an underline, and fill and white are restored before
        // the next cell.
        canvas.drawTextOnPath(day1, path, 0.0F, (float) (-textOffset), paint);
        canvas.drawTextOnPath(range1, path, 0.0F, (float) (-padding), paint);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        path.reset();
        path.moveTo((float) width * 2.0F / 3.0F + (float) padding, (float) rowY);
        path.lineTo((float) width - (float) padding, (float) rowY);
        canvas.drawTextOnPath(day2, path, 0.0F, (float) (-textOffset), paint);
        canvas.drawTextOnPath(range2, path, 0.0F, (float) (-padding), paint);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        rowY = height * 80 / 100;
        path.reset();
        path.moveTo((float) padding, (float) rowY);
        path.lineTo((float) width / 3.0F - (float) padding, (float) rowY);
        canvas.drawTextOnPath(day3, path, 0.0F, (float) (-textOffset), paint);
        canvas.drawTextOnPath(range3, path, 0.0F, (float) (-padding), paint);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        path.reset();
        path.moveTo((float) width * 2.0F / 3.0F + (float) padding, (float) rowY);
        path.lineTo((float) width - (float) padding, (float) rowY);
        canvas.drawTextOnPath(day4, path, 0.0F, (float) (-textOffset), paint);
        canvas.drawTextOnPath(range4, path, 0.0F, (float) (-padding), paint);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawPath(path, paint);
        // The icon box is 2·iconOffset wide and centred on width/2, textOffset tall, with its top
        // at height/20 + padding; for w=400, h=300 that is (180, 25, 220, 65). Tint -1 is opaque
        // white as an ARGB int.
        if (icon != null) {
            int centerX = width / 2;
            int halfIconWidth = iconOffset;
            int top = height / 20 + padding;
            icon.setBounds(centerX - halfIconWidth, top, centerX + halfIconWidth, textOffset + top);
            DrawableCompat.setTint(DrawableCompat.wrap(icon), -1);
            icon.draw(canvas);
        }

    }
}
