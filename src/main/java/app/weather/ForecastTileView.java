/*
 * Draws a weather tile with a grey lower panel, an upper band coloured from temperatureUnit, three
 * forecast columns each with a day label over a range, the city and condition on the right, a
 * large temperature and thin separator strokes. Every text field starts empty, so nothing shows
 * until it is filled. With sample set, fixed demo strings are used and no refresher or touch
 * listener is installed. Otherwise ForecastRefresher2 is posted 350 ms later, and a tap that
 * begins inside the tile opens the weather screen. refresh() posts the same refresher again, and
 * setTypeface swaps the font and redraws.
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

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewUtils2;

public final class ForecastTileView extends RelativeLayout implements Refreshable {

    public String temperatureText;

    public String conditionText;

    public String cityText;

    public final Path path;

    public Typeface typeface;

    public final String temperatureUnit;

    /**
     * Inset used throughout the drawing, one sixtieth of the width: a 600 px wide tile gives 10
     * px.
     */
    public final float margin;

    public final Paint paint;

    public final float tileWidth;

    public final float tileHeight;

    public String forecastDay2Label;

    public String forecastDay3Label;

    public String forecastDay1Label;

    public final AppPrefs dataSource;

    public String forecastRange3;

    public String forecastRange2;

    public String forecastRange1;

    public int minTemp;

    public int currentTemp;

    public int maxTemp;

    /**
     * Where the current gesture went down; the bounds test on release uses this point, not the
     * release point.
     */
    public float touchX;

    public float touchY;

    /**
     * Set by a long press, or with dragged by the listener's refresh hook, and both are cleared on
     * each ACTION_DOWN; the two flags are handed to isTapGesture on release.
     */
    public boolean longPressed;

    public boolean dragged;

    public String forecastDay1;

    public ForecastTileView(
            final Context context,
            float width,
            float height,
            String temperatureUnit,
            Typeface typeface,
            boolean sample,
            AppPrefs dataSource) {
        super(context);
        temperatureText = "";
        conditionText = "";
        cityText = "";
        forecastDay1 = "";
        forecastDay2Label = "";
        forecastDay3Label = "";
        forecastDay1Label = "";
        forecastRange1 = "";
        forecastRange2 = "";
        forecastRange3 = "";
        this.tileWidth = width;
        this.tileHeight = height;
        this.temperatureUnit = temperatureUnit;
        this.typeface = typeface;
        margin = width / 60;
        this.dataSource = dataSource;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        if (sample) {
            temperatureText = "7\u00b0C";
            cityText = "New York";
            conditionText = "Cloudy";
            forecastDay1Label = "Mon";
            forecastDay2Label = "Tue";
            forecastDay3Label = "Wed";
            // forecastDay1 is still the empty string here, so each sample range is just its
            // literal, such as 10-20°.
            forecastRange1 = ViewHelper.newBuilder("10-20\u00b0")
                    .append(forecastDay1)
                    .toString();
            forecastRange2 = ViewHelper.newBuilder("20-30\u00b0")
                    .append(forecastDay1)
                    .toString();
            forecastRange3 = ViewHelper.newBuilder("30-40\u00b0")
                    .append(forecastDay1)
                    .toString();
        } else {
            // A Handler built with no arguments binds to the calling thread's Looper, so the view
            // must be constructed on a thread that has one, normally the UI thread.
            Handler handler = new Handler();
            ForecastRefresher2 refresher = new ForecastRefresher2(this);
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
                                        // Strict comparisons: a touch that went down exactly on an
                                        // edge, at 0 or at the full width or height, does not open
                                        // the weather screen.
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
    public void reloadLabels() {
    }

    @Override
    public void setTypeface(Typeface tf) {
        this.typeface = tf;
        invalidate();
    }

    @Override
    public void refresh() {
        // Each call posts a new refresher, so calls closer together than 350 ms queue several
        // runs.
        Handler handler = new Handler();
        ForecastRefresher2 refresher = new ForecastRefresher2(this);
        handler.postDelayed(refresher, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // First shape: a grey panel whose sides and bottom are inset by margin, with its top edge
        // placed by the two helper calls at the 45 percent setting.
        paint.setColor(Color.parseColor("#888888"));
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        ViewHelper.moveToScaledY(tileHeight, 45, 100, path, margin);
        GeometryHelper.lineToScaled(tileHeight, 45, 100, path, tileWidth - margin);
        path.lineTo(tileWidth - margin, tileHeight - margin);
        path.lineTo(margin, tileHeight - margin);
        path.close();

        canvas.drawPath(path, paint);

        // colour taken from the "#"-prefixed hex string
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), temperatureUnit, paint);

        paint.setStyle(Paint.Style.FILL);

        path.reset();

        // Second shape: a band from the top inset down to the 45 percent setting, filled with the
        // colour taken from temperatureUnit just above.
        path.moveTo(margin, margin);
        path.lineTo(tileWidth - margin, margin);

        WaveMath.lineToDivided(margin, 2, tileHeight * 45 / 100, path, tileWidth - margin);
        WaveMath.lineToDivided(margin, 2, tileHeight * 45 / 100, path, margin);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#000000"));

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);

        // Text size is an eighth of the tile height, 30 px for a 240 px tile; the centre alignment
        // set above makes each label centre on its path segment.
        paint.setTextSize(tileHeight / 8);

        // Each column's text runs along a segment of the bottom edge one third of the width long.
        // A negative vertical offset lifts text above that edge, so with margin 10 the range sits
        // 25 px above the bottom, and the day label is placed by productQuotientPlus.
        path.reset();
        path.moveTo(0, (tileHeight));
        path.lineTo((tileWidth / 3), (tileHeight));

        canvas.drawTextOnPath(
                forecastDay1Label,
                path,
                0,
                ViewUtils2.productQuotientPlus(margin, 5, 2, -(tileHeight) / 2),
                paint);
        canvas.drawTextOnPath(forecastRange1, path, 0, -margin * 5 / 2, paint);

        path.reset();
        path.moveTo((tileWidth / 3), (tileHeight));
        path.lineTo(2 * (tileWidth) / 3, (tileHeight));

        canvas.drawTextOnPath(
                forecastDay2Label,
                path,
                0,
                ViewUtils2.productQuotientPlus(margin, 5, 2, -(tileHeight) / 2),
                paint);
        canvas.drawTextOnPath(forecastRange2, path, 0, -margin * 5 / 2, paint);

        path.reset();
        path.moveTo((2 * tileWidth / 3), (tileHeight));
        path.lineTo((tileWidth), (tileHeight));

        canvas.drawTextOnPath(
                forecastDay3Label,
                path,
                0,
                ViewUtils2.productQuotientPlus(margin, 5, 2, -(tileHeight) / 2),
                paint);
        canvas.drawTextOnPath(forecastRange3, path, 0, -margin * 5 / 2, paint);

        // City and condition are centred on the right half of the top edge; positive offsets push
        // them below it, 48 px and 85 px for a 240 px tile with margin 10.
        path.reset();
        path.moveTo((tileWidth) / 2, 0);
        path.lineTo((tileWidth), 0);

        canvas.drawTextOnPath(cityText, path, 0, tileHeight / 5, paint);
        canvas.drawTextOnPath(conditionText, path, 0, tileHeight / 3 + margin / 2, paint);

        // The temperature uses double the label size, a quarter of the height, on a short segment
        // around the one-third mark. It is shifted right by margin and down by height/4 +
        // 2*margin, which is 80 px in the same example.
        paint.setTextSize(tileHeight / 4);
        path.reset();
        path.moveTo(tileWidth / 3 - margin, 0);
        path.lineTo((tileWidth) / 2 + margin, 0);
        canvas.drawTextOnPath(temperatureText, path, margin, tileHeight / 4 + 2 * margin, paint);

        // Outline strokes margin/4 thick, 2.5 px at margin 10: one short segment beside the
        // temperature and two separators at one and two thirds of the width, their vertical
        // extents given by the percent arguments.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(margin / 4);

        path.reset();
        ViewHelper.moveToScaledY(tileHeight, 10, 100, path, tileWidth / 3 - margin);
        GeometryHelper.lineToScaled(tileHeight, 40, 100, path, tileWidth / 3 - margin);

        ViewHelper.moveToScaledY(tileHeight, 50, 100, path, tileWidth / 3);
        GeometryHelper.lineToScaled(tileHeight, 90, 100, path, tileWidth / 3);

        ViewHelper.moveToScaledY(tileHeight, 50, 100, path, 2 * tileWidth / 3);
        GeometryHelper.lineToScaled(tileHeight, 90, 100, path, 2 * tileWidth / 3);

        canvas.drawPath(path, paint);
    }
}
