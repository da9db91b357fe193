package unnamed

/** PhotoEditViewModel.cropModeState: the crop mode, two 32-bit ints packed into one long (high, low). */
data class CropState(val value: Long)
