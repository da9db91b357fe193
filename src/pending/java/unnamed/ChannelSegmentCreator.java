/*
 * Function object that creates the channel segment following a given one. invoke unboxes the
 * numeric id, links a new segment to the previous segment and gives it the previous segment's
 * channel.
 */
package unnamed;

import java.util.Objects;

/** Function reference to {@code createSegment}: builds the next channel segment after a given one. */
public final class ChannelSegmentCreator extends FunctionReferenceBase implements SuspendFunction2 {
    public static final ChannelSegmentCreator INSTANCE = new ChannelSegmentCreator(2, ChannelSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object idArg, Object prevArg) {
        long id = ((Number) idArg).longValue();
        ChannelSegment prev = (ChannelSegment) prevArg;
        ChannelSegment initial = ChannelSegments.initialSegment;
        // Throws a NullPointerException when the previous segment has no channel, so no segment is
        // ever built without one.
        Object channel = Objects.requireNonNull(prev.channel);
        return new ChannelSegment(id, prev, channel, 0);
    }

    public ChannelSegmentCreator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
