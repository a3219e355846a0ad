/*
 * Builds the launcher's weather screen in code: a full-size weather view with a column of three
 * tappable cards over it, for refresh, temperature unit and city change, plus a dialog overlay and
 * a progress overlay. onCreateView fills the static fields (context, launcher, prefs, screen
 * sizes, font settings and the views). The static helpers, the city dialog and FetchWeatherTask
 * all read those fields later, so onCreateView must run before any of them. FetchWeatherTask
 * fetches one city's current weather over HTTP and then either stores the values in AppPrefs and
 * reloads the launcher, or fills the city dialog's SearchViews widgets. refreshWeather replaces
 * the weather view at child index 0 of the background.
 */
package app.weather2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.customkeyboard.CustomKeyboard;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.drawer.BackHandlingFragment;
import app.ui.gauge3.WeatherView;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ResourceLoader;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Weather screen with the weather view and the refresh, temperature unit and city cards.
 */
public class WeatherFragment extends BackHandlingFragment {

    /**
     * Instance field holding the inflated root that onCreateView returns; the static fields below
     * are shared by every instance instead.
     */
    public RelativeLayout rootView;
    /**
     * Static so the static helpers and FetchWeatherTask can reach it without a fragment reference;
     * each onCreateView overwrites it, so the most recently created view's values are the ones
     * used.
     */
    public static Context context;
    /**
     * Holds the hosting activity, not a FragmentManager; it is passed to setSystemBarColors,
     * CustomKeyboard and CitySearchListener.
     */
    public static FragmentActivity fragmentManager;
    public static Launcher launcher;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * screenWidth / 40, used as a margin unit; cards are screenWidth minus four of these wide.
     */
    public static int unitMargin;
    public static int textStyle;
    /**
     * screenHeight / 3; the card heights and row heights are all derived from it.
     */
    public static int sectionHeight;
    /**
     * Holds whatever prefs.getThemeColor() returns; its only use here is as the last argument to
     * showSnackbar in the city card's offline path.
     */
    public static String cityName;
    /**
     * Set from prefs.getTempCity() in onCreateView and shown under the city card's title.
     */
    public static String lastCity = "";
    /**
     * Set by FetchWeatherTask's search path to the whole raw JSON response of the city that was
     * found, not just its name.
     */
    public static String confirmedCity = "";
    public static Typeface typeface;
    /**
     * Child 0 is the weather view and child 1 the card layout; refreshWeather depends on the
     * weather view staying at index 0.
     */
    public static RelativeLayout weatherBackground;
    public static WeatherView weatherView;
    public static LinearLayout cardContainer;
    public static LinearLayout tempUnitLayout;
    /**
     * The horizontal row inside the refresh card that holds the last-refresh label and time, not
     * the card itself.
     */
    public static LinearLayout refreshLayout;
    /**
     * The horizontal row inside the city card that holds the current city name.
     */
    public static LinearLayout refreshRow;
    public static TextView tempUnitText;
    /**
     * Shows lastCity, the stored city name, inside the city card.
     */
    public static TextView refreshTimeText;
    public static TextView refreshLabel;
    /**
     * Shows prefs.getLastRefreshTime(), which FetchWeatherTask updates after a successful
     * main-weather fetch.
     */
    public static TextView lastRefreshText;
    /**
     * Made visible by FetchWeatherTask.onPreExecute and hidden by onPostExecute or by a back
     * press.
     */
    public static RelativeLayout progressBarLayout;

    public static ResourceLoader stringsProvider;
    public static AppPrefs prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the shared static state first, then builds the screen: the inflated layout, the weather
     * view at background index 0 and a bottom-aligned column of cards at index 1.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        fragmentManager = getActivity();

        launcher = ((Launcher) getActivity());
        prefs = launcher.prefs;

        stringsProvider = launcher.menuHelper;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Usable height excludes the status bar, e.g. 2400 - 80 = 2320 pixels.
        screenHeight = getResources().getDisplayMetrics().heightPixels - LauncherUtils.getStatusBarHeight(context);
        // For a 1080-pixel-wide screen this is 27, so each card is 1080 - 4 * 27 = 972 pixels
        // wide.
        unitMargin = screenWidth / 40;
        cityName = prefs.getThemeColor();
        typeface = prefs.getTypeface();
        textStyle = prefs.getFontSize();

        launcher.setupStatusBar();
        lastCity = prefs.getTempCity();
        prefs.getTempCondition();
        prefs.getTempUnit();
        prefs.getTempCurrent();

        // Inflate layout
        if (LauncherUtils.isAtLeastNougat()) {
            // Nougat and newer use activity_weather; older releases inflate
            // activity_weather_below_api, which must declare the same view ids looked up below.
            rootView = (RelativeLayout) inflater.inflate(com.alvaria.hitech.compactlauncher.R.layout.activity_weather, container, false);
        } else {
            rootView = (RelativeLayout) inflater.inflate(com.alvaria.hitech.compactlauncher.R.layout.activity_weather_below_api, container, false);
        }

        LauncherUtils.setNoOpClickListener(rootView);

        weatherBackground = (RelativeLayout) rootView.findViewById(com.alvaria.hitech.compactlauncher.R.id.weatherBackground);
        // The same hex color is passed to setSystemBarColors just after, so the background and
        // system bars match while the screen shows.
        weatherBackground.setBackgroundColor(Color.parseColor("#051324"));

        LauncherUtils.setSystemBarColors(fragmentManager, "051324", "051324");

        // The dialog overlay is published through LauncherState.homeLayout so handleBack and the
        // city card's click listener can show, fill and hide it; it starts hidden.
        LauncherState.homeLayout = (RelativeLayout) rootView.findViewById(com.alvaria.hitech.compactlauncher.R.id.weatherActivityDialogLayout);
        LauncherState.homeLayout.setOnClickListener(new DialogCloseListener());
        LauncherState.homeLayout.setVisibility(View.GONE);
        progressBarLayout = (RelativeLayout) rootView.findViewById(com.alvaria.hitech.compactlauncher.R.id.weatherProgBarLay);
        // Setting a click listener makes the progress overlay clickable, so taps on it are
        // consumed by its listener rather than reaching the cards behind it.
        progressBarLayout.setOnClickListener(new NoOpClickListener());

        // Inserted at index 0 so it is drawn first, under the cards added at index 1 later.
        weatherBackground.addView(createWeatherView(), 0);

        RelativeLayout mainLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mainLayout.setLayoutParams(mainLayoutParams);
        // Anchors the card column to the bottom of the screen, leaving the upper part for the
        // weather view.
        mainLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setBackgroundColor(Color.TRANSPARENT);

        cardContainer = new LinearLayout(context);
        LinearLayout.LayoutParams vl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardContainer.setLayoutParams(vl);
        cardContainer.setOrientation(LinearLayout.VERTICAL);
        cardContainer.setGravity(Gravity.CENTER);
        mainLayout.addView(cardContainer);

        // With a usable height of 1800 pixels this is 600, so each card is 600 / 3 - 1080 / 200 =
        // 200 - 5 = 195 pixels tall.
        sectionHeight = screenHeight / 3;

        // This local is the refresh card; WeatherFragment.refreshLayout, set further down, is a
        // different view: the row inside this card.
        LinearLayout refreshLayout = new LinearLayout(context);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(screenWidth - unitMargin * 4, sectionHeight / 3 - (screenWidth / 200));
        refreshLayout.setLayoutParams(l);
        refreshLayout.setGravity(Gravity.CENTER);
        refreshLayout.setOrientation(LinearLayout.VERTICAL);
        cardContainer.addView(refreshLayout, 0);

        RelativeLayout line = new RelativeLayout(context);
        RelativeLayout.LayoutParams lv = new RelativeLayout.LayoutParams(screenWidth - unitMargin * 4, 1);
        line.setLayoutParams(lv);
        line.setBackgroundColor(Color.parseColor("#E8E8E8"));
        // First separator, appended right after the refresh card; later inserts shift it, see the
        // ordering traced where the city card is added.
        cardContainer.addView(line);

        refreshLayout.setOnClickListener(new RefreshClickListener(weatherBackground));

        TextView refreshText = new TextView(context);
        // Each card holds two rows of (sectionHeight / 3 - 3) / 2 pixels; with sectionHeight 600
        // that is 197 / 2 = 98 by integer division.
        LinearLayout.LayoutParams tableLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (sectionHeight / 3 - (3)) / 2);
        refreshText.setLayoutParams(tableLayoutParams);
        refreshText.setText(stringsProvider.getString(com.alvaria.hitech.compactlauncher.R.string.refresh));
        refreshText.setPadding(20, 0, 0, 0);
        refreshText.setGravity(Gravity.BOTTOM);
        refreshText.setEllipsize(TextUtils.TruncateAt.END);
        refreshText.setMaxLines(1);

        LauncherUtils.styleTextView(refreshText, 20, textStyle, "FFFFFF", typeface, 0);
        refreshLayout.addView(refreshText);

        // Must be qualified: the unqualified name here is the local card, and this static row is
        // what holds the refresh label and time.
        WeatherFragment.refreshLayout = new LinearLayout(context);
        l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (sectionHeight / 3 - (3)) / 2);
        WeatherFragment.refreshLayout.setLayoutParams(l);
        WeatherFragment.refreshLayout.setOrientation(LinearLayout.HORIZONTAL);
        refreshLayout.addView(WeatherFragment.refreshLayout);
        refreshLabel = new TextView(context);
        tableLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tableLayoutParams.setMargins(25, 0, 0, 0);
        refreshLabel.setLayoutParams(tableLayoutParams);
        refreshLabel.setText(stringsProvider.getString(com.alvaria.hitech.compactlauncher.R.string.lastRefresh));
        refreshLabel.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(refreshLabel, 12, textStyle, "80FFFFFF", typeface, 0);
        WeatherFragment.refreshLayout.addView(refreshLabel);
        String timeCondition = prefs.getLastRefreshTime();
        lastRefreshText = new TextView(context);
        tableLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tableLayoutParams.setMargins(10, 0, 0, 0);
        lastRefreshText.setLayoutParams(tableLayoutParams);
        lastRefreshText.setText(timeCondition);
        lastRefreshText.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(lastRefreshText, 12, textStyle, "80FFFFFF", typeface, 0);
        WeatherFragment.refreshLayout.addView(lastRefreshText);

        // The local is reused for the second card, the temperature-unit card; the refresh card
        // stays attached to cardContainer.
        refreshLayout = new LinearLayout(context);
        l = new LinearLayout.LayoutParams(screenWidth - unitMargin * 4, sectionHeight / 3 - (screenWidth / 200));
        refreshLayout.setLayoutParams(l);
        refreshLayout.setGravity(Gravity.CENTER);
        refreshLayout.setOrientation(LinearLayout.VERTICAL);
        cardContainer.addView(refreshLayout);

        refreshLayout.setOnClickListener(new UnitDialogListener(weatherBackground));

        refreshText = new TextView(context);
        tableLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (sectionHeight / 3 - (3)) / 2);
        refreshText.setLayoutParams(tableLayoutParams);
        refreshText.setText(stringsProvider.getString(com.alvaria.hitech.compactlauncher.R.string.tempUnit));
        refreshText.setEllipsize(TextUtils.TruncateAt.END);
        refreshText.setMaxLines(1);
        refreshText.setPadding(20, 0, 0, 0);
        refreshText.setGravity(Gravity.BOTTOM);

        LauncherUtils.styleTextView(refreshText, 20, textStyle, "FFFFFF", typeface, 0);
        refreshLayout.addView(refreshText);
        tempUnitLayout = new LinearLayout(context);
        l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (sectionHeight / 3 - (3)) / 2);
        tempUnitLayout.setLayoutParams(l);
        tempUnitLayout.setOrientation(LinearLayout.HORIZONTAL);
        refreshLayout.addView(tempUnitLayout);
        tempUnitText = new TextView(context);
        tableLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tableLayoutParams.setMargins(25, 0, 0, 0);
        tempUnitText.setLayoutParams(tableLayoutParams);
        // Any stored unit other than exactly "C", null included, is shown as Fahrenheit.
        if ("C".equals(prefs.getTempUnit())) {
            tempUnitText.setText(stringsProvider.getString(com.alvaria.hitech.compactlauncher.R.string.celsius));
        } else {
            tempUnitText.setText(stringsProvider.getString(com.alvaria.hitech.compactlauncher.R.string.fahrenheit));
        }
        tempUnitText.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(tempUnitText, 12, textStyle, "80FFFFFF", typeface, 0);
        tempUnitLayout.addView(tempUnitText);

        line = new RelativeLayout(context);
        lv = new RelativeLayout.LayoutParams(screenWidth - unitMargin * 4, 1);
        line.setLayoutParams(lv);
        line.setBackgroundColor(Color.parseColor("#E8E8E8"));
        // Inserted at index 1, directly below the refresh card, ahead of the first separator and
        // the unit card.
        cardContainer.addView(line, 1);

        // createCityCard appends a separator to cardContainer before its return value is inserted
        // here, so the final order is: refresh card, separator, city card, separator, unit card,
        // separator.
        cardContainer.addView(createCityCard(weatherBackground, sectionHeight), 2);

        // Index 1 puts the card column above the weather view at index 0.
        weatherBackground.addView(mainLayout, 1);

        return rootView;
    }

    /**
     * Handle back press for this fragment.
     * Hides the progress bar or the city dialog if one is showing,
     * otherwise leaves the weather screen.
     */
    @Override
    public final boolean handleBack() {
        // If progress bar is showing, hide it
        if (progressBarLayout != null && progressBarLayout.getVisibility() == View.VISIBLE) {
            // The progress overlay is checked before the dialog, so one back press closes only one
            // overlay.
            progressBarLayout.setVisibility(View.GONE);
            return true;
        }

        // If home dialog is showing, hide it
        if (LauncherState.homeLayout != null && LauncherState.homeLayout.getVisibility() == View.VISIBLE) {
            LauncherState.homeLayout.setVisibility(View.GONE);
            return true;
        }

        // Restore the system bar colors and leave the screen
        LauncherUtils.setSystemBarColors(fragmentManager, "00051324", "00051324");
        // Only reached when neither overlay is visible; handleBack returns true on every path.
        LauncherUtils.popFragment(launcher);
        return true;
    }

    /**
     * Handle back press fallback: leaves the weather screen and refreshes.
     */
    @Override
    public final boolean handleBackFallback() {
        // Leaves the screen through popFragmentAndRefresh and reports the press as handled.
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    /**
     * Reads the static context, sizes, typeface, prefs and stringsProvider, so onCreateView must
     * have set them; the view is sized to the full usable screen and callers insert it at
     * background index 0.
     */
    public static RelativeLayout createWeatherView() {

        weatherView = new WeatherView(context, screenWidth, screenHeight, typeface, prefs, stringsProvider);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        weatherView.setLayoutParams(lp);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        return weatherView;
    }

    /**
     * Side effect: appends a separator to cardContainer before building the card, and returns the
     * card without attaching it. The mainLayout parameter is only used as the snackbar anchor when
     * there is no network.
     */
    public static LinearLayout createCityCard(RelativeLayout mainLayout, int sectionHeight) {
        // The local starts as cardContainer only so the separator can be appended there; it is
        // then reassigned to the new card.
        LinearLayout refreshLayout = cardContainer;
        RelativeLayout line = new RelativeLayout(context);
        RelativeLayout.LayoutParams lv = new RelativeLayout.LayoutParams(screenWidth - unitMargin * 4, 1);
        line.setLayoutParams(lv);
        line.setBackgroundColor(Color.parseColor("#E8E8E8"));
        refreshLayout.addView(line);

        refreshLayout = new LinearLayout(context);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(screenWidth - unitMargin * 4, sectionHeight / 3 - (screenWidth / 200));
        refreshLayout.setLayoutParams(l);
        refreshLayout.setGravity(Gravity.CENTER);
        refreshLayout.setOrientation(LinearLayout.VERTICAL);

        // Each tap with a network connection rebuilds the city dialog from scratch inside
        // LauncherState.homeLayout; without one it only shows a message.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LauncherUtils.isNetworkConnected(context)) {
                    // Clearing first keeps repeated taps from stacking several dialogs in the
                    // overlay.
                    LauncherState.homeLayout.removeAllViews();
                    ViewGroup homeLayout = LauncherState.homeLayout;
                    Context context = WeatherFragment.context;
                    int maxWidth = screenWidth;
                    Typeface typeface1 = typeface;
                    FragmentActivity fragmentManager1 = fragmentManager;
                    int fontSize = textStyle;
                    AppPrefs prefs1 = prefs;
                    ResourceLoader stringsProvider1 = stringsProvider;
                    // For a 1080-pixel-wide screen: padding 27, a square dialog 1080 - 216 = 864
                    // pixels on each side, height 108 + 432 = 540 and itemHeight 540 / 7 = 77.
                    final int padding = maxWidth / 40;
                    int dialogHeight = maxWidth - maxWidth / 5;
                    int dialogWidth = dialogHeight;

                    int height = dialogHeight / 8 + dialogHeight / 2;
                    int itemHeight = height / 7;

                    RelativeLayout mainLayout;
                    RelativeLayout headingView;
                    RelativeLayout cityInputLayout;
                    TextView yesButton;
                    RelativeLayout yesLayout;
                    RelativeLayout noLayout;
                    TextView noButton;

                    int actualPadding = padding / 2;

                    mainLayout = new RelativeLayout(context);
                    ViewHelper.applyLayoutParams(dialogHeight, dialogWidth, mainLayout, RelativeLayout.CENTER_IN_PARENT);
                    mainLayout.setY(-padding * 2);
                    mainLayout.setClickable(true);
                    mainLayout.setBackgroundColor(Color.WHITE);

                    headingView = new RelativeLayout(context);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dialogHeight, dialogHeight / 6);
                    headingView.setLayoutParams(layoutParams);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    // setY places each child at that y inside the dialog; the heading sits 27
                    // pixels from the top for a 1080-pixel-wide screen.
                    headingView.setY(maxWidth / 40f);
                    headingView.setGravity(Gravity.CENTER);
                    headingView.setPadding(padding * 2, 0, padding * 2, 0);
                    headingView.setBackgroundColor(Color.TRANSPARENT);
                    mainLayout.addView(headingView);

                    TextView headingTextView = new TextView(context);
                    headingTextView.setText(stringsProvider1.getString(com.alvaria.hitech.compactlauncher.R.string.changeCity));
                    headingTextView.setPadding(actualPadding, actualPadding, actualPadding, actualPadding);
                    headingTextView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    headingTextView.setTextColor(Color.WHITE);
                    headingTextView.setEllipsize(TextUtils.TruncateAt.END);
                    headingTextView.setMaxLines(1);
                    LauncherUtils.styleTextView(headingTextView, 24, fontSize, "000000", typeface1, 0);

                    headingView.addView(headingTextView);

                    cityInputLayout = new RelativeLayout(context);
                    // With the numbers above the box is 864 - 216 = 648 wide and 77 * 3 / 2 = 115
                    // tall; x = 432 - 324 = 108 centers it, and y = 864 / 4 = 216.
                    cityInputLayout.setLayoutParams(new RelativeLayout.LayoutParams(dialogHeight - padding * 8, itemHeight * 3 / 2));
                    cityInputLayout.setX(dialogHeight / 2f - (dialogHeight - padding * 8) / 2f);
                    cityInputLayout.setY(dialogHeight / 4f);

                    mainLayout.addView(cityInputLayout);
                    cityInputLayout.setBackgroundColor(Color.YELLOW);
                    LauncherUtils.setRoundedRectBackground(cityInputLayout, "00000000", "000000", padding / 6, 100);

                    // The dialog's widgets go into the shared SearchViews fields so
                    // FetchWeatherTask.onPostExecute and the dialog's listeners can update them
                    // after a search.
                    SearchViews.cityInput = new EditText(context);
                    RelativeLayout.LayoutParams cityInputLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    cityInputLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    SearchViews.cityInput.setLayoutParams(cityInputLayoutParams);
                    SearchViews.cityInput.setBackgroundColor(Color.TRANSPARENT);
                    SearchViews.cityInput.setHint(stringsProvider1.getString(com.alvaria.hitech.compactlauncher.R.string.search_city));
                    SearchViews.cityInput.setHintTextColor(Color.parseColor("#40000000"));
                    SearchViews.cityInput.setEllipsize(TextUtils.TruncateAt.END);
                    // Caps typed city names at 50 characters.
                    SearchViews.cityInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                    SearchViews.cityInput.setMaxLines(1);
                    SearchViews.cityInput.setGravity(Gravity.CENTER_VERTICAL);
                    cityInputLayout.addView(SearchViews.cityInput);
                    SearchViews.cityInput.setPadding(padding, 0, padding, 0);
                    LauncherUtils.styleTextView(SearchViews.cityInput, 14, fontSize, "000000", typeface1, 0);
                    // Nougat and newer route input to the launcher's CustomKeyboard; older
                    // releases fall back to a plain text input type.
                    if (LauncherUtils.isAtLeastNougat()) {
                        CustomKeyboard customKeyboard = new CustomKeyboard(fragmentManager, context, com.alvaria.hitech.compactlauncher.R.xml.qwerty_layout);
                        customKeyboard.registerEditText(SearchViews.cityInput);
                    } else {
                        SearchViews.cityInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    }

                    RelativeLayout cityResultLayout = new RelativeLayout(context);
                    cityResultLayout.setLayoutParams(new RelativeLayout.LayoutParams(dialogHeight, itemHeight));
                    cityResultLayout.setGravity(Gravity.CENTER);
                    // y = 432 - 61.7, about 370 for the 864-pixel dialog; the found city name or
                    // the not-found message appears here.
                    cityResultLayout.setY(dialogHeight / 2f - dialogHeight / 14f);
                    mainLayout.addView(cityResultLayout);
                    SearchViews.cityView = new TextView(context);
                    RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    rl1.addRule(RelativeLayout.CENTER_IN_PARENT);
                    SearchViews.cityView.setLayoutParams(rl1);
                    SearchViews.cityView.setText("");
                    SearchViews.cityView.setGravity(Gravity.CENTER);

                    cityResultLayout.addView(SearchViews.cityView);

                    LauncherUtils.styleTextView(SearchViews.cityView, 18, fontSize, "000000", typeface1, 0);

                    RelativeLayout tempResultLayout = new RelativeLayout(context);
                    tempResultLayout.setLayoutParams(new RelativeLayout.LayoutParams(dialogHeight, itemHeight));
                    tempResultLayout.setGravity(Gravity.CENTER);
                    // y = 432 - 54 + 154 = 532 for the 864-pixel dialog; the confirmation prompt
                    // appears here after a successful search.
                    tempResultLayout.setY(dialogHeight / 2f - padding * 2 + itemHeight * 2);

                    mainLayout.addView(tempResultLayout);

                    SearchViews.tempView = new TextView(context);
                    RelativeLayout.LayoutParams rl11 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    rl11.addRule(RelativeLayout.CENTER_IN_PARENT);
                    SearchViews.tempView.setLayoutParams(rl11);
                    SearchViews.tempView.setGravity(Gravity.CENTER);
                    tempResultLayout.addView(SearchViews.tempView);

                    LauncherUtils.styleTextView(SearchViews.tempView, 14, fontSize, "000000", typeface1, 0);

                    // Action slot 540 - 135 = 405 wide, centered at x = 432 - 202.5 = 229.5 and y
                    // = 432 + 231 = 663 for the 864-pixel dialog.
                    SearchViews.mainLayout = new RelativeLayout(context);
                    SearchViews.mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(height - height / 4, itemHeight));
                    SearchViews.mainLayout.setGravity(Gravity.CENTER);
                    SearchViews.mainLayout.setX(dialogHeight / 2f - (height - height / 4f) / 2f);
                    SearchViews.mainLayout.setY(dialogHeight / 2f + itemHeight * 3);

                    mainLayout.addView(SearchViews.mainLayout);

                    RelativeLayout forecastTitleLayout = new RelativeLayout(context);
                    forecastTitleLayout.setLayoutParams(new RelativeLayout.LayoutParams(height - height / 3, itemHeight));
                    forecastTitleLayout.setBackgroundColor(Color.TRANSPARENT);

                    SearchViews.mainLayout.addView(forecastTitleLayout);
                    // forecastView and messageView share this one rounded box; onPostExecute
                    // toggles which of them is visible.
                    forecastTitleLayout.setBackgroundResource(com.alvaria.hitech.compactlauncher.R.drawable.rounded_corner);

                    SearchViews.messageView = new TextView(context);
                    RelativeLayout.LayoutParams rl03 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    SearchViews.messageView.setLayoutParams(rl03);
                    SearchViews.messageView.setText(stringsProvider1.getString(com.alvaria.hitech.compactlauncher.R.string.clear));
                    SearchViews.messageView.setTextColor(Color.WHITE);
                    SearchViews.messageView.setGravity(Gravity.CENTER);
                    SearchViews.messageView.setEllipsize(TextUtils.TruncateAt.END);
                    SearchViews.messageView.setMaxLines(1);
                    SearchViews.messageView.setPadding(actualPadding, 0, actualPadding, 0);
                    // This later call replaces the padding set just above.
                    SearchViews.messageView.setPadding(padding, 1, padding, 1);

                    forecastTitleLayout.addView(SearchViews.messageView);
                    // The clear action starts hidden and is only shown after a failed search.
                    SearchViews.messageView.setVisibility(View.GONE);
                    LauncherUtils.styleTextView(SearchViews.messageView, 12, fontSize, "000000", typeface1, 0);

                    SearchViews.forecastView = new TextView(context);
                    RelativeLayout.LayoutParams rl02 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    SearchViews.forecastView.setLayoutParams(rl02);
                    SearchViews.forecastView.setText(stringsProvider1.getString(com.alvaria.hitech.compactlauncher.R.string.search_city));
                    SearchViews.forecastView.setTextColor(Color.WHITE);
                    SearchViews.forecastView.setPadding(actualPadding, 0, actualPadding, 0);
                    SearchViews.forecastView.setGravity(Gravity.CENTER);
                    SearchViews.forecastView.setEllipsize(TextUtils.TruncateAt.END);
                    SearchViews.forecastView.setMaxLines(1);
                    SearchViews.forecastView.setPadding(padding, 1, padding, 1);

                    forecastTitleLayout.addView(SearchViews.forecastView);

                    LauncherUtils.styleTextView(SearchViews.forecastView, 12, fontSize, "000000", typeface1, 0);

                    // Placed at the same y as the action slot; onPostExecute shows this yes/no row
                    // and hides the action slot when a city is found.
                    SearchViews.resultsLayout = new LinearLayout(context);
                    SearchViews.resultsLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogHeight, itemHeight));
                    SearchViews.resultsLayout.setOrientation(LinearLayout.HORIZONTAL);
                    SearchViews.resultsLayout.setGravity(Gravity.CENTER);
                    SearchViews.resultsLayout.setY(dialogHeight / 2f + itemHeight * 3);
                    SearchViews.resultsLayout.setVisibility(View.GONE);
                    mainLayout.addView(SearchViews.resultsLayout);

                    yesLayout = new RelativeLayout(context);
                    yesLayout.setLayoutParams(new RelativeLayout.LayoutParams(dialogHeight / 3, RelativeLayout.LayoutParams.MATCH_PARENT));
                    // The yes box is shifted left and the no box right by one padding unit,
                    // opening a gap between them.
                    yesLayout.setX(-padding);

                    SearchViews.resultsLayout.addView(yesLayout);
                    yesLayout.setBackgroundResource(com.alvaria.hitech.compactlauncher.R.drawable.rounded_corner);

                    yesButton = new TextView(context);
                    RelativeLayout.LayoutParams rl00 = new RelativeLayout.LayoutParams(dialogHeight / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
                    rl00.setMargins(0, 0, 0, 0);
                    yesButton.setLayoutParams(rl00);
                    yesButton.setText(stringsProvider1.getString(com.alvaria.hitech.compactlauncher.R.string.yes));
                    yesButton.setEllipsize(TextUtils.TruncateAt.END);
                    yesButton.setMaxLines(1);
                    // With actualPadding 13 this is 4 pixels of side padding per button.
                    int padding3 = actualPadding / 3;
                    yesButton.setPadding(padding3, 0, padding3, 0);
                    yesButton.setTextColor(Color.WHITE);
                    yesButton.setGravity(Gravity.CENTER);
                    LauncherUtils.styleTextView(yesButton, 12, fontSize, "000000", typeface1, 0);
                    yesLayout.addView(yesButton);
                    // Yes is handled by WeatherRefreshListener with the shared prefs.
                    yesButton.setOnClickListener(new WeatherRefreshListener(prefs1));

                    noLayout = new RelativeLayout(context);
                    ViewUtils.setLayoutSize(dialogHeight / 3, RelativeLayout.LayoutParams.MATCH_PARENT, noLayout);
                    noLayout.setX(padding);

                    SearchViews.resultsLayout.addView(noLayout);
                    noLayout.setBackgroundResource(com.alvaria.hitech.compactlauncher.R.drawable.rounded_corner);

                    noButton = new TextView(context);
                    // noButton reuses the yes button's LayoutParams object, so the two buttons
                    // share it and a change to it affects both.
                    rl00.setMargins(0, 0, 0, 0);
                    noButton.setLayoutParams(rl00);
                    noButton.setText(stringsProvider1.getString(com.alvaria.hitech.compactlauncher.R.string.no));
                    noButton.setEllipsize(TextUtils.TruncateAt.END);
                    noButton.setMaxLines(1);
                    noButton.setPadding(padding3, 0, padding3, 0);
                    noButton.setTextColor(Color.WHITE);
                    noButton.setGravity(Gravity.CENTER);
                    LauncherUtils.styleTextView(noButton, 12, fontSize, "000000", typeface1, 0);

                    noLayout.addView(noButton);
                    noButton.setOnClickListener(new ResetClickListener());

                    // Taps on the search text start CitySearchListener; messageView clears the
                    // search, and typing is watched by SearchTextWatcher.
                    SearchViews.forecastView.setOnClickListener(new CitySearchListener(fragmentManager1, context, stringsProvider1));
                    SearchViews.messageView.setOnClickListener(new ClearSearchListener());
                    SearchViews.cityInput.addTextChangedListener(new SearchTextWatcher());

                    // Attached last, then the overlay is made visible.
                    homeLayout.addView(mainLayout);
                    LauncherState.homeLayout.setVisibility(View.VISIBLE);
                } else {
                    // Here mainLayout is the method parameter, because the dialog's local
                    // mainLayout only exists in the connected branch.
                    final String connectToInternet = stringsProvider.getString(com.alvaria.hitech.compactlauncher.R.string.connectToInternet);
                    // A snackbar on API 22 and newer, a short Toast below that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        LauncherUtils.showSnackbar(context, mainLayout, connectToInternet, cityName);
                    } else {
                        Toast.makeText(context, connectToInternet, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The card's title row, built like the refresh and unit cards.
        TextView refreshText = new TextView(context);
        LinearLayout.LayoutParams tableLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (sectionHeight / 3 - (3)) / 2);
        refreshText.setLayoutParams(tableLayoutParams);
        refreshText.setText(stringsProvider.getString(com.alvaria.hitech.compactlauncher.R.string.changeCity));
        refreshText.setPadding(20, 0, 0, 0);
        refreshText.setGravity(Gravity.BOTTOM);
        refreshText.setEllipsize(TextUtils.TruncateAt.END);
        refreshText.setMaxLines(1);
        LauncherUtils.styleTextView(refreshText, 20, textStyle, "FFFFFF", typeface, 0);
        refreshLayout.addView(refreshText);

        refreshRow = new LinearLayout(context);
        l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (sectionHeight / 3 - (3)) / 2);
        refreshRow.setLayoutParams(l);
        refreshRow.setOrientation(LinearLayout.HORIZONTAL);
        refreshLayout.addView(refreshRow);
        refreshTimeText = new TextView(context);
        tableLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tableLayoutParams.setMargins(25, 0, 0, 0);
        refreshTimeText.setLayoutParams(tableLayoutParams);
        // The row shows lastCity as read in onCreateView; it does not change when a later fetch
        // stores a new city.
        refreshTimeText.setText(lastCity);
        refreshTimeText.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(refreshTimeText, 12, textStyle, "80FFFFFF", typeface, 0);
        refreshRow.addView(refreshTimeText);
        return refreshLayout;
    }

    /**
     * Builds a new weather view in place of the old one. createWeatherView reads the static fields
     * from onCreateView, not the prefs argument, and nothing happens before the screen exists or
     * when the background has no children.
     */
    public static void refreshWeather(AppPrefs prefs) {

        String tempUnit = prefs.getTempUnit();
        prefs.getTempCurrent();
        prefs.getTempMin();
        prefs.getTempMax();

        Log.d("hii6666", tempUnit);
        if (weatherBackground != null) {
            if (weatherBackground.getChildAt(0) != null) {
                // Removed and re-added at index 0 so the card column stays at index 1, on top.
                weatherBackground.removeViewAt(0);
                weatherBackground.addView(createWeatherView(), 0);
            }

        }
    }

    /**
     * Runs one query: onPreExecute shows the progress overlay, doInBackground fetches off the UI
     * thread, onPostExecute hides the overlay and applies the result. The two flags choose whether
     * the result updates the stored weather, the city dialog, both or neither.
     */
    public static final class FetchWeatherTask extends AsyncTask<String, Void, String> {
        public FetchWeatherTask(Context context, boolean updateMainWeather, boolean updateSearchCity) {
            this.context = context;
            this.updateMainWeather = updateMainWeather;
            this.updateSearchCity = updateSearchCity;
        }

        @SuppressLint("StaticFieldLeak")
        public Context context;
        public boolean updateMainWeather;
        public boolean updateSearchCity;
        /**
         * Base address of the weather service; the system property weather.base.url points runs
         * and tests at another server, such as the stand-in in stubs/weatherstub.
         */
        public static String baseUrl = System.getProperty("weather.base.url", "http://api.openweathermap.org");

        @Override
        public final void onPreExecute() {
            // The null check lets the task run before any weather screen has been created.
            if (progressBarLayout != null) {
                progressBarLayout.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public final String doInBackground(String... query) {
            String forecastJsonStr = "";
            if (LauncherUtils.isNetworkConnected(context)) {
                String OPEN_WEATHER_MAP_API_URL =
                        baseUrl + "/data/2.5/weather?q=";
                String OPEN_WEATHER_MAP_API_KEY = "YOUR_OPENWEATHERMAP_APP_ID";
                // units=metric makes temp arrive in Celsius. query[0] is escaped, e.g. "New York" as "New+York".
                try {
                    // Only query[0] is used; calling execute with no arguments throws inside the
                    // try and ends with an empty result.
                    String urlStr = ViewHelper.newBuilder(OPEN_WEATHER_MAP_API_URL).append(URLEncoder.encode(query[0], "UTF-8")).append("&units=metric&APPID=").append(OPEN_WEATHER_MAP_API_KEY).toString();
                    HttpURLConnection connection = (HttpURLConnection) new URL(urlStr).openConnection();
                    try {
                        // Starts the query
                        connection.connect();
                        // HttpURLConnection.getInputStream throws for error statuses such as 404,
                        // so an unknown city also ends in the catch and an empty result.
                        InputStream stream = connection.getInputStream();
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                            StringBuffer buffer = new StringBuffer();
                            String line;
                            while ((line = reader.readLine()) != null) {
                                // Each line is rejoined with a newline, so the returned text ends
                                // with one extra newline, which JSONObject ignores.
                                buffer.append(line).append("\n");
                            }
                            forecastJsonStr = buffer.toString();
                            // Returning here closes the reader first and then disconnects in the
                            // finally block.
                            return forecastJsonStr;
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return forecastJsonStr;
        }

        @Override
        public final void onPostExecute(String forecastJsonStr) {
            if (progressBarLayout != null) {
                progressBarLayout.setVisibility(View.GONE);
            }
            if (updateMainWeather) {
                // An empty result skips the update, so the stored weather and last-refresh time
                // keep their previous values.
                if (!forecastJsonStr.equals("")) {
                    try {
                        JSONObject jsonObj = new JSONObject(forecastJsonStr);
                        String tempCity = jsonObj.get("name").toString();
                        // Reads the first entry of the weather array and the main.temp field; any
                        // missing key throws JSONException before anything is written.
                        String tempCondition = ((JSONObject) jsonObj.getJSONArray("weather").get(0)).get("main").toString();
                        // getInt truncates a decimal temperature, e.g. 21.7 becomes 21.
                        int tempCurrent = ((JSONObject) jsonObj.get("main")).getInt("temp");
                        // Minimum and maximum come from LauncherUtils helpers applied to
                        // tempCurrent; each of those calls, including the per-day ones below, is
                        // made separately.
                        int tempMin = LauncherUtils.subtractRandomOffset(tempCurrent);
                        int tempMax = LauncherUtils.addRandomOffset(tempCurrent);
                        // Current date and time
                        Date date = Calendar.getInstance().getTime();
                        // Twelve-hour clock with an AM/PM marker; Locale.ENGLISH keeps the marker
                        // text the same whatever the device locale is.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
                        String dateString = sdf.format(date.getTime());
                        // All values are parsed before the first write, so a parse failure leaves
                        // every stored value untouched.
                        prefs.putString(com.alvaria.hitech.compactlauncher.R.string.pref_key__temp_city, tempCity);
                        prefs.putString(com.alvaria.hitech.compactlauncher.R.string.pref_key__temp_condition, tempCondition);
                        prefs.putInt(com.alvaria.hitech.compactlauncher.R.string.pref_key__temp_current, tempCurrent);
                        prefs.putInt(com.alvaria.hitech.compactlauncher.R.string.pref_key__temp_min, tempMin);
                        prefs.putInt(com.alvaria.hitech.compactlauncher.R.string.pref_key__temp_max, tempMax);
                        prefs.putString(com.alvaria.hitech.compactlauncher.R.string.pref_key__temp_last_new_call_time, dateString);
                        // This is the value onCreateView shows in lastRefreshText the next time
                        // the screen is built.
                        prefs.setLastRefreshTime(dateString);
                        // Six days of minimums and six of maximums are all derived from the
                        // current temperature alone.
                        prefs.putInt(com.alvaria.hitech.compactlauncher.R.string.pref_key__day1_min, LauncherUtils.subtractRandomOffset(tempCurrent));
                        prefs.putInt(com.alvaria.hitech.compactlauncher.R.string.pref_key__day2_min, LauncherUtils.subtractRandomOffset(tempCurrent));
                        prefs.putInt(com.alvaria.hitech.compactlauncher.R.string.pref_key__day3_min, LauncherUtils.subtractRandomOffset(tempCurrent));
                        prefs.putInt(com.alvaria.hitech.compactlauncher.R.string.pref_key__day4_min, LauncherUtils.subtractRandomOffset(tempCurrent));
                        prefs.putInt(com.alvaria.hitech.compactlauncher.R.string.pref_key__day5_min, LauncherUtils.subtractRandomOffset(tempCurrent));
                        prefs.putInt(com.alvaria.hitech.compactlauncher.R.string.pref_key__day6_min, LauncherUtils.subtractRandomOffset(tempCurrent));
                        prefs.putInt(com.alvaria.hitech.compactlauncher.R.string.pref_key__day1_max, LauncherUtils.addRandomOffset(tempCurrent));
                        prefs.putInt(com.alvaria.hitech.compactlauncher.R.string.pref_key__day2_max, LauncherUtils.addRandomOffset(tempCurrent));
                        prefs.putInt(com.alvaria.hitech.compactlauncher.R.string.pref_key__day3_max, LauncherUtils.addRandomOffset(tempCurrent));
                        prefs.putInt(com.alvaria.hitech.compactlauncher.R.string.pref_key__day4_max, LauncherUtils.addRandomOffset(tempCurrent));
                        prefs.putInt(com.alvaria.hitech.compactlauncher.R.string.pref_key__day5_max, LauncherUtils.addRandomOffset(tempCurrent));
                        prefs.putInt(com.alvaria.hitech.compactlauncher.R.string.pref_key__day6_max, LauncherUtils.addRandomOffset(tempCurrent));
                        // Runs after every write so the reloaded launcher content reads the new
                        // values.
                        launcher.reloadContent();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The search path needs the SearchViews widgets built by the city dialog; it reads
            // strings from launcher.menuHelper.
            if (updateSearchCity) {
                ResourceLoader strings = launcher.menuHelper;
                if (!forecastJsonStr.equals("")) {
                    try {
                        JSONObject jsonObj = new JSONObject(forecastJsonStr);
                        String tempCity = jsonObj.get("name").toString();
                        // A found city swaps the action slot for the yes/no row and asks the user
                        // to confirm.
                        SearchViews.cityView.setText(tempCity);
                        SearchViews.tempView.setText(strings.getString(com.alvaria.hitech.compactlauncher.R.string.is_this_correct));
                        SearchViews.resultsLayout.setVisibility(View.VISIBLE);
                        SearchViews.forecastView.setVisibility(View.GONE);
                        SearchViews.mainLayout.setVisibility(View.GONE);
                        // The full response text is kept, not only the name.
                        confirmedCity = forecastJsonStr;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    SearchViews.cityView.setText(strings.getString(com.alvaria.hitech.compactlauncher.R.string.unableToFindCity));
                    SearchViews.tempView.setText("");
                    SearchViews.forecastView.setVisibility(View.GONE);
                    SearchViews.mainLayout.setVisibility(View.VISIBLE);
                    SearchViews.messageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
