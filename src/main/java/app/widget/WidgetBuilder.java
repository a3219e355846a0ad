/*
 * Turns a theme number into a newly built home-screen theme. The one method switches on the number
 * and constructs the matching ThemeBase subclass, handing every constructor the same context,
 * activity and prefs, so each call returns a fresh, non-null object and nothing is cached between
 * calls. Numbers 2 to 203 each have their own case. The number 1, zero, negatives and anything
 * above 203 all reach the default and get CircularProgressTheme. Three classes are listed under
 * two numbers each, so a class alone does not always tell which number chose it. The class holds
 * no state, so its calls need no particular order.
 */
package app.widget;

import android.app.Activity;
import android.content.Context;

import app.theme2.AbstractTheme;
import app.theme2.AppDrawerPage;
import app.theme2.BeIndianThemePage;
import app.theme2.BeautifulTheme;
import app.theme2.BlackListTheme;
import app.theme2.BlueTilesTheme;
import app.theme2.BluisTilesTheme;
import app.theme2.BondMakerTheme;
import app.theme2.BondMakerTheme2;
import app.theme2.CardRefresher;
import app.theme2.CircleAppTheme;
import app.theme2.CircleTheme;
import app.theme2.CircuitHitechTheme;
import app.theme2.CircuitHitechTheme2;
import app.theme2.CircuitHitechTheme3;
import app.theme2.CircuitHitechTheme4;
import app.theme2.CircuitTheme;
import app.theme2.CircularEdgeTheme;
import app.theme2.CircularMenuTheme;
import app.theme2.CircularProgressTheme;
import app.theme2.CircularProgressTheme10;
import app.theme2.CircularProgressTheme2;
import app.theme2.CircularProgressTheme3;
import app.theme2.CircularProgressTheme4;
import app.theme2.CircularProgressTheme5;
import app.theme2.CircularProgressTheme6;
import app.theme2.CircularProgressTheme7;
import app.theme2.CircularProgressTheme8;
import app.theme2.CircularProgressTheme9;
import app.theme2.CircularProgressTile;
import app.theme2.CircularTheme;
import app.theme2.CircularThemeBlue;
import app.theme2.CircularThemeLayout;
import app.theme2.CircularThemeRed;
import app.theme2.ClassicHitechTheme;
import app.theme2.ClassicIconTheme;
import app.theme2.ClassyThemeLayout;
import app.theme2.ColorfulTilesTheme;
import app.theme2.ColumnSideTheme;
import app.theme2.ConicCircleTheme;
import app.theme2.CoolLauncherTheme;
import app.theme2.CurvyHitechTheme;
import app.theme2.DarkStalkersTheme;
import app.theme2.DarkstalkesTheme;
import app.theme2.DefaultLayoutTheme;
import app.theme2.DevicefulTheme;
import app.theme2.DevicefulTheme2;
import app.theme2.DockAppListLayout;
import app.theme2.DockAppListTheme;
import app.theme2.DockListTheme;
import app.theme2.DockTheme;
import app.theme2.DockTheme2;
import app.theme2.DockTheme3;
import app.theme2.EdgeConnectorTheme;
import app.theme2.ElectroAcousticTheme;
import app.theme2.FjallaThemeLayout;
import app.theme2.FjallaThemeView;
import app.theme2.ForestTravellerTheme;
import app.theme2.ForestTravellerTheme2;
import app.theme2.ForestTravellerTheme3;
import app.theme2.ForestTravellerTheme4;
import app.theme2.ForestTravellerTheme5;
import app.theme2.FuturisticTheme;
import app.theme2.GaugeRefresher;
import app.theme2.GradientTilesTheme;
import app.theme2.GradientTilesTheme2;
import app.theme2.GrayishTilesTheme;
import app.theme2.GridIconTheme;
import app.theme2.GridLayoutTheme;
import app.theme2.HackerTheme;
import app.theme2.HackerThemeLayout;
import app.theme2.HiTechTheme;
import app.theme2.HiTechThemePage;
import app.theme2.HighStyleTheme;
import app.theme2.HighStyleTheme2;
import app.theme2.HitechCircuitPage;
import app.theme2.HitechCircuitTheme;
import app.theme2.HitechStripPage;
import app.theme2.HitechTheme;
import app.theme2.HitechTheme2;
import app.theme2.HitechTheme3;
import app.theme2.HitechTheme4;
import app.theme2.HitechTheme5;
import app.theme2.HitechThemeLayout;
import app.theme2.HitechThemeLayout2;
import app.theme2.HitechThemeLayout3;
import app.theme2.HitechThemePage;
import app.theme2.HitechThemePage2;
import app.theme2.HitechThemePage3;
import app.theme2.HomePage;
import app.theme2.HomePage2;
import app.theme2.HomeScreen;
import app.theme2.IconDesignTheme;
import app.theme2.InnovativeTheme;
import app.theme2.LampFlamesTheme2;
import app.theme2.LatestThemePage;
import app.theme2.LoveMetreTheme;
import app.theme2.MedicoScopicTheme;
import app.theme2.MetropolisThemeView;
import app.theme2.ModernThemePage;
import app.theme2.ModishHitechTheme;
import app.theme2.MountainEdgeTheme;
import app.theme2.NextGenTheme;
import app.theme2.NormalStyleTheme;
import app.theme2.NormalStyleTheme2;
import app.theme2.NormalTilesTheme;
import app.theme2.OceanTilesTheme2;
import app.theme2.OrangeTilesTheme;
import app.theme2.PousTheme;
import app.theme2.PrimaryTheme;
import app.theme2.PrismTheme;
import app.theme2.ProgressReportPage;
import app.theme2.ProgressReportTheme;
import app.theme2.PurpleTilesTheme;
import app.theme2.RadialSideTheme;
import app.theme2.RadishTilesTheme;
import app.theme2.RaisingSunTheme;
import app.theme2.RaisingSunTheme2;
import app.theme2.RaisingSunTheme3;
import app.theme2.RingAppListTheme;
import app.theme2.RowAppListTheme;
import app.theme2.RowAppTheme;
import app.theme2.SandTheme;
import app.theme2.SandThemeLayout;
import app.theme2.SandThemePage;
import app.theme2.SandUtilizerTheme;
import app.theme2.SandUtilizerTheme2;
import app.theme2.SandUtilizerTheme3;
import app.theme2.SearchHomeLayout;
import app.theme2.SecondaryTheme;
import app.theme2.SectorTheme;
import app.theme2.SideAppListLayout;
import app.theme2.SideAppListLayout2;
import app.theme2.SideAppListPage;
import app.theme2.SideAppListTheme;
import app.theme2.SideAppListTheme2;
import app.theme2.SideAppListThemeOne;
import app.theme2.SideAppListThemeTwo;
import app.theme2.SideDockPage;
import app.theme2.SideListPage;
import app.theme2.SideListPage2;
import app.theme2.SideListTheme;
import app.theme2.SideListTheme10;
import app.theme2.SideListTheme11;
import app.theme2.SideListTheme12;
import app.theme2.SideListTheme13;
import app.theme2.SideListTheme2;
import app.theme2.SideListTheme3;
import app.theme2.SideListTheme4;
import app.theme2.SideListTheme5;
import app.theme2.SideListTheme6;
import app.theme2.SideListTheme7;
import app.theme2.SideListTheme8;
import app.theme2.SideListTheme9;
import app.theme2.SidePageTheme;
import app.theme2.SidePanelTheme;
import app.theme2.SideThemePage;
import app.theme2.SimpleHitechTheme;
import app.theme2.SimpleTheme;
import app.theme2.SkyBlueTilesTheme;
import app.theme2.SkyTilesTheme;
import app.theme2.SkyTilesTheme2;
import app.theme2.SmileyTheme;
import app.theme2.SnappyTheme;
import app.theme2.SpacePlusTheme;
import app.theme2.SpacePlusTheme2;
import app.theme2.SpacePlusTheme3;
import app.theme2.SpacePlusTheme4;
import app.theme2.SpacePlusTheme5;
import app.theme2.SpacePlusThemePage;
import app.theme2.SpaceResearcherTheme;
import app.theme2.SpeedCounterTheme;
import app.theme2.StarCollectorThemeView;
import app.theme2.StripThemePage;
import app.theme2.StylishHitechTheme;
import app.theme2.StylusTheme;
import app.theme2.StylusTheme2;
import app.theme2.StylusTheme3;
import app.theme2.StylusTheme4;
import app.theme2.StylusTheme5;
import app.theme2.StylusThemeLayout;
import app.theme2.StylusThemePage;
import app.theme2.StylusThemeView;
import app.theme2.SunShineTheme;
import app.theme2.ThemePage;
import app.theme2.ThemePreviewPage;
import app.theme2.ThemePreviewPage2;
import app.theme2.TilesTheme;
import app.theme2.TilesTheme2;
import app.theme2.TrendyHitechTheme;
import app.theme2.TrendyHitechTheme2;
import app.theme2.TrendyHitechTheme3;
import app.theme2.TrendyHitechTheme4;
import app.theme2.UniqueHitechTheme;
import app.theme2.WeatherPage;
import app.theme2.WeatherPageTheme;
import app.theme2.WeatherPageTheme2;
import app.theme2.WheelPageTheme;
import app.theme2.WonderfulTilesTheme;
import app.theme2.YelliesTilesTheme;
import app.theme2.ThemeBase;
import app.util.AppPrefs;

/**
 * The theme factory: builds the home-screen theme for a theme number, the THEME_NO of the TAB_THEME
 * rows that AppDatabase seeds (1 to 203). A theme's number is its getThemeId() or getThemeNumber()
 * where it has one, else the type number it passes to the widget factories, which for most themes
 * is their own number. GradientTilesTheme2 returns 23, a SIMPLE row, but is a tile theme and passes
 * 84, a TILE row: it takes 84. The tile themes without a number of their own take the free TILE rows
 * 70, 79 and 85, and SimpleTheme, whose 188 is CircularThemeRed's id, the free 202. The remaining themes take the remaining numbers in the order of their class
 * names, marked "by order" below; the three numbers left after that start the same order again.
 * A number outside the table builds theme 1, the default of AppPrefs.getThemeNumber().
 */
public final class WidgetBuilder {

    /**
     * Gets its result from the switch alone: the number picks one constructor, and context,
     * activity and prefs go into it unchanged. The caller owns the returned theme, and two calls
     * with the same number build two separate objects of the same class. createTextWidget returns
     * null for a number it has no case for, but here every path ends in a constructor call, so
     * this method never hands back null. Per the class comment the number is a stored theme
     * choice, so moving a class to another case changes which theme that stored number brings up.
     */
    public final ThemeBase build(int themeNo, Context context, Activity activity, AppPrefs prefs) {
        // Every case ends in its own return, so no case falls through to the next. A case added
        // without a return would run on into the one below it and build that theme instead. A
        // number given no case at all quietly builds the default rather than failing.
        switch (themeNo) {
            // There is no case 1, so theme 1 is served by the default branch, and changing the
            // default also changes what theme 1 builds. Traced: build(1, ...) matches no case and
            // returns a CircularProgressTheme, just as build(0, ...) or build(500, ...) would.
            case 2:
                return new SandUtilizerTheme2(context, activity, prefs);
            case 3:
                return new WheelPageTheme(context, activity, prefs);
            case 4:
                return new ElectroAcousticTheme(context, activity, prefs);
            case 5:
                return new SpeedCounterTheme(context, activity, prefs);
            case 6:
                return new CircularMenuTheme(context, activity, prefs);
            // createTextWidget's comment puts ProgressReportTheme's memMeterView under widget type
            // 3, while the theme itself sits at 7 here. The widget type a theme passes therefore
            // need not equal its theme number, and the two tables cannot be checked against each
            // other number for number.
            case 7:
                return new ProgressReportTheme(context, activity, prefs);
            // This is the first "by order" number. In that order the remaining class names are
            // sorted ascending, so CircuitHitechTheme4, CircularProgressTheme6 and
            // DarkstalkesTheme take 8, 10 and 12. When the order starts again, the same three come
            // back at 163, 183 and 200, and each pair builds objects of one class.
            case 8: // by order
                return new CircuitHitechTheme4(context, activity, prefs);
            case 9:
                return new PrismTheme(context, activity, prefs);
            // Case 183 builds this same class, so both numbers give a CircularProgressTheme6 and
            // differ only in the number that selected it.
            case 10: // by order
                return new CircularProgressTheme6(context, activity, prefs);
            case 11:
                return new StarCollectorThemeView(context, activity, prefs);
            // DarkstalkesTheme is a different class from DarkStalkersTheme at 57, since the two
            // names differ in case and letters. Picking the wrong one while editing builds a
            // different theme. DarkstalkesTheme is also built at 200.
            case 12: // by order
                return new DarkstalkesTheme(context, activity, prefs);
            case 13: // by order
                return new DevicefulTheme2(context, activity, prefs);
            case 14: // by order
                return new DockAppListLayout(context, activity, prefs);
            case 15:
                return new BondMakerTheme2(context, activity, prefs);
            case 16:
                return new MedicoScopicTheme(context, activity, prefs);
            case 17:
                return new FuturisticTheme(context, activity, prefs);
            case 18:
                return new StripThemePage(context, activity, prefs);
            case 19:
                return new DockTheme(context, activity, prefs);
            case 20:
                return new SunShineTheme(context, activity, prefs);
            case 21: // by order
                return new DockListTheme(context, activity, prefs);
            case 22: // by order
                return new DockTheme2(context, activity, prefs);
            // 23 belongs to BeIndianThemePage. GradientTilesTheme2 also reports 23, but it is
            // built only at 84, so build(23, ...) never yields a tiles theme.
            case 23:
                return new BeIndianThemePage(context, activity, prefs);
            case 24:
                return new SectorTheme(context, activity, prefs);
            case 25:
                return new ConicCircleTheme(context, activity, prefs);
            case 26: // by order
                return new HackerTheme(context, activity, prefs);
            case 27:
                return new HitechThemePage2(context, activity, prefs);
            case 28:
                return new InnovativeTheme(context, activity, prefs);
            case 29:
                return new HiTechTheme(context, activity, prefs);
            case 30:
                return new HighStyleTheme2(context, activity, prefs);
            case 31:
                return new ModernThemePage(context, activity, prefs);
            case 32:
                return new HitechCircuitTheme(context, activity, prefs);
            case 33:
                return new HiTechThemePage(context, activity, prefs);
            case 34: // by order
                return new MountainEdgeTheme(context, activity, prefs);
            case 35:
                return new ClassyThemeLayout(context, activity, prefs);
            case 36:
                return new TrendyHitechTheme4(context, activity, prefs);
            case 37:
                return new HitechTheme5(context, activity, prefs);
            case 38:
                return new ClassicHitechTheme(context, activity, prefs);
            case 39: // by order
                return new NormalStyleTheme(context, activity, prefs);
            case 40:
                return new WeatherPageTheme(context, activity, prefs);
            case 41:
                return new UniqueHitechTheme(context, activity, prefs);
            case 42:
                return new DevicefulTheme(context, activity, prefs);
            case 43:
                return new BeautifulTheme(context, activity, prefs);
            case 44:
                return new PousTheme(context, activity, prefs);
            case 45:
                return new ThemePreviewPage2(context, activity, prefs);
            case 46: // by order
                return new ProgressReportPage(context, activity, prefs);
            case 47:
                return new HomePage(context, activity, prefs);
            case 48:
                return new CoolLauncherTheme(context, activity, prefs);
            case 49:
                return new CurvyHitechTheme(context, activity, prefs);
            case 50:
                return new SnappyTheme(context, activity, prefs);
            case 51:
                return new HitechTheme3(context, activity, prefs);
            case 52:
                return new HitechTheme4(context, activity, prefs);
            case 53: // by order
                return new RaisingSunTheme(context, activity, prefs);
            case 54:
                return new CircularEdgeTheme(context, activity, prefs);
            case 55:
                return new EdgeConnectorTheme(context, activity, prefs);
            case 56:
                return new LatestThemePage(context, activity, prefs);
            case 57:
                return new DarkStalkersTheme(context, activity, prefs);
            case 58:
                return new ThemePreviewPage(context, activity, prefs);
            case 59:
                return new HitechTheme(context, activity, prefs);
            case 60:
                return new HitechThemeLayout(context, activity, prefs);
            case 61:
                return new LoveMetreTheme(context, activity, prefs);
            case 62:
                return new HitechThemePage3(context, activity, prefs);
            case 63: // by order
                return new RaisingSunTheme3(context, activity, prefs);
            case 64:
                return new CircleTheme(context, activity, prefs);
            case 65:
                return new HitechThemeLayout2(context, activity, prefs);
            case 66:
                return new HitechThemeLayout3(context, activity, prefs);
            case 67:
                return new ModishHitechTheme(context, activity, prefs);
            case 68: // by order
                return new RingAppListTheme(context, activity, prefs);
            case 69:
                return new SimpleHitechTheme(context, activity, prefs);
            // From 70 through 87 every class name contains Tiles except DockAppListTheme at 83, so
            // this run forms the tile block. NormalTilesTheme sits outside it at 118. Within the
            // run, RadishTilesTheme, OceanTilesTheme2 and ColorfulTilesTheme at 70, 79 and 85 are
            // the ones the class comment places on free TILE rows.
            case 70:
                return new RadishTilesTheme(context, activity, prefs);
            case 71:
                return new GradientTilesTheme(context, activity, prefs);
            case 72:
                return new SkyTilesTheme(context, activity, prefs);
            case 73:
                return new SkyBlueTilesTheme(context, activity, prefs);
            case 74:
                return new TilesTheme(context, activity, prefs);
            case 75:
                return new TilesTheme2(context, activity, prefs);
            case 76:
                return new BlueTilesTheme(context, activity, prefs);
            case 77:
                return new OrangeTilesTheme(context, activity, prefs);
            case 78:
                return new WonderfulTilesTheme(context, activity, prefs);
            case 79:
                return new OceanTilesTheme2(context, activity, prefs);
            case 80:
                return new GrayishTilesTheme(context, activity, prefs);
            case 81:
                return new BluisTilesTheme(context, activity, prefs);
            case 82:
                return new SkyTilesTheme2(context, activity, prefs);
            // DockAppListTheme breaks the tile run. DockAppListLayout, a separate class with a
            // similar name, is built at 14.
            case 83:
                return new DockAppListTheme(context, activity, prefs);
            case 84:
                return new GradientTilesTheme2(context, activity, prefs);
            case 85:
                return new ColorfulTilesTheme(context, activity, prefs);
            case 86:
                return new PurpleTilesTheme(context, activity, prefs);
            case 87:
                return new YelliesTilesTheme(context, activity, prefs);
            case 88:
                return new SidePanelTheme(context, activity, prefs);
            case 89: // by order
                return new SandUtilizerTheme(context, activity, prefs);
            case 90:
                return new CircleAppTheme(context, activity, prefs);
            case 91:
                return new DockTheme3(context, activity, prefs);
            case 92:
                return new ForestTravellerTheme3(context, activity, prefs);
            case 93:
                return new ForestTravellerTheme4(context, activity, prefs);
            case 94:
                return new CircularProgressTheme5(context, activity, prefs);
            case 95:
                return new LampFlamesTheme2(context, activity, prefs);
            case 96: // by order
                return new SideListPage2(context, activity, prefs);
            case 97:
                return new SpacePlusTheme3(context, activity, prefs);
            case 98:
                return new CircularThemeLayout(context, activity, prefs);
            case 99:
                return new ForestTravellerTheme5(context, activity, prefs);
            case 100: // by order
                return new SideListTheme12(context, activity, prefs);
            // SideListTheme12 and SideListTheme13 come before SideListTheme8 in the by-order
            // sequence because names compare character by character. After the shared
            // SideListTheme prefix, '1' sorts before '8'. That is why 100 and 101 precede 111
            // here, with SideListPage2 at 96 ahead of them all because 'P' sorts before 'T'.
            case 101: // by order
                return new SideListTheme13(context, activity, prefs);
            case 102:
                return new SideListTheme4(context, activity, prefs);
            case 103:
                return new CircularProgressTheme3(context, activity, prefs);
            case 104:
                return new ForestTravellerTheme(context, activity, prefs);
            case 105:
                return new RaisingSunTheme2(context, activity, prefs);
            case 106:
                return new SideListTheme6(context, activity, prefs);
            case 107:
                return new ForestTravellerTheme2(context, activity, prefs);
            case 108:
                return new IconDesignTheme(context, activity, prefs);
            case 109:
                return new StylusTheme3(context, activity, prefs);
            case 110:
                return new DefaultLayoutTheme(context, activity, prefs);
            case 111: // by order
                return new SideListTheme8(context, activity, prefs);
            case 112:
                return new HomeScreen(context, activity, prefs);
            case 113:
                return new SideListPage(context, activity, prefs);
            case 114:
                return new NormalStyleTheme2(context, activity, prefs);
            case 115:
                return new PrimaryTheme(context, activity, prefs);
            case 116:
                return new SpacePlusTheme5(context, activity, prefs);
            case 117:
                return new CircularProgressTheme9(context, activity, prefs);
            case 118:
                return new NormalTilesTheme(context, activity, prefs);
            case 119:
                return new GridIconTheme(context, activity, prefs);
            case 120:
                return new StylusThemePage(context, activity, prefs);
            case 121:
                return new SideListTheme(context, activity, prefs);
            case 122: // by order
                return new SmileyTheme(context, activity, prefs);
            case 123:
                return new StylusTheme2(context, activity, prefs);
            case 124:
                return new SideAppListPage(context, activity, prefs);
            case 125:
                return new RowAppListTheme(context, activity, prefs);
            case 126:
                return new RowAppTheme(context, activity, prefs);
            case 127:
                return new SideThemePage(context, activity, prefs);
            case 128:
                return new SideListTheme7(context, activity, prefs);
            // SpacePlusTheme and SpacePlusTheme4 take consecutive by-order numbers, because '4'
            // sorts before the 'P' of SpacePlusThemePage, which follows at 139 with
            // SpaceResearcherTheme at 140. SpacePlusTheme2, SpacePlusTheme3 and SpacePlusTheme5
            // have numbers of their own at 131, 97 and 116.
            case 129: // by order
                return new SpacePlusTheme(context, activity, prefs);
            case 130: // by order
                return new SpacePlusTheme4(context, activity, prefs);
            case 131:
                return new SpacePlusTheme2(context, activity, prefs);
            case 132:
                return new CircularProgressTheme8(context, activity, prefs);
            case 133:
                return new HackerThemeLayout(context, activity, prefs);
            case 134:
                return new SideDockPage(context, activity, prefs);
            case 135:
                return new HitechCircuitPage(context, activity, prefs);
            case 136:
                return new CircularProgressTheme4(context, activity, prefs);
            case 137:
                return new CircuitHitechTheme(context, activity, prefs);
            case 138:
                return new SideAppListTheme(context, activity, prefs);
            case 139: // by order
                return new SpacePlusThemePage(context, activity, prefs);
            case 140: // by order
                return new SpaceResearcherTheme(context, activity, prefs);
            case 141:
                return new CircuitTheme(context, activity, prefs);
            case 142:
                return new WeatherPageTheme2(context, activity, prefs);
            case 143:
                return new SideAppListLayout(context, activity, prefs);
            case 144: // by order
                return new StylishHitechTheme(context, activity, prefs);
            case 145:
                return new HitechThemePage(context, activity, prefs);
            // createTextWidget's comment says HitechThemePage places DialGaugeView, widget type
            // 49, on its dial. Here that theme is 145, while 49 builds CurvyHitechTheme, so a
            // number shared by the two tables does not always name the same theme.
            case 146:
                return new WeatherPage(context, activity, prefs);
            case 147:
                return new CircularProgressTile(context, activity, prefs);
            case 148:
                return new CircuitHitechTheme2(context, activity, prefs);
            case 149:
                return new HomePage2(context, activity, prefs);
            case 150:
                return new CircuitHitechTheme3(context, activity, prefs);
            case 151:
                return new SideListTheme11(context, activity, prefs);
            case 152:
                return new BlackListTheme(context, activity, prefs);
            case 153:
                return new StylusThemeLayout(context, activity, prefs);
            case 154:
                return new StylusTheme4(context, activity, prefs);
            case 155:
                return new SecondaryTheme(context, activity, prefs);
            // StylusTheme at 156 is the last by-order name. The order then wraps to its start,
            // which is why 163 builds CircuitHitechTheme4 again.
            case 156: // by order
                return new StylusTheme(context, activity, prefs);
            case 157:
                return new StylusThemeView(context, activity, prefs);
            case 158:
                return new StylusTheme5(context, activity, prefs);
            case 159:
                return new CircularProgressTheme10(context, activity, prefs);
            case 160:
                return new BondMakerTheme(context, activity, prefs);
            case 161:
                return new SideListTheme2(context, activity, prefs);
            // createTextWidget also has a case 162, and its comment ties it to SideListTheme3's
            // footer bar, so this theme and that widget share the number. Renumbering one table
            // without the other changes which widget this theme's number meets.
            case 162:
                return new SideListTheme3(context, activity, prefs);
            case 163: // by order
                return new CircuitHitechTheme4(context, activity, prefs);
            case 164:
                return new HitechStripPage(context, activity, prefs);
            case 165:
                return new NextGenTheme(context, activity, prefs);
            case 166:
                return new HighStyleTheme(context, activity, prefs);
            case 167:
                return new TrendyHitechTheme(context, activity, prefs);
            case 168:
                return new HitechTheme2(context, activity, prefs);
            // Likewise, 169 in createTextWidget is the storage ring its comment places in
            // TrendyHitechTheme2, built here under the same number.
            case 169:
                return new TrendyHitechTheme2(context, activity, prefs);
            // The same holds for 170: createTextWidget's comment ties it to the storage rows of
            // TrendyHitechTheme3's left arc widget.
            case 170:
                return new TrendyHitechTheme3(context, activity, prefs);
            case 171:
                return new SideListTheme9(context, activity, prefs);
            case 172:
                return new SideListTheme10(context, activity, prefs);
            case 173:
                return new SandUtilizerTheme3(context, activity, prefs);
            case 174:
                return new SandThemeLayout(context, activity, prefs);
            // GaugeRefresher, and CardRefresher at 197, are returned as ThemeBase like every other
            // case. They must therefore be ThemeBase subtypes with a constructor taking the same
            // three arguments.
            case 175:
                return new GaugeRefresher(context, activity, prefs);
            case 176:
                return new RadialSideTheme(context, activity, prefs);
            case 177:
                return new MetropolisThemeView(context, activity, prefs);
            case 178:
                return new SidePageTheme(context, activity, prefs);
            case 179:
                return new SearchHomeLayout(context, activity, prefs);
            case 180:
                return new CircularThemeBlue(context, activity, prefs);
            case 181:
                return new SideAppListThemeOne(context, activity, prefs);
            case 182:
                return new SideAppListLayout2(context, activity, prefs);
            // This is the second appearance of CircularProgressTheme6, first built at 10, coming
            // from the wrapped by-order sequence.
            case 183: // by order
                return new CircularProgressTheme6(context, activity, prefs);
            case 184:
                return new SandThemePage(context, activity, prefs);
            case 185:
                return new SandTheme(context, activity, prefs);
            case 186:
                return new CircularProgressTheme2(context, activity, prefs);
            case 187:
                return new SideListTheme5(context, activity, prefs);
            // CircularThemeBlue and CircularTheme, related by name, sit apart at 180 and 195, so
            // the variants of this family are not grouped and each must be looked up by its own
            // number.
            case 188:
                return new CircularThemeRed(context, activity, prefs);
            // AbstractTheme is created with new here, so despite its name it has to be a concrete
            // class. Declaring it abstract would stop this case from compiling.
            case 189:
                return new AbstractTheme(context, activity, prefs);
            case 190:
                return new GridLayoutTheme(context, activity, prefs);
            case 191:
                return new ThemePage(context, activity, prefs);
            case 192:
                return new AppDrawerPage(context, activity, prefs);
            case 193:
                return new ClassicIconTheme(context, activity, prefs);
            case 194:
                return new CircularProgressTheme7(context, activity, prefs);
            case 195:
                return new CircularTheme(context, activity, prefs);
            case 196:
                return new FjallaThemeLayout(context, activity, prefs);
            case 197:
                return new CardRefresher(context, activity, prefs);
            case 198:
                return new ColumnSideTheme(context, activity, prefs);
            case 199:
                return new FjallaThemeView(context, activity, prefs);
            // This is the third number from the wrapped by-order sequence. DarkstalkesTheme was
            // first built at 12, so both numbers give the same class.
            case 200: // by order
                return new DarkstalkesTheme(context, activity, prefs);
            case 201:
                return new SideAppListTheme2(context, activity, prefs);
            case 202:
                return new SimpleTheme(context, activity, prefs);
            case 203:
                return new SideAppListThemeTwo(context, activity, prefs);
            // Reached by 1 and by every unlisted value, for example 0, -5 or 204.
            // CircularProgressTheme appears in no case, so this branch is its only way in. Its
            // numbered variants are spread over 94, 103, 117, 132, 136, 159, 186 and 194, plus
            // CircularProgressTheme6 at 10 and 183.
            default:
                return new CircularProgressTheme(context, activity, prefs);
        }
    }
}
