package app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.weather.widget2.CloudWeatherView;
import app.weather.widget2.WeatherCardView;
import app.weather2.WeatherFragment;
import weatherstub.WeatherServer;

/**
 * The weather widgets of a home screen (theme 103 shows a WeatherCardView with the city and a
 * CloudWeatherView with the temperature; London at 25 °C is stored) against the stand-in weather
 * server on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetsTest {
    private WeatherServer server;
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        server = new WeatherServer(0, Paths.get("stubs/weatherstub/cities.csv"));
        server.start();
        WeatherFragment.FetchWeatherTask.baseUrl = server.getBaseUrl();
        // The fetch runs on the test thread, so its answer is back when the refresh tap returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        TestHome.prepare();
        AppPrefs.instance.putInt(R.string.pref_key__theme_number, 103);
        AppPrefs.instance.putString(R.string.pref_key__temp_city, "London");
        AppPrefs.instance.putInt(R.string.pref_key__temp_current, 25);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The widgets read the stored weather 350 ms after they are built.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeWidgetsShowTheStoredCityAndFollowANewFetch() {
        WeatherCardView card = widget(WeatherCardView.class);
        CloudWeatherView cloud = widget(CloudWeatherView.class);
        assertEquals("London", card.cityName);
        assertEquals("25°C", cloud.tempText);
        // A tap on the card opens the weather screen; its refresh card fetches the stored city.
        long now = SystemClock.uptimeMillis();
        float x = card.getWidth() / 2f;
        float y = card.getHeight() / 2f;
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(launcher.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof WeatherFragment);
        ((View) WeatherFragment.lastRefreshText.getParent().getParent()).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals("Clouds", card.condition);
        assertEquals("12°C", cloud.tempText);
    }

    @Test
    public void fahrenheitSwitchChangesWhatTheWidgetsShow() {
        LauncherUtils.showWeather(launcher);
        ShadowLooper.idleMainLooper();
        // The unit card opens the unit dialog.
        ((View) WeatherFragment.tempUnitLayout.getParent()).performClick();
        RadioButton fahrenheit = find(LauncherState.homeLayout, launcher.getString(R.string.fahrenheit));
        assertNotNull(fahrenheit);
        fahrenheit.setChecked(true);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // 25 °C is 77 °F.
        assertEquals("77°F", widget(CloudWeatherView.class).tempText);
        assertEquals("77°F", WeatherFragment.weatherView.temperatureText);
    }

    /** A tap just above the weather dial's centre, inside its centre box, opens the weather screen. */
    @Test
    public void tapJustAboveTheDialCentreOpensTheWeatherScreen() {
        WeatherDialView dial = (WeatherDialView) new WeatherWidgetFactory().createWeatherWidget(212, launcher, launcher, 800, 800, "ffffff", null, false, AppPrefs.instance);
        long now = SystemClock.uptimeMillis();
        float y = dial.centerY - dial.unit * 2;
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, dial.centerX, y, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, dial.centerX, y, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(launcher.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof WeatherFragment);
    }

    /**
     * Live widgets in Fahrenheit (25 °C now, min 5 and max 10 stored): each forecast range sits
     * around the 77 °F shown, converted once, min and max read 41 and 50 °F, and the dial gauge's
     * readout carries the °F of its scale.
     */
    @Test
    public void liveWidgetsShowTheStoredUnit() {
        AppPrefs.instance.putString(R.string.pref_key__temp_unit, "F");
        WeatherWidgetFactory factory = new WeatherWidgetFactory();
        GaugeView3 gauge = (GaugeView3) factory.createWeatherWidget(151, launcher, launcher, 600, 600, "ffffff", null, false, AppPrefs.instance);
        TemperatureGauge gauge2 = (TemperatureGauge) factory.createWeatherWidget(187, launcher, launcher, 600, 600, "ffffff", null, false, AppPrefs.instance);
        ForecastWeekView week = (ForecastWeekView) factory.createWeatherWidget(125, launcher, launcher, 600, 600, "ffffff", null, false, AppPrefs.instance);
        WeatherGaugeView gauge3 = (WeatherGaugeView) factory.createWeatherWidget(217, launcher, launcher, 600, 600, "ffffff", null, false, AppPrefs.instance);
        ForecastView4 forecast = (ForecastView4) factory.createWeatherWidget(109, launcher, launcher, 600, 600, "ffffff", null, false, AppPrefs.instance);
        CurrentWeatherView current = (CurrentWeatherView) factory.createWeatherWidget(67, launcher, launcher, 600, 300, "ffffff", null, false, AppPrefs.instance);
        WeekForecastView week2 = (WeekForecastView) factory.createWeatherWidget(248, launcher, launcher, 600, 600, "ffffff", null, false, AppPrefs.instance);
        app.weather.CloudWeatherView cloud = (app.weather.CloudWeatherView) factory.createWeatherWidget(48, launcher, launcher, 600, 300, "ffffff", null, false, AppPrefs.instance);
        CurrentWeatherView2 current2 = (CurrentWeatherView2) factory.createWeatherWidget(75, launcher, launcher, 600, 300, "ffffff", null, false, AppPrefs.instance);
        OutsideTempView2 outside = (OutsideTempView2) factory.createWeatherWidget(252, launcher, launcher, 600, 300, "ffffff", null, false, AppPrefs.instance);
        View dial = factory.createWeatherWidget(219, launcher, launcher, 700, 700, "ff8800", null, false, AppPrefs.instance);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals("77°F 77°F 77°F", gauge.currentTempText + " " + gauge2.currentTemp + " " + week2.headerText);
        for (String range : new String[] {gauge.highLabel, gauge2.mondayRange, week.strMonTem, gauge3.dayTemp1, forecast.dayOneTemp}) {
            String[] ends = range.replace("°F", "").split("-");
            assertTrue(range, Integer.parseInt(ends[0]) < 77 && Integer.parseInt(ends[1]) > 77 && Integer.parseInt(ends[1]) < 90);
        }
        assertEquals("77°F 41 / 50°F", current.tempText + " " + current.tempRange);
        assertEquals("41°F / 50°F", cloud.strLow + " / " + cloud.strHigh);
        assertEquals("41°F / 50°F", current2.highTemp + " / " + current2.lowTemp);
        assertEquals("41°F / 50°F", outside.lowTemp + " / " + outside.highTemp);
        List<String> texts = drawnTexts(dial, null);
        assertTrue(texts.toString(), texts.contains("77°F"));
    }

    /**
     * The default theme's round forecast widget frames its three columns and draws its white side
     * markers alike above and below its centre line, so every outline in that band has its mirror.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void defaultThemeForecastFramesMirrorAboutTheCentre() {
        TestHome.prepare();
        AppPrefs.instance.putInt(R.string.pref_key__theme_number, 1);
        Launcher home = Robolectric.buildActivity(Launcher.class).setup().get();
        WeatherForecastView forecast = TestHome.findType(home.getWindow().getDecorView(), WeatherForecastView.class);
        List<RectF> outlines = new ArrayList<>();
        for (Path path : TestHome.drawnPaths(forecast)) {
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            outlines.add(bounds);
        }
        float top = forecast.centerY - forecast.unitY * 5f;
        float bottom = forecast.centerY + forecast.unitY * 5f;
        int framed = 0;
        for (RectF outline : outlines) {
            if (outline.top > top - 0.5f && outline.bottom < bottom + 0.5f) {
                framed++;
                RectF mirror = new RectF(outline.left, 2 * forecast.centerY - outline.bottom, outline.right, 2 * forecast.centerY - outline.top);
                assertTrue("no mirror of " + outline, outlines.stream().anyMatch(o -> Math.abs(o.left - mirror.left) < 0.5f
                        && Math.abs(o.top - mirror.top) < 0.5f && Math.abs(o.right - mirror.right) < 0.5f && Math.abs(o.bottom - mirror.bottom) < 0.5f));
            }
        }
        // Six frames above the day names, six below, and the two side markers.
        assertEquals(14, framed);
    }

    /**
     * The theme previews' sample widgets show one set of values: the dial's scale in the Celsius of
     * its 7°C and its arc swept to it, the date widget's lines with its sample date and maximum,
     * three days in a row, five days in calendar order, and the compact card's labels not bold on
     * a later frame.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void previewWidgetsShowTheirSampleValues() {
        // The theme screens load the shared icons before they build previews.
        LauncherUtils.loadStatusIcons(launcher);
        WeatherWidgetFactory factory = new WeatherWidgetFactory();
        DialView dialView = (DialView) factory.createWeatherWidget(82, launcher, launcher, 600, 900, "FFFFFF", null, true, AppPrefs.instance);
        List<String> dial = drawnTexts(dialView, null);
        assertTrue(dial.toString(), dial.contains("7°C") && dial.contains("-45") && !dial.contains("-90") && dialView.sweepAngle > 0);
        List<String> date = drawnTexts(factory.createWeatherWidget(78, launcher, launcher, 600, 600, "FFFFFF", null, true, AppPrefs.instance), null);
        assertTrue(date.toString(), date.stream().anyMatch(t -> t.startsWith("May ") && t.contains("2021")) && date.stream().anyMatch(t -> t.endsWith(" 20°C")));
        List<String> tile = drawnTexts(factory.createWeatherWidget(101, launcher, launcher, 600, 300, "FFFFFF", null, true, AppPrefs.instance), null);
        assertTrue(tile.toString(), tile.indexOf("Mon") < tile.indexOf("Tue") && tile.indexOf("Tue") < tile.indexOf("Wed") && !tile.contains("Thu"));
        List<String> days = drawnTexts(factory.createWeatherWidget(240, launcher, launcher, 600, 300, "FFFFFF", null, true, AppPrefs.instance), null);
        assertTrue(days.toString(), days.indexOf("Mon") < days.indexOf("Tue") && days.indexOf("Tue") < days.indexOf("Wed")
                && days.indexOf("Wed") < days.indexOf("Thu") && days.indexOf("Thu") < days.indexOf("Fri"));
        View compact = factory.createWeatherWidget(62, launcher, launcher, 600, 120, "FFFFFF", null, true, AppPrefs.instance);
        drawnTexts(compact, null);
        List<String> bold = new ArrayList<>();
        drawnTexts(compact, bold);
        assertEquals("[7°C]", bold.toString());
    }

    /** The live round widget shows the stored city (London) under its temperature. */
    @Test
    public void roundWidgetShowsTheStoredCity() {
        WeatherCircleView circle = (WeatherCircleView) new WeatherWidgetFactory().createWeatherWidget(29, launcher, launcher, 300, 300, "ffffff", null, false, AppPrefs.instance);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals("London", circle.cityName);
    }

    /** The texts view draws on a path; bold, when given, collects those drawn in fake bold. */
    private static List<String> drawnTexts(View view, List<String> bold) {
        List<String> texts = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
                texts.add(text);
                if (bold != null && paint.isFakeBoldText()) {
                    bold.add(text);
                }
            }
        });
        return texts;
    }

    private static <T> T widget(Class<T> type) {
        for (Object listener : Launcher.homeController.lifecycleListeners) {
            if (type.isInstance(listener)) {
                return type.cast(listener);
            }
        }
        fail("no " + type.getSimpleName() + " on the home screen");
        return null;
    }

    private static RadioButton find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton && text.equals(((RadioButton) child).getText().toString())) {
                return (RadioButton) child;
            }
            if (child instanceof ViewGroup) {
                RadioButton found = find((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
