/*
 * Keeps the launcher's on-device SQLite store: a layout of home tiles with the apps inside each
 * folder, sets of hidden and locked apps, and a seeded catalogue of theme and wallpaper rows with
 * their lock flags. One shared helper, obtained through getInstance, opens the database in its
 * constructor, so onCreate (tables plus seed rows) or onUpgrade runs at that moment, and the read
 * and write methods then use the single handle it keeps. saveAppList overwrites the whole tile
 * layout and getAppList reads it back in ICON_NO order, nesting each folder's children from
 * TAB_APP_FOLDER; createFolder, updateFolder and deleteFolder edit one folder in place. Themes are
 * listed by category or by download count in loadThemes and unlocked by number in unlockTheme, and
 * onUpgrade carries those unlocks across a full rebuild through TEMP_TAB_THEME.
 */
package app.data;

import app.helper.LayoutHelper;

import app.util.AppPrefs;
import app.model.ListEntry;
import app.theme2.ThemeItem;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alvaria.hitech.compactlauncher.utils.MyApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.sync.AppListSync;

/**
 * A SQLiteOpenHelper at schema version 132 whose database opens as soon as the object is built.
 * Table and column names appear as string literals at each use rather than as constants, so
 * renaming a column means editing every query and insert below that names it, including the SELECT
 * * copy in onUpgrade.
 */
public final class AppDatabase extends SQLiteOpenHelper {
    /**
     * Shared helper filled by getInstance on first use; it is public and not final, so getInstance
     * returns whatever was last assigned here.
     */
    public static AppDatabase instance;

    /**
     * Writable handle opened once by the constructor and used by every query method below.
     * onCreate, insertDefaultRows and onUpgrade take their own handle as a parameter instead,
     * because on a first open they run from inside getWritableDatabase, before this field has been
     * assigned.
     */
    public final SQLiteDatabase db;

    /**
     * Passing version 132 makes SQLiteOpenHelper compare it with the version stored in the file: a
     * missing file leads to onCreate, a lower stored version leads to onUpgrade, and an equal one
     * opens the file as it is. Raising the number is what sends existing installs through the
     * rebuild in onUpgrade on their next open.
     */
    public AppDatabase(Context context) {
        super(context, "com_alvaria_hitech_compactlauncher.db", null, 132);
        // Opening here rather than on first query means the create or upgrade work, including
        // several hundred seed inserts, runs inside the constructor on the calling thread, and
        // that the db field is ready for every method once construction returns.
        db = this.getWritableDatabase();
    }

    /**
     * Returns the shared helper, building it from MyApplication.instance on the first call; that
     * field must already be set by then, and the first call pays for opening, and possibly
     * creating or upgrading, the database.
     */
    public static AppDatabase getInstance() {
        // To ensure only one instance is created
        if (instance == null) {
            instance = new AppDatabase(MyApplication.instance);
        }
        // Once the field is set, every caller gets the same helper and therefore the same open
        // database handle.
        return instance;
    }

    /**
     * Runs when no database file exists yet and again from onUpgrade after the old tables are
     * dropped; it makes seven tables and then seeds the theme and wallpaper rows through
     * insertDefaultRows. SQLiteOpenHelper wraps this call in a transaction, and because any
     * exception is caught and only printed below, that transaction still commits and version 132
     * is recorded, keeping whatever tables and rows were made before the failure.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // TAB_APP_INFO, created first below, has no primary key: saveAppList rewrites it whole and
        // numbers rows by list position in ICON_NO, and getAppList sorts on that column, so
        // ICON_NO is the only order the stored layout has.
        try {
            Log.i("create sql tables: ", "create");
            // Creating all the tables required to be created while app is installed

            db.execSQL("CREATE TABLE [TAB_APP_INFO] ([ICON_NO] Integer,[APP_NAME] VARCHAR2(200), [PACKAGE_NAME] VARCHAR2(200), [COL_ACTIVITY_NAME] VARCHAR2(400),[TILE_TYPE] VARCHAR2(200),[FOLDER_ID] VARCHAR2(200)"
                    + ");");
            // Hidden apps are stored as package and activity pairs; getHiddenApps reads just those
            // two columns and joins them into one key per row, so the name column plays no part in
            // lookups.
            db.execSQL(
                    "CREATE TABLE [TAB_HIDDEN_APPS] ([COL_HIDDEN_APPS_SEQ] INTEGER PRIMARY KEY AUTOINCREMENT, [COL_HIDDEN_APP_NAME] VARCHAR2(200),"
                            + "[COL_HIDDEN_APPS_PACKG] VARCHAR2(200),[COL_HIDDEN_APPS_ACTIVITY] VARCHAR2(200)"
                            + ");");
            // Locked apps use the same shape under their own column names: COL_ALL_APPS_PACKG and
            // COL_ALL_APPS_ACTIVITY are the two read back by getLockedApps, and they must keep
            // these exact names for that query to work.
            db.execSQL(
                    "CREATE TABLE [TAB_LOCKED_APPS] ([COL_LOCKED_APPS_SEQ] INTEGER PRIMARY KEY AUTOINCREMENT, [COL_HIDDEN_APP_NAME] VARCHAR2(200),"
                            + "[COL_ALL_APPS_PACKG] VARCHAR2(200),[COL_ALL_APPS_ACTIVITY] VARCHAR2(200)"
                            + ");");
            // Folder children point at their folder only by matching FOLDER_ID text with a FOLDER
            // tile in TAB_APP_INFO; there is no foreign key, so removing a tile leaves its
            // children in place until one of the delete statements in this class removes them.
            // SEQ_NO holds each child's position inside its folder.
            db.execSQL(
                    "CREATE TABLE [TAB_APP_FOLDER]([FOLDER_ID] VARCHAR2(200),[SEQ_NO] INTEGER, [APP_NAME] VARCHAR2(200), [PACKAGE_NAME] VARCHAR2(200)"
                            + ", [COL_ACTIVITY_NAME] VARCHAR2(400));");

            // SEQ_NO grows with each insert and is the display order loadThemes uses inside a
            // category. THEME_NO is not unique: one theme gets one row per category it belongs to.
            // IS_THEME_LOCKED holds the text 'YES' or 'NO' in every statement shown here, not a
            // number or boolean.
            db.execSQL("CREATE TABLE [TAB_THEME]([SEQ_NO] INTEGER PRIMARY KEY AUTOINCREMENT,[THEME_NO] INTEGER, [IS_THEME_LOCKED] VARCHAR2(200), [THEME_CATEGORY] VARCHAR2(200), [DOWNLOADS_NO] INTEGER );");
            // Each wallpaper row carries its number and a lock text; every seeded wallpaper row is
            // written with 'NO'.
            db.execSQL(
                    "CREATE TABLE [TAB_WALLPAPER]([SEQ_NO] INTEGER PRIMARY KEY AUTOINCREMENT,[WALLPAPER_NO] INTEGER,[IS_WALLPAPER_LOCKED] VARCHAR2(200) );");

            db.execSQL("CREATE TABLE [TAB_RECENT_USED] ([SEQ_NO] INTEGER, [APP_NAME] VARCHAR2(200), [PACKAGE_NAME] VARCHAR2(200)"
                    + ", [COL_ACTIVITY_NAME] VARCHAR2(200) );");

            // Seeding runs last so that it inserts into the tables just made. On an upgrade it
            // also reads TEMP_TAB_THEME, which onUpgrade fills before dropping TAB_THEME, to put
            // earlier unlocks back onto the fresh rows.
            insertDefaultRows(db);

        } catch (Exception exp) {
            // The message goes only to standard output and the exception is not rethrown, so the
            // helper treats creation as complete even when a statement above failed.
            System.out.println(exp.getMessage());

        }

    }


    /**
     * Seeds TAB_WALLPAPER and TAB_THEME with fixed rows, then re-applies unlocks saved in
     * TEMP_TAB_THEME. Statement order matters: SEQ_NO is assigned in insert order and loadThemes
     * lists a category's themes by SEQ_NO, so moving a statement moves that theme within its list.
     * Only themes 1 and 56 are seeded with IS_THEME_LOCKED 'NO'; every other theme row starts as
     * 'YES'.
     */
    public final void insertDefaultRows(SQLiteDatabase dbs) {
        // Wallpaper numbers are not written in numeric order; SEQ_NO records the order used here,
        // which is what a query ordered by SEQ_NO would return.
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 41,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 42,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 43,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 50,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 49,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 54,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 59,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 1 ,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 2 ,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 11,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 12,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 35,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 36,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 27,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 22,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 21,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 34,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 3 ,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 4 ,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 5 ,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 51,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 52,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 53,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 6 ,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 7 ,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 55,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 56,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 57,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 8 ,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 9 ,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 44,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 45,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 13,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 46,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 14,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 60,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 61,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 62,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 63,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 64,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 65,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 10,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 15,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 16,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 67,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 68,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 69,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 70,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 17,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 18,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 19,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 71,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 72,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 73,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 23,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 24,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 55,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 56,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 57,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 58,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 20,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 25,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 26,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 74,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 75,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 76,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 77,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 78,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 28,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 29,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 30,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 79,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 80,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 81,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 31,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 32,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 33,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 37,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 38,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 39,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 47,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 48,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 66,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 82,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 83,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 84,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 85,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 86,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 87,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 88,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 89,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 90,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 91,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 92,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 93,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 94,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 95,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 96,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 97,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 98,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 99,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 100,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 101,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 102,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 103,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 104,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 105,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 106,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 107,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 108,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 109,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 110,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 111,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 112,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 113,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 114,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 115,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 116,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 117,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 118,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 119,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 120,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 121,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 122,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 123,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 124,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 125,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 126,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 127,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 128,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 129,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 130,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 131,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 132,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 133,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 134,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 135,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 136,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 137,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 138,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 139,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 140,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 141,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 152,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 153,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 154,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 155,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 156,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 157,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 158,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 159,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 160,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 172,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 174,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 180,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 181,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 182,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 183,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 184,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 185,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 186,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 187,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 188,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 189,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 190,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 191,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 192,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 193,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 194,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 195,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 196,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 197,'NO');");
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 198,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 199,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 200,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 201,'NO');");
        // This batch ends the wallpaper rows and starts TAB_THEME. The first run of theme rows
        // gives each number from 1 to 203 once, in order, under one base category (INFOGRAPHIC,
        // HITECH, SIMPLE, TILE or MISCELLANEOUS); later runs repeat numbers under extra
        // categories. Theme 1 is one of the two themes seeded unlocked and, with 1000, has the
        // largest DOWNLOADS_NO.
        LayoutHelper.executeAll(dbs, "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 202,'NO');",
                "insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 203,'NO');",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(1,'NO', 'INFOGRAPHIC', 1000);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(2,'YES', 'INFOGRAPHIC', 0);");
        // DOWNLOADS_NO matters only to the TRENDING list in loadThemes, which keeps values above
        // 10: theme 4 with 600 qualifies, while the rows holding 0 never appear there.
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(3,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(4,'YES', 'INFOGRAPHIC', 600);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(5,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(6,'YES', 'INFOGRAPHIC', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(7,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(8,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(9,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(10,'YES', 'INFOGRAPHIC', 0);");
        // Themes 11 and 12 get 200 and 180, enough for TRENDING, where they sort between theme 19
        // (300) and theme 40 (150).
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(11,'YES', 'INFOGRAPHIC', 200);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(12,'YES', 'INFOGRAPHIC', 180);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(13,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(14,'YES', 'INFOGRAPHIC', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(15,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(16,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(17,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(18,'YES', 'HITECH', 0);");
        // Theme 19 is the first SIMPLE row and, with 300 downloads, sits eighth in the seeded
        // TRENDING list.
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(19,'YES', 'SIMPLE', 300);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(20,'YES', 'SIMPLE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(21,'YES', 'SIMPLE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(22,'YES', 'SIMPLE', 0);");
        // Theme 26 gets 700 downloads here; it is later repeated under TOP_DOWNLOAD, NATURE and
        // EVENING with 0, so only this row can bring it into TRENDING.
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(23,'YES', 'SIMPLE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(24,'YES', 'SIMPLE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(25,'YES', 'SIMPLE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(26,'YES', 'SIMPLE', 700);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(27,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(28,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(29,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(30,'YES', 'HITECH', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(31,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(32,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(33,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(34,'YES', 'HITECH', 500);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(35,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(36,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(37,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(38,'YES', 'HITECH', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(39,'YES', 'SIMPLE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(40,'YES', 'HITECH', 150);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(41,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(42,'YES', 'HITECH', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(43,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(44,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(45,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(46,'YES', 'SIMPLE', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(47,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(48,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(49,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(50,'YES', 'HITECH', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(51,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(52,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(53,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(54,'YES', 'HITECH', 0);");
        // Theme 56 is the other row seeded with 'NO', so before any unlock only themes 1 and 56
        // show as unlocked; its 950 downloads place it second in TRENDING, after theme 1.
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(55,'YES', 'SIMPLE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(56,'NO', 'HITECH', 950);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(57,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(58,'YES', 'HITECH', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(59,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(60,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(61,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(62,'YES', 'HITECH', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(63,'YES', 'SIMPLE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(64,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(65,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(66,'YES', 'HITECH', 0);");
        // TILE starts with theme 70, whose 800 downloads make it third in TRENDING; TILE then
        // covers the numbers 70 to 87.
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(67,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(68,'YES', 'SIMPLE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(69,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(70,'YES', 'TILE', 800);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(71,'YES', 'TILE', 400);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(72,'YES', 'TILE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(73,'YES', 'TILE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(74,'YES', 'TILE', 0);");
        // Theme 78 gets 100, the smallest count above 10, so it comes last in the seeded TRENDING
        // list.
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(75,'YES', 'TILE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(76,'YES', 'TILE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(77,'YES', 'TILE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(78,'YES', 'TILE', 100);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(79,'YES', 'TILE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(80,'YES', 'TILE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(81,'YES', 'TILE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(82,'YES', 'TILE', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(83,'YES', 'TILE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(84,'YES', 'TILE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(85,'YES', 'TILE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(86,'YES', 'TILE', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(87,'YES', 'TILE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(88,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(89,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(90,'YES', 'INFOGRAPHIC', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(91,'YES', 'SIMPLE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(92,'YES', 'SIMPLE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(93,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(94,'YES', 'MISCELLANEOUS', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(95,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(96,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(97,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(98,'YES', 'MISCELLANEOUS', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(99,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(100,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(101,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(102,'YES', 'MISCELLANEOUS', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(103,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(104,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(105,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(106,'YES', 'MISCELLANEOUS', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(107,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(108,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(109,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(110,'YES', 'MISCELLANEOUS', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(111,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(112,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(113,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(114,'YES', 'MISCELLANEOUS', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(115,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(116,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(117,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(118,'YES', 'MISCELLANEOUS', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(119,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(120,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(121,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(122,'YES', 'MISCELLANEOUS', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(123,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(124,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(125,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(126,'YES', 'MISCELLANEOUS', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(127,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(128,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(129,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(130,'YES', 'MISCELLANEOUS', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(131,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(132,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(133,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(134,'YES', 'MISCELLANEOUS', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(135,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(136,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(137,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(138,'YES', 'HITECH', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(139,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(140,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(141,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(142,'YES', 'HITECH', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(143,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(144,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(145,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(146,'YES', 'HITECH', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(147,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(148,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(149,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(150,'YES', 'HITECH', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(151,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(152,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(153,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(154,'YES', 'MISCELLANEOUS', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(155,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(156,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(157,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(158,'YES', 'MISCELLANEOUS', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(159,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(160,'YES', 'MISCELLANEOUS', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(161,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(162,'YES', 'HITECH', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(163,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(164,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(165,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(166,'YES', 'HITECH', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(167,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(168,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(169,'YES', 'HITECH', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(170,'YES', 'HITECH', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(171,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(172,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(173,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(174,'YES', 'INFOGRAPHIC', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(175,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(176,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(177,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(178,'YES', 'INFOGRAPHIC', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(179,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(180,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(181,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(182,'YES', 'INFOGRAPHIC', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(183,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(184,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(185,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(186,'YES', 'INFOGRAPHIC', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(187,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(188,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(189,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(190,'YES', 'INFOGRAPHIC', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(191,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(192,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(193,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(194,'YES', 'INFOGRAPHIC', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(195,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(196,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(197,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(198,'YES', 'INFOGRAPHIC', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(199,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(200,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(201,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(202,'YES', 'INFOGRAPHIC', 0);");
        // Theme 203 closes the base run. From here the statements reuse numbers starting at 88
        // under NEW, so each of those themes now owns two rows, and unlockTheme or the restore
        // loop below changes both.
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(203,'YES', 'INFOGRAPHIC', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(88,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(89,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(90,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(91,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(92,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(93,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(94,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(95,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(96,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(97,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(98,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(99,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(100,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(101,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(102,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(103,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(104,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(105,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(106,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(107,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(108,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(109,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(110,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(112,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(113,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(114,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(115,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(116,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(117,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(118,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(119,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(120,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(121,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(122,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(123,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(124,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(125,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(126,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(127,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(128,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(129,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(130,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(131,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(132,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(133,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(134,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(135,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(136,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(137,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(138,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(139,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(140,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(141,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(142,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(143,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(144,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(145,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(146,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(147,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(148,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(149,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(150,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(151,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(152,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(153,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(154,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(155,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(156,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(157,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(158,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(159,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(160,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(161,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(162,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(163,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(164,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(165,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(166,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(167,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(168,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(169,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(170,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(171,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(172,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(173,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(174,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(175,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(176,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(177,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(178,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(179,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(180,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(181,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(182,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(183,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(184,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(185,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(186,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(187,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(188,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(189,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(190,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(191,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(192,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(193,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(194,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(195,'YES', 'NEW', 0);");
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(196,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(197,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(198,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(199,'YES', 'NEW', 0);");
        // Theme 200 ends the NEW rows. TOP_DOWNLOAD follows with every DOWNLOADS_NO at 0, so
        // loadThemes("TOP_DOWNLOAD") returns 102, 125, 126, 132, 50, 57, 54, 11, 60, 26, 138, 78,
        // 53 in that order, by SEQ_NO and not by download count.
        LayoutHelper.executeAll(dbs, "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(200,'YES', 'NEW', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(102,'YES', 'TOP_DOWNLOAD', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(125,'YES', 'TOP_DOWNLOAD', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(126,'YES', 'TOP_DOWNLOAD', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(132,'YES', 'TOP_DOWNLOAD', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(50,'YES', 'TOP_DOWNLOAD', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(57,'YES', 'TOP_DOWNLOAD', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(54,'YES', 'TOP_DOWNLOAD', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(11,'YES', 'TOP_DOWNLOAD', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(60,'YES', 'TOP_DOWNLOAD', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(26,'YES', 'TOP_DOWNLOAD', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(138,'YES', 'TOP_DOWNLOAD', 0);");
        // DARK begins after the last two TOP_DOWNLOAD rows; its full list in SEQ_NO order is 63,
        // 12, 120, 124, 133, 116, 101.
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(78,'YES', 'TOP_DOWNLOAD', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(53,'YES', 'TOP_DOWNLOAD', 0);",

                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(63,'YES', 'DARK', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(12,'YES', 'DARK', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(120,'YES', 'DARK', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(124,'YES', 'DARK', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(133,'YES', 'DARK', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(116,'YES', 'DARK', 0);");
        // RECOMMENDED begins right after theme 101, the last DARK row, and lists 32, 115, 99, 54,
        // 76, 65, 135, 148, 80, 61, 90.
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(101,'YES', 'DARK', 0);",

                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(32,'YES', 'RECOMMENDED', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(115,'YES', 'RECOMMENDED', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(99,'YES', 'RECOMMENDED', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(54,'YES', 'RECOMMENDED', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(76,'YES', 'RECOMMENDED', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(65,'YES', 'RECOMMENDED', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(135,'YES', 'RECOMMENDED', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(148,'YES', 'RECOMMENDED', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(80,'YES', 'RECOMMENDED', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(61,'YES', 'RECOMMENDED', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(90,'YES', 'RECOMMENDED', 0);");
        // NATURE lists 19, 21, 22, 26, 39, 92, 107, 120. Theme 120 by now has rows under
        // MISCELLANEOUS, NEW, DARK and NATURE, and gains an EVENING row below, so unlocking it
        // changes five rows.
        LayoutHelper.executeAll(dbs,

                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(19,'YES', 'NATURE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(21,'YES', 'NATURE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(22,'YES', 'NATURE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(26,'YES', 'NATURE', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(39,'YES', 'NATURE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(92,'YES', 'NATURE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(107,'YES', 'NATURE', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(120,'YES', 'NATURE', 0);");
        // ABSTRACT holds 28 rows: 20, 24, 55, 7, 64, 90, 108, 110, 111, 112, 123 and then 187 to
        // 203 in numeric order.
        LayoutHelper.executeAll(dbs,

                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(20,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(24,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(55,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(7,'YES', 'ABSTRACT', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(64,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(90,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(108,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(110,'YES', 'ABSTRACT', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(111,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(112,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(123,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(187,'YES', 'ABSTRACT', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(188,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(189,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(190,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(191,'YES', 'ABSTRACT', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(192,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(193,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(194,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(195,'YES', 'ABSTRACT', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(196,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(197,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(198,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(199,'YES', 'ABSTRACT', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(200,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(201,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(202,'YES', 'ABSTRACT', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(203,'YES', 'ABSTRACT', 0);");

        // EVENING lists 114, 120, 122, 22, 26, 39 and 91; the last of these shares the next batch
        // with the first EDITOR_PICK row.
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(114,'YES', 'EVENING', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(120,'YES', 'EVENING', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(122,'YES', 'EVENING', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(22,'YES', 'EVENING', 0);");
        // After theme 91 closes EVENING, EDITOR_PICK starts with 126 and goes on with 118, 76, 47,
        // 97, 30, 61, 145.
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(26,'YES', 'EVENING', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(39,'YES', 'EVENING', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(91,'YES', 'EVENING', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(126,'YES', 'EDITOR_PICK', 0);");
        LayoutHelper.executeAll(dbs,
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(118,'YES', 'EDITOR_PICK', 0);",

                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(76,'YES', 'EDITOR_PICK', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(47,'YES', 'EDITOR_PICK', 0);",
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(97,'YES', 'EDITOR_PICK', 0);");
        // The last three EDITOR_PICK rows go straight to execSQL on dbs one at a time; running
        // after every row above, they take the highest SEQ_NO values, so 30, 61 and 145 close the
        // EDITOR_PICK list.
        dbs.execSQL(
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(30,'YES', 'EDITOR_PICK', 0);");
        dbs.execSQL(
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(61,'YES', 'EDITOR_PICK', 0);");
        dbs.execSQL(
                "insert into TAB_THEME(THEME_NO,IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO) values(145,'YES', 'EDITOR_PICK', 0);");

        // temp table code starts here: restore themes that were unlocked before the upgrade
        Cursor cursor = dbs.query("TEMP_TAB_THEME",
                new String[]{"THEME_NO", "THEME_CATEGORY", "IS_THEME_LOCKED", "DOWNLOADS_NO"},
                "IS_THEME_LOCKED = 'NO'", null, null, null, null);
        // The query reads TEMP_TAB_THEME, which onUpgrade creates and fills; if the table does not
        // exist, dbs.query throws, and that exception ends this method and is caught in onCreate
        // after every seed row above was already written. The count check skips the walk when no
        // unlocked rows were saved.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Each saved row stands for one theme that was unlocked before the rebuild; the same
            // number may come back several times, once per category row, and each time it leads to
            // the same update.
            while (!cursor.isAfterLast()) {
                cursor.getInt(0);
                cursor.getString(1);
                cursor.getString(2);
                cursor.getInt(3);

                // The update matches on THEME_NO alone, so every row of that number is unlocked
                // across all its categories; a saved unlock of theme 26, for example, sets 'NO' on
                // its SIMPLE, TOP_DOWNLOAD, NATURE and EVENING rows. THEME_NO is an int, so
                // joining it into the where clause needs no quoting.
                ContentValues values = new ContentValues();
                values.put("IS_THEME_LOCKED", "NO");

                dbs.update("TAB_THEME", values,
                        "THEME_NO=" + cursor.getInt(0), null);
                cursor.moveToNext();
            }
        }
        // The cursor is closed whether or not any rows came back; TEMP_TAB_THEME itself stays in
        // the file until the next onUpgrade drops it and makes a new copy.
        cursor.close();

        // temp table code ends here

    }


    /**
     * Rebuilds the schema from scratch on any version step, whatever oldVersion and newVersion
     * are; the only user data carried over is which theme rows were unlocked. Those rows are
     * copied to TEMP_TAB_THEME before TAB_THEME is dropped, onCreate then makes fresh tables and
     * reseeds them, and insertDefaultRows reads the copy to unlock the same theme numbers again.
     * The tile layout, folders, hidden, locked and recent apps and wallpaper lock flags are all
     * discarded.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Any copy from an earlier upgrade is dropped first, so the fresh copy holds only rows
        // unlocked now. SELECT * relies on TEMP_TAB_THEME having TAB_THEME's exact column order
        // (SEQ_NO, THEME_NO, IS_THEME_LOCKED, THEME_CATEGORY, DOWNLOADS_NO), so a column added to
        // one table has to be added to the other in the same position.
        LayoutHelper.executeAll(db, "DROP TABLE IF EXISTS TEMP_TAB_THEME",

                "CREATE TABLE [TEMP_TAB_THEME]([SEQ_NO] INTEGER PRIMARY KEY AUTOINCREMENT,[THEME_NO] INTEGER, [IS_THEME_LOCKED] VARCHAR2(200), [THEME_CATEGORY] VARCHAR2(200), [DOWNLOADS_NO] INTEGER );",
                "INSERT INTO TEMP_TAB_THEME SELECT * FROM TAB_THEME WHERE IS_THEME_LOCKED='NO'",

                "DROP TABLE IF EXISTS TAB_APP_INFO");

        // App tables are dropped without any copy; after an upgrade getAppList, getHiddenApps and
        // getLockedApps return null until the tables are filled again.
        LayoutHelper.executeAll(db,
                "DROP TABLE IF EXISTS TAB_HIDDEN_APPS", "DROP TABLE IF EXISTS TAB_LOCKED_APPS",
                "DROP TABLE IF EXISTS TAB_RECENT_USED",

                "DROP TABLE IF EXISTS TAB_APP_FOLDER");

        // TAB_THEME goes only after the INSERT INTO TEMP_TAB_THEME above has read it; running
        // these drops first would leave nothing for insertDefaultRows to restore.
        db.execSQL("DROP TABLE IF EXISTS TAB_THEME");
        db.execSQL("DROP TABLE IF EXISTS TAB_WALLPAPER");

        // onCreate recreates every table dropped above and, through insertDefaultRows, applies the
        // saved unlocks to the new theme rows.
        onCreate(db);
    }

    /*
     * Reads all saved app entries, including the contents of folders
     */
    public final List<ListEntry> getAppList(Context context) {
        // Returns null, not an empty list, when TAB_APP_INFO has no rows, so callers must check
        // for null. Otherwise it returns one entry per distinct row in ICON_NO order, which is the
        // list order saveAppList last wrote; each FOLDER row costs one more query on
        // TAB_APP_FOLDER to load its children.
        String[] strColumns = new String[]{"ICON_NO",
                "APP_NAME", "PACKAGE_NAME", "COL_ACTIVITY_NAME",
                "TILE_TYPE", "FOLDER_ID"};
        // The leading true makes this a DISTINCT query, so two rows with identical values in all
        // six columns would come back as a single entry; rows written by saveAppList differ at
        // least in ICON_NO.
        Cursor cursor = db.query(true, "TAB_APP_INFO", strColumns, null, null, null, null,
                "ICON_NO" + " " + "ASC", null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        List<ListEntry> appList = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns are read by position in the order strColumns lists them: ICON_NO, APP_NAME,
            // PACKAGE_NAME, COL_ACTIVITY_NAME, TILE_TYPE, FOLDER_ID, and the values are passed to
            // ListEntry in that same order.
            int index = cursor.getInt(0);
            String label = cursor.getString(1);
            String name = cursor.getString(2);
            String tag = cursor.getString(3);
            String group = cursor.getString(4);
            String extra = cursor.getString(5);

            List<ListEntry> folderList = null;
            ListEntry appItem;
            // TILE_TYPE must be non-null here, since equals is called on it. Only 'FOLDER' and
            // 'ICON' build an entry; any other value adds a null element to the list below, so the
            // list keeps one slot per row and callers must allow null entries.
            if (group.equals("FOLDER")) {
                strColumns = new String[]{"SEQ_NO", "APP_NAME",
                        "PACKAGE_NAME", "COL_ACTIVITY_NAME"};

                // Children are found by exact text match on this row's FOLDER_ID and sorted by
                // SEQ_NO. A null FOLDER_ID is bound as the text "null" by String.valueOf, so it
                // matches only child rows holding that text.
                Cursor cursorFolder = db.query(true, "TAB_APP_FOLDER", strColumns,
                        "FOLDER_ID" + "= ?", new String[]{String.valueOf(extra)}, null, null,
                        "SEQ_NO" + " " + "ASC", null);
                // A folder row with no children keeps folderList null rather than an empty list,
                // and the folder entry is still added to the result.
                if (cursorFolder.getCount() == 0) {
                    folderList = null;
                    cursorFolder.close();
                } else {
                    folderList = new ArrayList<>();
                    context.getPackageManager();
                    cursorFolder.moveToFirst();
                    while (!cursorFolder.isAfterLast()) {
                        // SEQ_NO becomes each child's index, so children come back at the
                        // positions saveAppList or createFolder stored for them.
                        int folderIndex = cursorFolder.getInt(0);

                        String folderAppName = cursorFolder.getString(1);
                        String folderAppPn = cursorFolder.getString(2);
                        String folderAppAn = cursorFolder.getString(3);
                        // Every child is built as an ICON tile that carries the folder's id and no
                        // children of its own, so folders never nest when read back.
                        String type = "ICON";
                        folderList.add(new ListEntry(folderIndex, folderAppName, folderAppPn, folderAppAn, type,
                                extra, null));

                        cursorFolder.moveToNext();
                    }
                    cursorFolder.close();
                }
                // Folder entries get empty package and activity strings whatever those columns
                // hold; createFolder also writes '' there when it turns a tile into a folder.
                appItem = new ListEntry(index, label, "", "", group, extra, folderList);
            } else if (group.equals("ICON")) {
                // ICON entries get null for the folder id even when the row's FOLDER_ID column
                // holds a value, such as the empty string saveAppList writes for a null group.
                appItem = new ListEntry(index, label, name, tag, group, null, null);
            } else {
                appItem = null;
            }
            // The entry, or null for an unknown tile type, is appended in cursor order, so list
            // position matches ascending ICON_NO.
            appList.add(appItem);
            cursor.moveToNext();
        }
        cursor.close();
        return appList;
    }

    /**
     * Replaces the whole stored layout with appList: both tables are emptied, each folder's
     * children are inserted as the loop meets them, and then all top-level rows go in with one
     * multi-row INSERT. ICON_NO is each entry's index, so a three-entry list is stored as 0, 1, 2
     * whatever numbers the entries carried. appList must be non-empty and every entry's extra
     * non-null. Each statement commits on its own, so if a later one throws, the deletes and
     * folder inserts already run stay in effect.
     */
    public final void saveAppList(List<ListEntry> appList, Context context, final AppPrefs prefs) {

        // Clearing both tables first is what makes this a full replace: children of folders no
        // longer in appList are removed along with the old tiles.
        db.execSQL("delete from TAB_APP_INFO");
        db.execSQL("delete from TAB_APP_FOLDER");

        StringBuilder query = new StringBuilder();
        // The statement is built as text; every value below is quoted by
        // DatabaseUtils.sqlEscapeString, which wraps it in single quotes and doubles any quote
        // inside, so a label It's becomes 'It''s'.
        query.append(
                "INSERT INTO TAB_APP_INFO(ICON_NO,APP_NAME,PACKAGE_NAME, COL_ACTIVITY_NAME, TILE_TYPE,FOLDER_ID) VALUES ");

        // One pass both appends a tuple for entry i and, for a folder, writes its children right
        // away.
        for (int i = 0; i < appList.size(); i++) {

            // Values go out positionally to ICON_NO, APP_NAME, PACKAGE_NAME, COL_ACTIVITY_NAME,
            // TILE_TYPE and FOLDER_ID as i, label, tag, name, the entry's extra and then its
            // group; the locals named group and extra hold those last two the other way round. So
            // PACKAGE_NAME receives tag, COL_ACTIVITY_NAME receives name, TILE_TYPE receives
            // extra, and FOLDER_ID receives group, stored as an empty string when group is null.
            String label = DatabaseUtils.sqlEscapeString(appList.get(i).label);
            String tag = DatabaseUtils.sqlEscapeString(appList.get(i).tag);
            String name = DatabaseUtils.sqlEscapeString(appList.get(i).name);
            String group = DatabaseUtils.sqlEscapeString(appList.get(i).extra);
            String extra = DatabaseUtils.sqlEscapeString(appList.get(i).group != null ? appList.get(i).group : "");

            StringBuilder appJson = new StringBuilder();
            // Example: entry 2 with label Mail, tag pkg.m, name pkg.m.Main, extra ICON and a null
            // group produces the tuple (2 , 'Mail' , 'pkg.m', 'pkg.m.Main' , 'ICON' , '').
            appJson.append("(").append(i).append(" , ").append(label).append(" , ").append(tag).append(", ")
                    .append(name).append(" , ").append(group).append(" , ").append(extra).append(")");

            query.append(appJson.toString());
            // Tuples are separated by a comma and newline and the last one ends with a semicolon,
            // giving a single INSERT ... VALUES (...),(...); statement. With an empty appList no
            // tuple is ever appended and the text stops at VALUES, which execSQL rejects after
            // both tables were already cleared.
            if (i == appList.size() - 1) {
                query.append(";");
            } else {
                query.append(",\n");
            }

            // save folders
            String group2 = appList.get(i).extra;
            // Each folder gets its own INSERT, run immediately inside the loop and so before the
            // top-level INSERT. A folder with a null children list gets no INSERT. A non-null
            // children list must hold at least one entry, for the same reason appList must,
            // since this statement is built only from the children.
            if (group2.equals("FOLDER") && appList.get(i).children != null) {
                List<ListEntry> folderlist2 = appList.get(i).children;
                StringBuilder query2 = new StringBuilder();
                StringBuilder query3 = new StringBuilder();
                // SEQ_NO restarts at 0 for each folder and follows the child's list position,
                // which is the SEQ_NO ASC order getAppList reads back.
                for (int i1 = 0; i1 < folderlist2.size(); i1++) {

                    // FOLDER_ID comes from each child's own group, not from the folder entry.
                    // getAppList finds children by the folder row's FOLDER_ID, so every child's
                    // group must equal its folder's group. Children loaded by getAppList already
                    // have this.
                    String folderId = DatabaseUtils.sqlEscapeString(folderlist2.get(i1).group);
                    String label2 = DatabaseUtils.sqlEscapeString(folderlist2.get(i1).label);
                    String tag2 = DatabaseUtils.sqlEscapeString(folderlist2.get(i1).tag);
                    String name2 = DatabaseUtils.sqlEscapeString(folderlist2.get(i1).name);

                    StringBuilder appJson2 = new StringBuilder();
                    // Column order here differs from the top-level tuple: FOLDER_ID comes first,
                    // then SEQ_NO, label, tag and name, so PACKAGE_NAME again receives tag and
                    // COL_ACTIVITY_NAME receives name, matching the top-level mapping.
                    appJson2.append("(").append(folderId).append(",").append(i1).append(",").append(label2)
                            .append(",").append(tag2).append(",").append(name2).append(")");

                    query3.append(appJson2.toString());
                    // As with the top-level statement, children are joined by a comma and newline
                    // and the last one ends with a semicolon.
                    if (i1 == folderlist2.size() - 1) {
                        query3.append(";");
                    } else {
                        query3.append(",\n");
                    }
                }
                // Example: a folder f1 with children A and B yields INSERT INTO
                // TAB_APP_FOLDER(FOLDER_ID,SEQ_NO,APP_NAME,PACKAGE_NAME,COL_ACTIVITY_NAME) VALUES
                // ('f1',0,'A',...),('f1',1,'B',...); as one statement.
                query2.append("INSERT INTO ").append("TAB_APP_FOLDER").append("(")
                        .append("FOLDER_ID").append(",").append("SEQ_NO").append(",")
                        .append("APP_NAME").append(",").append("PACKAGE_NAME").append(",")
                        .append("COL_ACTIVITY_NAME").append(")").append(" VALUES ").append(query3);

                // Runs at once, before the top-level INSERT, so if that later statement fails
                // these children stay stored with no folder row pointing at them.
                db.execSQL(query2.toString());

            }

        }

        String insertQuery = query.toString();
        // All top-level rows go in one statement, so SQLite adds either every one of them or none.
        db.execSQL(insertQuery);
        // Gets the same list and prefs once both tables have been written.
        AppListSync.buildRecentApps(appList, prefs);
    }

    /**
     * Refills arrayListThemes in place from TAB_THEME. The caller's list is cleared first, so when
     * nothing matches it ends up empty rather than keeping earlier items. "TRENDING" is a selector
     * rather than a stored category; any other value is matched exactly against THEME_CATEGORY.
     * Each ThemeItem gets the row's theme number, category and lock text.
     */
    public final void loadThemes(String themeSelected, ArrayList<ThemeItem> arrayListThemes) {
        arrayListThemes.clear();

        // Calling equals on the literal lets a null themeSelected reach the else branch without
        // throwing; there String.valueOf turns it into "null", which matches no seeded category,
        // so the list stays empty.
        if ("TRENDING".equals(themeSelected)) {
            String[] strColumns = new String[]{"THEME_NO", "THEME_CATEGORY",
                    "IS_THEME_LOCKED", "DOWNLOADS_NO"};

            // Keeps rows with more than 10 downloads, highest first, across every category. With
            // the seeded rows this gives themes 1 (1000), 56 (950), 70 (800), 26 (700), 4 (600),
            // 34 (500), 71 (400), 19 (300), 11 (200), 12 (180), 40 (150) and 78 (100); the
            // repeated category rows all hold 0, so each of these themes appears once. Rows with
            // equal counts come back in no defined order.
            Cursor cursor = db.query(false, "TAB_THEME", strColumns,
                    "DOWNLOADS_NO > 10 ",
                    null, null, null,
                    "DOWNLOADS_NO DESC", null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // A new ThemeItem per row, so items already in the list are never shared or
                    // overwritten.
                    ThemeItem themeModel = new ThemeItem();
                    themeModel.themeNo = cursor.getInt(0);
                    themeModel.category = cursor.getString(1);
                    // The lock flag is kept as the stored text 'YES' or 'NO', not turned into a
                    // boolean; the item's category is the row's own, so a TRENDING list can mix
                    // categories.
                    themeModel.locked = cursor.getString(2);
                    cursor.getInt(3);

                    arrayListThemes.add(themeModel);
                    cursor.moveToNext();
                }

            }
            cursor.close();
        } else {
            String[] strColumns = new String[]{"THEME_NO", "THEME_CATEGORY",
                    "IS_THEME_LOCKED",
                    "DOWNLOADS_NO"};

            // Rows of the named category in SEQ_NO order, which is the order insertDefaultRows
            // inserted them; for "DARK" that gives 63, 12, 120, 124, 133, 116, 101. SQLite
            // compares text with '=' case-sensitively by default, so "dark" matches nothing.
            Cursor cursor = db.query(false, "TAB_THEME", strColumns,
                    "THEME_CATEGORY = ?",
                    new String[]{String.valueOf(themeSelected)}, null, null,
                    "SEQ_NO ASC", null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ThemeItem themeModel = new ThemeItem();
                    themeModel.themeNo = cursor.getInt(0);
                    themeModel.category = cursor.getString(1);
                    themeModel.locked = cursor.getString(2);
                    cursor.getInt(3);

                    arrayListThemes.add(themeModel);
                    cursor.moveToNext();
                }

            }
            cursor.close();
        }
    }

    /**
     * Returns each locked app as one string made of the activity, "##" and the package, for
     * example "pkg.a.Main##pkg.a" for package pkg.a and activity pkg.a.Main. Returns null, not an
     * empty set, when TAB_LOCKED_APPS has no rows, so callers must check for null.
     */
    public final HashSet<String> getLockedApps() {

        String[] strColumns = new String[]{"COL_ALL_APPS_PACKG",
                "COL_ALL_APPS_ACTIVITY"};

        // DISTINCT over the two columns drops repeated pairs, which the set would also do on its
        // own.
        Cursor cursor = db.query(true, "TAB_LOCKED_APPS", strColumns, null, null, null, null, null,
                null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        } else {
            HashSet<String> hiddenAppsSet = new HashSet<>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String compId = cursor.getString(0);
                String value = cursor.getString(1);
                // A null column becomes the text "null" in the key, so a missing activity gives
                // "null##pkg.a".
                String key = value + "##" + compId;
                hiddenAppsSet.add(key);
                cursor.moveToNext();
            }
            cursor.close();
            return hiddenAppsSet;
        }
    }

    /**
     * Sets IS_THEME_LOCKED to 'NO' on every row with this THEME_NO, so the theme shows as unlocked
     * under each category it appears in; theme 120, for example, changes five rows. A number with
     * no rows changes nothing and raises no error. These unlocks survive an upgrade through the
     * TEMP_TAB_THEME copy made in onUpgrade.
     */
    public final void unlockTheme(int themeNo) {
        ContentValues values = new ContentValues();
        values.put("IS_THEME_LOCKED", "NO");

        // themeNo is an int, so joining it into the where clause cannot break the SQL text or need
        // quoting.
        db.update("TAB_THEME", values,
                "THEME_NO=" + themeNo, null);

    }

    /**
     * Same shape as getLockedApps but over TAB_HIDDEN_APPS: keys are activity, "##", then package,
     * and an empty table gives null rather than an empty set.
     */
    public final HashSet<String> getHiddenApps() {
        String[] strColumns =
                new String[]{"COL_HIDDEN_APPS_PACKG", "COL_HIDDEN_APPS_ACTIVITY"};
        Cursor cursor =
                db.query(true, "TAB_HIDDEN_APPS", strColumns, null, null, null, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        } else {
            HashSet<String> hiddenAppsSet = new HashSet<>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String compId = cursor.getString(0);
                String value = cursor.getString(1);
                // The activity column comes first in the key, so any lookup against this set has
                // to build its key in the same order.
                String key = value + "##" + compId;
                hiddenAppsSet.add(key);
                cursor.moveToNext();
            }
            cursor.close();
            return hiddenAppsSet;
        }
    }

    /**
     * Removes every child row stored under folderId but leaves the folder's own row in
     * TAB_APP_INFO, which getAppList then reads back as a folder with null children.
     */
    public final void deleteFolder(String folderId) {

        // folderId is bound as a parameter, so quotes in it need no escaping; a null becomes the
        // text "null" through String.valueOf and matches only rows holding that text.
        db.execSQL("delete from TAB_APP_FOLDER where FOLDER_ID  = ?", new Object[]{String.valueOf(folderId)});
    }

    /**
     * Brings TAB_APP_FOLDER in line with TAB_APP_INFO after a tile was rewritten: the folder's
     * children are removed once no FOLDER row in TAB_APP_INFO holds folderId any more, and kept
     * while one still does.
     */
    public final void updateFolder(String folderId) {
        // The same id is bound twice, once for the rows to delete and once inside NOT EXISTS.
        // Example: after tile 3, the only FOLDER row with FOLDER_ID f1, is rewritten as an ICON
        // tile, the subquery finds nothing and every f1 child is deleted; if tile 7 still holds f1
        // as a FOLDER, nothing is removed. The TILE_TYPE test is an exact text match, so only
        // 'FOLDER' keeps children.
        db.execSQL("delete from TAB_APP_FOLDER where FOLDER_ID = ? and not exists"
                        + " (select 1 from TAB_APP_INFO where TILE_TYPE = 'FOLDER' and FOLDER_ID = ?)",
                new Object[]{String.valueOf(folderId), String.valueOf(folderId)});
    }

    /**
     * Turns the tile at iconNo into a folder named after the app, with that app as its only child.
     */
    public final void createFolder(int iconNo, String folderId, String appName, String packageName, String activityName) {
        // Matches the tile by ICON_NO, its list position as saveAppList wrote it. The folder row
        // takes the app's name and clears package and activity to '', the same empty strings
        // getAppList gives every folder entry. If no row has iconNo, nothing is updated, while the
        // child row below is still inserted.
        db.execSQL("update TAB_APP_INFO set APP_NAME = ?, PACKAGE_NAME = '', COL_ACTIVITY_NAME = '', TILE_TYPE = 'FOLDER',"
                + " FOLDER_ID = ? where ICON_NO = ?", new Object[]{appName, folderId, iconNo});
        // The app becomes child 0. Rows already stored under folderId are left as they are, so
        // reusing an existing id adds a second child with SEQ_NO 0 beside them. The update and
        // this insert run as two separate statements with no transaction joining them.
        db.execSQL("insert into TAB_APP_FOLDER(FOLDER_ID, SEQ_NO, APP_NAME, PACKAGE_NAME, COL_ACTIVITY_NAME)"
                + " values (?, 0, ?, ?, ?)", new Object[]{folderId, appName, packageName, activityName});
    }


}
