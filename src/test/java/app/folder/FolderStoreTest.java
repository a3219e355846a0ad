package app.folder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.AppDatabase;
import app.exit.AppInfo;
import app.exit.FolderItemClickListener;
import app.exit.FolderManager;
import app.exit.FolderPanel;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import appmenu.CreateFolderListener;

@RunWith(RobolectricTestRunner.class)
public class FolderStoreTest {

    static AppInfo app(String label, String pkg) {
        AppInfo info = new AppInfo();
        info.label = label;
        info.packageName = pkg;
        info.activityName = pkg + ".Main";
        info.selected = true;
        return info;
    }

    static int storedChildren(AppDatabase db, String folderId) {
        Cursor cursor = db.db.rawQuery("select count(*) from TAB_APP_FOLDER where FOLDER_ID = ?", new String[]{folderId});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @Test
    public void aHomeIconBecomesAFolderThatIsRenamedFilledEmptiedAndStoredEachTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppPrefs prefs = new AppPrefs(activity);
        AppDatabase.instance = null;
        AppDatabase db = AppDatabase.getInstance();
        List<ListEntry> home = new ArrayList<>(Arrays.asList(
                new ListEntry(0, "Mail", "com.example.mail", "com.example.mail.Main", "ICON", "", null),
                new ListEntry(1, "Maps", "com.example.maps", "com.example.maps.Main", "ICON", "", null)));
        db.saveAppList(home, activity, prefs);
        LauncherState.apps = db.getAppList(activity);
        LauncherState.drawerLayout = new RelativeLayout(activity);
        ThemeConfig config = new ThemeConfig();
        config.width = 1080;
        config.typeface = Typeface.DEFAULT;
        config.textSize = 12;
        config.accentColor = "FFFFFF";
        config.itemWidth = 120;
        config.iconSize = 100;
        LauncherState.themeConfig = config;
        IconParams params = IconShapeTableTest.params(0);
        params.clickable = true;
        params.longClickable = true;
        RelativeLayout icon = LauncherUtils.createIconView(activity, activity, LauncherState.apps.get(0), params, -1, prefs, true);
        LauncherState.dragView = icon;

        // Long-press menu, "create folder".
        new CreateFolderListener(activity, activity, "Mail", "com.example.mail", "com.example.mail.Main").onClick(icon);
        ListEntry folder = db.getAppList(activity).get(0);
        assertEquals("FOLDER", folder.extra);
        assertEquals("com.example.mail", folder.children.get(0).tag);
        assertEquals("FOLDER", icon.getTag(R.string.TAG_ICON_TYPE));

        EditText name = new EditText(activity);
        name.setText("Work");
        FolderPanel.saveAppName(activity, folder, name);
        assertEquals("Work", db.getAppList(activity).get(0).label);

        // Add Maps next to Mail from the app list of the folder panel.
        FolderManager.folderItems = folder.children;
        FolderManager.allApps = new ArrayList<>(Arrays.asList(app("Mail", "com.example.mail"), app("Maps", "com.example.maps")));
        FolderManager.addSelectedAppsToFolder(activity, activity, prefs);
        List<ListEntry> children = db.getAppList(activity).get(0).children;
        assertEquals(2, children.size());
        assertEquals("com.example.maps", children.get(1).tag);

        // Remove Maps, then Mail, the last app: the tile turns back into Mail and the folder's rows go.
        new FolderItemClickListener(2, activity, activity, children.get(1), new ArrayList<>(children), 1, "Work", folder.group, prefs).onClick(icon);
        children = db.getAppList(activity).get(0).children;
        assertEquals(1, children.size());
        new FolderItemClickListener(1, activity, activity, children.get(0), new ArrayList<>(children), 0, "Work", folder.group, prefs).onClick(icon);
        ListEntry tile = db.getAppList(activity).get(0);
        assertEquals("ICON", tile.extra);
        assertEquals("com.example.mail", tile.tag);
        assertEquals(0, storedChildren(db, folder.group));
    }

    @Test
    public void updateFolderKeepsTheChildrenOfAFolderThatATileStillHolds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppDatabase.instance = null;
        AppDatabase db = AppDatabase.getInstance();
        List<ListEntry> kids = new ArrayList<>(Arrays.asList(new ListEntry(0, "Maps", "com.example.maps", "com.example.maps.Main", "ICON", "F1", null)));
        db.saveAppList(new ArrayList<>(Arrays.asList(new ListEntry(0, "Work", "", "", "FOLDER", "F1", kids))), activity, new AppPrefs(activity));
        db.updateFolder("F1");
        assertEquals(1, storedChildren(db, "F1"));
        assertEquals("com.example.maps", db.getAppList(activity).get(0).children.get(0).tag);
    }
}
