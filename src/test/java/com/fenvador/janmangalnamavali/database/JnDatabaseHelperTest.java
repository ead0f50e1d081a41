/*
 * Checks how JnDatabaseHelper, pointed at the app's files directory, decides whether to copy the
 * bundled sqlite/jn.db asset over the installed jn.db, and then reads its records. Each test first
 * lays down one installed state: no file, a partial copy, or a small database written by install
 * at a chosen version. It then calls prepareDatabase before loadRecords, the order that
 * prepareAndLoad keeps. The records show which file was read: three from the asset, or one named
 * installed from a kept copy.
 */
package com.fenvador.janmangalnamavali.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JnDatabaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The helper is given this directory, so install and the partial copy write to the same jn.db
     * path that the helper checks.
     */
    private final String dir = context.getFilesDir().getAbsolutePath();

    /** Installs a database of the given version holding one record named "installed". */
    private void install(int version) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dir + "/jn.db", null);
        // Uses the same layout as the asset: a JN table with the five record columns, and a
        // one-row dbVersion table holding the version that decides whether the copy is kept.
        db.execSQL("CREATE TABLE JN (number INTEGER, name TEXT, translation TEXT, variant TEXT, numeral TEXT)");
        db.execSQL("INSERT INTO JN VALUES (?, ?, ?, ?, ?)", new Object[]{9, "installed", "t", "v", "9"});
        db.execSQL("CREATE TABLE dbVersion (version_id INTEGER)");
        db.execSQL("INSERT INTO dbVersion VALUES (?)", new Object[]{version});
        db.close();
    }

    private List<JnRecord> prepareAndLoad() throws Exception {
        JnDatabaseHelper helper = new JnDatabaseHelper(context, dir);
        helper.prepareDatabase();
        return helper.loadRecords();
    }

    @Test
    public void firstRunCopiesTheAssetAndLoadsItsRecordsInOrder() throws Exception {
        List<JnRecord> records = prepareAndLoad();
        assertEquals(3, records.size());
        JnRecord first = records.get(0);
        assertEquals(1, first.number);
        assertEquals("First name", first.name);
        assertEquals("First translation", first.translation);
        assertEquals("First variant", first.variant);
        assertEquals("1", first.numeral);
        assertEquals("Second name", records.get(1).name);
        // The closing record has no numeral, which the screens show as a hidden number box.
        assertNull(records.get(2).numeral);
    }

    @Test
    public void olderInstalledCopyIsReplaced() throws Exception {
        // Version 2 is older than the asset's, so the asset's three records replace the single
        // installed one.
        install(2);
        assertEquals("First name", prepareAndLoad().get(0).name);
    }

    @Test
    public void copyLeftPartialByAnInterruptedRunIsReplaced() throws Exception {
        // Writes only what the first read returns, up to 1024 bytes of the asset, leaving a jn.db
        // that exists but is not a complete database.
        byte[] firstChunk = new byte[1024];
        try (InputStream asset = context.getAssets().open("sqlite/jn.db");
             FileOutputStream partial = new FileOutputStream(dir + "/jn.db")) {
            partial.write(firstChunk, 0, asset.read(firstChunk));
        }
        assertEquals(3, prepareAndLoad().size());
    }

    @Test
    public void currentInstalledCopyIsKept() throws Exception {
        // Version 3 counts as current, so the single installed record is the one that loads.
        install(3);
        List<JnRecord> records = prepareAndLoad();
        assertEquals(1, records.size());
        assertEquals("installed", records.get(0).name);
    }
}
