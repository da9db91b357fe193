/*
 * Adapts an array, a BooleanArrayList or a SequenceIterable to Iterable, with kind1 fixing how the
 * held object is cast and which iterator wraps it. A new iterator is built on every iterator()
 * call, so each loop starts from the beginning.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayIterable implements Iterable, IterableMarker {
    public final int kind1;
    public final Object array;

    /**
     * kind1 must match the runtime type of array; a mismatch such as kind 1 with a long[] throws
     * ClassCastException only when iterator() runs.
     */
    public ArrayIterable(final Object array, final int kind1) {
        this.kind1 = kind1;
        this.array = array;
    }

    @Override
    public final Iterator iterator() {
        final int kind1 = this.kind1;
        final Object array = this.array;
        switch (kind1) {
            case 0: {
                Object[] array2 = (Object[])array;
                // getClass() makes a null array fail here with NullPointerException, before any
                // iterator is built.
                array2.getClass();
                final ArrayIterator arrayIterator = new ArrayIterator(array2);
                return arrayIterator;
            }
            case 1: {
                int[] array3 = (int[])array;
                array3.getClass();
                final IntArrayIterator intArrayIterator = new IntArrayIterator(array3);
                return intArrayIterator;
            }
            case 2: {
                long[] array4 = (long[])array;
                array4.getClass();
                final LongArrayIterator longArrayIterator = new LongArrayIterator(0, array4);
                return longArrayIterator;
            }
            // Cases 3 and 4 pass float[] and double[] to the same ArrayIterator type as case 0.
            case 3: {
                float[] array5 = (float[])array;
                array5.getClass();
                final ArrayIterator arrayIterator2 = new ArrayIterator(array5);
                return arrayIterator2;
            }
            case 4: {
                double[] array6 = (double[])array;
                array6.getClass();
                final ArrayIterator arrayIterator3 = new ArrayIterator(array6);
                return arrayIterator3;
            }
            case 5: {
                // The values of the BooleanArrayList are cast to Object[] and turned into a spread
                // list before iteration.
                final SpreadIterator spreadIterator = new SpreadIterator(ComposeHelpers.toSpreadList((Object[]) ((BooleanArrayList)array).values));
                return spreadIterator;
            }
            // Any kind1 outside 0 to 5, such as 6 or -1, lands here and expects a
            // SequenceIterable.
            default: {
                final SequenceIterator sequenceIterator = new SequenceIterator((SequenceIterable)array);
                return sequenceIterator;
            }
        }
    }
}
