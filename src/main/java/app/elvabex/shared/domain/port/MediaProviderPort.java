/*
 * Looks up albums, and the images in one album, taking a Kotlin Continuation in the calling
 * convention of Kotlin suspend functions.
 */
package app.elvabex.shared.domain.port;

import kotlin.coroutines.Continuation;

public interface MediaProviderPort {
    Object getAlbums(Continuation<? super Object> continuation);

    Object getImages(String albumId, Continuation<? super Object> continuation);
}
