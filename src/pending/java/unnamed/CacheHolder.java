/*
 * Gives each instance its own IntKeyedMap, created together with the holder.
 */
package unnamed;

public final class CacheHolder {
    public final IntKeyedMap cache = new IntKeyedMap();
}
