/*
 * Runs MediaLoader against FilesTableProvider's SQLite table. setUp seeds seven rows, each
 * checking one rule: media type, RAW by name, trashed, zero size or a missing bucket name. The
 * assertions fix the album order and cover, and each album's image order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaLoaderTest {
    private MediaLoader loader;

    @Before
    public void setUp() {
        // Registered as "media", so the loader's queries reach these rows.
        FilesTableProvider files = Robolectric.setupContentProvider(FilesTableProvider.class, "media");
        files.add(1, "b1", "Camera", 1, "a.jpg", 100, 0, 10);
        files.add(2, "b2", "Raw", 0, "b.ARW", 100, 0, 30);   // RAW matched by name, not typed as image
        files.add(3, "b1", "Camera", 1, "c.jpg", 100, 0, 20); // newest of Camera: its cover
        files.add(4, "b3", "Docs", 0, "d.txt", 100, 0, 40);   // neither image nor RAW
        files.add(5, "b4", "Trash", 1, "e.jpg", 100, 1, 50);  // trashed
        files.add(6, "b5", "Empty", 1, "f.jpg", 0, 0, 60);    // zero size: no album
        files.add(7, "b6", null, 1, "g.jpg", 100, 0, 70);     // no bucket name: no album
        Context context = RuntimeEnvironment.getApplication();
        loader = new MediaLoader(context);
    }

    @Test
    public void albumsStartWithAllAndRawThenBucketsByNewestFile() {
        // Expected: ALL and RAW first, then b2 (newest at 30) before b1 (newest at 20); b3, b4, b5
        // and b6 are absent.
        List<Album> albums = new ArrayList<>(loader.getAlbums());
        List<String> ids = new ArrayList<>();
        for (Album a : albums) ids.add(a.id);
        assertEquals(List.of("ALL", "RAW", "b2", "b1"), ids);
        // The ALL album has no cover Uri.
        assertNull(albums.get(0).uri);
        // b1's cover is row 3, c.jpg, the newer of its two files, as a Uri under the external
        // volume.
        assertEquals(MediaStore.Files.getContentUri("external").buildUpon().appendPath("3").build(), albums.get(3).uri);
    }

    @Test
    public void imagesFilterByAlbumRawAndTrash() {
        // Newest first by date_modified (70, 60, 30, 20, 10); rows 4 and 5 are left out, while 6
        // and 7 still appear although they form no album.
        assertEquals(List.of(7L, 6L, 2L, 3L, 1L), ids(loader.getImages("ALL")));
        assertEquals(List.of(2L), ids(loader.getImages("RAW")));
        assertEquals(List.of(3L, 1L), ids(loader.getImages("b1")));
    }

    /**
     * Casts each element to MediaImage; any other element type throws ClassCastException.
     */
    private static List<Long> ids(List<?> images) {
        List<Long> out = new ArrayList<>();
        for (Object o : images) out.add(((MediaImage) o).id);
        return out;
    }
}
