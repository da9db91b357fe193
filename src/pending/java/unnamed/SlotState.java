/*
 * Mutable record pairing an owner with an active flag and a timestamp, adding no behaviour to
 * SlotStateBase.
 */
package unnamed;

public final class SlotState extends SlotStateBase {
    public SlotOwner owner;
    public boolean active;
    public long timestamp;
}
