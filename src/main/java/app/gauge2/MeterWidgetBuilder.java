package app.gauge2;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

/**
 * Meter factory: the themes pass their type number and get the RAM or storage meter that goes
 * into Launcher.homeController.meterWidget.
 *
 * The table follows the numbers the themes pass. Where a theme tells the kind of meter
 * (its variable name, its shape) the case says so; the other numbers take the remaining meters in
 * alphabetical order of class name, and once those run out the last numbers start that order
 * again. Every meter is reached by some number.
 */
public final class MeterWidgetBuilder {

    public RelativeLayout createMeterWidget(int type, Context context, int width, int height, Typeface typeface, boolean preview) {
        // The themes pass no colour for a meter: the multi-colour meters draw their track and dial
        // (colors[0]) in a translucent white, their value and its text (colors[1]) in white, and
        // a light grey.
        String[] colors = {"#4DFFFFFF", "#FFFFFF", "#B3B3B3"};
        switch (type) {
            case 1:
                // circularProgress in CircularProgressTheme
                return new CircularGaugeView(context, width, height, colors, typeface, preview);
            case 2:
                // four themes place it 6% by 12% of the height: an upright bar (speedometerBarView)
                return new RamBarGauge(context, width, height, colors, preview);
            case 3:
                // angleMeterView in ProgressReportTheme
                return new TypefaceArcGauge(context, width, height, typeface, preview);
            case 4:
                // SpeedCounterTheme
                return new SpeedometerView(context, width, height, preview);
            case 9:
                return new ArcGauge(context, width, height, colors, preview);
            case 20:
                // ringLayout in SunShineTheme
                return new RamRingView(context, width, height, preview);
            case 23:
                return new ArcGaugeView(context, width, height, typeface, preview);
            case 53:
                // weatherGauge in CircuitHitechTheme4, a centred square: a dial
                return new RamDialView(context, typeface, width, height, preview);
            case 58:
                // statusView in ThemePreviewPage, a wide row: a line of text
                return new RamTextView(context, width, height, typeface, preview);
            case 61:
                return new ColorRamGauge(context, width, height, colors, typeface, preview);
            case 97:
                return new MemoryGaugeView(context, width, height, typeface, preview);
            case 98:
                return new PercentMeter(context, width, height, colors, preview);
            case 104:
                return new RamBarView(context, width, height, typeface, preview);
            case 132:
                return new RamBarView2(context, width, height, colors, preview);
            case 149:
                return new RamDialView(context, typeface, width, height, preview);
            case 153:
                return new RamGaugeView3(context, width, height, colors, preview);
            case 160:
                return new RamGaugeView4(context, width, height, typeface, preview);
            case 166:
                return new RamMeter(context, width, height, typeface, preview);
            case 168:
                // gaugeLayout in HitechTheme2
                return new RamGaugeView(context, width, height, colors, preview);
            case 169:
                return new RamRingView2(context, width, height, typeface, preview);
            case 170:
                return new RamUsageView(context, width, height, typeface, preview);
            case 174:
                return new RamWaveView(context, width, height, typeface, preview);
            case 176:
                return new StorageInfoView(context, width, height, typeface, preview);
            case 177:
                // gaugeWidget in MetropolisThemeView
                return new RamGaugeView2(context, width, height, typeface, preview);
            case 179:
                return new TricolorRamGauge(context, width, height, preview);
            case 185:
                // SandTheme places it 30% of the width by 8% of the height: a line of text
                return new RamTextView(context, width, height, typeface, preview);
            case 192:
                return new ArcGauge(context, width, height, colors, preview);
            case 197:
                // CardRefresher places it 30% of the width by 3% of the height: a thin line
                return new LineMeterView(context, width, height, preview);
        }
        return null;
    }
}
