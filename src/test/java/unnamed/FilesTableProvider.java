/*
 * Serves MediaStore-style queries from an in-memory SQLite files table that onCreate builds. Tests
 * register it under the "media" authority and call add to insert rows, and query hands selection,
 * arguments and sort order straight to SQLite. Only reads do anything: getType, insert, delete and
 * update change nothing and return null or 0.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Test fixture for the "media" authority: MediaStore's files table as an in-memory SQLite table, so
 * MediaLoader's selection, arguments and sort order run as real SQL.
 */
public class FilesTableProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path opens an in-memory database, so each provider instance starts empty.
        db = SQLiteDatabase.create(null);
        // is_trashed and is_pending default to 0, and add never sets is_pending, so its rows are
        // never pending.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, bucket_id TEXT, bucket_display_name TEXT,"
                + " media_type INTEGER, _display_name TEXT, _size INTEGER, is_trashed INTEGER DEFAULT 0,"
                + " is_pending INTEGER DEFAULT 0, date_modified INTEGER)");
        return true;
    }

    /**
     * Arguments follow the column order; trashed is stored as given, so 1 marks a trashed row.
     */
    public void add(long id, String bucketId, String bucketName, int mediaType, String name, long size, int trashed, long modified) {
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("bucket_id", bucketId);
        v.put("bucket_display_name", bucketName);
        v.put("media_type", mediaType);
        v.put("_display_name", name);
        v.put("_size", size);
        v.put("is_trashed", trashed);
        v.put("date_modified", modified);
        // A duplicate id makes SQLite's insert fail and return -1 without throwing, and the
        // earlier row stays.
        db.insert("files", null, v);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // A row's own Uri (.../file/<id>) reads that row, as in MediaStore.
        if (selection == null && uri.getLastPathSegment().matches("\\d+")) {
            selection = "_id = ?";
            args = new String[]{uri.getLastPathSegment()};
        }
        // A null projection returns every column.
        return db.query("files", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
