/*
 * Holder whose meaning depends on kind, which the constructor sets. Kind 0 answers isSelectedAt
 * from a layout holder's handle list. Kind 1 reports whether the start and end offsets have
 * crossed and prints itself. Kind 2 drives a RenderTask during a drag, using isStartHandle as a
 * flag that stays set until a computed selection first differs from the anchor. Each method casts
 * source to the type its kind stores.
 */
package unnamed;

import java.util.List;

public final class SelectionHandle {
    public Object anchor;
    public boolean isStartHandle;
    public final Object source;
    public final int kind;

    public SelectionHandle(SelectionAnchor anchor, SelectionLayoutHolder layout) {
        this.kind = 0;
        this.anchor = anchor;
        this.source = layout;
    }

    public SelectionHandle(boolean isStartHandle, Anchor anchor, TextLayoutHolder info) {
        this.kind = 1;
        this.isStartHandle = isStartHandle;
        this.anchor = anchor;
        this.source = info;
    }

    /**
     * Kind 2 leaves anchor null; notifySelectionChanged and updateDragPosition read it as a
     * PackedOffset.
     */
    public SelectionHandle(RenderTask model) {
        this.kind = 2;
        this.source = model;
        this.isStartHandle = true;
    }

    /**
     * Linear scan for the first entry whose position matches the offset; returns that entry's
     * selected flag, or false when none matches.
     */
    public boolean isSelectedAt(long offset) {
        List handles = (List) ((SelectionLayoutHolder) this.source).handles;
        int size = handles.size();
        int index = 0;
        Object found;
        while (true) {
            if (index >= size) {
                found = null;
                break;
            }
            found = handles.get(index);
            if (SelectableIds.isSame(((SelectionInfo) found).position, offset)) {
                break;
            }
            index++;
        }

        SelectionInfo info = (SelectionInfo) found;
        if (info != null) {
            return info.selected;
        }
        return false;
    }

    public HandleCrossing getCrossedState() {
        TextLayoutHolder info = (TextLayoutHolder)this.source;
        int cursorOffset = info.startOffset;
        int selectionOffset = info.endOffset;
        // Start before end is NOT_CROSSED, start after end is CROSSED, and equal offsets are
        // COLLAPSED; offsets 5 and 3 give CROSSED.
        if (cursorOffset < selectionOffset) {
            return HandleCrossing.NOT_CROSSED;
        } else {
            return cursorOffset > selectionOffset ? HandleCrossing.CROSSED : HandleCrossing.COLLAPSED;
        }
    }

    public void notifySelectionChanged() {
        if (this.isStartHandle) {
            RenderTask task = (RenderTask) this.source;
            PackedOffset anchor = (PackedOffset) this.anchor;
            RenderTask.applySelection(task, anchor);
        }
    }

    public long updateDragPosition(SelectionDragState dragState, long position, boolean isStart, SelectionOffset selectionOffset) {
        RenderTask task = (RenderTask)this.source;
        long result = RenderTask.computeSelection(task, dragState, position, isStart, false, selectionOffset, false, null);
        // Once a result differs from the anchor, the flag is cleared and nothing here sets it
        // again, so notifySelectionChanged stops applying the anchor. A collapsed result sets the
        // Cursor type; any other result sets Selection.
        if (!PackedOffset.matches(result, (PackedOffset) this.anchor)) {
            this.isStartHandle = false;
        }

        boolean collapsed = PackedOffset.isCollapsed(result);
        task.setSelectionType(collapsed ? SelectionType.Cursor : SelectionType.Selection);
        return result;
    }

    @Override
    public String toString() {
        switch(this.kind) {
            case 1:
                boolean startHandle = this.isStartHandle;
                HandleCrossing crossing = this.getCrossedState();
                TextLayoutHolder info = (TextLayoutHolder) this.source;
                return "SingleSelectionLayout(isStartHandle=" + startHandle + ", crossed=" + crossing + ", info=\n\t" + info + ")";
            default:
                return super.toString();
        }
    }
}
