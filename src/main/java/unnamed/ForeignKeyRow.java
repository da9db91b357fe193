/*
 * Holds one column mapping of a foreign key. The ordering groups each key's columns together in
 * their declared order: compareTo compares id first and uses sequence only to break ties.
 */
package unnamed;

/**
 * One row of {@code PRAGMA foreign_key_list}: column {@code fromColumn} of foreign key {@code id}
 * (position {@code sequence} within it) refers to {@code toColumn}. Ordered by id, then sequence.
 */
public final class ForeignKeyRow implements Comparable<ForeignKeyRow> {
    public final int id;
    public final int sequence;
    public final String fromColumn;
    public final String toColumn;

    public ForeignKeyRow(int id, int sequence, String fromColumn, String toColumn) {
        this.id = id;
        this.sequence = sequence;
        this.fromColumn = fromColumn;
        this.toColumn = toColumn;
    }

    @Override
    public int compareTo(ForeignKeyRow other) {
        int byId = Integer.compare(id, other.id);
        return byId != 0 ? byId : Integer.compare(sequence, other.sequence);
    }
}
