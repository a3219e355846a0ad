/*
 * Turns a theme's battery widget number into a new battery widget view. Each view is a
 * RelativeLayout subclass built from the caller's context, size, theme colour, typeface and
 * preview flag. One method does all the work: it builds a three-colour array, then a single switch
 * picks the class and the constructor arguments that class takes, and returns the new view at
 * once. Nothing is kept between calls, so every call yields a fresh view and no call order is
 * needed. Numbers with no case, such as 0, negatives, 22 or 200, give null, and callers must
 * handle that.
 */
package app.battery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

/**
 * Battery widget factory: the themes pass their type number and get the battery widget that
 * goes into Launcher.homeController.batteryWidget.
 *
 * The table follows the numbers the themes pass. Where a theme tells the kind of widget
 * (a cast, a factory name, its shape) the case says so; the other numbers take the remaining
 * widgets in alphabetical order of class name, and the widgets no theme number reaches take the
 * lowest numbers no theme passes, so every widget can be built.
 */
public final class BatteryWidgetBuilder {

    /**
     * Returns a new widget for type, or null when type has no case. The width and height go
     * unchanged to the chosen constructor, and the method neither checks nor scales any input, so
     * a null context or typeface reaches the constructor as given. Arguments a chosen class does
     * not take are dropped; case 2, for example, uses neither colorHex nor typeface. colorHex is
     * meant to come without a leading hash, because the colours array adds one: "FF8800" becomes
     * "#FF8800", while single-colour cases pass "FF8800" as it is.
     */
    public RelativeLayout createBatteryWidget(int type, Context context, Activity activity, int width, int height, String colorHex, Typeface typeface, boolean preview) {
        // Widgets drawn with several colours take the theme colour first, then white and a
        // translucent white.
        String[] colors = {"#" + colorHex, "#FFFFFF", "#4DFFFFFF"};
        // Every case returns directly, so none falls through, and a number with no case leaves the
        // switch for the null return. The numbers are not contiguous; 22, 24 to 26 and 29 are
        // among the gaps. The colours array above is read by only eight cases (46, 51, 59, 98,
        // 104, 124, 170 and 183). All other cases take colorHex alone or no colour at all.
        switch (type) {
            case 1:
                // Case 1 is the lowest number with a widget. Like the other single-colour cases,
                // it gets colorHex in its raw form rather than the hash-prefixed entry of colors.
                return new ArcBatteryView(context, width, height, colorHex, typeface, preview);
            case 2:
                // cast to BatteryRingView in SidePanelTheme
                return new BatteryRingView(context, width, height, preview);
            case 3:
                // batteryLevelMeterView in ProgressReportTheme
                return new BatteryMeterView(context, width, height, colorHex, typeface, preview);
            case 4:
                // ArcBatteryView2 gets only its size and the preview flag, so neither the theme
                // colour nor the typeface reaches it. Cases 2, 5, 12, 13, 67 and 172 have the same
                // short argument list.
                return new ArcBatteryView2(context, width, height, preview);
            case 5:
                return new ArcGaugeView(context, width, height, preview);
            case 6:
                return new CircularBatteryView(context, width, height, typeface, preview);
            case 7:
                return new CircularBatteryView2(context, width, height, colorHex, typeface, preview);
            case 8:
                // CircularGaugeView takes colorHex before width and height, as do the constructors
                // in cases 28, 181 and 191. A String cannot be passed where an int is expected, so
                // putting these arguments in the wrong order would fail to compile rather than
                // build a wrong widget.
                return new CircularGaugeView(context, colorHex, width, height, typeface, preview);
            case 9:
                return new GradientBatteryView(context, width, height, colorHex, typeface, preview);
            case 10:
                return new GrayBatteryIndicatorView(context, width, height, typeface, preview);
            case 11:
                return new LevelBarView(context, width, height, colorHex, typeface, preview);
            case 12:
                return new LiquidBatteryView(context, width, height, preview);
            case 13:
                return new MeterView(context, width, height, preview);
            case 14:
                return new PercentIconView(context, width, height, typeface, preview);
            case 15:
                return new PercentRingView(context, width, height, colorHex, typeface, preview);
            case 16:
                // ProgressBarView takes colorHex but no typeface. The same is true of cases 20,
                // 161 and 179.
                return new ProgressBarView(context, width, height, colorHex, preview);
            case 17:
                // four themes place it as a dial, w by w/2+w/11
                return new BatteryDialView(context, width, height, colorHex, typeface, preview);
            case 18:
                return new BatteryArcView(context, width, height, colorHex, typeface, preview);
            case 19:
                return new RingBatteryView(context, width, height, colorHex, typeface, preview);
            case 20:
                return new BatteryArcView2(context, width, height, colorHex, preview);
            case 21:
                return new WaveBatteryView(context, width, height, typeface, preview);
            // Case 114 builds BatteryBarView3 with the same arguments, so two theme numbers give
            // identical widgets. Editing one case does not change the other, and both must be kept
            // in step by hand.
            case 23:
                return new BatteryBarView3(context, width, height, colorHex, typeface, preview);
            case 27:
                return new BatteryBarView4(context, width, height, typeface, preview);
            case 28:
                return new BatteryBarView6(context, colorHex, width, height, typeface, preview);
            case 30:
                return new BatteryCapacityView(context, width, height, colorHex, typeface, preview);
            case 31:
                return new BatteryChargeView(context, width, height, typeface, preview);
            case 32:
                return new BatteryChargeView2(context, width, height, typeface, preview);
            case 35:
                return new BatteryChargeView3(context, width, height, typeface, preview);
            case 36:
                return new BatteryChargingView(context, width, height, colorHex, typeface, preview);
            case 38:
                return new BatteryDetailView(context, width, height, colorHex, typeface, preview);
            case 40:
                return new BatteryDotsView(context, width, height, colorHex, typeface, preview);
            case 41:
                return new BatteryDotsView2(context, width, height, colorHex, typeface, preview);
            case 43:
                return new BatteryFillView(context, width, height, typeface, preview);
            case 44:
                return new BatteryGauge2(context, width, height, colorHex, typeface, preview);
            case 45:
                return new BatteryGauge3(context, width, height, typeface, preview);
            case 46:
                // BatteryGaugeView receives the whole colours array. With colorHex "FF8800" the
                // array holds "#FF8800", then white, then translucent white. Reordering the array
                // changes which colour each of the eight array-taking widgets gets at each
                // position.
                return new BatteryGaugeView(context, width, height, colors, typeface, preview);
            case 48:
                return new BatteryGaugeView10(context, width, height, colorHex, typeface, preview);
            case 50:
                return new BatteryGaugeView12(context, width, height, colorHex, typeface, preview);
            case 51:
                // BatteryGaugeView13 gets the same array as case 46 together with the typeface.
                return new BatteryGaugeView13(context, width, height, colors, typeface, preview);
            case 57:
                // batteryLevelMeterView in DarkStalkersTheme
                return new BatteryLevelView(context, width, height, colorHex, typeface, preview);
            case 58:
                return new BatteryGaugeView14(context, width, height, colorHex, typeface, preview);
            case 59:
                // BatteryGaugeView2 takes the colours array but no typeface. Cases 98, 104, 124
                // and 170 follow the same pattern.
                return new BatteryGaugeView2(context, width, height, colors, preview);
            case 60:
                return new BatteryGaugeView3(context, width, height, colorHex, typeface, preview);
            case 61:
                return new BatteryGaugeView4(context, width, height, colorHex, typeface, preview);
            case 67:
                return new BatteryGaugeView5(context, width, height, preview);
            case 81:
                return new BatteryGaugeView6(context, width, height, colorHex, typeface, preview);
            case 84:
                return new BatteryGaugeView7(context, width, height, colorHex, typeface, preview);
            case 85:
                return new BatteryGaugeView8(context, width, height, colorHex, typeface, preview);
            case 93:
                // a quarter wide, 1/25 tall bar in ForestTravellerTheme4
                return new BatteryBarView5(context, width, height, typeface, preview);
            case 94:
                // full-width, 3% tall bar in CircularProgressTheme5
                return new BatteryBarView2(context, width, height, colorHex, typeface, preview);
            case 97:
                return new BatteryGaugeView9(context, width, height, typeface, preview);
            case 98:
                // BatteryIcon is built from the three-colour array, size and preview only.
                return new BatteryIcon(context, width, height, colors, preview);
            case 99:
                return new BatteryIconView(context, width, height, typeface, preview);
            case 104:
                return new BatteryIconView2(context, width, height, colors, preview);
            case 109:
                return new BatteryIconView3(context, width, height, typeface, preview);
            case 114:
                // a wide row under the time, date and weather rows in NormalStyleTheme2
                return new BatteryBarView3(context, width, height, colorHex, typeface, preview);
            case 115:
                // a long bar turned 90 degrees in PrimaryTheme
                return new BatteryBarView7(context, width, height, typeface, preview);
            case 117:
                return new BatteryIconView4(context, width, height, typeface, preview);
            case 124:
                return new BatteryIconView5(context, width, height, colors, preview);
            case 125:
                return new BatteryIconView6(context, width, height, colorHex, typeface, preview);
            case 128:
                // 90% wide, 3% tall bar in SideListTheme7
                return new BatteryBarView(context, width, height, colorHex, typeface, preview);
            case 132:
                return new BatteryIconView7(context, width, height, typeface, preview);
            case 134:
                return new BatteryIndicatorView(context, width, height, typeface, preview);
            case 135:
                return new BatteryIndicatorView2(context, width, height, typeface, preview);
            case 137:
                return new BatteryInfoView(context, width, height, typeface, preview);
            case 138:
                return new BatteryInfoView2(context, width, height, typeface, preview);
            case 143:
                return new BatteryLabelView(context, width, height, typeface, preview);
            case 145:
                // square dial (batteryDialSize) in HitechThemePage
                return new BatteryGauge(context, width, height, colorHex, typeface, preview);
            case 147:
                return new BatteryLevelView2(context, width, height, colorHex, typeface, preview);
            case 148:
                return new BatteryLevelView3(context, width, height, colorHex, typeface, preview);
            case 150:
                return new BatteryLevelView4(context, width, height, typeface, preview);
            case 151:
                return new BatteryLevelView5(context, width, height, colorHex, typeface, preview);
            case 158:
                return new BatteryLevelView6(context, width, height, colorHex, typeface, preview);
            case 159:
                return new BatteryPercentView(context, width, height, typeface, preview);
            case 160:
                return new BatteryPercentView2(context, width, height, colorHex, typeface, preview);
            case 161:
                // BatteryPieView is coloured from colorHex alone; the typeface is not passed to
                // it.
                return new BatteryPieView(context, width, height, colorHex, preview);
            case 163:
                return new BatteryRingView4(context, width, height, colorHex, typeface, preview);
            case 164:
                return new BatteryRingView5(context, width, height, colorHex, typeface, preview);
            case 165:
                return new BatteryRingView6(context, width, height, colorHex, typeface, preview);
            case 166:
                // full-width, 10% tall strip in HighStyleTheme
                return new BatteryBarView8(context, width, height, colorHex, typeface, preview);
            case 168:
                return new BatteryRingView7(context, width, height, typeface, preview);
            case 169:
                return new BatteryStatusView(context, width, height, typeface, preview);
            case 170:
                return new BatteryStatusView2(context, width, height, colors, preview);
            case 172:
                // BatteryTextPathView gets only size and preview, even though its name suggests
                // text. Any typeface it draws with therefore does not come from the theme's
                // typeface here.
                return new BatteryTextPathView(context, width, height, preview);
            case 174:
                return new BatteryTextView(context, width, height, typeface, preview);
            case 176:
                return new BatteryTextView2(context, width, height, colorHex, typeface, preview);
            case 177:
                // createBatteryRingWidget in MetropolisThemeView
                return new BatteryRingView2(context, width, height, colorHex, typeface, preview);
            case 178:
                return new BatteryTitleView(context, width, height, typeface, preview);
            case 179:
                return new BatteryView2(context, width, height, colorHex, preview);
            case 180:
                // cast to BatteryView in CircularThemeBlue
                return new BatteryView(context, width, height, colorHex, typeface, preview);
            case 181:
                // BatteryView3 is one of the four constructors that take colorHex right after
                // context.
                return new BatteryView3(context, colorHex, width, height, typeface, preview);
            case 182:
                return new BatteryView4(context, width, height, colorHex, typeface, preview);
            case 183:
                // BatteryView5 is the only array-taking widget in the 180s, and it also receives
                // the typeface.
                return new BatteryView5(context, width, height, colors, typeface, preview);
            case 184:
                return new BatteryView6(context, width, height, colorHex, typeface, preview);
            case 187:
                return new BatteryView7(context, width, height, colorHex, typeface, preview);
            case 189:
                return new ChargeBarView(context, width, height, colorHex, typeface, preview);
            case 191:
                // ChargeGaugeView follows the colour-first argument order of cases 8, 28 and 181.
                return new ChargeGaugeView(context, colorHex, width, height, typeface, preview);
            case 192:
                return new ChargingStatusView(context, width, height, colorHex, typeface, preview);
            case 195:
                return new ChartView(context, width, height, typeface, preview);
            case 198:
                return new CircleBatteryView(context, width, height, colorHex, typeface, preview);
            case 199:
                // createBatteryRingWidget in FjallaThemeView
                return new BatteryRingView3(context, width, height, colorHex, typeface, preview);
            case 201:
                // Case 201 is the highest number with a widget, so any larger type falls through
                // to null.
                return new CircleBatteryView2(context, width, height, colorHex, typeface, preview);
        }
        // Every number without a case ends here. The caller gets null and must test for it before
        // adding the result to a layout or calling methods on it.
        return null;
    }
}
