/*
 * Turns a theme number into a new date or calendar widget view. Each view is a RelativeLayout
 * subclass built from the caller's context, activity, size, theme colour, typeface and preview
 * flag. One switch picks the class and the constructor argument order that class takes, and
 * returns the new view at once. Numbers with no case, such as 0, negatives, 6 or 204, give null.
 * The factory keeps no state of its own, but three cases read the spacing of the shared
 * LauncherState.themeConfig when they run, so that config must be set before those widgets are
 * asked for.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.util.LauncherState;

/**
 * Date factory: the themes pass their theme number and get the date widget of that theme, a
 * {@link DateWidgetView} (the {@link Refreshable} widgets are date widgets too).
 * <p>
 * The table follows the callers. Numbers are the theme
 * numbers the themes pass (directly or through their number getter). Where a caller names the
 * class, it decides: 58 and 80 are cast to CalendarWidget, 96 and 105 to DayDateWidget. Where the
 * factory method or the theme names the kind of widget, that picks it: 164 footer (FooterDateView),
 * 102 calendar (CalendarView), 35 label (DateLabelView), 66, 160 and 95 clock views (ClockView,
 * ClockFaceView, ClockFaceView2), 146 weather page (CalendarWeatherView), 51 top widget
 * (DateHeaderView). Theme 15 casts its date strip to Refreshable, so 15 and the square 17 swap
 * their places in the order below (BorderedDateView, AnalogClockView2). The remaining numbers, in
 * ascending order, take the remaining classes in alphabetical order. The classes left over then take the lowest theme numbers no caller passes
 * (1, 2, 3, 4, 5), so every class can be built. Other numbers give null, as in the clock factory.
 */
public class DateWidgetFactory {

    /**
     * Returns a fresh view for type, or null. The constructors take the same values but in
     * differing orders: activity may follow context, follow typeface or come last, and a few
     * constructors take colorHex before width. The activity is passed on in every case but 202. No
     * input is checked here, so nulls and odd sizes reach the chosen constructor unchanged.
     */
    public RelativeLayout createDateWidget(int type, Context context, Activity activity, int width, int height, String colorHex, Typeface typeface, boolean preview) {
        // Every case returns directly, so none falls through. A number with no case reaches the
        // null return after the switch.
        switch (type) {
            case 1:
                // Cases 1 to 5 use numbers that no theme passes. They are the only way to build
                // these five classes through this factory, so removing one of them leaves its
                // class unreachable here.
                return new WelcomeView(context, activity, width, height, colorHex, typeface, preview);
            case 2:
                return new WelcomeWidget(context, activity, width, height, preview);
            case 3:
                return new WordClockView(context, activity, width, height, typeface, preview);
            case 4:
                return new YearView(context, activity, width, height, preview);
            case 5:
                return new DayNameWidgetView(context, activity, width, height, typeface, preview);
            case 9:
                // AnalogClockView takes activity second, like most constructors in this table.
                return new AnalogClockView(context, activity, width, height, colorHex, typeface, preview);
            case 15:
                return new BorderedDateView(context, activity, width, height, colorHex, typeface, preview);
            case 17:
                // AnalogClockView2 takes colorHex and typeface ahead of activity and the size. A
                // String, a Typeface and an Activity cannot stand in for one another, so
                // misplacing them fails to compile. Width and height are both int, however, so the
                // compiler cannot catch those two being swapped.
                return new AnalogClockView2(context, colorHex, typeface, activity, width, height, preview);
            case 20:
                return new ButtonState(context, activity, width, height, colorHex, typeface, preview);
            case 23:
                return new CalendarCardView(context, activity, width, height, typeface, preview);
            case 27:
                return new CalendarCardView2(context, activity, width, height, colorHex, typeface, preview);
            case 28:
                return new CalendarCardView3(context, activity, width, height, colorHex, typeface, preview);
            case 29:
                return new CalendarDialView(context, activity, width, height, colorHex, typeface, preview);
            case 30:
                return new CalendarDialWidget(context, activity, width, height, colorHex, typeface, preview);
            case 31:
                return new CalendarIconView(context, activity, width, height, typeface, preview);
            case 33:
                // CalendarIconView2 places activity after the typeface rather than after context.
                return new CalendarIconView2(context, width, height, typeface, activity, preview);
            case 35:
                return new DateLabelView(context, activity, width, height, typeface, preview);
            case 36:
                return new CalendarIconView3(context, activity, width, height, colorHex, typeface, preview);
            case 37:
                // A new colour array is built on every call, as in the clock factory's calendar case.
                String[] colors = {"#f8cb6d", "#f09545", "#d3545a", "#80203f", "#83d7ac", "#7fced8", "#5ab1df", "#21537e"};
                // CalendarPathView is the only widget here given a fixed colour array instead of
                // colorHex, so the theme colour has no effect on its colours.
                return new CalendarPathView(context, activity, width, height, colors, typeface, preview);
            case 38:
                return new CalendarPathView2(context, activity, width, height, colorHex, typeface, preview);
            case 39:
                return new CalendarView2(context, activity, width, height, colorHex, typeface, preview);
            case 40:
                return new CalendarView3(context, activity, width, height, typeface, preview);
            case 41:
                return new CalendarWidget3(context, activity, width, height, colorHex, typeface, preview);
            case 42:
                // CalendarWidget4 takes typeface before colorHex. Their types differ, so
                // exchanging them would not compile.
                return new CalendarWidget4(context, activity, width, height, typeface, colorHex, preview);
            case 44:
                // CalendarWidget5 takes colorHex before width and height, as do cases 102 and 158.
                return new CalendarWidget5(context, activity, colorHex, width, height, typeface, preview);
            case 45:
                return new CalendarWidget6(context, activity, width, height, colorHex, typeface, preview);
            case 46:
                return new CalendarWidgetView(context, activity, width, height, colorHex, typeface, preview);
            case 48:
                return new CalendarWidgetView2(context, width, height, typeface, activity, preview);
            // Case 52 builds the same class with identical arguments, so numbers 49 and 52 give
            // the same widget.
            case 49:
                // dateProgressCircle in CurvyHitechTheme, a square inside its arc: the arc calendar
                return new CircularCalendarView(context, activity, width, height, colorHex, typeface, preview);
            case 50:
                return new CircleDateView(context, activity, height, width, typeface, preview);
            case 51:
                // DateHeaderView, chosen for theme 51's top widget, takes colorHex and typeface
                // before activity.
                return new DateHeaderView(context, width, height, colorHex, typeface, activity, preview);
            case 52:
                return new CircularCalendarView(context, activity, width, height, colorHex, typeface, preview);
            case 53:
                return new CurvedDateView(context, activity, width, height, preview);
            case 57:
                return new DateBannerView(context, activity, width, height, typeface, preview);
            case 58:
                // Case 80 builds the same class with identical arguments. Changing the class in
                // either case breaks the CalendarWidget cast that the caller of that number makes.
                return new CalendarWidget(context, activity, width, height, colorHex, typeface, preview);
            case 59:
                return new DateBannerView2(context, width, height, colorHex, typeface, activity, preview);
            case 64:
                return new DateBannerView3(context, activity, width, height, colorHex, typeface, preview);
            case 66:
                // ClockView gets no colorHex, so the theme colour does not reach this clock view.
                return new ClockView(context, width, height, typeface, activity, preview);
            case 67:
                return new DateBannerView4(context, activity, width, height, typeface, preview);
            case 69:
                return new DateCardWidget(context, activity, width, height, typeface, preview);
            case 74:
                return new DateDayView(context, width, height, typeface, activity, preview);
            case 80:
                return new CalendarWidget(context, activity, width, height, colorHex, typeface, preview);
            case 82:
                return new DateDialWidget(context, activity, width, height, colorHex, typeface, preview);
            case 84:
                return new DateHeaderView2(context, activity, width, height, preview);
            case 85:
                return new DateLabelView2(context, activity, width, height, typeface, preview);
            case 86:
                return new DateLabelView3(context, activity, width, height, typeface, preview);
            case 87:
                return new DateLineView(context, activity, width, height, typeface, preview);
            case 93:
                return new DateLineView2(context, activity, width, height, typeface, preview);
            case 94:
                return new DateLineWidget(context, activity, width, height, typeface, preview);
            case 95:
                return new ClockFaceView2(context, activity, width, height, colorHex, typeface, preview);
            case 96:
                // This case shares its class and arguments with case 105. Both numbers must keep
                // DayDateWidget because their callers cast to it.
                return new DayDateWidget(context, width, height, typeface, activity, preview);
            case 97:
                return new DateRibbonView(context, activity, width, height, typeface, preview);
            case 98:
                return new DateStripView(context, activity, width, height, typeface, preview);
            case 100:
                return new DateStripView2(context, activity, width, height, colorHex, typeface, preview);
            case 101:
                return new DateTextView(context, width, height, activity, preview);
            case 102:
                // CalendarView takes colorHex before width and height, unlike most calendar
                // classes here.
                return new CalendarView(context, activity, colorHex, width, height, typeface, preview);
            case 103:
                return new DateTextView2(context, activity, width, height, typeface, preview);
            case 104:
                return new DateTileView(context, activity, width, height, colorHex, typeface, preview);
            case 105:
                return new DayDateWidget(context, width, height, typeface, activity, preview);
            case 107:
                return new DateTileWidget(context, activity, width, height, colorHex, typeface, preview);
            case 108:
                return new DateTimeView(context, activity, width, height, colorHex, typeface, preview);
            case 109:
                return new DateTimeWidget(context, width, height, typeface, activity, preview);
            case 110:
                return new DateView(context, width, height, typeface, activity, preview);
            case 113:
                return new DateView2(context, width, height, colorHex, typeface, activity, preview);
            case 114:
                return new DateWidget(context, activity, width, height, colorHex, typeface, preview);
            case 115:
                return new DateWidget2(context, width, height, colorHex, typeface, activity, preview);
            case 116:
                // Reads LauncherState.themeConfig.spacing when this case runs, so a spacing change
                // is picked up the next time the widget is built. If themeConfig is null, a
                // NullPointerException is thrown here instead of null being returned.
                return new DateWidget3(context, activity, width, height, colorHex, LauncherState.themeConfig.spacing, typeface, preview);
            case 117:
                return new DateWidget4(context, activity, width, height, typeface, preview);
            case 119:
                return new DateWidgetView2(context, activity, width, height, colorHex, typeface, preview);
            case 121:
                return new DayBadgeView(context, activity, width, height, typeface, preview);
            case 122:
                return new DayBadgeWidget(context, activity, width, height, preview);
            case 123:
                return new DayDateView(context, activity, width, height, typeface, preview);
            case 124:
                return new DayDateView2(context, width, height, typeface, activity, preview);
            case 125:
                return new DayDateView3(context, width, height, typeface, activity, preview);
            case 126:
                return new DayDateView4(context, activity, width, height, preview);
            case 127:
                return new DayDateWidget2(context, width, height, typeface, activity, preview);
            case 128:
                return new DayMonthView(context, width, height, activity, preview);
            case 129:
                return new DayMonthWidget(context, activity, width, height, colorHex, typeface, preview);
            case 130:
                return new DayMonthWidget2(context, activity, width, height, typeface, preview);
            case 134:
                return new DayNameView(context, activity, width, height, typeface, preview);
            case 136:
                return new DayNameView2(context, activity, width, height, preview);
            case 138:
                return new DayNumberView(context, width, height, typeface, activity, preview);
            case 142:
                return new DayOfWeekView(context, activity, width, height, colorHex, typeface, preview);
            case 143:
                return new DayOfWeekWidget(context, activity, width, height, typeface, preview);
            case 146:
                // CalendarWeatherView is picked for the weather page of theme 146 and gets the
                // full argument set.
                return new CalendarWeatherView(context, activity, width, height, colorHex, typeface, preview);
            case 148:
                return new DayRibbonView(context, activity, width, height, colorHex, typeface, preview);
            case 149:
                return new FridayCardView(context, width, height, activity, preview);
            case 150:
                return new FullDateView(context, activity, width, height, colorHex, preview);
            case 151:
                return new GreetingClockView(context, width, height, colorHex, typeface, activity, preview);
            case 152:
                // HexDateView does the same spacing read as case 116, with the spacing passed
                // between colorHex and typeface.
                return new HexDateView(context, activity, width, height, colorHex, LauncherState.themeConfig.spacing, typeface, preview);
            case 153:
                return new MonthCalendarView(context, activity, width, height, colorHex, typeface, preview);
            case 154:
                return new MonthDayView(context, activity, width, height, preview);
            case 155:
                return new MonthDayView2(context, activity, width, height, typeface, preview);
            case 156:
                return new MonthDayView3(context, activity, width, height, typeface, preview);
            case 157:
                return new MonthDayView4(context, activity, width, height, typeface, preview);
            case 158:
                // MonthGridView takes colorHex right after activity and ahead of the size.
                return new MonthGridView(context, activity, colorHex, width, height, typeface, preview);
            case 159:
                return new MonthHeaderView(context, activity, width, height, typeface, preview);
            case 160:
                return new ClockFaceView(context, activity, width, height, colorHex, typeface, preview);
            case 161:
                return new MonthHeaderView2(context, width, height, colorHex, typeface, activity, preview);
            case 163:
                return new MonthLabelView(context, activity, width, height, typeface, preview);
            case 164:
                // FooterDateView, picked for theme 164's footer, takes no colorHex and puts
                // activity after typeface.
                return new FooterDateView(context, width, height, typeface, activity, preview);
            case 165:
                return new MonthLabelView2(context, width, height, typeface, activity, preview);
            case 166:
                return new MonthView(context, activity, width, height, colorHex, typeface, preview);
            case 167:
                return new MonthWidget(context, activity, width, height, colorHex, typeface, preview);
            case 168:
                // OrdinalDateView gets colorHex but no typeface.
                return new OrdinalDateView(context, activity, width, height, colorHex, preview);
            case 169:
                return new SpacedDateView(context, activity, width, height, preview);
            case 170:
                return new SpacedDateView2(context, activity, width, height, typeface, preview);
            case 172:
                return new TextWidget(context, activity, width, height, preview);
            case 174:
                return new ThemeDetailFragment(context, activity, width, height, typeface, preview);
            case 175:
                return new TitledCardView(context, activity, width, height, colorHex, typeface, preview);
            case 176:
                return new TodayLabelView(context, activity, width, height, typeface, preview);
            case 177:
                return new TodayWidget2(context, activity, width, height, colorHex, typeface, preview);
            case 178:
                return new TypefaceDateWidget(context, colorHex, typeface, activity, width, height, preview);
            case 179:
                return new WeekCalendarView(context, activity, width, height, colorHex, typeface, preview);
            case 181:
                return new WeekCalendarView2(context, activity, width, height, colorHex, typeface, preview);
            case 182:
                return new WeekCalendarView3(context, activity, width, height, colorHex, typeface, preview);
            case 184:
                return new WeekCalendarView4(context, activity, width, height, typeface, preview);
            case 185:
                return new WeekCalendarView5(context, activity, width, height, colorHex, typeface, preview);
            case 187:
                return new WeekCircleView(context, activity, width, height, colorHex, typeface, preview);
            case 188:
                return new WeekCircleView2(context, activity, width, height, colorHex, typeface, preview);
            case 189:
                // WeekDateView takes the shared spacing and then the width, and no height is
                // passed. The height the caller asked for does not reach this widget, and a null
                // themeConfig throws here as in case 116.
                return new WeekDateView(context, activity, LauncherState.themeConfig.spacing, width, typeface, preview);
            case 190:
                return new WeekDialView(context, activity, width, height, colorHex, typeface, preview);
            case 192:
                return new WeekRowView(context, activity, width, height, colorHex, typeface, preview);
            case 193:
                return new WeekStripView(context, width, height, colorHex, activity, preview);
            case 194:
                return new WeekStripView2(context, activity, width, height, colorHex, preview);
            case 196:
                return new WeekView(context, activity, width, height, colorHex, typeface, preview);
            case 197:
                return new WeekWidget(context, activity, width, height, colorHex, typeface, preview);
            case 198:
                return new WeekdayDateView(context, activity, width, height, preview);
            case 200:
                return new WeekdayLabelView(context, width, height, typeface, activity, preview);
            case 201:
                return new WeekdayRowView(context, activity, width, height, colorHex, typeface, preview);
            case 202:
                // Only the context, size and typeface reach WeekdayStripView; colorHex, activity
                // and preview are not passed.
                return new WeekdayStripView(context, width, height, typeface);
            case 203:
                // Case 203 is the highest number with a widget, so any larger type gives null.
                return new WeekdayStripView2(context, activity, width, height, colorHex, typeface, preview);
        }
        // Every number with no case ends here. The caller gets null and must check it before
        // casting the result to a widget class or adding it to a layout.
        return null;
    }
}
