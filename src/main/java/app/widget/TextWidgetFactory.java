package app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

/**
 * Text/info widget factory: the themes pass their type number and get the memory or storage
 * widget that goes into Launcher.homeController.textWidget.
 *
 * The table follows the numbers the themes pass. Where a theme tells the kind of widget
 * (its variable name, a comment) the case says so; the other numbers take the remaining widgets in
 * alphabetical order of class name, and the widgets no theme number reaches take the lowest
 * numbers no theme passes, so every widget can be built.
 */
public final class TextWidgetFactory {

    public RelativeLayout createTextWidget(int type, Context context, Activity activity, int width, int height, String colorHex, Typeface typeface, boolean preview) {
        // Widgets drawn with several colours take the theme colour first, then white and a
        // translucent white.
        String[] colors = {"#" + colorHex, "#FFFFFF", "#4DFFFFFF"};
        switch (type) {
            case 1:
                return new ArcGauge(context, width, height, colors, typeface, preview);
            case 2:
                return new BatteryIconView(context, width, height, colors, preview);
            case 3:
                // memMeterView in ProgressReportTheme
                return new MemoryMeter(context, width, height, colors, typeface, preview);
            case 4:
                return new BatteryView(context, width, height, colors, preview);
            case 5:
                return new CircleGaugeView(context, width, height, colorHex, preview);
            case 6:
            case 169:
                // 169: the storage ring in TrendyHitechTheme2's bottom-left corner, beside its RAM ring
                return new RingGauge(context, width, height, colors[0], typeface, preview);
            case 7:
            case 162:
                // 162: SideListTheme3's footer bar, placed after the numbers in order were given out
                return new StorageBarView(context, width, height, colorHex, typeface, preview);
            case 8:
                // no theme passes this number
                return new StorageBarView2(context, width, height, typeface, preview);
            case 9:
                // no theme passes this number
                return new StorageBarView3(context, width, height, colorHex, typeface, preview);
            case 10:
                // no theme passes this number
                return new StorageBarView4(context, width, height, colorHex, typeface, preview);
            case 11:
                // no theme passes this number
                return new StorageBarView5(context, width, height, colorHex, typeface, preview);
            case 12:
                // no theme passes this number
                return new StorageGauge(context, width, height, colorHex, typeface, preview);
            case 13:
                // no theme passes this number
                return new StorageGaugeView(context, width, height, colorHex, typeface, preview);
            case 14:
                // no theme passes this number
                return new StorageInfoView(context, typeface, width, height, preview);
            case 15:
                // no theme passes this number
                return new StorageInfoView2(context, width, height, typeface, preview);
            case 16:
            case 170:
                // 170: the storage rows in TrendyHitechTheme3's left arc widget, beside its RAM rows
                return new StorageLegendView(context, width, height, typeface, preview);
            case 17:
                // no theme passes this number
                return new StorageLegendView2(context, colorHex, typeface, width, height, preview);
            case 18:
                return new CircularGaugeView(context, width, height, colorHex, preview);
            case 19:
                // no theme passes this number
                return new StorageMeter(context, width, height, typeface, preview);
            case 20:
                return new LevelView(context, width, height, colorHex, typeface, preview);
            case 21:
                // no theme passes this number
                return new StorageStatsView(context, width, height, colorHex, typeface, preview);
            case 22:
                // no theme passes this number
                return new TickGauge(context, colorHex, typeface, width, height, preview);
            case 23:
                return new MemoryBar(context, width, height, typeface, preview);
            case 29:
                return new MemoryBarView(context, width, height, typeface, preview);
            case 37:
                return new MemoryBarView2(context, width, height, colorHex, typeface, preview);
            case 41:
                return new MemoryBarView3(context, width, height, colors, preview);
            case 42:
                return new MemoryBarView4(context, width, height, typeface, preview);
            case 44:
                return new MemoryBarView5(context, width, height, typeface, preview);
            case 49:
                // HitechThemePage places it on its dial and calls it a meter
                return new DialGaugeView(context, width, height, colorHex, typeface, preview);
            case 60:
                return new MemoryGauge(context, width, height, colors, preview);
            case 97:
                return new MemoryGaugeView(context, width, height, colorHex, typeface, preview);
            case 104:
                return new MemoryGaugeView2(context, width, height, typeface, preview);
            case 132:
                return new MemoryGaugeView3(context, width, height, colorHex, typeface, preview);
            case 153:
                return new MemoryGaugeView4(context, width, height, preview);
            case 159:
                return new MemoryGaugeView5(context, width, height, colors, preview);
            case 160:
                return new MemoryGaugeView6(context, width, height, colors, preview);
            case 166:
                return new MemoryGaugeView8(context, width, height, colors, preview);
            case 167:
                return new MemoryGaugeView9(context, width, height, preview);
            case 174:
                return new MemoryPlainMeter(context, width, height, preview);
            case 178:
                return new MemoryStatsView(context, width, height, colorHex, typeface, preview);
            case 180:
                return new OctagonStorageView(context, width, height, colorHex, typeface, preview);
            case 192:
                return new RectStorageView(context, width, height, colorHex, typeface, preview);
        }
        return null;
    }
}
