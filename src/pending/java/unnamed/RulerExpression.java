/*
 * Describes four rulers, start, side, center and end, either named by a string or combined from
 * child expressions. The array constructor gathers each child's four rulers in array order and
 * wraps each group in a picker: start in MaxRulerPicker with 1, side in MinRulerPicker with 1,
 * center in MaxRulerPicker with 0, end in MinRulerPicker with 0. The string constructor makes four
 * RulerLines with no picker. kind records which constructor ran and selects the toString format.
 */
package unnamed;

import java.io.Serializable;

public final class RulerExpression {
    public final int kind;
    /**
     * Holds the child array when kind is 0 and the name string otherwise; toString casts it on
     * that basis.
     */
    public final Serializable payload;
    public final RulerLine startRuler;
    public final RulerLine sideRuler;
    public final RulerLine centerRuler;
    public final RulerLine endRuler;

    public final RulerLine getEndRuler() {
        // kind is read but does not affect which ruler is returned; the same holds for the other
        // three getters.
        int i = this.kind;
        return this.endRuler;
    }

    public final RulerLine getStartRuler() {
        int i = this.kind;
        return this.startRuler;
    }

    public final RulerLine getSideRuler() {
        int i = this.kind;
        return this.sideRuler;
    }

    public final RulerLine getCenterRuler() {
        int i = this.kind;
        return this.centerRuler;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append((CharSequence) "innermostOf(");
                int i = 0;
                // Children are printed comma-separated through appendElement, with no comma before
                // the first; an empty array prints innermostOf().
                for (RulerExpression rulerExpression : (RulerExpression[]) this.payload) {
                    i++;
                    if (i > 1) {
                        sb.append((CharSequence) ", ");
                    }
                    MathKt.appendElement(sb, rulerExpression, null);
                }
                sb.append((CharSequence) ")");
                return sb.toString();
            default:
                return StringConcat.wrap("RectRulers(", (String) this.payload, ")");
        }
    }

    public RulerExpression(RulerExpression[] rulerExpressionArr) {
        this.kind = 0;
        this.payload = rulerExpressionArr;
        RulerLine[] startLines = new RulerLine[rulerExpressionArr.length];
        // Each child must be non-null, or getStartRuler throws NullPointerException before any
        // ruler field is set.
        for (int i = 0; i < rulerExpressionArr.length; i++) {
            startLines[i] = rulerExpressionArr[i].getStartRuler();
        }
        MaxRulerPicker startPicker = new MaxRulerPicker(startLines, 1);
        this.startRuler = new RulerLine(1, startPicker);
        RulerLine[] sideLines = new RulerLine[rulerExpressionArr.length];
        for (int i2 = 0; i2 < rulerExpressionArr.length; i2++) {
            sideLines[i2] = rulerExpressionArr[i2].getSideRuler();
        }
        this.sideRuler = new RulerLine(0, new MinRulerPicker(sideLines, 1));
        RulerLine[] centerLines = new RulerLine[rulerExpressionArr.length];
        for (int i3 = 0; i3 < rulerExpressionArr.length; i3++) {
            centerLines[i3] = rulerExpressionArr[i3].getCenterRuler();
        }
        MaxRulerPicker centerPicker = new MaxRulerPicker(centerLines, 0);
        this.centerRuler = new RulerLine(1, centerPicker);
        RulerLine[] endLines = new RulerLine[rulerExpressionArr.length];
        for (int i4 = 0; i4 < rulerExpressionArr.length; i4++) {
            endLines[i4] = rulerExpressionArr[i4].getEndRuler();
        }
        this.endRuler = new RulerLine(0, new MinRulerPicker(endLines, 0));
    }

    public RulerExpression(String str) {
        this.kind = 1;
        this.payload = str;
        this.startRuler = new RulerLine(1, null);
        this.sideRuler = new RulerLine(0, null);
        this.centerRuler = new RulerLine(1, null);
        this.endRuler = new RulerLine(0, null);
    }
}
