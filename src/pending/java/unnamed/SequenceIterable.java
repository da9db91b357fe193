/*
 * Iterable whose kind chooses the iterator it builds: 0 gives RangeIterator, 1 FilterIterator and
 * any other value TransformIterator, each built from this object's sequence and transformer.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterable implements ElementSequence {
    public final int kind;
    public final Object sequence;
    public final FunctionType transformer;

    public SequenceIterable(Object source, BlurParamsCallback blurParamsCallback, int i) {
        this.kind = i;
        this.sequence = source;
        this.transformer = blurParamsCallback;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new RangeIterator(this);
            case 1:
                return new FilterIterator(this);
            default:
                return new TransformIterator(this);
        }
    }

    /**
     * Kind 0 form over a CharSequence with a two-argument callback; a null CharSequence throws
     * NullPointerException.
     */
    public SequenceIterable(CharSequence charSequence, BiCallback biCallback) {
        this.kind = 0;
        charSequence.getClass();
        this.sequence = charSequence;
        this.transformer = biCallback;
    }
}
