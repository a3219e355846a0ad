/*
 * Draws three light grey text items, the temperature on the right and the city above the condition
 * on the left, each centred on a point scaled from the tile size. The text fields start empty;
 * with sample set they get demo strings and nothing else is installed. Otherwise
 * ConditionTextRefresher is posted 350 ms later to fill them, and a touch listener opens the
 * weather screen on taps in the outer thirds. refresh() posts the refresher again, and setTypeface
 * swaps the font and redraws.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;


public final class OutsideTempView extends RelativeLayout implements Refreshable {

    public String temperatureText;

    public String conditionText;

    public String unit;

    public Typeface typeface;

    public final Context context;

    public String cityText;

    public final TextPaint textPaint;

    public float touchX;

    public float touchY;

    public final AppPrefs dataSource;

    public final float margin;

    public boolean dragged;

    public final float tileWidth;

    public final float tileHeight;

    public boolean longPressed;

    public OutsideTempView(
            final Context context,
            float width,
            float height,
            Typeface typeface,
            boolean sample,
            AppPrefs dataSource) {
        super(context);
        temperatureText = "";
        conditionText = "";
        cityText = "";
        unit = "";
        this.context = context;
        this.typeface = typeface;
        this.tileWidth = width;
        this.tileHeight = height;
        // One thirtieth of the width, so 300 px gives 10 px; onDraw uses it only as the stroke
        // width.
        margin = width / 30;
        this.dataSource = dataSource;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        context.getResources().getString(R.string.outside);
        context.getResources().getString(R.string.temp);

        if (sample) {
            temperatureText = "Temp 7\u00b0C";
            cityText = "New York";
            conditionText = "Cloudy Outside";
        } else {
            // The no-argument Handler binds to the constructing thread's Looper, and the refresher
            // runs there after 350 ms.
            Handler handler = new Handler();
            ConditionTextRefresher refresher = new ConditionTextRefresher(this);
            handler.postDelayed(refresher, 350L);
            setOnTouchListener(
                    new GestureTouchListener(context) {
                        @Override
                        public final void onLongPressed() {
                            longPressed = true;
                            Launcher.showOverlay();
                        }

                        @Override
                        public final void refresh() {
                            dragged = true;
                        }

                        @Override
                        public final void onPreTouch(View view, MotionEvent motionEvent) {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    touchX = motionEvent.getX();
                                    touchY = motionEvent.getY();
                                    longPressed = false;
                                    dragged = false;
                                    break;

                                case MotionEvent.ACTION_UP:

                                    float ux = motionEvent.getX();
                                    float uy = motionEvent.getY();
                                    // Only where the gesture went down counts. With width 300 the
                                    // live ranges are x in (0, 100) and (200, 300), and a tap in
                                    // the middle third or exactly on a boundary does nothing. For
                                    // a positive width the two ranges cannot overlap, so one tap
                                    // opens the screen at most once.
                                    if (LauncherUtils.isTapGesture(touchX, ux, touchY, uy, longPressed, dragged)) {
                                        // left third of the tile
                                        if (touchX > 0
                                                && touchX < width / 3
                                                && touchY > 0
                                                && touchY < height) {
                                            LauncherUtils.showWeather(context);
                                        }

                                        // right third of the tile
                                        if (touchX > 2 * (width) / 3
                                                && touchX < width
                                                && touchY > 0
                                                && touchY < height) {
                                            LauncherUtils.showWeather(context);
                                        }
                                    }
                                    break;
                            }
                        }
                    });
        }
    }

    @Override
    public void reloadLabels() {
        context.getResources().getString(R.string.outside);
        context.getResources().getString(R.string.temp);
        invalidate();
    }

    @Override
    public void setTypeface(Typeface tf) {
        this.typeface = tf;
        invalidate();
    }

    @Override
    public void refresh() {
        Handler handler = new Handler();
        ConditionTextRefresher refresher = new ConditionTextRefresher(this);
        handler.postDelayed(refresher, 350L);
    }

    /**
     * Centres text horizontally on x by subtracting half its measured width, truncated to int: 80
     * px of text at x 255 starts at 215. The vertical position is the baseline that
     * ViewUtils.baselineY derives from y, the paint's descent and 2.0.
     */
    public final void drawCenteredText(String text, int x, int y, Paint paint, Canvas canvas) {
        int xPos = (x - (int) (((paint.measureText(text)) / 2)));
        int yPos = (int) ViewUtils.baselineY(paint, paint.descent(), 2.0F, y);
        canvas.drawText(text, xPos, yPos, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setColor(Color.LTGRAY);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(margin);
        // Text size follows the tile height through the helper with the 40/100 setting; the same
        // paint, size and font serve all three strings.
        ViewHelper.setScaledTextSizeForText(tileHeight, 40, 100, textPaint);
        textPaint.setTypeface(typeface);

        // For a 300 by 100 tile the temperature centres on (255, 60), the condition on (50, 80)
        // and the city on (50, 35). City and condition therefore stack in the left column, inside
        // the left tap third, and the temperature lies inside the right one.
        drawCenteredText(temperatureText, (int) (tileWidth * 85 / 100), (int) (tileHeight * 60 / 100), textPaint, canvas);
        drawCenteredText(conditionText, (int) (tileWidth / 6), (int) (tileHeight * 80 / 100), textPaint, canvas);
        drawCenteredText(cityText, (int) (tileWidth / 6), (int) (tileHeight * 35 / 100), textPaint, canvas);
    }
}
