/*
 * Keeps bounded undo and redo stacks of states and mirrors whether each stack is non-empty into
 * two StateFlows. Callers push each committed state; undo and redo take the live state, put it on
 * the opposite stack and return the top of the other. Every mutating method ends with syncFlows,
 * so the flows match canUndo and canRedo after each call.
 */
package app.elvabex.shared.util;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Undo / Redo 履歴を一元管理するマネージャ。
 * canUndo / canRedo の状態は Flow としても公開する。
 */
public final class HistoryManager<T> {

    /**
     * Limit on undoList length, checked only in push; undo and redo move one entry at a time
     * between the lists, so neither grows past it.
     */
    private final int maxHistorySize;
    private final List<T> undoList;
    private final List<T> redoList;

    private final MutableStateFlow<Boolean> _canUndoFlow;
    private final StateFlow<Boolean> canUndoFlow;

    private final MutableStateFlow<Boolean> _canRedoFlow;
    private final StateFlow<Boolean> canRedoFlow;

    public HistoryManager(int maxHistorySize) {
        this.maxHistorySize = maxHistorySize;
        this.undoList = new ArrayList<>();
        this.redoList = new ArrayList<>();

        MutableStateFlow<Boolean> canUndo = StateFlowKt.MutableStateFlow(false);
        this._canUndoFlow = canUndo;
        this.canUndoFlow = FlowKt.asStateFlow(canUndo);

        MutableStateFlow<Boolean> canRedo = StateFlowKt.MutableStateFlow(false);
        this._canRedoFlow = canRedo;
        this.canRedoFlow = FlowKt.asStateFlow(canRedo);
    }

    /**
     * Uses a limit of 50 states.
     */
    public HistoryManager() {
        this(50);
    }

    /** デフォルト引数用コンストラクタ。mask の bit 0 が立っていれば履歴上限 50 を使う。 */
    public HistoryManager(int maxHistorySize, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 50 : maxHistorySize);
    }

    public final boolean canUndo() {
        return !this.undoList.isEmpty();
    }

    public final boolean canRedo() {
        return !this.redoList.isEmpty();
    }

    public final StateFlow<Boolean> getCanUndoFlow() {
        return this.canUndoFlow;
    }

    public final StateFlow<Boolean> getCanRedoFlow() {
        return this.canRedoFlow;
    }

    /**
     * @param currentState 現在の状態
     * @return 直前の状態。履歴が存在しなければ null
     */
    public final T undo(T currentState) {
        if (!canUndo()) return null;

        // The live state goes onto redoList before the newest undo entry is removed, so a later
        // redo returns exactly to it. Example: undoList [A, B] with current C leaves undoList [A]
        // and redoList [C], and returns B.
        this.redoList.add(currentState);
        T removed = this.undoList.remove(CollectionsKt.getLastIndex(this.undoList));
        syncFlows();
        return removed;
    }

    /**
     * @param currentState 現在の状態
     * @return 直後の状態。履歴が存在しなければ null
     */
    public final T redo(T currentState) {
        if (!canRedo()) return null;

        this.undoList.add(currentState);
        T removed = this.redoList.remove(CollectionsKt.getLastIndex(this.redoList));
        syncFlows();
        return removed;
    }

    /**
     * 現在の状態を履歴に push する。
     * Redo 可能要素は破棄される。
     */
    public final void push(T state) {
        // A state equal to the newest undo entry, compared with equals and allowing null, is
        // dropped without clearing redoList, so repeated pushes of an unchanged state neither fill
        // history nor discard redo steps.
        if (!this.undoList.isEmpty() && Intrinsics.areEqual(CollectionsKt.last(this.undoList), state)) {
            return;
        }
        this.undoList.add(state);
        // A new state starts a new branch, so the redo entries are discarded.
        this.redoList.clear();

        // Each push adds one entry, so removing only the oldest keeps the size at the limit; with
        // limit 2, [A, B] plus C becomes [B, C].
        if (this.undoList.size() > this.maxHistorySize) {
            this.undoList.remove(0);
        }
        syncFlows();
    }

    public final void clear() {
        this.undoList.clear();
        this.redoList.clear();
        syncFlows();
    }

    private void syncFlows() {
        MutableStateFlow<Boolean> undoFlow = this._canUndoFlow;
        undoFlow.setValue(!this.undoList.isEmpty());
        MutableStateFlow<Boolean> redoFlow = this._canRedoFlow;
        redoFlow.setValue(!this.redoList.isEmpty());
    }
}
