package app.helper;

import android.database.sqlite.SQLiteDatabase;
import app.language.LanguageFragment;
import java.util.ArrayList;

public final class LayoutHelper {
    /**
     * Runs each statement on db in the given order, e.g. the seed inserts of AppDatabase; a
     * failing statement throws SQLException and the ones after it are not run.
     */
    public static void executeAll(SQLiteDatabase db, String... statements) {
        for (String sql : statements) {
            db.execSQL(sql);
        }
    }

    /**
     * Adds one row at the end of the list: the shown name and the language code kept in prefs,
     * e.g. ("svenska (Swedish)", "sv").
     */
    public static void addLanguage(String name, String code, ArrayList<LanguageFragment.LanguageItem> languages) {
        languages.add(new LanguageFragment.LanguageItem(name, code));
    }
}
