/*
 * Tap handling for ForecastView4: the down point is stored in slider.lineSpacing (X) and
 * slider.padding (Y), and slider.isCelsius and slider.hasData act as the long-press and refresh
 * flags of the current gesture. A tap opens the weather screen only when its down point lies in
 * one of three horizontal bands taken from the slider's own layout fields.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SliderTouchListener3 extends GestureTouchListener {

    public final ForecastView4 slider;
    public final float maxWidth;
    public final float maxHeight;

    public SliderTouchListener3(ForecastView4 slider, Context context, float maxWidth, float maxHeight) {
        super(context);
        this.slider = slider;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public void onLongPressed() {
        // Flags the current gesture as long-pressed; the next ACTION_DOWN clears it.
        slider.isCelsius = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        // Flags the current gesture as refreshed; the next ACTION_DOWN clears it.
        slider.hasData = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                // isTapGesture compares the stored down point with the up point; the zone tests
                // below use only the down point.
                if (LauncherUtils.isTapGesture(slider.lineSpacing, currentX, slider.padding, currentY, slider.isCelsius, slider.hasData)) {
                    // Taps on the top area or on either label row open the fragment
                    if (slider.lineSpacing > slider.mediumGap && slider.lineSpacing < maxWidth - slider.mediumGap && slider.padding > slider.mediumGap && slider.padding < maxHeight / 5) {
                        LauncherUtils.showWeather(slider.context);
                    } else if (slider.lineSpacing > slider.mediumGap && slider.lineSpacing < maxWidth - slider.mediumGap && slider.padding > slider.lowLabelY && slider.padding < slider.lowLabelY + slider.conditionY) {
                        LauncherUtils.showWeather(slider.context);
                    } else if (slider.lineSpacing > slider.mediumGap && slider.lineSpacing < maxWidth - slider.mediumGap && slider.padding > slider.highLabelY && slider.padding < slider.highLabelY + slider.conditionY) {
                        LauncherUtils.showWeather(slider.context);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Writes the raw down coordinates over the slider's lineSpacing and padding
                // fields, so anything else reading those fields sees the last touch point.
                slider.lineSpacing = event.getX();
                slider.padding = event.getY();
                slider.isCelsius = false;
                slider.hasData = false;
                break;
        }
    }
}
