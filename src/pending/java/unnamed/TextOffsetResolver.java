/*
 * Computes a selection offset for a dragged handle from the word around offset. Both word ends are
 * clamped to the line read from handlerHolderType, and lines past the end map to the last line. An
 * end equal to edgeOffset is avoided; otherwise the handle side and crossing state choose between
 * start and end.
 */
package unnamed;

public final class TextOffsetResolver implements ActionCallback {
    public final TextLayoutHolder layout;
    public final int offset;
    public final int edgeOffset;
    public final SelectionHandle handleState;
    public final HandlerHolderType handlerHolderType;

    public TextOffsetResolver(TextLayoutHolder textLayoutHolder, int i, int i2, SelectionHandle selectionHandle, HandlerHolderType handlerHolderType) {
        this.layout = textLayoutHolder;
        this.offset = i;
        this.edgeOffset = i2;
        this.handleState = selectionHandle;
        this.handlerHolderType = handlerHolderType;
    }

    // Takes the word around the offset, clamped to the line held in handlerHolderType,
    // and picks the side that is not the edge offset.
    @Override
    public final Object invoke() {
        TextLayoutHolder layout = this.layout;
        TextLayoutSnapshot result = (TextLayoutSnapshot) layout.result;
        int line = ((Number) handlerHolderType.getValue()).intValue();
        SelectionHandle handleState = this.handleState;
        boolean isStartHandle = handleState.isStartHandle;
        boolean crossed = handleState.crossStatus() == HandleCrossing.CROSSED;
        int offset = this.offset;
        long wordRange = result.wordBoundary(offset);
        ParagraphLayout paragraphs = result.paragraphs;
        int stability = PackedRange.stability;
        // The word range is packed with start in the upper 32 bits and end in the lower.
        int start = (int) (wordRange >> 32);
        int startLine = paragraphs.lineForOffset(start);
        int lineCount = paragraphs.lineCount;
        if (startLine != line) {
            if (line >= lineCount) {
                start = result.lineStart(lineCount - 1);
            } else {
                start = result.lineStart(line);
            }
        }
        int end = (int) (wordRange & 0xffffffffL);
        if (paragraphs.lineForOffset(end) != line) {
            if (line >= lineCount) {
                end = paragraphs.lineEnd(lineCount - 1, false);
            } else {
                end = paragraphs.lineEnd(line, false);
            }
        }
        int edgeOffset = this.edgeOffset;
        if (start == edgeOffset) {
            return layout.toSelection(end);
        }
        if (end == edgeOffset) {
            return layout.toSelection(start);
        }
        // A start handle not crossed, or an end handle crossed, picks end only when offset is past
        // it; otherwise end is picked once offset reaches start. For word [4, 9] at offset 9, a
        // start handle gets 4 and an end handle gets 9.
        return layout.toSelection((isStartHandle ^ crossed ? offset > end : offset >= start) ? end : start);
    }
}
