/*
 * Finds installed activities that answer three launcher theme intents, and reads icon-pack
 * appfilter mappings to look up replacement app icons. scanThemes rebuilds the themes map on each
 * call, keyed by package and activity, with a fresh ThemeIconResolver for each entry.
 * ThemeIconResolver keeps all its state in static fields, so every instance shares one parse. The
 * first getDrawable call reads the appfilter XML of the icon pack named in AppPrefs into component
 * and package maps. Each call then resolves an icon by exact component first and by package
 * second.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ThemeScanner {
    public HashMap<String, ThemeIconResolver> themes = null;

    public final HashMap scanThemes(Context context) {
        HashMap<String, ThemeIconResolver> themes = this.themes;
        // Each scan starts a new map, so entries from an earlier scan are not carried over.
        this.themes = new HashMap<String, ThemeIconResolver>();
        ThemeIconResolver iconResolver = null;
        Intent actionIntent = null;
        String key = null;
        String themeTitle = null;
        List<ResolveInfo> result = null;
        List<ResolveInfo> resultTesla = null;
        List<ResolveInfo> resultGau = null;
        List<ResolveInfo> resultAdw = null;
        PackageManager packMan = context.getPackageManager();
        actionIntent = new Intent("org.adw.launcher.THEMES");
        resultAdw = packMan.queryIntentActivities(actionIntent,
                PackageManager.GET_META_DATA);
        actionIntent = new Intent("com.gau.go.launcherex.themeObject");
        resultGau = packMan.queryIntentActivities(actionIntent,
                PackageManager.GET_META_DATA);
        actionIntent = new Intent("com.teslacoilsw.launcher.THEME");
        resultTesla = packMan.queryIntentActivities(actionIntent,
                PackageManager.GET_META_DATA);
        result = new ArrayList();

        // The three result lists are merged in query order. An activity that answers more than one
        // intent gives the same key, and the later put replaces the earlier resolver, leaving one
        // entry.
        result.addAll(resultAdw);
        result.addAll(resultGau);
        result.addAll(resultTesla);
        for (ResolveInfo res : result) {
            iconResolver = new ThemeIconResolver();
            ApplicationInfo inf;
            // A package that disappears between the query and this lookup throws
            // NameNotFoundException before the put, so it is skipped and the scan goes on.
            try {
                inf = packMan
                        .getApplicationInfo(res.activityInfo.packageName,
                                PackageManager.GET_META_DATA);
                themeTitle = context.getPackageManager()
                        .getApplicationLabel(inf).toString();
                // Joins package and activity class with ##, so a.b and a.b.Main give
                // a.b##a.b.Main.
                key = new StringBuilder(res.activityInfo.packageName).append("##")
                        .append(res.activityInfo.name).toString();
                this.themes.put(key, iconResolver);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return this.themes;
    }

    /**
     * Instances carry no state of their own; every field and method is static and shared by all
     * the resolvers scanThemes creates.
     */
    public static final class ThemeIconResolver {
        public static String themePackage;
        public static PackageManager packageManager;
        public static String drawableFileName;
        public static boolean parsed = false;
        public static Resources themeResources;
        public static HashMap<String, String> componentDrawables;
        public static HashMap<String, String> packageDrawables;

        public static Drawable getDrawable(Context context, String packageName,
                                           String _activityName) {

            // parsed becomes true only when the whole try body finishes. After a
            // NameNotFoundException or XmlPullParserException it stays false, and the next call
            // parses again from new empty maps. Once it is true, later calls reuse the maps and
            // resources from that parse.
            if (!parsed) {
                XmlResourceParser xrp = null;
                InputStream appFilterStream = null;
                try {

                    componentDrawables = new HashMap<String, String>();
                    packageDrawables = new HashMap<String, String>();

                    packageManager = context.getPackageManager();

                    drawableFileName = "appfilter";

                    // AppPrefs.instance must be set before the first call. For the value SYSTEM no
                    // parser is created, so the maps stay empty and every lookup returns null.
                    themePackage = AppPrefs.instance.getIconPackName();

                    XmlPullParserFactory factory = null;
                    XmlPullParser xpp = null;
                    if (!"SYSTEM".equals(themePackage)) {
                        themeResources = packageManager
                                .getResourcesForApplication(themePackage);
                        // getIdentifier returns 0 when the pack has no res/xml/appfilter, and in
                        // that case assets/appfilter.xml is tried instead.
                        int appFilterId = themeResources.getIdentifier(
                                drawableFileName, "xml", themePackage);
                        if (appFilterId > 0) {
                            // Also kept in xrp so the finally block can close it.
                            xpp = xrp = themeResources.getXml(appFilterId);
                        } else {
                            // If assets/appfilter.xml cannot be opened, the IOException is
                            // swallowed here, xpp stays null, and the empty maps are marked
                            // parsed.
                            try {
                                appFilterStream = themeResources
                                        .getAssets().open("appfilter.xml");

                                factory = XmlPullParserFactory.newInstance();
                                factory.setNamespaceAware(true);

                                xpp = factory.newPullParser();

                                xpp.setInput(appFilterStream, "utf-8");
                            } catch (IOException e) {

                            }
                        }
                    }
                    if (xpp != null) {
                        int eventType = xpp.getEventType();
                        String component = null;
                        String drawable = null;
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            if (eventType == XmlPullParser.START_TAG
                                    && xpp.getName().equals("item")) {
                                // Reset for each item, so an attribute missing from this item is
                                // null rather than left over from the previous one.
                                component = null;
                                drawable = null;
                                for (int i = 0; i < xpp.getAttributeCount(); i++) {
                                    if (xpp.getAttributeName(i).equals(
                                            "component")) {
                                        component = xpp.getAttributeValue(i);
                                    } else if (xpp.getAttributeName(i).equals(
                                            "drawable")) {
                                        drawable = xpp.getAttributeValue(i);
                                    }
                                }
                                // The first item for a component wins. An item with no component
                                // attribute is stored under the null key, which HashMap allows.
                                if (!componentDrawables.containsKey(component)) {
                                    componentDrawables.put(component, drawable);
                                }
                                try {
                                    if ((component != null)
                                            && (component.contains("{"))
                                            && (component.contains("/"))) {
                                        // For ComponentInfo{a.b/a.b.Main}, start lands just past
                                        // the brace and end on the slash, giving a.b; the check
                                        // end > start rejects an empty package such as {/x}.
                                        int start = component.indexOf("{") + 1;
                                        int end = component.indexOf("/", start);
                                        if (end > start) {
                                            String packageName1 = component
                                                    .substring(start, end);
                                            // Only the first drawable seen for a package is kept
                                            // as its fallback.
                                            if (!packageDrawables
                                                    .containsKey(packageName1)) {
                                                packageDrawables.put(
                                                        packageName1, drawable);
                                            }
                                        }
                                    }
                                } catch (Exception e) {

                                }

                            }
                            // next() advances to the following event; without it the loop would
                            // never reach END_DOCUMENT.
                            eventType = xpp.next();
                        }
                    }
                    parsed = true;
                } catch (PackageManager.NameNotFoundException e) {
                } catch (XmlPullParserException e) {
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (xrp != null) {
                        xrp.close();
                    }
                    if (appFilterStream != null) {
                        try {
                            appFilterStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
            // Built in the same ComponentInfo{package/activity} form that the appfilter items use,
            // so an exact match hits componentDrawables.
            String component = "ComponentInfo{" + packageName + "/"
                    + _activityName + "}";

            String drawable = componentDrawables.get(component);

            if (drawable != null) {
                try {
                    return getDrawableByName(drawable);
                } catch (Exception e) {
                    return null;
                }
            } else {
                // This is the fallback when the activity has no item of its own: the first
                // drawable listed for any component of the same package.
                String drawable2 = packageDrawables.get(packageName);

                if (drawable2 != null) {
                    try {
                        return getDrawableByName(drawable2);
                    } catch (Exception e) {
                        return null;
                    }
                }

                return null;
            }
        }

        /**
         * Looks the name up as a drawable in the icon pack's resources; getIdentifier returns 0
         * for an unknown name, which gives null.
         */
        public static Drawable getDrawableByName(String name) {
            Drawable icon = null;
            int id = themeResources.getIdentifier(name, "drawable",
                    themePackage);
            if (id > 0) {
                icon = themeResources.getDrawable(id);
            }
            return icon;
        }

    }

}
