package app.elvabex.shared.domain.port;

import unnamed.q40;

/**
 * Suspending access to device albums and to the images inside one album.
 */
public interface MediaProviderPort {
    Object getAlbums(q40 continuation);

    Object getImages(String albumId, q40 continuation);
}
