/*
 * When online, builds and shows the temperature-unit dialog inside the shared home overlay. The
 * dialog is a white panel sized from the screen width, with a title and a radio group holding
 * Celsius and Fahrenheit buttons preselected from the stored unit. The buttons are then wired to
 * CelsiusCheckListener and FahrenheitCheckListener, which store the choice. When offline, it
 * reports the missing connection by snackbar on API 22 and above, or by toast otherwise.
 */
package app.weather2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.util.LauncherUtils;

public final class UnitDialogListener implements View.OnClickListener {
    public final RelativeLayout layout;

    public UnitDialogListener(final RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        Log.d("hii2",WeatherFragment.prefs.getTempUnit());
        if (LauncherUtils.isNetworkConnected(WeatherFragment.context)) {
            // Clears the overlay first, so repeated taps never stack a new dialog on top of an old
            // one.
            LauncherState.homeLayout.removeAllViews();
            String cityName = WeatherFragment.cityName;
            final RelativeLayout dialog = new RelativeLayout(WeatherFragment.context);
            // One fortieth of the screen width is the spacing unit. For example, with screenWidth
            // 1080 the unit is 27, the dialog is 1080 - 162 = 918 wide and 918 * 4 / 5 = 734 high
            // after integer division.
            final int width = WeatherFragment.screenWidth / 40;
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WeatherFragment.screenWidth - width * 6, (WeatherFragment.screenWidth - width * 6) * 4 / 5);
            dialog.setLayoutParams(params);
            // params is the same object the dialog already holds, so adding the rule after
            // setLayoutParams still centers the dialog.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Because the panel is clickable, taps on it are consumed by the dialog instead of
            // reaching the overlay beneath.
            dialog.setClickable(true);
            dialog.setBackgroundColor(Color.WHITE);

            final TextView title = new TextView(WeatherFragment.context);
            // The title's height is a sixth of the dialog width, which is 153 in the 1080 example.
            // It sits one spacing unit from the top and is kept to a single ellipsized line.
            title.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (WeatherFragment.screenWidth - width * 6) / 6));
            title.setText(WeatherFragment.stringsProvider.getString(R.string.changeUnit));
            title.setY(WeatherFragment.screenWidth / 40.0F);
            title.setGravity(Gravity.CENTER);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setMaxLines(1);
            title.setPadding(width * 2, 0, width * 2, 0);
            LauncherUtils.styleTextView(title, 24, WeatherFragment.textStyle, "000000", WeatherFragment.typeface, 0);
            dialog.addView(title);

            final RadioGroup tempUnitLayout = new RadioGroup(WeatherFragment.context);
            // The group is six units narrower than the dialog and offset 4.5 units from its left.
            // In the 1080 example it is 756 wide, at x 121.5 and y 734 / 2.0 - 54 = 313, two units
            // above the vertical middle.
            tempUnitLayout.setLayoutParams(new RadioGroup.LayoutParams(WeatherFragment.screenWidth - width * 6 - width * 6, RadioGroup.LayoutParams.WRAP_CONTENT));
            tempUnitLayout.setX(width * 9 / 2.0F);
            tempUnitLayout.setY(((WeatherFragment.screenWidth - width * 6) * 4 / 5) / 2.0F - width * 2);
            dialog.addView(tempUnitLayout);

            final AppCompatRadioButton celsiusButton = new AppCompatRadioButton(WeatherFragment.context);
            celsiusButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                celsiusButton.setButtonTintList(ColorStateList.valueOf(Color.GRAY));
            }
            celsiusButton.setText(WeatherFragment.stringsProvider.getString(R.string.celsius));
            celsiusButton.setPadding(0, 0, 40, 0);
            LauncherUtils.styleTextView(celsiusButton, 16, WeatherFragment.textStyle, "000000", WeatherFragment.typeface, 0);
            tempUnitLayout.addView(celsiusButton);

            final AppCompatRadioButton fahrenheitButton = new AppCompatRadioButton(WeatherFragment.context);
            final RadioGroup.LayoutParams p1 = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,RadioGroup.LayoutParams.WRAP_CONTENT);
            // The 50 px top margin separates the Fahrenheit button from the Celsius one.
            p1.setMargins(0, 50,0, 0);
            fahrenheitButton.setLayoutParams(p1);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                fahrenheitButton.setButtonTintList(ColorStateList.valueOf(Color.DKGRAY));
            }
            fahrenheitButton.setText(WeatherFragment.stringsProvider.getString(R.string.fahrenheit));
            fahrenheitButton.setPadding(0, 0, 40, 0);
            LauncherUtils.styleTextView(fahrenheitButton, 16, WeatherFragment.textStyle, "000000", WeatherFragment.typeface, 0);
            tempUnitLayout.addView(fahrenheitButton);

            // radio check
            Log.d("hii",WeatherFragment.prefs.getTempUnit());
            // Only a stored C, in either case, preselects Celsius. Any other value, including
            // null, preselects Fahrenheit.
            if ("C".equalsIgnoreCase(WeatherFragment.prefs.getTempUnit())) {
                celsiusButton.setChecked(true);
                fahrenheitButton.setChecked(false);
            } else {
                celsiusButton.setChecked(false);
                fahrenheitButton.setChecked(true);
            }

            // The listeners are attached after the initial check state is set, so the preselection
            // does not trigger them, rewrite prefs or reload the launcher.
            celsiusButton.setOnCheckedChangeListener(new CelsiusCheckListener(WeatherFragment.context, celsiusButton, fahrenheitButton, WeatherFragment.stringsProvider, WeatherFragment.prefs));
            fahrenheitButton.setOnCheckedChangeListener(new FahrenheitCheckListener(WeatherFragment.context, fahrenheitButton, celsiusButton, WeatherFragment.stringsProvider, WeatherFragment.prefs));

            // States and colors pair by index: the first color applies to a disabled button and
            // the second, black, to an enabled one.
            int[][] states = new int[][] {
                    new int[] { -android.R.attr.state_enabled}, // disabled
                    new int[] { android.R.attr.state_enabled} // enabled
            };
            int[] colors = new int[] {
                    Color.parseColor("#" + cityName),
                    Color.BLACK
            };

            ColorStateList radioButtonList = new ColorStateList(states, colors);
            fahrenheitButton.setSupportButtonTintList(radioButtonList);
            celsiusButton.setSupportButtonTintList(radioButtonList);

            // The dialog appears only once the overlay is made visible. CelsiusCheckListener and
            // DialogCloseListener later set this same overlay to GONE.
            LauncherState.homeLayout.addView(dialog);
            LauncherState.homeLayout.setVisibility(View.VISIBLE);
        } else {
            String errorText = WeatherFragment.stringsProvider.getString(R.string.connectToInternet);
            // API 22 and above get a snackbar anchored on layout; older versions get a toast.
            if (Build.VERSION.SDK_INT >= 22) {
                LauncherUtils.showSnackbar(WeatherFragment.context, layout, errorText, WeatherFragment.cityName);
            } else {
                Toast.makeText(WeatherFragment.context, errorText, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
