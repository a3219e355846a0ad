package app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.weather2.WeatherFragment;
import weatherstub.WeatherServer;

/**
 * The weather widgets of a home screen (theme 185 shows a WeatherWidget and a SunnyWeatherView)
 * against the stand-in weather server on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetsTest {
    private WeatherServer server;
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        server = new WeatherServer(0, Paths.get("stubs/weather/cities.csv"));
        server.start();
        WeatherFragment.FetchWeatherTask.baseUrl = server.getBaseUrl();
        new AppPrefs(RuntimeEnvironment.getApplication()).putInt2(R.string.pref_key__theme_number, 185);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        WeatherFragment.launcher = launcher;
        WeatherFragment.prefs = launcher.prefs;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeWidgetsShowTheStoredCityAndFollowANewFetch() {
        fetch("Paris");
        WeatherWidget weatherWidget = widget(WeatherWidget.class);
        SunnyWeatherView sunnyView = widget(SunnyWeatherView.class);
        assertEquals("Paris", weatherWidget.location);
        assertEquals("18°C", weatherWidget.temperature);
        assertEquals("Paris", sunnyView.city);
        assertEquals("18°C", sunnyView.temperature);
        fetch("London");
        assertEquals("London", weatherWidget.location);
        assertEquals("12°C", sunnyView.temperature);
    }

    @Test
    public void fahrenheitSwitchChangesWhatTheWidgetsShow() {
        fetch("Paris");
        // A widget tap opens the weather screen; its unit card opens the unit dialog.
        LauncherUtils.openDefaultFragment(launcher);
        ShadowLooper.idleMainLooper();
        ((View) WeatherFragment.tempUnitLayout.getParent()).performClick();
        RadioButton fahrenheit = find(LauncherState.homeLayout, launcher.getString(R.string.fahrenheit));
        assertNotNull(fahrenheit);
        fahrenheit.setChecked(true);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals("F", launcher.prefs.getTempUnit());
        assertEquals("64°F", widget(WeatherWidget.class).temperature);
        assertEquals("64°F", widget(SunnyWeatherView.class).temperature);
    }

    /** Fetches a city as the weather screen does and lets the widgets' delayed updates run. */
    private void fetch(String city) {
        WeatherFragment.FetchWeatherTask task = new WeatherFragment.FetchWeatherTask(launcher, true, false);
        task.onPostExecute(task.doInBackground(city));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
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
