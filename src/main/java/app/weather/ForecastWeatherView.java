/*
 * A weather card that draws three rounded colour panels stacked in thirds of the view. The top
 * panel holds the title and condition text, the middle one holds the icon, and the bottom one
 * holds the temperature label and value. The constructor loads the labels from resources. Preview
 * mode replaces them with sample text and a cached icon. In live mode the constructor posts a
 * SummaryUpdateRunnable after 350 ms and attaches an anonymous gesture listener: a long press
 * shows the launcher overlay, and a tap inside the view opens the weather screen. refresh posts
 * the runnable again, and reloadLabels re-reads the two resource strings and invalidates.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.GeometryHelper;

public final class ForecastWeatherView extends RelativeLayout implements Refreshable {

    public ForecastWeatherView(Context context, float viewWidth, float viewHeight, Typeface typeface,
                               boolean preview, AppPrefs callback) {
        super(context);
        unusedText = "";
        conditionText = "";
        unit = "";
        titleText = "";
        temperatureLabel = "";
        this.context = context;
        width = viewWidth;
        height = viewHeight;
        // margin is one fiftieth of the width and drives the panel insets, text insets, corner
        // radius and icon size. For example, width 500 gives margin 10, corner radius 50 and an
        // icon square 140 pixels wide.
        margin = viewWidth / 50F;
        this.callback = callback;
        this.typeface = typeface;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        cornerEffect = new CornerPathEffect(margin * 5F);
        path = new Path();
        titleText = context.getResources().getString(R.string.weather);
        temperatureLabel = context.getResources().getString(R.string.temperature);
        icon = context.getResources().getDrawable(R.drawable.cloud_white);
        // Preview mode overrides the resource labels with fixed English samples and takes its icon
        // from the widget cache entry keyed "CLOUD". No update task or listener is installed.
        if (preview) {
            titleText = "Weather";
            temperatureLabel = "Temperature";
            unusedText = "7\260C";
            conditionText = "Cloudy";
            icon = LauncherState.widgetCache.get("CLOUD").icon;
        } else {
            (new Handler()).postDelayed(new SummaryUpdateRunnable(this), 350L);
            setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public final void onLongPressed() {
                    // A long press sets launchRequested. That flag is passed to isTapGesture, so
                    // the release that ends a long press can be rejected as a tap.
                    launchRequested = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    // This callback sets longPressed, the second flag handed to isTapGesture on
                    // release.
                    longPressed = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case 1: // ACTION_UP
                            float x = event.getX();
                            float y = event.getY();
                            // The bounds test uses the ACTION_DOWN point stored in touchX and
                            // touchY, with the edges excluded. The release point is used only
                            // inside isTapGesture.
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, launchRequested, longPressed) && touchX > 0.0F && touchX < viewWidth && touchY > 0.0F && touchY < viewHeight) {
                                LauncherUtils.showWeather(context);
                            }
                            break;
                        case 0: // ACTION_DOWN
                            // Every press records the start point and clears both flags, so no
                            // gesture carries flags over from the previous one. Actions other than
                            // up and down are ignored here.
                            touchX = event.getX();
                            touchY = event.getY();
                            launchRequested = false;
                            longPressed = false;
                            break;
                    }
                }
            });
        }
    }

    @Override
    public final void setTypeface(Typeface typeface1) {
        typeface = typeface1;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        titleText = context.getResources().getString(R.string.weather);
        temperatureLabel = context.getResources().getString(R.string.temperature);
        invalidate();
    }

    @Override
    public final void refresh() {
        (new Handler()).postDelayed(new SummaryUpdateRunnable(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each panel path starts and ends at the midpoint of its top edge. That way, under the
        // corner effect, all four corners are joins that get rounded, and the start point itself
        // lies on a straight edge.
        linePaint.setColor(Color.parseColor("#d3545a"));
        linePaint.setPathEffect(cornerEffect);
        path.reset();
        // Worked example for the first two panels: with height 300 and margin 10, the first spans
        // y 10 to 90 and the second y 100 to 190. This leaves a gap of one margin between them and
        // a margin inset on every side.
        path.moveTo(width / 2.0F, margin);
        path.lineTo(width - margin, margin);
        path.lineTo(width - margin, height / 3F - margin);
        path.lineTo(width / 2.0F, height / 3F - margin);
        path.lineTo(margin, height / 3F - margin);
        path.lineTo(margin, margin);
        path.lineTo(width / 2.0F, margin);
        canvas.drawPath(path, linePaint);
        linePaint.setColor(Color.parseColor("#f8cb6d"));
        path.reset();
        path.moveTo(width / 2.0F, height / 3F);
        path.lineTo(width - margin, height / 3F);
        path.lineTo(width - margin, (2F * height) / 3F - margin);
        path.lineTo(width / 2.0F, (2F * height) / 3F - margin);
        path.lineTo(margin, (2F * height) / 3F - margin);
        path.lineTo(margin, height / 3F);
        path.lineTo(width / 2.0F, height / 3F);
        canvas.drawPath(path, linePaint);
        linePaint.setColor(Color.parseColor("#7fced8"));
        path.reset();
        // The third panel's top edge is built by the helpers from the height with 2 and 3. Its
        // bottom runs at height minus margin.
        ViewHelper.moveToScaledY(height, 2.0F, 3F, path, width / 2.0F);
        GeometryHelper.lineToScaled(height, 2.0F, 3F, path, width - margin);
        path.lineTo(width - margin, height - margin);
        path.lineTo(width / 2.0F, height - margin);
        path.lineTo(margin, height - margin);
        GeometryHelper.lineToScaled(height, 2.0F, 3F, path, margin);
        GeometryHelper.lineToScaled(height, 2.0F, 3F, path, width / 2.0F);
        canvas.drawPath(path, linePaint);
        textPaint.setStyle(Paint.Style.FILL);
        // Text sizes come from the helper as ratios of the height: 8/100 for the title and label,
        // and 11/100 for the condition and value. Centre alignment places each string in the
        // middle of its path.
        ViewHelper.setScaledTextSizeForText(height, 8F, 100F, textPaint);
        textPaint.setColor(Color.BLACK);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        // Each baseline is inset by 3 margins on both sides. The rows at 12 and 26 hundredths of
        // the height fall in the top panel, and the rows at 78 and 92 fall in the bottom one.
        ViewHelper.moveToScaledY(height, 12F, 100F, path, 3F * margin);
        GeometryHelper.lineToScaled(height, 12F, 100F, path, width - 3F * margin);
        canvas.drawTextOnPath(titleText, path, 0.0F, 0.0F, textPaint);
        ViewHelper.setScaledTextSizeForText(height, 11F, 100F, textPaint);
        textPaint.setColor(Color.BLACK);
        path.reset();
        ViewHelper.moveToScaledY(height, 26F, 100F, path, 3F * margin);
        GeometryHelper.lineToScaled(height, 26F, 100F, path, width - 3F * margin);
        canvas.drawTextOnPath(conditionText, path, 0.0F, 0.0F, textPaint);
        ViewHelper.setScaledTextSizeForText(height, 8F, 100F, textPaint);
        textPaint.setColor(Color.BLACK);
        path.reset();
        ViewHelper.moveToScaledY(height, 78F, 100F, path, 3F * margin);
        GeometryHelper.lineToScaled(height, 78F, 100F, path, width - 3F * margin);
        canvas.drawTextOnPath(temperatureLabel, path, 0.0F, 0.0F, textPaint);
        ViewHelper.setScaledTextSizeForText(height, 11F, 100F, textPaint);
        path.reset();
        ViewHelper.moveToScaledY(height, 92F, 100F, path, 3F * margin);
        GeometryHelper.lineToScaled(height, 92F, 100F, path, width - 3F * margin);
        // unusedText carries the temperature value drawn in the bottom panel, as the preview's
        // "7°C" sample shows.
        canvas.drawTextOnPath(unusedText, path, 0.0F, 0.0F, textPaint);
        if (icon != null) {
            // The icon is a square 14 margins wide, centred in the view and therefore inside the
            // middle panel. MULTIPLY with opaque black turns its colour black while keeping its
            // alpha.
            icon.setBounds((int)(width / 2.0F - 7F * margin), (int)(height / 2.0F - 7F * margin), (int)(width / 2.0F + 7F * margin), (int)(height / 2.0F + 7F * margin));
            icon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            icon.draw(canvas);
        }
    }

    public final float width;
    public final float height;
    public final float margin;
    public String unusedText;
    public String conditionText;
    public String unit;
    public String titleText;
    public String temperatureLabel;
    /**
     * The anonymous listener writes these gesture fields, and every ACTION_DOWN resets them.
     */
    public boolean launchRequested;
    public boolean longPressed;
    public float touchY;
    public float touchX;
    public Typeface typeface;
    public final Context context;
    public final AppPrefs callback;
    public Drawable icon;
    public final Paint linePaint;
    public final TextPaint textPaint;
    public final CornerPathEffect cornerEffect;
    public final Path path;
}
