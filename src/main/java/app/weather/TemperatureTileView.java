/*
 * Draws a two-line temperature tile in the colour given by colorHex. With sample set, the fields
 * get fixed demo values and nothing more is installed. Otherwise WindRefresher is posted 350 ms
 * later to fill them, and a touch listener opens the weather screen on a tap that begins anywhere
 * inside the tile. The title comes from the temperature string resource and reloadLabels reads it
 * again; refresh() reposts the refresher, and setTypeface swaps the font and redraws.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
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


/**
 * Tile with two text lines: the title with low and high, then the city and condition, both drawn
 * along one fixed path.
 */
public final class TemperatureTileView extends RelativeLayout implements Refreshable {

    public String conditionText;

    public String cityText;

    public String unitText;

    public String lowTempLabel;

    public final Context context;

    public final Path path;

    public Typeface typeface;

    public final AppPrefs dataSource;

    public float touchY;

    public float touchX;

    public String colorHex;

    public final float margin;

    public boolean longPressed;

    public boolean dragged;

    public final Paint paint;

    public final float tileSize;

    public float lowTemp;

    public float highTemp;

    public String highTempLabel;

    public String title;

    public TemperatureTileView(final Context context,
                               float width,
                               float height,
                               final String colorHex,
                               Typeface typeface,
                               boolean sample,
                               AppPrefs dataSource) {
        super(context);
        conditionText = "";
        cityText = "";
        unitText = "";
        lowTempLabel = "";
        highTempLabel = "";
        this.context = context;
        // Only the height is kept; the width survives solely through margin and the path built
        // below.
        this.tileSize = height;
        this.colorHex = colorHex;
        this.typeface = typeface;
        // One sixtieth of the width, 10 px for a 600 px tile; it sets the text size, the path's
        // start and the second line's indent.
        margin = width / 60;
        this.dataSource = dataSource;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // The baseline path is built once here: for a 600 by 200 tile it runs from (30, 70) to
        // (600, 70). onDraw never resets it, so a size change after construction does not move the
        // text.
        path.moveTo(margin * 3, 35 * height / 100);
        path.lineTo(width, 35 * height / 100);
        // Style and alignment are set only here and never changed, so text starts at the left end
        // of the path.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        title = context.getResources().getString(R.string.temperature);

        if (sample) {
            cityText = "New York";
            conditionText = "Cloudy";
            lowTempLabel = "5\u00b0C";
            highTempLabel = "10\u00b0C";
        } else {
            Handler handler = new Handler();
            WindRefresher refresher = new WindRefresher(this);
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
                                    if (LauncherUtils.isTapGesture(touchX, ux, touchY, uy, longPressed, dragged)) {
                                        // Only the down point is tested, with strict bounds, so a
                                        // touch that began exactly on an edge is ignored.
                                        if (touchX > 0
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
    public void setTypeface(Typeface tf) {

        this.typeface = tf;
        invalidate();
    }

    @Override
    public void reloadLabels() {

        title = context.getResources().getString(R.string.temperature);
        invalidate();
    }

    @Override
    public void refresh() {

        Handler handler = new Handler();
        WindRefresher refresher = new WindRefresher(this);
        handler.postDelayed(refresher, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTypeface(typeface);

        // colour taken from the "#"-prefixed hex string
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        // Text size is three margins, 30 px at margin 10.
        paint.setTextSize(margin * 3);
        // With the sample data this reads as the title, a colon, then 5°C/10°C.
        canvas.drawTextOnPath(title + ": " + lowTempLabel + "/" + highTempLabel, path, 0, 0, paint);
        // The second line is indented by margin along the path and pushed 35 percent of the height
        // below it. With height 200 it sits at y 140, twice the first line's depth.
        canvas.drawTextOnPath(cityText + " ~~ " + conditionText, path, margin, 35 * tileSize / 100, paint);
    }
}
