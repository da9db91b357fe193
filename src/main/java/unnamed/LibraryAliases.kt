package unnamed

// Invented names of the first commit that stand for real library types (see shared notes, missing-names.tsv).

// --- home (PermissionViewModel): the coroutines StateFlow copies of the first commit ---
typealias MessageChannel = kotlinx.coroutines.flow.MutableStateFlow<Any?>
typealias FusableFlow = kotlinx.coroutines.flow.StateFlow<Any?>

/** StateFlowImpl.updateState(expected, new): a null expected value sets the value unconditionally. */
fun MessageChannel.updateState(expected: Any?, new: Any?): Boolean =
    if (expected == null) { value = new; true } else compareAndSet(expected, new)

// --- sweep ---
/** The owner of the sharing-command lambda (ActiveCollector): a kotlinx.coroutines SharingStarted policy. */
typealias SharingOwner = kotlinx.coroutines.flow.SharingStarted

// --- editor ---
/** PhotoEditViewModel's base: the lifecycle ViewModel copy of the first commit (ViewModelBase.java). */
typealias ViewModelBase = androidx.lifecycle.ViewModel
