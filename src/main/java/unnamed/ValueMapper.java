/*
 * Declares int clamping, mapping, delta and indexed lookup, plus snapshot access.
 */
package unnamed;

public interface ValueMapper {
    int clampValue(int value);

    Object currentSnapshot();

    int delta(int value);

    int mapAbsolute(int value);

    int valueAt(int index);
}
