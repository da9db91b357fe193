/*
 * Holds the current edit parameters in a StateFlow and routes every change through applyChange,
 * undo, redo or reset, each under one Mutex, so a history update and the new value are set
 * together. applyChange and reset push the value being replaced into history. undo and redo hand
 * the current value to the history manager and publish whatever it returns. loadState reads saved
 * parameters outside the lock, then under the lock restarts history from them and publishes them;
 * isLoadingFlow stays true for the whole call.
 */
package app.elvabex.shared.engine

import app.elvabex.shared.domain.model.EditParameters
import app.elvabex.shared.usecase.LoadEditStateUseCase
import app.elvabex.shared.usecase.SaveEditStateUseCase
import app.elvabex.shared.util.HistoryManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex

/**
 * 共享编辑状态引擎。
 *
 * 统一管理编辑参数、历史记录与持久化逻辑。
 *
 * ## 线程安全
 * - 参数更新（applyChange / undo / redo / reset）通过 [mutex] 序列化，防止多协程并发写入。
 * - 加载状态（loadState）同样加 [mutex]，与其他修改操作互斥，防止竞态条件。
 * - paramsFlow / isLoadingFlow 为 StateFlow，读取线程安全。
 * - 外部应在协程作用域中调用所有 suspend 函数。
 */
class EditEngine(
    private val loadUseCase: LoadEditStateUseCase,
    private val saveUseCase: SaveEditStateUseCase,
    private val historyManager: HistoryManager<EditParameters> = HistoryManager()
) {

    // ── 参数状态 ─────────────────────────────────────────────────────────────

    private val _paramsFlow = MutableStateFlow(EditParameters())

    /** 当前编辑参数（响应式 Flow）。 */
    val paramsFlow: StateFlow<EditParameters> = _paramsFlow.asStateFlow()

    /** 当前编辑参数（同步读取）。 */
    val currentParams: EditParameters get() = _paramsFlow.value

    // ── 加载状态 ─────────────────────────────────────────────────────────────

    private val _isLoadingFlow = MutableStateFlow(false)

    /** 是否正在加载编辑状态。 */
    val isLoadingFlow: StateFlow<Boolean> = _isLoadingFlow.asStateFlow()

    // ── 历史记录状态 ─────────────────────────────────────────────────────────

    val canUndoFlow: StateFlow<Boolean> = historyManager.canUndoFlow
    val canRedoFlow: StateFlow<Boolean> = historyManager.canRedoFlow

    // ── 互斥锁 ──────────────────────────────────────────────────────────────

    /** 序列化所有参数修改（applyChange / undo / redo / reset / loadState），防止并发竞态。 */
    private val mutex = Mutex()

    // ── 参数更新 ─────────────────────────────────────────────────────────────

    /**
     * 应用参数变更。
     * - 若 [transform] 的结果与当前参数相等（equals），则不做任何修改，避免无效撤销条目。
     * - [recordHistory] = false 时不记录历史（例如实时预览）。
     */
    suspend fun applyChange(
        recordHistory: Boolean = true,
        transform: (EditParameters) -> EditParameters
    ) {
        mutex.lock()
        try {
            val current = _paramsFlow.value
            // transform runs while the lock is held, and kotlinx Mutex is not reentrant, so a
            // transform that calls back into a locked method of this engine would suspend forever.
            val next = transform(current)
            // 值未变，跳过历史推入
            if (next == current) return
            // The replaced value is pushed so undo can return to it; with recordHistory false the
            // change is published but the previous value is not kept.
            if (recordHistory) historyManager.push(current)
            _paramsFlow.value = next
        } finally {
            mutex.unlock()
        }
    }

    // ── 历史操作 ─────────────────────────────────────────────────────────────

    suspend fun undo() {
        mutex.lock()
        try {
            // A null from the history manager means there is no step to take, so the parameters
            // stay as they are.
            val restored = historyManager.undo(_paramsFlow.value) ?: return
            _paramsFlow.value = restored
        } finally {
            mutex.unlock()
        }
    }

    suspend fun redo() {
        mutex.lock()
        try {
            val restored = historyManager.redo(_paramsFlow.value) ?: return
            _paramsFlow.value = restored
        } finally {
            mutex.unlock()
        }
    }

    suspend fun reset() {
        mutex.lock()
        try {
            val current = _paramsFlow.value
            // Only isRaw carries over; every other field takes its EditParameters default. The
            // push below runs unconditionally, so a reset adds an entry even when nothing differs,
            // unlike applyChange.
            val fresh = EditParameters(isRaw = current.isRaw)
            historyManager.push(current)
            _paramsFlow.value = fresh
        } finally {
            mutex.unlock()
        }
    }

    // ── 持久化 ───────────────────────────────────────────────────────────────

    /**
     * 加载指定图片的编辑状态并恢复为当前参数。
     * 加载期间 [isLoadingFlow] 置为 true，结束后置为 false。
     * 使用 [mutex] 保证与 applyChange / undo / redo / reset 互斥，防止竞态条件。
     */
    suspend fun loadState(uri: String) {
        // The outer finally clears the flag even if loading throws, so the UI never stays stuck in
        // the loading state.
        _isLoadingFlow.value = true
        try {
            // The load runs before the lock is taken, so edits applied meanwhile go through and
            // are then overwritten by the loaded value.
            val saved = loadUseCase.execute(uri)
            mutex.lock()
            try {
                historyManager.clear()
                historyManager.push(saved)
                _paramsFlow.value = saved
            } finally {
                mutex.unlock()
            }
        } finally {
            _isLoadingFlow.value = false
        }
    }

    suspend fun saveState(uri: String) {
        // Saves the value current at call time without taking the mutex, so a change applied
        // concurrently may or may not be included.
        saveUseCase.execute(uri, _paramsFlow.value)
    }
}
