package unnamed

import androidx.compose.runtime.compositionLocalOf

/**
 * LocalUiState — composition local whose default value comes from [DefaultFactory].
 */
object CompositionLocals {
    @JvmField
    val LocalUiState =
        compositionLocalOf(defaultFactory = DefaultFactory(29))
}
