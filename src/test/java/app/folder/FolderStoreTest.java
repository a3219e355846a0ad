package app.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.badge.BadgeTarget;
import app.data.AppDatabase;
import app.exit.AppInfo;
import app.exit.AppListAdapter;
import app.exit.FolderManager;
import app.exit.FolderPanel;
import app.model.ListEntry;
import app.util.LauncherState;
import app.util.LauncherUtils;

@RunWith(RobolectricTestRunner.class)
public class FolderStoreTest {

    static ListEntry stored(Launcher launcher, int slot) {
        return AppDatabase.getInstance().getAppList(launcher).get(slot);
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aHomeIconBecomesAFolderThatOpensIsRenamedFilledAndEmptied() {
        Launcher launcher = TestHome.start();
        RingFolderIconView icon = HomeIconTest.homeIcon();
        int slot = (Integer) icon.getTag(R.string.TAG_ICON_NUM);
        String first = (String) icon.getTag(R.string.TAG_APP_PACKAGE_NAME);

        // Long-press menu, "create folder": the tile becomes a folder holding its app.
        icon.performLongClick();
        HomeIconTest.tap(LauncherState.drawerLayout, launcher.getString(R.string.create_folder));
        assertEquals("FOLDER", stored(launcher, slot).extra);
        assertEquals(first, stored(launcher, slot).children.get(0).tag);

        // A tap opens the folder panel; the name is edited there.
        icon.performClick();
        assertEquals(View.VISIBLE, LauncherState.drawerLayout.getVisibility());
        FolderPanel.nameEditor.setText("Work");
        FolderPanel.nameEditor.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Work", stored(launcher, slot).label);
        assertEquals("Work", icon.label);

        // The panel's add button lists the apps; a second one is picked and stored.
        RecyclerView panel = laidOut((RecyclerView) LauncherState.dockLayout.getChildAt(1));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ((ViewGroup) panel.getChildAt(1)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView apps = laidOut(FolderManager.appRecycler);
        View second = apps.getChildAt(0);
        if (first.equals(second.getTag(R.string.TAG_APP_PACKAGE_NAME))) {
            second = apps.getChildAt(1);
        }
        second.performClick();
        FolderManager.folderBorder.performClick();
        List<ListEntry> children = stored(launcher, slot).children;
        assertEquals(2, children.size());

        // A tap on an app of the panel opens it.
        laidOut((RecyclerView) LauncherState.dockLayout.getChildAt(1)).getChildAt(1).performClick();
        assertEquals(children.get(1).tag, shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        icon.performClick();

        // Long press on an app of the panel, "remove from folder"; removing the last app turns
        // the folder back into that app's icon.
        // The badge then sums the notifications of the app left in the folder.
        LauncherState.badgeCounts = new HashMap<>();
        LauncherState.badgeCounts.put(children.get(1).tag, 3);
        removeFirstApp(launcher);
        assertEquals(1, stored(launcher, slot).children.size());
        assertEquals(3, icon.getIconBadgeCount());
        removeFirstApp(launcher);
        assertEquals("ICON", stored(launcher, slot).extra);
        assertEquals("ICON", icon.getTag(R.string.TAG_ICON_TYPE));
        assertEquals(stored(launcher, slot).label, icon.label);
    }

    @Test
    public void aLateIconLoadLeavesARowThatWasReboundToAnotherApp() throws InterruptedException {
        Launcher launcher = TestHome.start();
        List<AppInfo> list = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            AppInfo app = new AppInfo();
            app.label = "App " + i;
            app.packageName = "com.example.app" + i;
            app.activityName = "com.example.app" + i + ".Main";
            list.add(app);
        }
        list.get(1).icon = new ColorDrawable(Color.RED);
        list.get(2).icon = new ColorDrawable(Color.BLUE);
        AppListAdapter adapter = new AppListAdapter(launcher, launcher, list, 1080, 100, 100, 0, 2, "FFFFFF", 80, 80, 2, null);
        // A list one row tall that keeps no spare rows: scrolling on reuses the first row's holder.
        RecyclerView recycler = new RecyclerView(launcher);
        recycler.setItemViewCacheSize(0);
        recycler.setLayoutManager(new LinearLayoutManager(launcher));
        recycler.setAdapter(adapter);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(128, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 128);
        AppListAdapter.AppViewHolder holder = (AppListAdapter.AppViewHolder) recycler.findViewHolderForAdapterPosition(0);
        // The first app's icon is still loading when the list scrolls on to the third app.
        recycler.scrollBy(0, 200);
        assertSame(holder, recycler.findViewHolderForAdapterPosition(2));
        for (int i = 0; i < 250 && list.get(0).icon == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(list.get(0).icon);
        assertSame(list.get(2).icon, holder.icon.getDrawable());
    }

    /** "Remove from folder" removes the app pressed after a save of the home list renumbered the folder's rows. */
    @Test
    public void anAppRemovedAfterTheHomeListWasSavedIsTheOnePressed() {
        Launcher launcher = TestHome.start();
        int slot = (Integer) HomeIconTest.homeIcon().getTag(R.string.TAG_ICON_NUM);
        AppDatabase.getInstance().createFolder(slot, "f", "F", "com.example.a", "com.example.a.Main");
        AppDatabase.getInstance().db.execSQL("insert into TAB_APP_FOLDER(FOLDER_ID, SEQ_NO, APP_NAME, PACKAGE_NAME, COL_ACTIVITY_NAME)"
                + " values (?, 1, ?, ?, ?), (?, 2, ?, ?, ?)", new Object[]{"f", "B", "com.example.b", "com.example.b.Main", "f", "C", "com.example.c", "com.example.c.Main"});
        launcher = TestHome.start();
        View folder = null;
        for (BadgeTarget target : Launcher.homeController.iconViews) {
            if (Integer.valueOf(slot).equals(((View) target).getTag(R.string.TAG_ICON_NUM))) {
                folder = (View) target;
            }
        }
        folder.performClick();
        removeFirstApp(launcher);
        // Another tile gets a new app: the home list is saved, and B and C are stored as 0 and 1.
        LauncherState.dragView = HomeIconTest.homeIcon();
        LauncherUtils.updateShortcut(launcher, "com.example.z", "Z", "com.example.z.Main");
        folder.performClick();
        removeFirstApp(launcher);
        assertEquals("C", stored(launcher, slot).children.get(0).label);
    }

    static void removeFirstApp(Launcher launcher) {
        RecyclerView panel = laidOut((RecyclerView) LauncherState.dockLayout.getChildAt(1));
        panel.getChildAt(0).performLongClick();
        HomeIconTest.tap(LauncherState.drawerLayout, launcher.getString(R.string.remove_from_folder));
    }
}
