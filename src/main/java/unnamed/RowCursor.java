/*
 * Row cursor contract: bind indexed parameters, step rows, read typed columns, then close.
 */
package unnamed;

public interface RowCursor extends AutoCloseable {
    boolean moveToNext();
    void reset();

    void bindString(int i, String s);
    void bindLong(int i, long j);
    void bindNull(int i);
    void clearBindings();

    /**
     * Reads column 0 as a boolean, where any nonzero long is true.
     */
    default boolean getBoolean() {
        return getLong(0) != 0;
    }
    long getLong(int i);
    String getString(int i);
    boolean isNull(int i);

    int getColumnCount();
    String getColumnName(int i);
}
