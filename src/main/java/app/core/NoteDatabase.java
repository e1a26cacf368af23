/*
 * Lazily opens a single SQLite database of notes through a static helper and answers whether a
 * title is already stored. getInstance builds the instance and its writable connection on the
 * first call only, so a context passed on later calls is ignored.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NoteDatabase {

    /**
     * Shared by all callers; it is replaced only when the single instance is built.
     */
    private static NoteDbHelper helper;

    private SQLiteDatabase db;
    private static NoteDatabase instance;
    private final Context context;
    private static class NoteDbHelper extends SQLiteOpenHelper {

        NoteDbHelper(Context context) {
            // Version 1 with an empty onUpgrade: onCreate builds the table only when the database
            // file does not yet exist.
            super(context, "notes_db", null,
                    1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Titles compare without regard to case, so the lookup in hasTitle treats differing
            // capitals as the same title; for example, with "Grammar" stored, hasTitle("grammar")
            // returns true.
            String sql = "create table tbl_records(" +
                    "_id integer primary key autoincrement," +
                    " title text not null collate nocase," +
                    " note text not null," +
                    " lang_code text not null," +
                    " country_code text not null," +
                    " date_time text not null);";


            db.execSQL(sql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private NoteDatabase(Context context) {
        this.context = context;
        helper = new NoteDbHelper(context);
    }

    public static NoteDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new NoteDatabase(context);
            instance.db = helper.getWritableDatabase();
        }
        return instance;
    }

    public boolean hasTitle(String title) {
        Cursor c = db.query("tbl_records", new String[]{"title"}, "title=?", new String[]{title}, null, null, null);
        boolean hasTitle = false;
        if (c != null) {
            // moveToFirst is true when at least one row matched, which is the answer; no match or
            // a null cursor gives false.
            hasTitle = c.moveToFirst();
            c.close();
        }
        return hasTitle;
    }
}
