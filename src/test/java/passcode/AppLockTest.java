package passcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import app.data.AppDatabase;
import app.lock.PasswordRecoveryFragment;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    Launcher launcher;
    AppPrefs prefs;

    @Before
    public void start() {
        AppDatabase.instance = null;
        LauncherState.isReady = false;
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        prefs = launcher.prefs;
    }

    Fragment top() {
        return launcher.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps each label on the top screen: a keypad label's listener sits on its cell. */
    void tap(String... labels) {
        for (String label : labels) {
            TextView view = find(top().getView(), label);
            (view.hasOnClickListeners() ? view : (View) view.getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    void openLockedApps() {
        LauncherUtils.showFragment(launcher, new LockedAppsFragment());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstVisitSetsUpThePasscodeTwiceAndTheSecurityAnswer() {
        openLockedApps();
        tap("1", "2", "3", "4", "1", "2", "3", "4");
        assertTrue(top() instanceof PasswordRecoveryFragment);
        ((PasswordRecoveryFragment) top()).answerField.setText("42");
        tap("Done");
        assertEquals("1234", prefs.getString2(R.string.pref_key__saved_password, ""));
        assertEquals("42", prefs.getString2(R.string.pref_key__saved_security_answer, ""));
        assertTrue(prefs.getBoolean2(R.string.pref_key__is_app_lock_done, false));
    }

    @Test
    public void aLockedAppStartsOnlyAfterTheRightPasscode() {
        prefs.putString2(R.string.pref_key__saved_password, "3478");
        AppDatabase.getInstance().db.execSQL("INSERT INTO TAB_LOCKED_APPS(COL_HIDDEN_APP_NAME, COL_ALL_APPS_PACKG, COL_ALL_APPS_ACTIVITY) VALUES (?, ?, ?)",
                new Object[]{"Mail", "com.example.mail", "com.example.mail.Main"});
        ThemeInfo info = new ThemeInfo();
        info.packageName = "Mail";
        info.componentName = "com.example.mail";
        info.iconName = "com.example.mail.Main";
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();

        LauncherUtils.openApp(launcher, launcher, info, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top() instanceof PasscodeFragment);
        tap("5", "5", "6", "6");
        assertEquals("Wrong passcode", ShadowToast.getTextOfLatestToast());
        assertNull(app.getNextStartedActivity());

        tap("3", "4", "7", "8");
        Intent started = app.getNextStartedActivity();
        assertEquals("com.example.mail.Main", started.getComponent().getClassName());
    }

    @Test
    public void forgottenPasscodeIsResetThroughTheSecurityAnswer() {
        prefs.putString2(R.string.pref_key__saved_password, "1234");
        prefs.putString2(R.string.pref_key__saved_security_answer, "42");
        prefs.putBoolean2(R.string.pref_key__is_app_lock_done, true);
        openLockedApps();
        tap("Forgot passcode?");
        SecurityQuestionFragment question = (SecurityQuestionFragment) top();

        question.answerField.setText("41");
        tap("Next");
        assertEquals("Answer does not match", ShadowToast.getTextOfLatestToast());
        assertTrue(top() == question);

        question.answerField.setText("42");
        tap("Next");
        assertTrue(top() instanceof PasswordSetupFragment);
        tap("5", "6", "7", "8", "5", "6", "7", "8");
        assertEquals("5678", prefs.getString2(R.string.pref_key__saved_password, ""));
    }
}
