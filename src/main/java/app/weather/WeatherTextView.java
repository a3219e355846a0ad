/*
 * Draws two centered lines of text near the top of the view, a subtitle and a longer description,
 * in the color and font the caller supplies. A dummy view shows fixed sample text. A live view
 * posts a WeatherUpdateTask2 350 ms after construction and on each refresh, and installs an inline
 * gesture listener. That listener records the down point and resets both flags on ACTION_DOWN; on
 * ACTION_UP it opens the weather screen for a tap that started in the top middle area.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;


public final class WeatherTextView extends RelativeLayout implements Refreshable {

    public final float width;
    public final float height;

    /**
     * Holds hex digits without a leading "#", which onDraw adds; a value Color.parseColor cannot
     * read makes it throw during drawing.
     */
    public String colorHex;
    public final AppPrefs callback;
    public final Paint paint;
    public final Path path;
    public final float lineSpacing;
    public Typeface typeface;

    public String temperature = "";
    public String unit = "";
    public String city = "";
    public String condition = "";
    public String subtitle = "";
    public String description = "";

    public int currentTemp;

    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;


    public WeatherTextView(Context context, float width, float height, String colorHex, Typeface typeface, boolean dummy, AppPrefs callback) {
        super(context);
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        this.typeface = typeface;
        // Sets both the text baselines and the height of the tap area; a 300 px wide view gives
        // 10.
        lineSpacing = width / 30;
        this.callback = callback;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        if (dummy) {
            temperature = "7°C";
            subtitle = "its Clear outside";
            description = "Temperature is " + temperature + " in the city- New York";
        } else {
            Handler handler = new Handler();
            WeatherUpdateTask2 task = new WeatherUpdateTask2(this);
            handler.postDelayed(task, 350L);
            // The anonymous listener reads and writes this view's touchX, touchY, longPressed and
            // moved fields, so the view holds the state of the gesture in progress.
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    moved = true;
                }

                @Override
                public void onPreTouch(View view, MotionEvent event) {
                    int action = event.getAction();

                    switch (action) {
                        case MotionEvent.ACTION_UP:
                            float currentX = event.getX();
                            float currentY = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, longPressed, moved)) {
                                // Only taps on the centered top text area open the fragment
                                if (touchX > width / 4 && touchX < width * 3 / 4) {
                                    if (touchY > 0 && touchY < lineSpacing * 3) {
                                        // context here is the constructor parameter, captured by
                                        // the listener.
                                        LauncherUtils.showWeather(context);
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            // Clearing both flags means a long press or move from the earlier
                            // gesture cannot block this gesture's tap.
                            longPressed = false;
                            moved = false;
                            break;
                    }
                }
            });
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void refresh() {
        // Each call schedules a separate task, and nothing cancels a task that is already pending.
        Handler handler = new Handler();
        WeatherUpdateTask2 task = new WeatherUpdateTask2(this);
        handler.postDelayed(task, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(typeface);
        paint.setTextSize(width / 2);

        // This replaces the size set just above, so the text is drawn at height/5, e.g. 30 px for
        // a 150 px view.
        paint.setTextSize(height / 5);
        paint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        // The path lies along the top edge. vOffsets of lineSpacing and lineSpacing*3 put the
        // subtitle and description baselines that far below it, centered across the full width.
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        canvas.drawTextOnPath(subtitle, path, 0, lineSpacing, paint);
        canvas.drawTextOnPath(description, path, 0, lineSpacing * 3, paint);
    }
}
