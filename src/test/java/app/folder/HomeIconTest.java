/*
 * Robolectric tests that start the Launcher activity and check its home icons: how the theme
 * number stored in AppPrefs shapes the icons' params and classes, what a tap and a long press do,
 * and how an icon pack registered with the shadow package manager replaces an icon's drawable. The
 * helpers read the icon views from the static Launcher.homeController, which holds the views of
 * whichever Launcher was set up last, so a Launcher must be started before homeIcon is called. tap
 * finds a view by its text and climbs to the nearest ancestor with a click listener; the folder
 * and badge tests of this package reuse these helpers.
 */
package app.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.XmlResourceParserImpl;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import app.badge.BadgeTarget;
import app.click.IconPackFragment;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherUtils;
import app.util.LauncherState;

@RunWith(RobolectricTestRunner.class)
public class HomeIconTest {

    /** The first home icon of the started Launcher that shows an app (theme 1 draws ring icons, its style 5). */
    static RingFolderIconView homeIcon() {
        // Views are checked in the controller's order, and only those tagged "ICON" count, so
        // folders are skipped; the cast fails with ClassCastException if the started theme builds
        // a different icon class.
        for (BadgeTarget target : Launcher.homeController.iconViews) {
            if ("ICON".equals(((View) target).getTag(R.string.TAG_ICON_TYPE))) {
                return (RingFolderIconView) target;
            }
        }
        // Failing here gives callers a clear message instead of a null to trip over later.
        throw new AssertionError("no app icon on the home screen");
    }

    /** The app icons on the home screen of theme themeNo, as Launcher starts it. */
    static List<View> homeIcons(int themeNo) {
        // Order matters: the theme number has to be stored before setup builds the Launcher,
        // because the icons are read straight after setup.
        TestHome.prepare();
        AppPrefs.instance.putInt(R.string.pref_key__theme_number, themeNo);
        // setup takes the activity through create, start and resume, after which
        // Launcher.homeController holds the new Launcher's icons.
        Robolectric.buildActivity(Launcher.class).setup();
        List<View> icons = new ArrayList<>();
        for (BadgeTarget target : Launcher.homeController.iconViews) {
            icons.add((View) target);
        }
        // An empty list would let the callers' loops pass without checking a single icon.
        assertFalse(icons.isEmpty());
        return icons;
    }

    @Test
    public void aTallCellThemesIconsShowTheirLabelsAndASquareCellThemesDoNot() {
        // Theme 155 makes its cells 130% as tall as wide and switches its labels on.
        for (View icon : homeIcons(155)) {
            // Each icon must be a PlainFolderIcon (or a subclass) for the cast that reads its
            // params to succeed.
            IconParams params = ((PlainFolderIcon) icon).deviceProfile;
            assertTrue(params.height > params.width);
            assertTrue(params.showLabel);
        }
        // Theme 30's cells are square and it switches its labels off (its click flags stay on).
        for (View icon : homeIcons(30)) {
            IconParams params = ((PlainFolderIcon) icon).deviceProfile;
            assertEquals(params.width, params.height);
            assertFalse(params.showLabel);
        }
    }

    @Test
    public void aTileThemesIconsAreTiles() {
        // Theme 76 gives its icons the window design.
        for (View icon : homeIcons(76)) {
            // Class equality rather than instanceof, so a subclass of GridFolderIcon would fail
            // the check.
            assertEquals(GridFolderIcon.class, icon.getClass());
        }
    }

    /** Taps the button (the nearest view with a click listener) that shows the text. */
    static void tap(View root, String text) {
        // The matched view may be a plain text child of the button, so the loop walks up the
        // parents; if no ancestor has a listener, the walk ends in an exception rather than a
        // silent miss.
        View view = TestHome.find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void aHomeIconShowsItsAppAndOpensItOnTap() {
        Launcher launcher = TestHome.start();
        RingFolderIconView icon = homeIcon();
        String pkg = (String) icon.getTag(R.string.TAG_APP_PACKAGE_NAME);
        // The test apps are labelled with their activity's name.
        assertEquals(pkg + ".Main", icon.label);
        assertNotNull(icon.iconDrawable);

        icon.performClick();
        // The shadow records the intent the click passed to startActivity, so both the package and
        // the activity class of the started component can be checked.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(pkg, started.getComponent().getPackageName());
        assertEquals(pkg + ".Main", started.getComponent().getClassName());
    }

    @Test
    public void longPressOnAHomeIconShowsItsMenu() {
        Launcher launcher = TestHome.start();
        RingFolderIconView icon = homeIcon();
        // The menu is expected inside drawerLayout: the icon's label as its title plus the three
        // action rows looked up by their strings.
        icon.performLongClick();
        assertEquals(View.VISIBLE, LauncherState.drawerLayout.getVisibility());
        assertNotNull(TestHome.find(LauncherState.drawerLayout, icon.label));
        assertNotNull(TestHome.find(LauncherState.drawerLayout, launcher.getString(R.string.changeApp)));
        assertNotNull(TestHome.find(LauncherState.drawerLayout, launcher.getString(R.string.create_folder)));
        assertNotNull(TestHome.find(LauncherState.drawerLayout, launcher.getString(R.string.appInfo)));
    }

    /** An installed icon pack: its launcher-theme activity and resources holding appfilter.xml and one icon. */
    static final class IconPack extends Resources {
        /**
         * The same name serves as the package that gets installed and as the key under which these
         * Resources are stored, so lookups by the pack's package name return this object.
         */
        static final String NAME = "com.example.iconpack";
        final String appfilter;
        final Drawable icon = new ColorDrawable(Color.RED);

        IconPack(Launcher launcher, String appfilter) {
            // Built on the launcher's assets, metrics and configuration so the base Resources has
            // a valid state; only the three overridden methods carry the pack's content.
            super(launcher.getAssets(), launcher.getResources().getDisplayMetrics(), launcher.getResources().getConfiguration());
            this.appfilter = appfilter;
            PackageInfo info = new PackageInfo();
            info.packageName = NAME;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = NAME;
            info.applicationInfo.nonLocalizedLabel = "Test Pack";
            ShadowPackageManager packages = shadowOf(launcher.getPackageManager());
            packages.installPackage(info);
            ComponentName theme = new ComponentName(NAME, NAME + ".Theme");
            packages.addActivityIfNotPresent(theme);
            // Registering the theme activity under this action is what makes the pack appear to
            // code that queries activities for it.
            packages.addIntentFilterForActivity(theme, new IntentFilter("org.adw.launcher.THEMES"));
            // Storing this object in the shadow's resources map makes resource lookups for NAME
            // through the package manager return it.
            ShadowPackageManager.resources.put(NAME, this);
        }

        @Override
        public int getIdentifier(String name, String type, String pkg) {
            // Exactly two names resolve, both to id 1; 0 is the "not found" value of
            // getIdentifier, so any other lookup looks missing. getXml and getDrawable ignore the
            // id.
            return ("xml".equals(type) && "appfilter".equals(name)) || ("drawable".equals(type) && "pack_icon".equals(name)) ? 1 : 0;
        }

        @Override
        public XmlResourceParser getXml(int id) {
            try {
                // The string is parsed on each call, so each caller gets a fresh parser at the
                // start of the document; a malformed appfilter surfaces as IllegalStateException.
                Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(appfilter)));
                return new XmlResourceParserImpl(xml, null, NAME, NAME, null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Drawable getDrawable(int id) {
            // Returning one shared instance lets the test compare the drawn icon by identity.
            return icon;
        }
    }

    @Test
    public void anIconPackFoundOnThePhoneRedrawsTheHomeIconsFromItsAppfilter() {
        Launcher launcher = TestHome.start();
        RingFolderIconView icon = homeIcon();
        String activity = (String) icon.getTag(R.string.TAG_APP_ACTIVITY_NAME);
        String pkg = (String) icon.getTag(R.string.TAG_APP_PACKAGE_NAME);
        // The item maps the icon's component to pack_icon; for package com.example.a with activity
        // com.example.a.Main the attribute reads ComponentInfo{com.example.a/com.example.a.Main}.
        IconPack pack = new IconPack(launcher, "<resources><item component=\"ComponentInfo{" + pkg + "/" + activity
                + "}\" drawable=\"pack_icon\"/></resources>");

        LauncherUtils.showFragment(launcher, new IconPackFragment());
        ShadowLooper.idleMainLooper();
        // Runs AsyncTask work on the calling thread, so loading triggered by the tap finishes
        // within tap and the idle that follows.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        tap(launcher.findViewById(R.id.fragment_holder), "Test Pack");
        ShadowLooper.idleMainLooper();
        assertEquals(IconPack.NAME, new AppPrefs(launcher).getIconPackName());

        // Leaving the fragment is expected to bring the home screen back with the pack's drawable
        // already set.
        launcher.onBackPressed();
        assertSame(pack.icon, icon.iconDrawable);
    }
}
