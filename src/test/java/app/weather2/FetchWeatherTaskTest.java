package app.weather2;

import static org.junit.Assert.assertEquals;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;
import com.alvaria.hitech.compactlauncher.customkeyboard.CustomKeyboard;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.util.LauncherUtils;
import weatherstub.WeatherServer;

/**
 * The weather screen's city search, typed on the app's keyboard, against the stand-in weather
 * server on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class FetchWeatherTaskTest {
    private WeatherServer server;
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        server = new WeatherServer(0, Paths.get("stubs/weatherstub/cities.csv"));
        server.start();
        WeatherFragment.FetchWeatherTask.baseUrl = server.getBaseUrl();
        // The fetch runs on the test thread, so its answer is back when the search tap returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        launcher = TestHome.start();
        LauncherUtils.showWeather(launcher);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void twoWordCityTypedWithTheKeyboardShowsItsWeather() {
        // The space key types the space that the request escapes.
        search("porto alegre");
        assertEquals("Porto Alegre", SearchViews.cityView.getText().toString());
        // "Yes" under "is this correct?" stores the answer and shows it on the screen.
        ((ViewGroup) SearchViews.resultsLayout.getChildAt(0)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Porto Alegre", WeatherFragment.refreshTimeText.getText().toString());
        assertEquals("Porto Alegre", WeatherFragment.weatherView.summary);
        assertEquals("Rain", WeatherFragment.weatherView.description);
        // 16.3 from the server is stored truncated.
        assertEquals("16°C", WeatherFragment.weatherView.temperatureText);
    }

    @Test
    public void unknownCityShowsUnableToFindCity() {
        search("atlantis");
        assertEquals(launcher.getString(R.string.unableToFindCity), SearchViews.cityView.getText().toString());
        assertEquals("New York", launcher.prefs.getTempCity());
    }

    /** Opens the change-city dialog from its card, types the city on the app's keyboard and taps search. */
    private void search(String city) {
        ((View) WeatherFragment.refreshTimeText.getParent().getParent()).performClick();
        SearchViews.cityInput.performClick();
        ShadowLooper.idleMainLooper();
        KeyboardView keyboard = launcher.findViewById(android.R.id.content).findViewWithTag(CustomKeyboard.VIEW_TAG);
        for (char c : city.toCharArray()) {
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (key.codes[0] == c) {
                    tap(keyboard, key.x + key.width / 2f, key.y + key.height / 2f);
                }
            }
        }
        SearchViews.forecastView.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
