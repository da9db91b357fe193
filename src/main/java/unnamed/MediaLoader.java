/*
 * Lists images and RAW files from the MediaStore Files table, newest first by date_modified,
 * either as albums grouped by bucket or as the contents of one album. getAlbums returns ALL and
 * RAW followed by one album per bucket, and getImages accepts those same ids back. Both use the
 * stored context's content resolver. Both return what they have gathered when the query gives no
 * cursor or a SecurityException occurs.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class MediaLoader {
   public final Context context;

   public MediaLoader(Context context) {
      super();
      this.context = context;
   }

   /**
    * The OR terms are kept inside parentheses because AND binds tighter than OR; without them the
    * filters appended later would apply only to the last pattern. The two fixed albums have no
    * cover and are returned even when the query fails.
    */
   public final ArrayList getAlbums() {
      ArrayList list = new ArrayList<>();
      list.add(new Album("ALL", this.context.getString(StringIds.all_photos), null));
      list.add(new Album("RAW", this.context.getString(StringIds.album_raw), null));
      try {
         Uri contentUri = MediaStore.Files.getContentUri("external");
         String[] projection = {"bucket_id", "bucket_display_name", "_id", "media_type", "_display_name"};
         StringBuilder selection = new StringBuilder();
         ArrayList selectionArgs = new ArrayList<>();
         selection.append("(");
         selection.append("media_type = ?");
         // 1 is MediaStore's image media type; the name patterns below add files matched only by
         // extension.
         selectionArgs.add("1");
         // also match RAW files by their extension, in lower and upper case
         for (String extension : (List<String>) RawFormats.extensions) {
            selection.append(" OR _display_name LIKE ?");
            // An entry abc adds the patterns %.abc and %.ABC, each bound to its own placeholder,
            // so placeholders and arguments stay paired in order.
            selectionArgs.add("%." + extension);
            selection.append(" OR _display_name LIKE ?");
            selectionArgs.add("%." + extension.toUpperCase(Locale.ROOT));
         }
         selection.append(")");
         // is_trashed exists from API 30 and is_pending from API 29, so each condition is added
         // only where its column can be queried.
         int sdk = Build.VERSION.SDK_INT;
         if (sdk >= 30) {
            selection.append(" AND is_trashed != 1");
         }
         if (sdk >= 29) {
            selection.append(" AND is_pending != 1");
         }
         String where = selection.append(" AND _size > 0").toString();
         Cursor cursor = this.context.getContentResolver()
               .query(contentUri, projection, where, (String[]) selectionArgs.toArray(new String[0]), "date_modified DESC");
         // A null cursor leaves just the two fixed albums.
         if (cursor == null) {
            return list;
         }
         try {
            int bucketIdColumn = cursor.getColumnIndexOrThrow("bucket_id");
            int bucketNameColumn = cursor.getColumnIndexOrThrow("bucket_display_name");
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            Set seenBuckets = new LinkedHashSet<>();
            while (cursor.moveToNext()) {
               String bucketId = cursor.getString(bucketIdColumn);
               String bucketName = cursor.getString(bucketNameColumn);
               // Rows without a bucket name are skipped and never become albums.
               if (bucketName == null) {
                  continue;
               }
               Uri coverUri = ContentUris.withAppendedId(contentUri, cursor.getLong(idColumn));
               // rows are newest first, so the first row of a bucket gives its cover
               if (seenBuckets.add(bucketId)) {
                  // LinkedHashSet.add returns false for a bucket already seen, so later, older
                  // rows of that bucket add nothing and albums keep first-seen order.
                  list.add(new Album(bucketId, bucketName, coverUri));
               }
            }
         } catch (Throwable e) {
            // On any failure the cursor is closed, with a close failure kept as suppressed, and
            // the original throwable is rethrown; a SecurityException then reaches the outer
            // handler.
            kotlin.io.CloseableKt.closeFinally(cursor, e);
            throw e;
         }
         cursor.close();
      } catch (SecurityException e) {
         // A lost media permission is logged, and the albums gathered so far are returned.
         Log.w("MediaLoader", "getAlbums: permission revoked", e);
      }
      return list;
   }

   /**
    * RAW selects by file name only; ALL selects every image or RAW-named file; any other value
    * also requires that bucket_id. Unlike getAlbums, no is_pending or _size condition is added
    * here.
    */
   public final ArrayList getImages(String bucketId) {
      ArrayList list = new ArrayList<>();
      try {
         Uri contentUri = MediaStore.Files.getContentUri("external");
         String[] projection = {"_id", "media_type", "_display_name"};
         StringBuilder selection = new StringBuilder();
         ArrayList selectionArgs = new ArrayList<>();
         if (bucketId.equals("RAW")) {
            selection.append("(");
            // index keeps the first pattern from getting a leading OR, so entries abc and def give
            // (_display_name LIKE ? OR _display_name LIKE ? OR _display_name LIKE ? OR
            // _display_name LIKE ?).
            int index = 0;
            for (String extension : (List<String>) RawFormats.extensions) {
               if (index > 0) {
                  selection.append(" OR ");
               }
               selection.append("_display_name LIKE ?");
               selectionArgs.add("%." + extension);
               selection.append(" OR _display_name LIKE ?");
               selectionArgs.add("%." + extension.toUpperCase(Locale.ROOT));
               index++;
            }
            selection.append(")");
         } else {
            selection.append("(");
            selection.append("media_type = ?");
            selectionArgs.add("1");
            for (String extension : (List<String>) RawFormats.extensions) {
               selection.append(" OR _display_name LIKE ?");
               selectionArgs.add("%." + extension);
               selection.append(" OR _display_name LIKE ?");
               selectionArgs.add("%." + extension.toUpperCase(Locale.ROOT));
            }
            selection.append(")");
            if (!bucketId.equals("ALL")) {
               selection.append(" AND bucket_id = ?");
               selectionArgs.add(bucketId);
            }
         }
         if (Build.VERSION.SDK_INT >= 30) {
            selection.append(" AND is_trashed != 1");
         }
         String where = selection.toString();
         Cursor cursor = this.context.getContentResolver()
               .query(contentUri, projection, where, (String[]) selectionArgs.toArray(new String[0]), "date_modified DESC");
         if (cursor == null) {
            return list;
         }
         try {
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            while (cursor.moveToNext()) {
               long id = cursor.getLong(idColumn);
               Uri uri = ContentUris.withAppendedId(contentUri, id);
               list.add(new MediaImage(id, uri));
            }
         } catch (Throwable e) {
            kotlin.io.CloseableKt.closeFinally(cursor, e);
            throw e;
         }
         cursor.close();
      } catch (SecurityException e) {
         // As in getAlbums, a SecurityException yields the images read so far.
         Log.w("MediaLoader", "getImages: permission revoked", e);
      }
      return list;
   }
}
