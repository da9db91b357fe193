package app.elvabex.app.adapter

import app.elvabex.app.libraw.NativeLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.RawImage
import unnamed.StarReducer

class JniStarReductionAdapter : StarReducer {

    init { NativeLib.init() }

    override suspend fun process(image: RawImage, amount: Float): Result<RawImage?> =
        withContext(Dispatchers.IO) {
            runCatching {
                // Any native exception is caught and returned as a failure result.
                NativeLib.nativeStarReduce3(
                    image.data, image.width, image.height, amount
                )
            }
        }
}
