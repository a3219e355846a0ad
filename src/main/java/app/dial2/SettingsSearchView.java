/*
 * Draws the two chamfered top-corner frames that ChevronPairView draws and adds, in each corner, a
 * small chamfered box with two stepped ticks leading into it. A settings icon goes in the left box
 * and a search icon in the right one. All lengths come from a grid unit of size/60 set in the
 * constructor. onDraw strokes every outline, fills the corner areas and boxes with a translucent
 * tint, and then draws both icons on top. The constructor attaches a DialTouchListener unless
 * isSmall is set.
 */
package app.dial2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import com.alvaria.hitech.compactlauncher.R;

public final class SettingsSearchView extends RelativeLayout implements TypefaceListener {
    public float touchX;
    public float touchY;
    public boolean highlighted;
    public boolean pressed;
    public final Context context;
    public final Activity activity;
    public String colorName;
    public float size;
    public float gridUnit;
    public float settingsCenterX;
    public float settingsCenterY;
    public float iconRadius;
    public float searchCenterX;
    public float searchCenterY;
    public float unit1;
    public float unit2;
    public float unit3;
    public float unit4;
    public float unit5;
    public float unit6;
    public float unit7;
    public float unit8;
    public float unit9;
    public float strokeWidth;
    public float halfUnit3;
    public float third;
    public float fifth;
    public Paint paint;
    public Path path;
    public Drawable settingsIcon;
    public Drawable searchIcon;

    public SettingsSearchView(Context context, String colorName, int diameter, int height, Activity activity, boolean isSmall) {
        super(context);
        this.context = context;
        this.activity = activity;

        // When both values are 0 the constructor returns before any geometry, Paint, Path or icon
        // is set, so those fields keep their defaults.
        if (diameter == 0 && height == 0) {
            return;
        }

        this.colorName = colorName;
        size = 1.0f * diameter;
        gridUnit = size / 60;

        // At diameter 300 this gives (50,75), the middle of the left box drawn in onDraw (x 30 to
        // 70, y 55 to 95). The search center mirrors it to (250,75), the middle of the right box.
        settingsCenterX = size / 6;
        settingsCenterY = size / 4;
        iconRadius = 2 * unit1;

        searchCenterX = size - settingsCenterX;
        searchCenterY = settingsCenterY;
        unit1 = gridUnit;
        unit2 = 2 * gridUnit;
        unit3 = 3 * gridUnit;
        unit4 = 4 * gridUnit;
        unit5 = 5 * gridUnit;
        unit6 = 6 * gridUnit;
        unit7 = 7 * gridUnit;
        unit8 = 8 * gridUnit;
        unit9 = 9 * gridUnit;
        strokeWidth = gridUnit / 5;
        halfUnit3 = unit3 / 2;
        third = (size / 3) * 1.0f;
        fifth = (size / 5) * 1.0f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path=new Path();

        // Both icons are loaded once here. onDraw only sets their bounds and draws them.
        settingsIcon = getResources().getDrawable(R.drawable.settings);
        searchIcon = getResources().getDrawable(R.drawable.com_google_android_googlequicksearchbox);
        // preview instances do not react to touches
        if (!isSmall)
            setOnTouchListener(new DialTouchListener(this, context));


    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadLabels() {
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The stroke setup is applied on every draw because the fill pass below leaves the Paint
        // filling with zero width.
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(strokeWidth);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        paint.setStyle(Paint.Style.STROKE);

        // outlines of the two top corner frames
        path.reset();
        path.moveTo(third, 0);
        path.lineTo(third - gridUnit, halfUnit3);
        path.lineTo(unit6, halfUnit3);
        path.lineTo(unit5, unit3);
        path.lineTo(unit3, unit3);
        path.lineTo(unit3, unit5);
        path.lineTo(halfUnit3, unit6);
        path.lineTo(halfUnit3, third - gridUnit);
        path.lineTo(0, third);

        path.moveTo(size - third, 0);
        path.lineTo(size - third + gridUnit, halfUnit3);
        path.lineTo(size - unit6, halfUnit3);
        path.lineTo(size - unit5, unit3);
        path.lineTo(size - unit3, unit3);
        path.lineTo(size - unit3, unit5);
        path.lineTo(size - halfUnit3, unit6);
        path.lineTo(size - halfUnit3, third - gridUnit);
        path.lineTo(size, third);

        // At diameter 300 (grid unit 5, third 100, fifth 60) the ticks run from x 7.5 to 30,
        // stepping from y 65 to 70 and from y 85 to 80. The box then goes from (30,80) down to
        // (30,95), across to (65,95), chamfers to (70,90), up to (70,60), chamfers to (65,55),
        // back to (30,55) and down to (30,95) again.
        path.moveTo(halfUnit3, third - unit7);
        path.lineTo(unit3, third - unit7);
        path.lineTo(unit4, third - unit6);
        path.lineTo(unit6, third - unit6);
        path.moveTo(halfUnit3, third - unit3);
        path.lineTo(unit3, third - unit3);
        path.lineTo(unit4, third - unit4);
        path.lineTo(unit6, third - unit4);
        // The box begins as its own contour at the point where the lower tick ends.
        path.moveTo(unit6, third - unit4);
        path.lineTo(unit6, third - gridUnit);
        path.lineTo(fifth + gridUnit, third - gridUnit);
        path.lineTo(fifth + unit2, third - unit2);
        path.lineTo(fifth + unit2, third - unit8);
        path.lineTo(fifth + gridUnit, third - unit9);
        path.lineTo(unit6, third - unit9);
        path.lineTo(unit6, third - gridUnit);

        // The right ticks and box mirror the left ones by replacing each x with size - x.
        path.moveTo(size - halfUnit3, third - unit7);
        path.lineTo(size - unit3, third - unit7);
        path.lineTo(size - unit4, third - unit6);
        path.lineTo(size - unit6, third - unit6);
        path.moveTo(size - halfUnit3, third - unit3);
        path.lineTo(size - unit3, third - unit3);
        path.lineTo(size - unit4, third - unit4);
        path.lineTo(size - unit6, third - unit4);
        path.moveTo(size - unit6, third - unit4);
        path.lineTo(size - unit6, third - gridUnit);
        path.lineTo(size - fifth - gridUnit, third - gridUnit);
        path.lineTo(size - fifth - unit2, third - unit2);
        path.lineTo(size - fifth - unit2, third - unit8);
        path.lineTo(size - fifth - gridUnit, third - unit9);
        path.lineTo(size - unit6, third - unit9);
        path.lineTo(size - unit6, third - gridUnit);



        canvas.drawPath(path, paint);

        // closed areas filled with a translucent tint
        path.reset();
        // The fill path repeats both corner outlines, closed through (0,0) and (size,0), and both
        // box outlines. It leaves out the ticks, which enclose no area.
        path.moveTo(third, 0);
        path.lineTo(third - gridUnit, halfUnit3);
        path.lineTo(unit6, halfUnit3);
        path.lineTo(unit5, unit3);
        path.lineTo(unit3, unit3);
        path.lineTo(unit3, unit5);
        path.lineTo(halfUnit3, unit6);
        path.lineTo(halfUnit3, third - gridUnit);
        path.lineTo(0, third);
        path.lineTo(0, 0);
        path.lineTo(third, 0);

        path.moveTo(size - third, 0);
        path.lineTo(size - third + gridUnit, halfUnit3);
        path.lineTo(size - unit6, halfUnit3);
        path.lineTo(size - unit5, unit3);
        path.lineTo(size - unit3, unit3);
        path.lineTo(size - unit3, unit5);
        path.lineTo(size - halfUnit3, unit6);
        path.lineTo(size - halfUnit3, third - gridUnit);
        path.lineTo(size, third);
        path.lineTo(size, 0);
        path.lineTo(size - third, 0);
        path.moveTo(unit6, third - unit4);
        path.lineTo(unit6, third - gridUnit);
        path.lineTo(fifth + gridUnit, third - gridUnit);
        path.lineTo(fifth + unit2, third - unit2);
        path.lineTo(fifth + unit2, third - unit8);
        path.lineTo(fifth + gridUnit, third - unit9);
        path.lineTo(unit6, third - unit9);
        path.lineTo(unit6, third - gridUnit);

        path.moveTo(size - unit6, third - unit4);
        path.lineTo(size - unit6, third - gridUnit);
        path.lineTo(size - fifth - gridUnit, third - gridUnit);
        path.lineTo(size - fifth - unit2, third - unit2);
        path.lineTo(size - fifth - unit2, third - unit8);
        path.lineTo(size - fifth - gridUnit, third - unit9);
        path.lineTo(size - unit6, third - unit9);
        path.lineTo(size - unit6, third - gridUnit);


        // The areas are filled with a zero stroke width and a BUTT cap, which Paint treats as
        // hairline width.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStrokeWidth(0);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), colorName, paint);
        canvas.drawPath(path, paint);


        // Restores the full-color stroke setup before the icons are drawn.
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(strokeWidth);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        paint.setStyle(Paint.Style.STROKE);

        // iconRadius is 2 grid units, so each icon is a 4-unit square centered in its box. At
        // diameter 300 the settings icon spans (40,65) to (60,85). The int casts truncate the
        // bounds.
        iconRadius = 2 * unit1;
        // Each icon is drawn only when its drawable is non-null, independently of the other.
        if (settingsIcon != null) {
            settingsIcon.setBounds((int) (settingsCenterX - iconRadius), (int) (settingsCenterY - iconRadius), (int) (settingsCenterX + iconRadius), (int) (settingsCenterY + iconRadius));
            settingsIcon.draw(canvas);
        }
        if (searchIcon != null) {
            searchIcon.setBounds((int) (searchCenterX - iconRadius), (int) (searchCenterY - iconRadius), (int) (searchCenterX + iconRadius), (int) (searchCenterY + iconRadius));
            searchIcon.draw(canvas);
        }
    }
}
