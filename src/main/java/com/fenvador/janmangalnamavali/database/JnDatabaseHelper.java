package com.fenvador.janmangalnamavali.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * JnDatabaseHelper class checks if prepackaged sqlite database is already copied to proper location.
 * If not, it copies it from the apk assets.
 *
 * Database version can be updated in this class. It will overwrite existing database, if its
 * version is older than this class's.
 */
public final class JnDatabaseHelper extends SQLiteOpenHelper {
    private final Context context;
    private String path;

    /**
     * Receives the directory that holds the database file as a parameter.
     * @param privateDataDir : directory of the database file.
     */
    public JnDatabaseHelper(Context context, String privateDataDir) {
        // Version 3 here must match currentVersion in prepareDatabase; both decide when the asset
        // copy is refreshed.
        super(context, "jn.db", null, 3);
        this.context = context;
        // The file is opened directly by path, so it must be the same file the asset is copied to.
        this.path = new StringBuffer(privateDataDir).append("/jn.db").toString();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private boolean databaseExists() {
        boolean found = false;
        try {
            File check = new File(path);
            found = check.exists();
        }
        catch (SQLiteException exception) {
            exception.getMessage();
        }
        return found;
    }

    private void copyFromAssets() throws IOException {
        // Opening the output creates or truncates the file before the asset is read. Both streams
        // are closed when the copy ends, also when it fails.
        try (OutputStream ostream = new FileOutputStream(path);
             // get database from assets
             InputStream istream = context.getAssets().open("sqlite/jn.db")) {

            // write in 1024 bytes
            byte[] buffer = new byte[1024];

            int read;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((read = istream.read(buffer)) > 0) {
                ostream.write(buffer, 0, read);
            }

            ostream.flush();
        }
    }

    private void deleteDatabase() {
        File old = new File(path);
        if (old.exists()) {
            old.delete();
        }
    }

    /**
     * Reads database version from <db.table:dbVersion>.
     * @return integer version of database.
     */
    private int readVersion() {
        // A file that is not a database or lacks the dbVersion table, such as one left by an
        // interrupted copy, reads as version 0 so that it is replaced; only the first row is read.
        SQLiteDatabase database = null;
        Cursor cur = null;
        try {
            database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            cur = database.rawQuery("SELECT version_id FROM dbVersion", null);
            cur.moveToFirst();
            return cur.getInt(0);
        }
        catch (SQLiteException exception) {
            return 0;
        }
        finally {
            if (cur != null) {
                cur.close();
            }
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * If database doesn't exist, copy from assets. If exists, check version of database
     * and overwrite old with new.
     */
    public void prepareDatabase() throws IOException {
        if (databaseExists()) {
            // Raising this number above the installed file's version_id replaces the installed
            // database with the asset copy.
            int currentVersion = 3;
            int installedVersion = readVersion();

            if (currentVersion > installedVersion) {
                // The old file is removed before copying.
                deleteDatabase();
                try {
                    copyFromAssets();
                }
                catch (IOException ex) {
                    // A partial copy is removed and the failure passed on, so the next run copies
                    // again.
                    deleteDatabase();
                    throw ex;
                }
            }
        }
        else {
            try {
                copyFromAssets();
            }
            catch (IOException ex) {
                deleteDatabase();
                throw ex;
            }
        }
    }

    /**
     * Opens database and loads all contents in a List<JnRecord>.
     */
    public List<JnRecord> loadRecords() {
        // prepareDatabase must have run first so the file exists at this path.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(this.path, null,
                SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);

        // Columns are read by position, so JN must keep the order number, name, translation,
        // variant, numeral.
        Cursor cur = database.rawQuery("SELECT * FROM JN", null);
        List<JnRecord> records = new ArrayList<>();

        while (cur.moveToNext()) {
            JnRecord record = new JnRecord();
            record.number = cur.getInt(0);
            record.name = cur.getString(1);
            record.translation = cur.getString(2);
            record.variant = cur.getString(3);
            record.numeral = cur.getString(4);

            records.add(record);
        }

        cur.close();
        database.close();
        return records;
    }
}
