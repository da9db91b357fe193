/*
 * Wraps one MediaPlayer for the object's lifetime; each load replaces the source.
 */
package unnamed

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/** The watermark screen's preview player: plays a video path or content Uri and tells its position. */
class VideoPlayer(private val context: Context) {
    private val player = MediaPlayer()

    val currentPositionMs: Long get() = player.currentPosition.toLong()

    fun load(path: String) {
        // reset lets load run again on a player that is already playing; prepare blocks until the
        // source is ready.
        player.reset()
        player.setDataSource(context, Uri.parse(path))
        player.isLooping = true
        player.prepare()
        player.start()
    }
}
