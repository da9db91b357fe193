package unnamed

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/** The watermark screen's preview player: plays a video path or content Uri, tells its position and frees its MediaPlayer on release. */
class VideoPlayer(private val context: Context) {
    private val player = MediaPlayer()

    val currentPositionMs: Long get() = player.currentPosition.toLong()

    fun load(path: String) {
        player.reset()
        player.setDataSource(context, Uri.parse(path))
        player.isLooping = true
        player.prepare()
        player.start()
    }

    fun release() = player.release()
}
