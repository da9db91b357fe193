/*
 * Bundles thirty unrelated one-argument conversions into a single callback, with the type fixed at
 * construction selecting the branch. Branches pack and unpack two floats in a long, find
 * serializers, and check bounds and image-size flags. Others turn a text cursor into a selection
 * range one step back or forward by character, by a helper offset or by line, restore saved state
 * from lists, read rows from a cursor, or react to a node's size change. Each branch casts its
 * argument to the type it expects, so a mismatched argument fails with ClassCastException.
 */
package unnamed;

import android.content.res.Resources;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;

import java.util.List;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.internal.PlatformKt;
import kotlinx.serialization.internal.PrimitivesKt;

public final class ConverterLambda implements BlurParamsCallback {
    /**
     * Chooses the branch of invoke; values 0 to 28 have their own case and any other value reads
     * integers from a cursor.
     */
    public final int type;

    public ConverterLambda(int i) {
        this.type = i;
    }

    @Override // unnamed.BlurParamsCallback
    public final Object invoke(Object obj) {
        int intValue;
        int intValue2;
        int intValue3;
        int intValue4;
        int intValue5;
        int intValue6;
        int intValue7;
        switch (this.type) {
            case 0:
                return ((ValueHolder) obj).state.current();
            case 1:
                return new ScrollPositionState(((Integer) obj).intValue());
            case 2:
                long packed = ((Offset) obj).packedValue;
                // a masked value of 0x7fc000007fc00000 marks an unspecified offset
                return (0x7fffffff7fffffffL & packed) != 9205357640488583168L ? new FloatPair(Float.intBitsToFloat((int) (packed >> 32)), Float.intBitsToFloat((int) (packed & 4294967295L))) : OffsetConstants.unspecified;
            // Type 3 undoes type 2: the first float's raw bits go into the upper 32 bits and the
            // second's into the lower 32, masked so sign extension cannot spill over.
            case 3:
                FloatPair floatPair = (FloatPair) obj;
                return new Offset((Float.floatToRawIntBits(floatPair.second) & 4294967295L) | (((long) Float.floatToRawIntBits(floatPair.first)) << 32));
            case 4:
                return Boolean.valueOf(obj == null);
            case 5:
                return SerialDescriptorsKt.b((ClassSerialDescriptorBuilder) obj);
            case 6:
                return SerialDescriptorsKt.a((ClassSerialDescriptorBuilder) obj);
            case 7:
                SerialClass serialClass = (SerialClass) obj;
                serialClass.getClass();
                // Lookup order is the compiled serializer, then a builtin one, then an
                // InterfaceSerializer for interfaces; a class matching none gives null.
                KSerializer compiledSerializerImpl = PlatformKt.compiledSerializerImpl(serialClass);
                if (compiledSerializerImpl == null) {
                    compiledSerializerImpl = PrimitivesKt.builtinSerializerOrNull(serialClass);
                }
                if (compiledSerializerImpl == null) {
                    return PlatformKt.isInterface(serialClass) ? new InterfaceSerializer(serialClass) : null;
                }
                return compiledSerializerImpl;
            case 8:
                SerialClass serialClass2 = (SerialClass) obj;
                serialClass2.getClass();
                KSerializer compiledSerializerImpl2 = PlatformKt.compiledSerializerImpl(serialClass2);
                if (compiledSerializerImpl2 == null) {
                    compiledSerializerImpl2 = PrimitivesKt.builtinSerializerOrNull(serialClass2);
                }
                // Type 8 repeats that lookup and wraps any match as nullable, still returning null
                // when nothing matches.
                KSerializer builtinSerializerOrNull = compiledSerializerImpl2 == null ? PlatformKt.isInterface(serialClass2) ? new InterfaceSerializer(serialClass2) : null : compiledSerializerImpl2;
                if (builtinSerializerOrNull != null) {
                    return NullableSerializers.nullable(builtinSerializerOrNull);
                }
                return null;
            case 9:
                return SnapshotKt.a((SnapshotIdSet) obj);
            case 10:
                BoundsState boundsState = (BoundsState) obj;
                boundsState.getClass();
                // Parsed as (target != null) == requested, so this is true when having a target
                // agrees with the requested flag.
                return Boolean.valueOf(boundsState.target != null == boundsState.requested);
            case 11:
                BoundsState boundsState2 = (BoundsState) obj;
                boundsState2.getClass();
                return Boolean.valueOf(boundsState2.granted == boundsState2.requested);
            case 12:
                PropertyWriter propertyWriter = (PropertyWriter) obj;
                propertyWriter.set(PropertyKeys.flagKey, Boolean.TRUE);
                return UnitValue.INSTANCE;
            case 13:
                EventPayload eventPayload = (EventPayload) obj;
                return UnitValue.INSTANCE;
            case 14:
                Resources resources = (Resources) obj;
                resources.getClass();
                return Boolean.valueOf((resources.getConfiguration().uiMode & 48) == 32);
            case 15:
                ((Float) obj).getClass();
                return UnitValue.INSTANCE;
            case 16:
                ((Integer) obj).intValue();
                return DefaultValues.EMPTY;
            case 17:
                TextResult textResult = (TextResult) obj;
                String str = textResult.buffer.text;
                // The low 32 bits of selection hold the cursor offset. The break iterator finds
                // the preceding boundary, falling back to one code point back when the iterator is
                // absent or reports none. The result is the distance back: cursor 5 with boundary
                // 4 gives SelectionRange(1, 0), while cursor 0 gives null.
                intValue = (int) (textResult.selection & 0xffffffffL);
                if (intValue > 0) {
                    BreakIteratorWrapper r = ComposeSaveableUtil.breakIterator();
                    if (r == null) {
                        intValue5 = intValue > 0 ? Character.offsetByCodePoints(str, intValue, -1) : -1;
                    } else {
                        intValue5 = r.preceding(str, intValue - 1);
                        if (intValue5 < 0 && intValue > 0) {
                            intValue5 = Character.offsetByCodePoints(str, intValue, -1);
                        }
                    }
                } else {
                    intValue5 = -1;
                }
                if (intValue5 == -1) {
                    return null;
                }
                return new SelectionRange((int) (textResult.selection & 0xffffffffL) - intValue5, 0);

            case 18:
                TextResult textResult2 = (TextResult) obj;
                String str2 = textResult2.buffer.text;
                intValue2 = (int) (textResult2.selection & 0xffffffffL);
                // Forward counterpart: the distance goes in the second slot, so a next offset of 7
                // from cursor 5 gives SelectionRange(0, 2), and -1 means nothing follows.
                int next = ComposeSaveableUtil.nextCharOffset(intValue2, str2);
                if (next == -1) {
                    return null;
                }
                return new SelectionRange(0, next - (int) (textResult2.selection & 0xffffffffL));
            case 19:
                TextResult textResult3 = (TextResult) obj;
                // Types 19 to 22 share one pattern: a null helper offset means no move, a
                // preceding one yields (cursor minus offset, 0) and a following one yields (0,
                // offset minus cursor).
                Number e = textResult3.precedingOffset();
                if (e == null) {
                    return null;
                }
                intValue3 = e.intValue();
                return new SelectionRange((int) (textResult3.selection & 0xffffffffL) - intValue3, 0);
            case 20:
                TextResult textResult4 = (TextResult) obj;
                Number d = textResult4.followingOffset();
                if (d == null) {
                    return null;
                }
                intValue4 = d.intValue();
                return new SelectionRange(0, intValue4 - (int) (textResult4.selection & 0xffffffffL));
            case 21:
                TextResult textResult5 = (TextResult) obj;
                Number c = textResult5.precedingLineOffset();
                if (c == null) {
                    return null;
                }
                intValue6 = c.intValue();
                return new SelectionRange((int) (textResult5.selection & 0xffffffffL) - intValue6, 0);
            case 22:
                TextResult textResult6 = (TextResult) obj;
                Number b = textResult6.followingLineOffset();
                if (b == null) {
                    return null;
                }
                intValue7 = b.intValue();
                return new SelectionRange(0, intValue7 - (int) (textResult6.selection & 0xffffffffL));
            case 23:
                List list = (List) obj;
                // The list holds the amount at index 0 and an orientation flag at index 1, true
                // meaning Vertical.
                Object obj2 = list.get(1);
                obj2.getClass();
                return new ScrollSpec(((Boolean) obj2).booleanValue() ? Orientation.Vertical : Orientation.Horizontal, ((Float) list.get(0)).floatValue());
            case 24:
                List list2 = (List) obj;
                Object obj3 = list2.get(0);
                // Element 0 restores through textSaver and element 1 through rangeSaver. A null
                // entry, or a FALSE entry when the saver is not a ValueSaver, is taken as absent.
                // Both must restore to non-null values, since the getClass() calls throw
                // otherwise.
                Saver saver = StateSavers.textSaver;
                Boolean bool = Boolean.FALSE;
                FirstRestored firstRestored;
                if (ArrowBackKt.areEqual(obj3, bool) && !(saver instanceof ValueSaver) || obj3 == null) {
                    firstRestored = null;
                } else {
                    firstRestored = (FirstRestored) saver.restore(obj3);
                }
                firstRestored.getClass();
                Object obj4 = list2.get(1);
                Saver saver2 = StateSavers.rangeSaver;
                PackedOffset packedOffset;
                if (ArrowBackKt.areEqual(obj4, bool) && !(saver2 instanceof ValueSaver) || obj4 == null) {
                    packedOffset = null;
                } else {
                    packedOffset = (PackedOffset) saver2.restore(obj4);
                }
                packedOffset.getClass();
                return new TextValueState(firstRestored, packedOffset.packed, null);
            case 25:
                ImageState imageState = (ImageState) obj;
                imageState.getClass();
                // True unless the image is both locked and large.
                return Boolean.valueOf(!(imageState.locked && imageState.large));
            case 26:
                ImageState imageState2 = (ImageState) obj;
                imageState2.getClass();
                // Too big means width or height above 4096 or more than 4,000,000 pixels. The
                // check passes when locked, or when the large flag agrees with that test, so an
                // unlocked 5000 by 3000 image passes only with large set.
                return Boolean.valueOf(imageState2.locked || imageState2.large == (imageState2.info.width > 4096 || imageState2.info.height > 4096 || imageState2.info.pixelCount > 4000000L));
            case 27:
                RowCursor rowCursor = (RowCursor) obj;
                rowCursor.getClass();
                // Advances the cursor and reports whether another row exists.
                return Boolean.valueOf(rowCursor.moveToNext());

            case 28:
                ObservedSizeNode node = (ObservedSizeNode) obj;
                // The size is captured before re-running the observed read block, which may update
                // node.size; only a change triggers animation work.
                long j = node.size;
                ReadObserverHolder readObserverHolder = ReadObserverHolder.INSTANCE;
                SnapshotStateObserver snapshotStateObserver = node.observer;
                if (snapshotStateObserver != null) {
                    snapshotStateObserver.observeReads(node, readObserverHolder, node.readBlock);
                }
                long j2 = node.size;
                if (j != j2) {
                    SizeAnimation sizeAnimation = node.animation;
                    if (sizeAnimation != null) {
                        long j3 = sizeAnimation.threshold;
                        // A threshold above the new size restarts the node. Otherwise the
                        // animation is retargeted, and if no job runs yet its remaining amount is
                        // reset: easing 0.25 at 0 with size 200 gives round(0.75 × 200) = 150.
                        if (j3 > j2) {
                            node.restart();
                        } else {
                            sizeAnimation.target = j2;
                            if (sizeAnimation.job == null) {
                                sizeAnimation.remaining = NumberUtils.roundToLong((1.0d - sizeAnimation.easing.transform(0)) * node.size);
                            }
                        }
                    } else if (j2 != 0) {
                        node.start();
                    }
                }
                return UnitValue.INSTANCE;
            default:
                RowCursor rowCursor2 = (RowCursor) obj;
                rowCursor2.getClass();
                GrowableIntList intList = new GrowableIntList();
                while (rowCursor2.moveToNext()) {
                    // Each row's column 0 is read as a long and narrowed to int before being
                    // collected and copied.
                    intList.add((int) rowCursor2.getLong(0));
                }
                return IconCache.copyOf(intList);
        }
    }
}
