/*
 * An Android screen that lists the app's display languages and, when one is tapped, stores the
 * choice and switches the app's locale before closing. onCreate first calls applyWindowStyle,
 * which reads the shared preferences and fills the color, font and size fields that every later
 * view uses. It then builds a vertical layout with a header (back arrow, title, divider) and a
 * ListView backed by the languages list. A tap writes several preference keys, hides a shared
 * notice view if one exists, and hands the language code to changeLanguage, which updates the
 * locale and finishes the activity.
 */
package com.alvaria.hitech.compactlauncher.setting.language;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import app.util.AppPrefs;
import app.util.LauncherUtils;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageSetting extends Activity {
    /**
     * Set by applyWindowStyle and used for all sizing, so each view scales with the display width.
     */
    private int screenWidth;
    private Context context;
    private Activity activity;
    private SharedPreferences prefs;
    private Typeface typeface;
    /**
     * Hex colors stored without the leading '#'; every use adds "#" before Color.parseColor.
     */
    private String textColor, backgroundColor, iconColor, dividerColor;
    private int spacing;
    private int fontSize;
    boolean isDarkTheme;
    /**
     * A row's list position indexes straight into this list, so the order in which onCreate adds
     * entries is the order shown on screen.
     */
    ArrayList<LanguageItem> languages = new ArrayList<LanguageItem>();


    /**
     * Must run before setContentView, because requestWindowFeature only works before content is
     * added and the layout code reads the fields set here.
     */
    private void applyWindowStyle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        activity = this;

        prefs = getSharedPreferences("com.alvaria.hitech.compactlauncher", Context.MODE_PRIVATE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // For example, a 1080 px wide screen gives spacing 18, so list rows get 54 px of padding
        // on each side.
        spacing = screenWidth / 60;

        String themeColor = prefs.getString("THEME_COLOR", "000000");
        String typefaceName = prefs.getString("SELECTED_TYPEFACE", "fonts/FjallaOne-Regular.ttf");
        // The font path comes from preferences and is loaded from the APK assets. It falls back to
        // the bundled Fjalla One file when no font was chosen.
        typeface = Typeface.createFromAsset(getAssets(), typefaceName);
        fontSize = prefs.getInt("FONT_SIZE", 10);

        boolean dark_theme = prefs.getBoolean(AppConstants.DARK_THEME, false);

        // The dark flag chooses one of two fixed palettes, and isDarkTheme records the choice for
        // the system bar code below.
        if (dark_theme) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            iconColor = "D3D3D3";
            dividerColor = "282828";
            isDarkTheme = true;
        } else {
            backgroundColor = "FFFFFF";
            textColor = "000000";
            iconColor = "000000";
            dividerColor = "E8E8E8";
            isDarkTheme = false;
        }
        // Called with this activity before any view is built.
        LauncherUtils.applyLanguage(activity, AppPrefs.instance);
        // Light status bar icons need API 23 and light navigation bar icons need API 26. The
        // current visibility flags are read first so the new bits are OR-ed into the existing
        // ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (!isDarkTheme) {
                // light theme: use dark status bar (and navigation bar) icons
                {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                    }
                }
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
            activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#" + backgroundColor));
            window.setStatusBarColor(Color.parseColor("#" + backgroundColor));
        }
    }

    /**
     * Pairs the text shown in a row with the code passed to changeLanguage. The click handler
     * reads code directly.
     */
    private class LanguageItem {
        String name, code;

        public LanguageItem(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowStyle();

        // Most codes are plain language codes. "iw" and "in" are the legacy forms Java's Locale
        // uses for Hebrew and Indonesian. The two "zh-r.." codes use resource-qualifier syntax and
        // are mapped specially in changeLanguage.
        languages.add(new LanguageItem("\u0627\u0644\u0639\u0631\u0628\u064a\u0629(Arabic) ", "ar"));
        languages.add(new LanguageItem("Az\u0259rbaycan (Azerbaijani)", "az"));
        languages.add(new LanguageItem("\u7b80\u4f53\u4e2d\u6587 (Chinese simplified)", "zh-rCN"));
        languages.add(new LanguageItem("\u4e2d\u570b\u50b3\u7d71\u7684 (Chinese traditional)", "zh-rTW"));
        languages.add(new LanguageItem("Hrvatski (Croatian)", "hr"));
        languages.add(new LanguageItem("\u010de\u0161tina (Czech)", "cs"));
        languages.add(new LanguageItem("dansk (Danish)", "da"));
        languages.add(new LanguageItem("English", "en"));
        languages.add(new LanguageItem("Pilipino (Filipino)", "fil"));
        languages.add(new LanguageItem("Vied\u00e4 loppuun (Finish)", "fi"));
        languages.add(new LanguageItem("fran\u00e7ais (French)", "fr"));
        languages.add(new LanguageItem("\u10e5\u10d0\u10e0\u10d7\u10e3\u10da\u10d8 (Georgian)", "ka"));
        languages.add(new LanguageItem("Deutsche (German)", "de"));
        languages.add(new LanguageItem("\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac (Greek)", "el"));
        languages.add(new LanguageItem("\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea (Hebrew)", "iw"));
        languages.add(new LanguageItem("\u0939\u093f\u0902\u0926\u0940 (Hindi)", "hi"));
        languages.add(new LanguageItem("Magyar (Hungarian)", "hu"));
        languages.add(new LanguageItem("bahasa Indonesia (Indonesian)", "in"));
        languages.add(new LanguageItem("italiano (Italian)", "it"));
        languages.add(new LanguageItem("\u65e5\u672c\u8a9e (Japanese)", "ja"));
        languages.add(new LanguageItem("\ud55c\uad6d\uc5b4 (Korean)", "ko"));
        languages.add(new LanguageItem("\u0ea5\u0eb2\u0ea7 (Lao)", "lo"));
        languages.add(new LanguageItem("Latvietis (Latvian)", "lv"));
        languages.add(new LanguageItem("Lietuvis (Lithuanian)", "lt"));
        languages.add(new LanguageItem("\u041c\u0430\u043a\u0435\u0434\u043e\u043d\u0441\u043a\u0438 (Macedonian)", "mk"));
        languages.add(new LanguageItem("Melayu (Malay)", "ms"));
        languages.add(new LanguageItem("norsk (Norwegian)", "no"));
        languages.add(new LanguageItem("\u0641\u0627\u0631\u0633\u06cc(Persian)", "fa"));
        languages.add(new LanguageItem("Polskie (Polish)", "pl"));
        languages.add(new LanguageItem("portugu\u00eas (Portugues)", "pt"));
        languages.add(new LanguageItem("Rom\u00e2n\u0103 (Romanian)", "ro"));
        languages.add(new LanguageItem("\u0440\u0443\u0441\u0441\u043a\u0438\u0439 (Russian)", "ru"));
        languages.add(new LanguageItem("\u0421\u0440\u043f\u0441\u043a\u0438 (Serbian)", "sr"));
        languages.add(new LanguageItem("slovensk\u00fd (Slovak)", "sk"));
        languages.add(new LanguageItem("svenska (Swedish)", "sv"));
        languages.add(new LanguageItem("\u0ba4\u0bae\u0bbf\u0bb4\u0bcd (Tamil)", "ta"));
        languages.add(new LanguageItem("\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41 (Telugu)", "te"));
        languages.add(new LanguageItem("Espa\u00f1ol (Spanish)", "es"));
        languages.add(new LanguageItem("\u0e44\u0e17\u0e22 (Thai)", "th"));
        languages.add(new LanguageItem("T\u00fcrk (Turkish)", "tr"));
        languages.add(new LanguageItem("\u0443\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0438\u0439 (Ukrainian)", "uk"));
        languages.add(new LanguageItem("Ti\u1ebfng Vi\u1ec7t (Vietnamese)", "vi"));

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        // The root background matches the status and navigation bar color set in applyWindowStyle,
        // so the bars blend with the page.
        mainLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        setContentView(mainLayout);

        // Added before the list so the header and its divider sit on top. A MATCH_PARENT list in
        // this vertical layout then fills the remaining height.
        addHeader(context, mainLayout, screenWidth, activity);
        ColorDrawable sage = new ColorDrawable(Color.parseColor("#" + dividerColor));
        ListView listView = new ListView(context);
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mainLayout.addView(listView);
        listView.setDivider(sage);
        // Gives 1 px lines between rows in the theme's divider color.
        listView.setDividerHeight(1);

        // For example, 1080 px width gives 180 px rows. The anonymous adapter captures this
        // effectively final local.
        int itemHeight = screenWidth / 6;
        listView.setAdapter(new ArrayAdapter<LanguageItem>(this, R.layout.language_textview, languages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter inflates R.layout.language_textview or reuses convertView. The
                // cast assumes that layout's root is a TextView. Setting the text explicitly
                // replaces the default toString text the base adapter would show.
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view;
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                textView.setText(languages.get(position).getName());
                textView.setPadding(spacing * 3, 0, spacing * 3, 0);
                // The header title uses 18 and 1 for the same arguments, which sets the rows apart
                // from the title.
                LauncherUtils.styleTextView(textView, 14, fontSize, textColor, typeface, 0);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Two separate edits, each applied asynchronously. The stored name is the full
                // display string of the row, not the code.
                prefs.edit().putBoolean("IS_LANGUAGE_CHANGED", true).apply();
                prefs.edit().putString("LANGUAGE_NAME", languages.get(position).getName()).apply();
                // A static view shared through AppConstants. It may be unset, so it is only hidden
                // when present.
                final RelativeLayout noticeLayout = AppConstants.languageNoticeLayout;
                if (noticeLayout != null)
                    noticeLayout.setVisibility(RelativeLayout.GONE);
                // Ends the activity, so no further work should follow this call.
                changeLanguage(context, languages.get(position).code, prefs);

            }
        });
    }

    private void addHeader(Context context, LinearLayout mainLayout, int screenWidth, Activity activity) {

        // The header height and the back button size are both screenWidth/8. For example, 1080 px
        // gives 135 px, and padding of 135/4 = 33 px after integer division.
        int btnWidth = (screenWidth / 8);
        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, btnWidth));
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.addView(headerLayout);
        int padding = btnWidth / 4;

        ImageView backImage = new ImageView(context);
        backImage.setLayoutParams(new LinearLayout.LayoutParams(btnWidth, btnWidth));
        backImage.setPadding(padding, padding, padding, padding);
        backImage.setImageResource(R.drawable.ic_back);
        backImage.setColorFilter(Color.parseColor("#" + iconColor));
        headerLayout.addView(backImage);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without touching any preference, so backing out keeps the
                // current language.
                activity.finish();
            }
        });

        TextView settingsTextView = new TextView(context);
        // The title asks for full width with weight 1, and LinearLayout shrinks it to fit beside
        // the back button. The right margin of btnWidth mirrors the back button, so the centered
        // text lands at the screen's center. At 1080 px the title spans 810 px, from 135 to 945.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(screenWidth, btnWidth, 1.0f);
        textParams.setMargins(0, 0, btnWidth, 0);
        settingsTextView.setLayoutParams(textParams);
        settingsTextView.setText(context.getResources().getString(R.string.language));
        LauncherUtils.styleTextView(settingsTextView, 18, fontSize, textColor, typeface, 1);
        settingsTextView.setGravity(Gravity.CENTER);
        headerLayout.addView(settingsTextView);
        addDivider(mainLayout, context);
    }

    private void addDivider(LinearLayout mainLayout, Context context) {
        RelativeLayout layout = new RelativeLayout(context);
        // A 1 px strip of the divider color that separates the header from the list.
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
        layout.setBackgroundColor(Color.parseColor("#" + dividerColor));
        mainLayout.addView(layout);
    }

    private void changeLanguage(Context mContext, String lang, SharedPreferences settings) {
        // The code is saved before the locale changes, so the stored value reflects the choice
        // even if the resource update has no visible effect.
        settings.edit().putString("LANGUAGE_CODE", lang).apply();
        Locale myLocale = new Locale(lang);
        // A Locale built from "zh-rTW" or "zh-rCN" would not name a real region, so these two
        // codes are swapped for the JDK's predefined Chinese locales.
        if(lang.equals("zh-rTW"))
            myLocale = Locale.TRADITIONAL_CHINESE;
        else if(lang.equals("zh-rCN"))
            myLocale = Locale.SIMPLIFIED_CHINESE;
        Locale.setDefault(myLocale);
        // A new Configuration carries only the chosen locale. It is applied to the base context's
        // resources using the current display metrics.
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        // The confirmation message is read from resources after the update, and finish() then
        // returns to the previous screen.
        Toast.makeText(mContext, mContext.getResources().getString(R.string.languageset), Toast.LENGTH_SHORT).show();
        finish();
    }
}
