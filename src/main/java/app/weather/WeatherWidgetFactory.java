/*
 * Turns a theme's weather type number into a newly built weather view, so a theme needs only its
 * number and the shared inputs to get its widget. createWeatherWidget is the single entry point:
 * one switch picks the class and passes on the same context, size, colour, typeface, preview flag
 * and prefs, each in the order that class's constructor expects. Nothing is cached or kept between
 * calls, so each call yields a separate view that the caller adds and owns. Whether a view shows
 * sample text or loads stored weather is decided inside the view from the preview flag passed
 * here.
 */
package app.weather;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.util.AppPrefs;

/**
 * Builds the weather widget of a theme from its type number, the number each theme passes (mostly
 * its own theme number). The table follows the callers: the numbers the themes pass, and
 * the casts on the results (WeatherWidget for 19, 35, 41, 124, 128, 179 and 182, WeatherView for
 * 173 and 183, WeatherWidgetView for 192; theme 103's five tiles 1031 to 1035 are the five
 * widget2 views, in name order). Where that evidence runs out, the remaining numbers in ascending order take the
 * remaining widget classes in name order, and the classes left over after that get 204 onward,
 * so every class can be built. Widgets that take a stroke width get a twentieth of the width.
 * Numbers 29 (a square) and 58 (a wide row) take the round WeatherCircleView and the one-line
 * WeatherMarqueeView, by the shape their themes give them; number 1 (a small square with an
 * accent colour in its three themes) the round, accent-coloured WeatherForecastView.
 */
public final class WeatherWidgetFactory {

    /**
     * Every branch, the default included, returns a newly constructed view, so the result is never
     * null. The declared type is RelativeLayout, so callers cast to the concrete class when they
     * need its own members. Most classes get colorHex exactly as passed, and a few get it with "#"
     * prepended. Only the classes at 171, 204, 205, 209 and 254 receive activity, and the rest
     * never see it. The int width and height widen silently for classes whose constructors take
     * floats.
     */
    public RelativeLayout createWeatherWidget(int type, Context context, Activity activity, int width, int height, String colorHex, Typeface typeface, boolean preview, AppPrefs prefs) {
        // A Java switch rejects duplicate case labels at compile time, so each number maps to one
        // class. The order of the cases does not matter. A new widget needs an unused number and
        // its own case.
        switch (type) {
            case 1:
                return new WeatherForecastView(context, width, height, colorHex, typeface, preview, prefs);
            case 5:
                // AnalogRefresh takes neither colour nor typeface, so for this number the theme's
                // colour and font are dropped.
                return new AnalogRefresh(context, width, height, preview, prefs);
            case 6:
                // The stroke width uses integer division, so it truncates: width 400 gives 20,
                // width 430 gives 21, and any width below 20 gives 0.
                return new CircularWeatherView(context, width, height, colorHex, width / 20, typeface, preview, prefs);
            case 9:
                return new ClockFormatView(context, width, height, colorHex, typeface, preview, prefs);
            // Numbers 19, 35, 41, 128, 179 and 182 and the default all build WeatherWidget with
            // identical arguments. That constructor takes no typeface, so these widgets never get
            // the theme's font.
            case 19:
                return new WeatherWidget(context, width, height, colorHex, preview, prefs);
            case 24:
                return new ClockWeatherView(context, width, height, colorHex, typeface, preview, prefs);
            case 29:
                return new WeatherCircleView(context, width, height, preview, prefs);
            case 35:
                return new WeatherWidget(context, width, height, colorHex, preview, prefs);
            case 39:
                return new CloudDayView(context, width, height, preview, prefs);
            case 41:
                return new WeatherWidget(context, width, height, colorHex, preview, prefs);
            case 46:
                return new CloudView(context, width, height, preview, prefs);
            case 48:
                return new CloudWeatherView(context, width, height, typeface, preview, prefs);
            case 54:
                return new CloudWeatherView2(context, width, height, typeface, preview, prefs);
            case 56:
                return new CloudWeatherView4(context, width, height, preview, prefs);
            case 57:
                // This class gets the colour with "#" in front, so "ff0000" arrives as "#ff0000",
                // unlike the bare hex most other cases pass.
                return new CloudWeatherView5(context, width, height, "#" + colorHex, preview, prefs);
            case 58:
                // Constructors differ in argument order; here the typeface comes before the size.
                // When adding or editing a case, follow the constructor exactly. The compiler
                // catches a typeface swapped with an int, but not width swapped with height,
                // because both are ints.
                return new WeatherMarqueeView(context, typeface, width, height, preview, prefs);
            case 60:
                return new CloudWeatherView7(context, width, height, typeface, preview, prefs);
            case 62:
                return new CompactWeatherWidget(context, width, height, colorHex, typeface, preview, prefs);
            case 66:
                return new ConditionView(context, width, height, "#" + colorHex, preview, prefs);
            case 67:
                return new CurrentWeatherView(context, width, height, colorHex, typeface, preview, prefs);
            case 75:
                return new CurrentWeatherView2(context, width, height, typeface, preview, prefs);
            case 77:
                return new CurrentWeatherView4(context, width, height, preview, prefs);
            case 78:
                return new DateWeatherView(context, width, height, typeface, preview, prefs);
            case 80:
                // The two-entry array holds the same colour twice, so both colours this class
                // accepts are the theme colour.
                return new DetailedWeatherWidget(context, width, height, new String[]{"#" + colorHex, "#" + colorHex}, preview, prefs);
            case 82:
                return new DialView(context, width, height, colorHex, typeface, preview, prefs);
            case 93:
                return new DigitalClockState(context, width, height, typeface, preview, prefs);
            case 94:
                return new ForecastCard(context, width, height, colorHex, typeface, preview, prefs);
            case 97:
                return new ForecastCardView(context, width, height, typeface, preview, prefs);
            case 100:
                return new ForecastRangeView(context, width, height, typeface, preview, prefs);
            case 101:
                return new ForecastTileView(context, width, height, colorHex, typeface, preview, prefs);
            case 104:
                return new ForecastView(context, width, height, typeface, preview, prefs);
            case 106:
                return new ForecastView2(context, width, height, colorHex, typeface, preview, prefs);
            case 107:
                return new ForecastView3(context, width, height, colorHex, typeface, preview, prefs);
            case 109:
                // The colour comes before the size here, as it also does at 125, 126, 196, 215,
                // 217 and 248.
                return new ForecastView4(context, colorHex, width, height, typeface, preview, prefs);
            case 113:
                return new ForecastView5(context, width, height, typeface, preview, prefs);
            case 114:
                return new ForecastView6(context, width, height, colorHex, typeface, preview, prefs);
            case 115:
                return new ForecastView7(context, width, height, colorHex, typeface, preview, prefs);
            case 116:
                return new ForecastView8(context, width, height, colorHex, typeface, preview, prefs);
            case 117:
                return new ForecastView9(context, width, height, colorHex, typeface, preview, prefs);
            case 125:
                return new ForecastWeekView(context, colorHex, width, height, typeface, preview, prefs);
            case 126:
                return new ForecastWeekView2(context, colorHex, width, height, typeface, preview, prefs);
            case 128:
                return new WeatherWidget(context, width, height, colorHex, preview, prefs);
            case 134:
                // ForecastWidget takes float sizes, so the ints widen. It derives its inset unit
                // as width / 30, e.g. 600 gives 20. With preview true it fills fixed sample text.
                // Otherwise it posts a delayed load and attaches a touch handler.
                return new ForecastWidget(context, width, height, typeface, preview, prefs);
            case 136:
                return new ForecastWidget2(context, width, height, colorHex, typeface, preview, prefs);
            case 146:
                return new ForecastWidget3(context, width, height, colorHex, typeface, preview, prefs);
            case 147:
                return new GaugeView(context, width, height, typeface, preview, prefs);
            case 148:
                return new GaugeView2(context, width, height, colorHex, typeface, preview, prefs);
            case 151:
                return new GaugeView3(context, width, height, colorHex, typeface, preview, prefs);
            case 159:
                return new GaugeWidget(context, width, height, colorHex, typeface, preview, prefs);
            case 165:
                return new GreetingWidgetView(context, width, height, preview, prefs);
            case 167:
                return new OutsideTempView(context, width, height, typeface, preview, prefs);
            case 168:
                return new PathWeatherView(context, typeface, width, height, preview, prefs);
            case 171:
                // ScrollingTextView takes the activity between the typeface and the preview flag.
                // It is the only class here that places it there.
                return new ScrollingTextView(context, width, height, typeface, activity, preview, prefs);
            case 173:
            // Case 173 has no body of its own, so it falls through and both numbers build
            // identical WeatherView instances.
            case 183:
                return new WeatherView(context, width, height, typeface, preview, prefs);
            case 174:
                return new SettingsClickListener5(context, width, height, colorHex, typeface, preview, prefs);
            case 178:
                return new SimpleWeatherView(context, typeface, width, height, preview, prefs);
            case 179:
                return new WeatherWidget(context, width, height, colorHex, preview, prefs);
            case 181:
                return new SkyConditionView(context, width, height, preview, prefs);
            case 182:
                return new WeatherWidget(context, width, height, colorHex, preview, prefs);
            case 184:
                return new SummaryView(context, width, height, typeface, preview, prefs);
            case 185:
                return new SunnyWeatherView(context, typeface, width, height, preview, prefs);
            case 187:
                return new TemperatureGauge(context, width, height, typeface, preview, prefs);
            case 190:
                return new TemperatureTileView(context, width, height, colorHex, typeface, preview, prefs);
            case 192:
                return new WeatherWidgetView(context, width, height, colorHex, typeface, preview, prefs);
            case 193:
                return new TemperatureView(context, width, height, typeface, preview, prefs);
            case 195:
                return new TemperatureWidgetSmall(context, width, height, preview, prefs);
            case 196:
                return new ThermometerGaugeView(context, colorHex, width, height, typeface, preview, prefs);
            case 197:
                return new TimeTextView(context, width, height, typeface, preview, prefs);
            case 200:
                // The typeface comes before the size, and the colour, with "#" prepended, comes
                // after the height.
                return new WeatherCard(context, typeface, width, height, "#" + colorHex, preview, prefs);
            case 201:
                return new WeatherCard2(context, width, height, "#" + colorHex, typeface, preview, prefs);
            case 203:
                return new WeatherCard3(context, width, height, typeface, preview, prefs);
            case 204:
                // WeatherCardView takes the activity right after the context and gets neither
                // colour nor typeface, as does WeatherCardView2 at 205.
                return new WeatherCardView(context, activity, width, height, preview, prefs);
            case 205:
                return new WeatherCardView2(context, activity, width, height, preview, prefs);
            case 206:
                return new WeatherCardView3(context, width, height, preview, prefs);
            case 207:
                return new WeatherCardView4(context, width, height, typeface, preview, prefs);
            case 208:
                return new WeatherCardView6(context, width, height, preview, prefs);
            case 209:
                return new WeatherCardView7(context, width, height, colorHex, typeface, activity, preview, prefs);
            case 211:
                return new WeatherDetailView(context, width, height, colorHex, preview, prefs);
            case 212:
                return new WeatherDialView(context, width, height, typeface, preview, prefs);
            case 213:
                return new WeatherDialView2(context, width, height, colorHex, typeface, preview, prefs);
            case 214:
                return new AlataWeatherView(context, width, height, preview, prefs);
            case 215:
                return new WeatherForecastView2(context, colorHex, width, height, typeface, preview, prefs);
            case 216:
                return new WeatherForecastView3(context, width, height, colorHex, typeface, preview, prefs);
            case 217:
                return new WeatherGaugeView(context, colorHex, width, height, typeface, preview, prefs);
            case 218:
                return new WeatherGaugeView2(context, width, height, colorHex, typeface, preview, prefs);
            case 219:
                return new WeatherGaugeView3(context, width, height, colorHex, typeface, preview, prefs);
            case 220:
                return new WeatherGaugeView4(context, width, height, colorHex, preview, prefs);
            case 221:
                return new WeatherGraphView(context, width, height, colorHex, preview, prefs);
            case 222:
                return new WeatherIconView(context, width, height, typeface, preview, prefs);
            case 223:
                return new WeatherInfoView(context, width, height, preview, prefs);
            case 224:
                return new WeatherLayout(context, width, height, preview, prefs);
            case 226:
                return new WeatherPanelView(context, width, height, preview, prefs);
            case 227:
                return new WeatherPathView(context, width, height, typeface, preview, prefs);
            case 228:
                return new WeatherPathView2(context, width, height, typeface, preview, prefs);
            case 229:
                return new WeatherTextView(context, width, height, colorHex, typeface, preview, prefs);
            case 230:
                return new WeatherTextView2(context, width, height, typeface, preview, prefs);
            case 231:
                return new WeatherTileView(context, width, height, typeface, preview, prefs);
            case 232:
                return new WeatherTileView2(context, width, height, typeface, preview, prefs);
            case 233:
                return new WeatherView2(context, typeface, width, height, colorHex, preview, prefs);
            case 234:
                return new WeatherView3(context, width, height, colorHex, typeface, preview, prefs);
            case 235:
                return new WeatherView4(context, width, height, colorHex, typeface, preview, prefs);
            case 236:
                return new WeatherView5(context, width, height, colorHex, typeface, preview, prefs);
            case 237:
                return new WeatherView6(context, width, height, preview, prefs);
            case 238:
                return new WeatherView7(context, width, height, colorHex, typeface, preview, prefs);
            case 239:
                return new WeatherWidget2(context, width, height, typeface, preview, prefs);
            case 240:
                return new WeatherWidget3(context, width, height, typeface, preview, prefs);
            case 241:
                return new WeatherWidget5(context, width, height, colorHex, typeface, preview, prefs);
            case 242:
                return new WeatherWidget6(context, width, height, preview, prefs);
            case 243:
                return new WeatherWidgetView2(context, width, height, preview, prefs);
            case 244:
                return new WeatherWidgetView3(context, width, height, typeface, preview, prefs);
            case 245:
                return new WeatherWidgetView4(context, width, height, typeface, preview, prefs);
            case 246:
                // ForecastDetailsUpdater fills WeatherWidgetView5's city, condition, unit, current
                // temperature and three day ranges from the view's prefs. It then calls
                // reloadLabels, which adds the day names and redraws.
                return new WeatherWidgetView5(context, width, height, colorHex, typeface, preview, prefs);
            case 247:
                return new WeatherWidgetView6(context, width, height, preview, prefs);
            case 248:
                return new WeekForecastView(context, colorHex, width, height, typeface, preview, prefs);
            case 249:
                return new WeeklySummaryCardView(context, width, height, typeface, preview, prefs);
            case 250:
                // WeeklyWeatherView holds the fields ClockTickTask sets: the city, four day names
                // with a range each, the current and the maximum temperature. ClockTickTask then
                // invalidates it.
                return new WeeklyWeatherView(context, width, height, typeface, preview, prefs);
            case 251:
                return new ForecastView10(context, width, height, colorHex, typeface, preview, prefs);
            case 252:
                return new OutsideTempView2(context, width, height, typeface, preview, prefs);
            case 253:
                return new WeatherCardView5(context, width, height, typeface, preview, prefs);
            case 254:
                // WeatherCurrentView is one of the few classes taking both the activity and a
                // "#"-prefixed colour.
                return new WeatherCurrentView(context, activity, width, height, "#" + colorHex, preview, prefs);
            case 255:
                return new TodayWeatherView(context, typeface, width, height, preview, prefs);
            case 256:
                return new WeatherDetailView2(context, typeface, width, height, colorHex, preview, prefs);
            case 257:
                return new WeatherIconView2(context, typeface, width, height, preview, prefs);
            case 258:
                return new WeatherWidget4(context, width, height, colorHex, typeface, preview, prefs);
            case 259:
                return new ForecastWeatherView(context, width, height, typeface, preview, prefs);
            case 1031:
                // These five use fully qualified names because ClockWeatherView, CloudWeatherView
                // and WeatherCardView also exist in this package (cases 24, 48 and 204), and the
                // simple names would resolve to those. Each also receives the truncated width / 20
                // stroke width.
                return new app.weather.widget2.ClockWeatherView(context, width, height, colorHex, width / 20, typeface, preview, prefs);
            case 1032:
                return new app.weather.widget2.CloudWeatherView(context, width, height, colorHex, width / 20, typeface, preview, prefs);
            case 1033:
                return new app.weather.widget2.TodayForecastView(context, width, height, colorHex, width / 20, typeface, preview, prefs);
            case 1034:
                return new app.weather.widget2.TomorrowForecastView(context, width, height, colorHex, width / 20, typeface, preview, prefs);
            case 1035:
                return new app.weather.widget2.WeatherCardView(context, width, height, colorHex, width / 20, typeface, preview, prefs);
            // Any number without a case lands here, whether a gap such as 2, a value past the
            // table such as 260 or 1036, zero or a negative. A theme with a number missing from
            // the table therefore still gets a widget and raises no exception.
            default:
                // An unknown number gets the plain weather widget.
                return new WeatherWidget(context, width, height, colorHex, preview, prefs);
        }
    }
}
