/*
 * Builds a full-screen language picker entirely in code: a header row with a back icon and a
 * centered title, above a ListView of languages. onCreateView reads the host Launcher's
 * preferences for dark mode, typeface and font size, picks a matching palette, fills the languages
 * list and builds the views. Tapping a row saves the chosen name and code in AppPrefs and applies
 * the matching Locale as the JVM default and to the context's resource configuration. It then pops
 * this fragment and asks the home controller to reload its texts. The back icon and handleBack
 * only pop; handleBackFallback pops and refreshes.
 */
package app.language;

import app.drawer.BackHandlingFragment;
import app.helper.LayoutHelper;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.NoOpClickListener;
import app.util.ResourceLoader;
import app.wallpaper.ViewUtils2;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

public class LanguageFragment extends BackHandlingFragment {
  public ResourceLoader resources;
  public Context context;
  public FragmentActivity activity;
  /**
   * Six-digit hex colors without a leading '#'; every use prepends "#" before parsing, so "282828"
   * becomes "#282828".
   */
  public String backgroundColor, textColor, iconColor, dividerColor;
  /**
   * screenWidth is in pixels and the other sizes are fractions of it; styleIndex is the stored
   * font size, handed to LauncherUtils.styleTextView for both the title and the rows.
   */
  public int screenWidth, paddingUnit, styleIndex;
  public Typeface typeface;
  public AppPrefs settings;
  /**
   * Backs the list adapter and is also indexed by position in the click handler, so the row
   * positions and the list entries must stay in the same order.
   */
  public ArrayList<LanguageItem> languages = new ArrayList<>();
  public Launcher launcher;

  public LanguageFragment() {
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    context = getContext();
    activity = getActivity();
    // Requires the host activity to be a Launcher; any other activity makes this cast throw
    // ClassCastException.
    launcher = (Launcher) activity;
    screenWidth = getResources().getDisplayMetrics().widthPixels;
    // Example: a 1080 px wide screen gives paddingUnit 18, so each row gets 54 px of padding on
    // the left and on the right.
    paddingUnit = screenWidth / 60;

    settings = launcher.prefs;
    resources = launcher.menuHelper;
    typeface = settings.getTypeface();
    styleIndex = settings.getFontSize();

    // The dark palette uses black background, white text, light gray icons and a dark gray
    // divider; the light palette swaps to white background, black text and icons, and a light gray
    // divider.
    if (settings.isDarkMode()) {
      backgroundColor = "000000";
      textColor = "FFFFFF";
      iconColor = "D3D3D3";
      dividerColor = "282828";
    } else {
      backgroundColor = "FFFFFF";
      textColor = "000000";
      iconColor = "000000";
      dividerColor = "E8E8E8";
    }

    LayoutHelper.addLanguage("العربية(Arabic) ", "ar", languages);
    LayoutHelper.addLanguage("Azərbaycan (Azerbaijani)", "az", languages);
    LayoutHelper.addLanguage("简体中文 (Chinese simplified)", "zh-rCN", languages);
    LayoutHelper.addLanguage("中國傳統的 (Chinese traditional)", "zh-rTW", languages);
    LayoutHelper.addLanguage("Hrvatski (Croatian)", "hr", languages);
    LayoutHelper.addLanguage("čeština (Czech)", "cs", languages);
    LayoutHelper.addLanguage("dansk (Danish)", "da", languages);
    LayoutHelper.addLanguage("English", "en", languages);
    LayoutHelper.addLanguage("Pilipino (Filipino)", "fil", languages);
    LayoutHelper.addLanguage("Viedä loppuun (Finish)", "fi", languages);
    LayoutHelper.addLanguage("français (French)", "fr", languages);
    LayoutHelper.addLanguage("ქართული (Georgian)", "ka", languages);
    LayoutHelper.addLanguage("Deutsche (German)", "de", languages);
    LayoutHelper.addLanguage("ελληνικά (Greek)", "el", languages);
    LayoutHelper.addLanguage("עִברִית (Hebrew)", "iw", languages);
    LayoutHelper.addLanguage("हिंदी (Hindi)", "hi", languages);
    LayoutHelper.addLanguage("Magyar (Hungarian)", "hu", languages);
    LayoutHelper.addLanguage("bahasa Indonesia (Indonesian)", "in", languages);
    LayoutHelper.addLanguage("italiano (Italian)", "it", languages);
    LayoutHelper.addLanguage("日本語 (Japanese)", "ja", languages);
    LayoutHelper.addLanguage("한국어 (Korean)", "ko", languages);
    LayoutHelper.addLanguage("ລາວ (Lao)", "lo", languages);
    LayoutHelper.addLanguage("Latvietis (Latvian)", "lv", languages);
    LayoutHelper.addLanguage("Lietuvis (Lithuanian)", "lt", languages);
    LayoutHelper.addLanguage("Македонски (Macedonian)", "mk", languages);
    LayoutHelper.addLanguage("Melayu (Malay)", "ms", languages);
    LayoutHelper.addLanguage("norsk (Norwegian)", "no", languages);
    LayoutHelper.addLanguage("فارسی(Persian)", "fa", languages);
    LayoutHelper.addLanguage("Polskie (Polish)", "pl", languages);
    LayoutHelper.addLanguage("português (Portugues)", "pt", languages);
    LayoutHelper.addLanguage("Română (Romanian)", "ro", languages);
    LayoutHelper.addLanguage("русский (Russian)", "ru", languages);
    LayoutHelper.addLanguage("Српски (Serbian)", "sr", languages);
    LayoutHelper.addLanguage("slovenský (Slovak)", "sk", languages);
    LayoutHelper.addLanguage("svenska (Swedish)", "sv", languages);
    LayoutHelper.addLanguage("தமிழ் (Tamil)", "ta", languages);
    LayoutHelper.addLanguage("తెలుగు (Telugu)", "te", languages);
    LayoutHelper.addLanguage("Español (Spanish)", "es", languages);
    LayoutHelper.addLanguage("ไทย (Thai)", "th", languages);
    LayoutHelper.addLanguage("Türk (Turkish)", "tr", languages);
    LayoutHelper.addLanguage("український (Ukrainian)", "uk", languages);
    // The order of these entries is the order shown on screen; each code is what gets stored and
    // turned into a Locale when its row is tapped.
    languages.add(new LanguageItem("Tiếng Việt (Vietnamese)", "vi"));

    RelativeLayout relativeLayout = new RelativeLayout(context);
    relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#"), backgroundColor, relativeLayout);
    // Reads LauncherUtils' static comparator; the value is not used.
    Comparator comparator = LauncherUtils.appNameComparator;
    // Setting any click listener makes the root clickable, so taps on empty areas are consumed
    // here and do not reach views underneath.
    relativeLayout.setOnClickListener(new NoOpClickListener());

    LinearLayout linearLayout = new LinearLayout(context);
    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    linearLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
    relativeLayout.addView(linearLayout);

    // Header height and back-icon size; on a 1080 px screen this is 135, with 33 px of icon
    // padding on each side (135 / 4).
    int size = screenWidth / 8;
    LinearLayout linearLayout2 = new LinearLayout(context);
    linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, size));
    linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout.addView(linearLayout2);

    ImageView backButton = new ImageView(context);
    backButton.setLayoutParams(new LinearLayout.LayoutParams(size, size));
    int padding = size / 4;
    backButton.setPadding(padding, padding, padding, padding);
    backButton.setImageDrawable(resources.getDrawable(R.drawable.ic_back));
    backButton.setColorFilter(Color.parseColor("#" + iconColor));
    linearLayout2.addView(backButton);
    backButton.setOnClickListener(new BackClickListener(this));

    TextView textView2 = new TextView(context);
    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(screenWidth, size, 1F);
    // The right margin equals the back icon's width, so the weighted title is centered across the
    // whole screen rather than only in the space to the right of the icon.
    layoutParams3.setMargins(0, 0, size, 0);
    textView2.setLayoutParams(layoutParams3);
    textView2.setText(resources.getString(R.string.language));
    LauncherUtils.styleTextView(textView2, 18, styleIndex, textColor, typeface, Typeface.BOLD);
    textView2.setGravity(Gravity.CENTER);
    linearLayout2.addView(textView2);

    RelativeLayout relativeLayout2 = new RelativeLayout(context);
    // A one-pixel-high strip in the divider color that separates the header from the list.
    relativeLayout2.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    relativeLayout2.setBackgroundColor(Color.parseColor("#" + dividerColor));
    linearLayout.addView(relativeLayout2);

    ColorDrawable colorDrawable = new ColorDrawable(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), dividerColor));
    ListView listView = new ListView(context);
    listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    linearLayout.addView(listView);
    listView.setDivider(colorDrawable);
    listView.setDividerHeight(1);
    // Fixed row height; on a 1080 px screen each row is 180 px tall.
    int height = screenWidth / 6;
    listView.setAdapter(new ArrayAdapter<LanguageItem>(context, R.layout.language_textview, languages) {
      @Override
      public final View getView(final int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates R.layout.language_textview for this row, and that layout's root
        // must be a TextView or this cast fails.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, height));
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // LanguageItem does not override toString, so the text ArrayAdapter would set by default
        // is replaced here with the item's display name.
        textView.setText(languages.get(position).name);
        textView.setPadding(paddingUnit * 3, 0, paddingUnit * 3, 0);
        LauncherUtils.styleTextView(textView, 14, styleIndex, textColor, typeface, Typeface.NORMAL);
        return textView;
      }
    });
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public final void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The language name and code are saved before the locale is applied, so the choice is
        // stored even if a later step fails.
        settings.setLanguageChanged(true);
        settings.putString(R.string.pref_key__language_name, languages.get(position).name);
        View drawerLayout = LauncherState.drawerLayout;
        // The static drawer layout can be null when it has not been set, hence the check before
        // hiding it.
        if (drawerLayout != null)
          drawerLayout.setVisibility(View.GONE);
        Context context = LanguageFragment.this.context;
        String localeCode = languages.get(position).code;
        settings.putString(R.string.pref_key__language_code, localeCode);
        Locale locale = new Locale(localeCode);
        // The Chinese codes use resource-qualifier form ("zh-rTW", "zh-rCN"), which the Locale
        // constructor would take as a language name, so they map to the Locale constants that
        // carry the region; every other code is used as a plain language code.
        if (localeCode.equals("zh-rTW"))
          locale = Locale.TRADITIONAL_CHINESE;
        else if (localeCode.equals("zh-rCN"))
          locale = Locale.SIMPLIFIED_CHINESE;
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Pushes the new locale into this context's Resources, so later string lookups through it
        // resolve in the chosen language.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        Toast.makeText(context, resources.getString(R.string.languageset), Toast.LENGTH_SHORT).show();
        // Both calls run only after the locale and configuration above have been updated.
        LauncherUtils.popFragmentAndRefresh(launcher);
        Launcher.homeController.reloadTexts();
      }
    });
    return relativeLayout;
  }

  @Override
  public final boolean handleBack() {
    LauncherUtils.popFragment(launcher);
    return true;
  }

  @Override
  public final boolean handleBackFallback() {
    LauncherUtils.popFragmentAndRefresh(launcher);
    return true;
  }

  /**
   * Pairs a display name with the locale code that is stored and turned into a Locale when its row
   * is selected.
   */
  public static final class LanguageItem {
    public String name, code;

    public LanguageItem(String name, String code) {
      this.name = name;
      this.code = code;
    }
  }
}
