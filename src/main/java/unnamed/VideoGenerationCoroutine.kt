package unnamed

import com.britenia.TextEntry

class VideoGenerationCoroutine(
    val owner: WatermarkViewModel,
    val prompt: String,
    val style: String,
    val width: Int,
    val height: Int,
    val images: List<TextEntry>
) : suspend (String) -> Unit {
    /**
     * The key passed in becomes part of the video config; duration is fixed at 10.0 and results go
     * to ProgressBridge.
     */
    override suspend operator fun invoke(key: String) {
        owner.briteNia.generateVideoV2(
            owner.buildVideoConfig(
                prompt,
                style,
                key,
                width,
                height,
                images,
                10.0
            ),
            ProgressBridge(owner, 2)
        )
    }
}
