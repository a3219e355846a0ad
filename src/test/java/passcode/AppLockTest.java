/*
 * Robolectric tests that drive the launcher's app lock through its real screens. start() builds a
 * fresh launcher before each test. Each test then reaches the lock in one of two ways: through
 * openLockedApps (the overlay menu, then the settings list, then the "locked app" row), or by
 * clicking a home icon whose app was written into the locked-apps table. Buttons and digits are
 * pressed by their visible label through tap. tap climbs to the clickable ancestor and idles the
 * main looper after each click, so screen changes and toasts have landed before the next step.
 * setUp writes the saved passcode, security answer and done flag straight into prefs, so first-run
 * setup is skipped.
 */
package passcode;

import static com.alvaria.hitech.compactlauncher.TestHome.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.allapps.AppEntry;
import app.data.AppDatabase;
import app.home.SettingsFragment;
import app.lock.PasswordRecoveryFragment;
import app.settings.ui.SettingEntry;
import app.util.AppPrefs;
import app.util.LauncherState;

/** The app lock: set up from the settings row, the locked list, launching through the passcode, reset and change. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    Launcher launcher;
    AppPrefs prefs;

    @Before
    public void start() {
        // The locked list loads on an AsyncTask; running it in place keeps each step in order.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The flag is static and would otherwise carry over from the previous test, so it is
        // cleared before the launcher starts.
        LauncherState.isReady = false;
        launcher = TestHome.start();
        prefs = launcher.prefs;
    }

    /**
     * Each screen change puts a new fragment in fragment_holder, so tests ask for the top fragment
     * again instead of keeping one.
     */
    Fragment top() {
        return launcher.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    /**
     * Runs every task waiting on the main looper; without it, work a click posts (fragment
     * commits, toasts) would not have run when the next assertion reads it.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps each label on the given screen: its click listener sits on the label or on a parent. */
    static void tap(View root, String... labels) {
        for (String label : labels) {
            View view = find(root, label);
            // A label with no clickable ancestor makes this climb end in an exception rather than
            // tap nothing.
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            view.performClick();
            idle();
        }
    }

    void tap(String... labels) {
        for (String label : labels) {
            // top() is looked up again for each label, so labels after a screen change are found
            // on the new screen.
            tap(top().getView(), label);
        }
    }

    /** The "locked app" row of the settings screen, opened from the home screen's long-press menu. */
    void openLockedApps() {
        // The settings entry lives in the overlay inside drawerLayout, which is why that tap
        // searches there and not in the top fragment.
        Launcher.showOverlay();
        tap(LauncherState.drawerLayout, launcher.getString(R.string.settings));
        SettingsFragment settings = (SettingsFragment) top();
        RecyclerView rows = (RecyclerView) findList(settings.getView());
        // A RecyclerView only binds rows near the visible ones, so the list is scrolled to the
        // locked-app row first; an unbound row would have no view to find.
        for (int i = 0; i < settings.items.size(); i++) {
            if (launcher.getString(R.string.locked_app).equals(((SettingEntry) settings.items.get(i)).title)) {
                rows.scrollToPosition(i);
            }
        }
        // Lets the scroll lay the row out before it is tapped.
        idle();
        tap(rows, launcher.getString(R.string.locked_app));
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null when the tree
     * has none.
     */
    static View findList(View view) {
        if (view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finished setup with the security answer "42". */
    void setUp(String passcode) {
        // appsChosenInTheListStayLocked shows what this state leads to: openLockedApps then asks
        // for the saved passcode instead of starting setup.
        prefs.putString(R.string.pref_key__saved_password, passcode);
        prefs.putString(R.string.pref_key__saved_security_answer, "42");
        prefs.putBoolean(R.string.pref_key__is_app_lock_done, true);
    }

    @Test
    public void firstVisitSetsUpThePasscodeTwiceAndTheSecurityAnswer() {
        openLockedApps();
        // The confirmation 1235 differs from 1234, so the mismatch toast shows and setup asks
        // again; the next 1234 matches the first entry and moves on to the answer.
        tap("1", "2", "3", "4", "1", "2", "3", "5");
        assertEquals("Passcode does not match", ShadowToast.getTextOfLatestToast());
        tap("1", "2", "3", "4");
        assertTrue(top() instanceof PasswordRecoveryFragment);
        ((PasswordRecoveryFragment) top()).answerField.setText("42");
        tap("Done");
        assertEquals("1234", prefs.getString(R.string.pref_key__saved_password, ""));
        assertEquals("42", prefs.getString(R.string.pref_key__saved_security_answer, ""));
        assertTrue(prefs.getBoolean(R.string.pref_key__is_app_lock_done, false));
    }

    @Test
    public void aDoubleTapOnTheLastDigitOpensOneSecurityAnswerScreen() {
        openLockedApps();
        tap("1", "2", "3", "4", "1", "2", "3");
        View four = find(top().getView(), "4");
        while (!four.hasOnClickListeners()) {
            four = (View) four.getParent();
        }
        // Both clicks run before any posted transaction. After Done the top must be the list,
        // which fails if a second answer screen had been stacked.
        four.performClick();
        four.performClick();
        idle();
        ((PasswordRecoveryFragment) top()).answerField.setText("42");
        tap("Done");
        assertTrue(top() instanceof LockedAppsFragment);
    }

    @Test
    public void appsChosenInTheListStayLocked() {
        setUp("1234");
        openLockedApps();
        tap("1", "2", "3", "4");
        LockedAppsFragment list = (LockedAppsFragment) top();
        AppEntry first = list.appList.get(0);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The back press comes before the checks that the choice reached both the database and
        // LauncherState.lockedApps.
        launcher.onBackPressed();
        idle();
        // Locked apps are keyed as activity, "##", then package.
        String key = first.activityName + "##" + first.packageName;
        assertEquals(Collections.singleton(key), AppDatabase.getInstance().getLockedApps());
        assertEquals(Collections.singleton(key), LauncherState.lockedApps);
    }

    @Test
    public void aLockedHomeIconStartsItsAppOnlyAfterTheRightPasscode() {
        setUp("3478");
        View icon = (View) Launcher.homeController.iconViews.get(0);
        String pkg = (String) icon.getTag(R.string.TAG_APP_PACKAGE_NAME);
        String activity = (String) icon.getTag(R.string.TAG_APP_ACTIVITY_NAME);
        // The icon's own package and activity tags are written into the locked-apps table, so
        // clicking it must go through the passcode.
        AppDatabase.getInstance().db.execSQL("INSERT INTO TAB_LOCKED_APPS(COL_HIDDEN_APP_NAME, COL_ALL_APPS_PACKG, COL_ALL_APPS_ACTIVITY) VALUES (?, ?, ?)",
                new Object[]{"App", pkg, activity});
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Cleared so that getNextStartedActivity later reports only starts caused by this test's
        // clicks.
        app.clearNextStartedActivities();

        icon.performClick();
        idle();
        assertTrue(top() instanceof PasscodeFragment);
        // 5566 differs from the saved 3478, so nothing may start; 3478 then launches the icon's
        // component.
        tap("5", "5", "6", "6");
        assertEquals("Wrong passcode", ShadowToast.getTextOfLatestToast());
        assertNull(app.getNextStartedActivity());

        tap("3", "4", "7", "8");
        assertEquals(new ComponentName(pkg, activity), app.getNextStartedActivity().getComponent());
    }

    @Test
    public void forgottenPasscodeIsResetThroughTheSecurityAnswer() {
        setUp("1234");
        openLockedApps();
        tap("Forgot passcode?");
        SecurityQuestionFragment question = (SecurityQuestionFragment) top();

        question.answerField.setText("41");
        tap("Next");
        assertEquals("Answer does not match", ShadowToast.getTextOfLatestToast());
        // The same instance on top shows that a wrong answer keeps the question screen.
        assertTrue(top() == question);

        question.answerField.setText("42");
        tap("Next");
        assertTrue(top() instanceof PasswordSetupFragment);
        tap("5", "6", "7", "8", "5", "6", "7", "8");
        assertEquals("5678", prefs.getString(R.string.pref_key__saved_password, ""));
    }

    @Test
    public void thePasscodeIsChangedFromTheListMenu() {
        setUp("1234");
        openLockedApps();
        tap("1", "2", "3", "4");
        // The header's third view is the menu button.
        ViewGroup header = (ViewGroup) ((ViewGroup) ((ViewGroup) top().getView()).getChildAt(0)).getChildAt(0);
        header.getChildAt(2).performClick();
        // The menu opens in the static overlayLayout, outside the fragment's view tree, so the
        // label is searched for there.
        tap(LockedAppsFragment.overlayLayout, "Change password");
        ((SecurityQuestionFragment) top()).answerField.setText("42");
        tap("Next");
        // The new passcode is entered and confirmed, replacing the 1234 from setUp.
        tap("9", "0", "1", "2", "9", "0", "1", "2");
        assertEquals("9012", prefs.getString(R.string.pref_key__saved_password, ""));
    }
}
