package unnamed

class VideoGenerationCoroutine(
    val owner: WatermarkViewModel,
    val prompt: String,
    val style: String,
    val width: Int,
    val height: Int,
    val images: List<String>
) : suspend (String) -> Unit {
    /**
     * The key passed in becomes part of the video config; duration is fixed at 10.0 and results go
     * to ExportResultHandler.
     */
    override suspend operator fun invoke(key: String) {
        owner.briteNia.generateVideoV2(
            WatermarkViewModel.buildVideoConfig(
                owner,
                prompt,
                style,
                key,
                width,
                height,
                images,
                10.0
            ),
            ExportResultHandler(owner, 2)
        )
    }
}
