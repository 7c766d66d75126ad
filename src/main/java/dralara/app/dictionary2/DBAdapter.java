package dralara.app.dictionary2;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the dictionary database, which ships as assets/dictionary.db and is copied into the app's
 * database folder on first use.
 */
public class DBAdapter extends SQLiteOpenHelper {
    static final String DB_NAME = "dictionary.db";
    private final Context context;
    private SQLiteDatabase database;

    public DBAdapter(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        if (file.exists()) return;
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }

    public void openDataBase() throws SQLException {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        if (database != null) database.close();
        super.close();
    }

    // The copied asset has version 0, so this runs once after the copy. tblDictionary comes with
    // the asset and gets the User column that marks the words the user adds; the tables the app
    // writes itself are made here.
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE tblDictionary ADD COLUMN User INTEGER NOT NULL DEFAULT 0");
        db.execSQL("CREATE TABLE IF NOT EXISTS tblFavourite (Word TEXT PRIMARY KEY, Meaning TEXT, User INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tblHistory (Word TEXT PRIMARY KEY, Meaning TEXT, User INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
