/*
 * Hands the pixels, dimensions and amount to NativeLib.nativeStarReduce3 on Dispatchers.IO. A null
 * from native code passes through as a successful null, and exceptions become failures.
 */
package app.elvabex.app.adapter

import app.elvabex.app.libraw.NativeLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.elvabex.shared.domain.model.ImageData
import app.elvabex.shared.domain.port.StarReductionPort

class JniStarReductionAdapter : StarReductionPort {

    init { NativeLib.init() }

    override suspend fun process(image: ImageData, amount: Float): Result<ImageData?> =
        withContext(Dispatchers.IO) {
            runCatching {
                NativeLib.nativeStarReduce3(
                    image.pixels, image.width, image.height, amount
                )
            }
        }
}
