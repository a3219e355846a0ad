package app.weather2;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import weatherstub.WeatherServer;

/**
 * Runs the weather screen's fetch against the stand-in weather server on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class FetchWeatherTaskTest {
    private WeatherServer server;
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        server = new WeatherServer(0, Paths.get("stubs/weather/cities.csv"));
        server.start();
        WeatherFragment.FetchWeatherTask.baseUrl = server.getBaseUrl();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        WeatherFragment.launcher = launcher;
        WeatherFragment.prefs = launcher.prefs;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void knownCityIsStored() {
        WeatherFragment.FetchWeatherTask task = new WeatherFragment.FetchWeatherTask(launcher, true, false);
        task.onPostExecute(task.doInBackground("Paris"));
        assertEquals("Paris", launcher.prefs.getTempCity());
        assertEquals("Clear", launcher.prefs.getTempCondition());
        // 18.9 from the server is stored truncated.
        assertEquals(18, launcher.prefs.getTempCurrent());
    }

    @Test
    public void unknownCityShowsUnableToFindCity() {
        SearchViews.cityView = new TextView(launcher);
        SearchViews.tempView = new TextView(launcher);
        SearchViews.forecastView = new TextView(launcher);
        SearchViews.messageView = new TextView(launcher);
        SearchViews.mainLayout = new RelativeLayout(launcher);
        SearchViews.resultsLayout = new LinearLayout(launcher);
        SearchViews.cityInput = new EditText(launcher);
        WeatherFragment.FetchWeatherTask task = new WeatherFragment.FetchWeatherTask(launcher, true, true);
        String answer = task.doInBackground("Atlantis");
        assertEquals("", answer);
        task.onPostExecute(answer);
        assertEquals(launcher.getString(R.string.unableToFindCity), SearchViews.cityView.getText().toString());
        // The failed fetch leaves the stored city at its default.
        assertEquals("New York", launcher.prefs.getTempCity());
    }
}
