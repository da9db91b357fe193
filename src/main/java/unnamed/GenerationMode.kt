package unnamed

/** What a watermark generation makes; the ordinals pick the success message in MediaTaskContinuation label 8
 *  (0 video, 1 live photo, 2 frame). */
enum class GenerationMode { VIDEO, LIVE_PHOTO, IMAGE }
