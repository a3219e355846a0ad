package app.quicksettings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

/**
 * The quick-settings (toggle) widget factory: a theme passes its own theme number as the type, and
 * gets the toggle view that theme shows. The result goes into Launcher.homeController.toggleWidget.
 *
 * The number -> class table follows the themes' calls: the casts in the themes' code
 * (173 is a QuickSettingsPanel in SandUtilizerTheme3, 95 a ToggleBarView in LampFlamesTheme2),
 * the theme names (3 WheelPageTheme -> the wheel, 5 ConicCircleTheme -> the circle grid), the
 * colours (the type-1 themes pass colours of the eight-colour palette, so 1 is a palette view)
 * and the box each theme gives the widget. Where that runs out, each number takes a class whose
 * description fits its box: half dials and columns for tall boxes, grids, wheels and hexagons for
 * squares, panels of text rows for large boxes, rows and strips for wide ones. 178 and 199 reuse
 * a row class; every class is built for some number.
 *
 * Also holds trimStackTrace, which the parameter check in WaveMath calls.
 */
public class WidgetBuilder {

    /** The eight-colour palette the multi-colour toggle views read (by index, with the '#'). */
    static String[] palette() {
        return new String[]{"#f8cb6d", "#f09545", "#d3545a", "#80203f", "#83d7ac", "#7fced8", "#5ab1df", "#21537e"};
    }

    /**
     * Returns null for a type without a case. colorHex is a hex colour without '#'; isPreview makes
     * the view draw the cached icons of LauncherState.widgetCache and take no taps.
     */
    public RelativeLayout createWidget(int type, Context context, Activity activity, int width, int height, String colorHex, Typeface typeface, boolean isPreview) {
        switch (type) {
            // tall: half dials at the left edge and columns
            case 1:
                return new QuickSettingsDial(context, width, height, palette(), typeface, isPreview);
            case 15:
                return new QuickSettingsDialView(context, width, height, palette(), typeface, isPreview);
            case 60:
                return new ToggleGridView3(context, width, height, colorHex, isPreview);
            case 90:
                return new ConnectivityDial(context, width, height, palette(), typeface, isPreview);
            case 146:
                return new ToggleLabelView2(context, width, height, colorHex, typeface, isPreview);
            case 149:
                return new StatusLabelView(context, width, height, colorHex, typeface, isPreview);
            case 173:
                return new QuickSettingsPanel(context, width, height, colorHex, isPreview);
            // square
            case 2:
                return new QuickToggleWheel(context, width, height, palette(), isPreview);
            case 3:
                return new ToggleWheelView(context, width, height, palette(), isPreview);
            case 5:
                return new CircleToggleView(context, width, height, colorHex, isPreview);
            case 6:
                return new ConnectivityToggleView(context, width, height, palette(), isPreview);
            case 9:
                return new StatusToggleView(context, width, height, colorHex, isPreview);
            case 34:
                return new QuickSettingsView(context, width, height, colorHex, isPreview);
            case 36:
                return new LogoView(context, width, height, isPreview);
            case 37:
                return new ToggleGridView4(context, width, height, isPreview);
            case 65:
                return new ToggleGridView5(context, width, height, isPreview);
            case 127:
                return new ToggleIconView(context, colorHex, width, height, isPreview);
            case 160:
                return new ToggleTileView(context, width, height, colorHex, isPreview);
            case 169:
                return new ToggleTileView2(context, width, height, colorHex, isPreview);
            case 171:
                return new StatusIconView(context, width, height, palette(), isPreview);
            case 172:
                return new ToggleIconsLayout(context, width, height, palette(), isPreview);
            case 175:
                return new ToggleIconsView(context, width, height, palette(), isPreview);
            case 180:
                return new QuickToggleView2(context, width, height, palette(), typeface, isPreview);
            // boxes
            case 28:
                return new ConnectivityStatusView(context, width, height, typeface, isPreview);
            case 29:
                return new ConnectivityToggleView2(context, colorHex, width, height, typeface, isPreview);
            case 35:
                return new LabelToggleTile(context, width, height, colorHex, typeface, isPreview);
            case 47:
                return new RadialSignalView(context, activity, width, height, colorHex, isPreview);
            case 51:
                // a half ring: its radius fits the box's width and half its height
                return new QuickPanelView(context, Math.min(width, height / 2), height, palette(), typeface, isPreview);
            case 138:
                return new ToggleLinesView(context, width, height, colorHex, isPreview);
            case 143:
                return new ToggleGridView2(context, width, height, colorHex, isPreview);
            case 168:
                return new ToggleLabelView(context, typeface, width, height, isPreview);
            case 198:
                return new StatusTextView(context, width, height, typeface, isPreview);
            // wide rows and strips
            case 17:
                return new ToggleRailView(context, width, height, colorHex, isPreview);
            case 32:
                return new ToggleGridView(context, width, height, colorHex, isPreview);
            case 43:
            case 178:
                return new StatusBar(context, width, height, colorHex, typeface, isPreview);
            case 95:
                return new ToggleBarView(context, width, height, palette(), isPreview);
            case 99:
                return new NetworkStatusView(context, width, height, palette(), isPreview);
            case 109:
                return new ToggleIconRow(context, width, height, colorHex, typeface, isPreview);
            case 115:
                return new ConnectionPanel(context, width, height, colorHex, isPreview);
            case 116:
                return new CompactToggleRow(context, width, height, typeface, isPreview);
            case 136:
                return new ToggleBar(context, width, height, typeface, isPreview);
            case 150:
                return new IconToggleRow(context, width, height, colorHex, isPreview);
            case 159:
                return new QuickToggleView(context, colorHex, typeface, width, height, isPreview);
            case 163:
                return new LabelledToggleRow(context, width, height, colorHex, isPreview);
            case 170:
                return new StatusTextView2(context, colorHex, typeface, width, height, isPreview);
            case 179:
                return new IconToggleTile(context, width, height, colorHex, typeface, isPreview);
            case 183:
                return new ConnectivityView(context, width, height, colorHex, isPreview);
            case 185:
                return new ToggleBarView2(context, width, height, colorHex, isPreview);
            case 186:
            case 199:
                return new ToggleRowView(context, width, height, colorHex, typeface, isPreview);
            case 201:
                return new NetworkToggleView(context, width, height, typeface, isPreview);
        }
        return null;
    }

    /** Drops the frames of className (the checking helper) from the top of the trace. */
    public static <T extends Throwable> T trimStackTrace(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
