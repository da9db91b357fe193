package unnamed

/** State of a watermark generation (WatermarkViewModel.statusState, StateResetter, MediaTaskContinuation label 8). */
enum class GenerationStatus { IDLE, GENERATING, SUCCESS, ERROR }
