package app.elvabex.shared.util;

import java.util.ArrayList;
import java.util.List;

import unnamed.ah2;
import unnamed.e80;
import unnamed.f90;
import unnamed.hh0;
import unnamed.j81;
import unnamed.ju1;
import unnamed.lw;
import unnamed.qt2;
import unnamed.st2;

/**
 * Undo / Redo 履歴を一元管理するマネージャ。
 * canUndo / canRedo の状態は Flow としても公開する。
 */
public final class HistoryManager<T> {

    private final int maxHistorySize;
    private final List<T> undoList;
    private final List<T> redoList;

    private final ju1 _canUndoFlow;
    private final qt2 canUndoFlow;

    private final ju1 _canRedoFlow;
    private final qt2 canRedoFlow;

    /**
     * A limit of 0 or less keeps no undo history, because push drops the entry it has just added.
     */
    public HistoryManager(int maxHistorySize) {
        this.maxHistorySize = maxHistorySize;
        this.undoList = new ArrayList<>();
        this.redoList = new ArrayList<>();

        ju1 canUndo = e80.e(false);
        this._canUndoFlow = canUndo;
        this.canUndoFlow = hh0.o((st2) canUndo);

        ju1 canRedo = e80.e(false);
        this._canRedoFlow = canRedo;
        this.canRedoFlow = hh0.o((st2) canRedo);
    }

    public HistoryManager() {
        this(50);
    }

    /** デフォルト引数用コンストラクタ。mask の bit 0 が立っていれば履歴上限 50 を使う。 */
    public HistoryManager(int maxHistorySize, int mask, f90 marker) {
        this((mask & 1) != 0 ? 50 : maxHistorySize);
    }

    public final boolean canUndo() {
        return !this.undoList.isEmpty();
    }

    public final boolean canRedo() {
        return !this.redoList.isEmpty();
    }

    public final qt2 getCanUndoFlow() {
        return this.canUndoFlow;
    }

    public final qt2 getCanRedoFlow() {
        return this.canRedoFlow;
    }

    /**
     * @param currentState 現在の状態
     * @return 直前の状態。履歴が存在しなければ null
     */
    public final T undo(T currentState) {
        if (!canUndo()) return null;

        // The current state goes onto the redo list before the pop, so a following redo returns
        // it.
        this.redoList.add(currentState);
        T removed = this.undoList.remove(ah2.k0(this.undoList));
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
        T removed = this.redoList.remove(ah2.k0(this.redoList));
        syncFlows();
        return removed;
    }

    /**
     * 現在の状態を履歴に push する。
     * Redo 可能要素は破棄される。
     */
    public final void push(T state) {
        // When j81.i matches the state against lw.T of the undo list, the push does nothing: no
        // entry is added and the redo list is kept.
        if (!this.undoList.isEmpty() && j81.i(lw.T(this.undoList), state)) {
            return;
        }
        this.undoList.add(state);
        // A new state starts a new branch, so the old redo entries can no longer be reached.
        this.redoList.clear();

        // Each push adds one entry, so dropping the oldest once keeps the size at or below a
        // positive maxHistorySize.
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

    /**
     * Runs after every change to either list, so the flows always agree with canUndo() and
     * canRedo().
     */
    private void syncFlows() {
        st2 undoFlow = (st2) this._canUndoFlow;
        undoFlow.h(null, !this.undoList.isEmpty());
        st2 redoFlow = (st2) this._canRedoFlow;
        redoFlow.h(null, !this.redoList.isEmpty());
    }
}
