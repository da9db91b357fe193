package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Schema readers that Room's generated schema validation (EditStateDatabase_Impl.onValidateSchema)
 * calls; Room keeps its own versions of these private.
 */
public final class TableInfoUtils {
    private TableInfoUtils() {
    }

    /** Reads every row of a {@code PRAGMA foreign_key_list} statement, sorted by key id and position. */
    public static List<ForeignKeyRow> readForeignKeyColumns(SQLiteStatement stmt) {
        // Column positions are found once by name; the loop then reads each row through them.
        int idColumnIndex = SQLiteStatementUtil.columnIndexOf(stmt, "id");
        int seqColumnIndex = SQLiteStatementUtil.columnIndexOf(stmt, "seq");
        int fromColumnIndex = SQLiteStatementUtil.columnIndexOf(stmt, "from");
        int toColumnIndex = SQLiteStatementUtil.columnIndexOf(stmt, "to");
        List<ForeignKeyRow> rows = new ArrayList<>();
        // Steps through every row; the statement is not closed here.
        while (stmt.step()) {
            rows.add(new ForeignKeyRow((int) stmt.getLong(idColumnIndex), (int) stmt.getLong(seqColumnIndex),
                    stmt.getText(fromColumnIndex), stmt.getText(toColumnIndex)));
        }
        // Sorting makes the order follow ForeignKeyRow's own ordering rather than the order in
        // which SQLite returned the rows.
        Collections.sort(rows);
        return rows;
    }

    /**
     * Reads the key columns of index {@code name} and their sort orders, in index order; null when
     * the index description lacks a column it needs.
     */
    public static TableInfo.Index readIndex(SQLiteConnection connection, String name, boolean unique) {
        // The name is bound as a parameter, not put into the SQL text. The finally block closes
        // the statement on every path, including the early null return.
        SQLiteStatement stmt = connection.prepare("SELECT seqno, cid, name, desc FROM pragma_index_xinfo(?)");
        try {
            stmt.bindText(1, name);
            int seqnoColumnIndex = SQLiteStatementUtil.columnIndexOf(stmt, "seqno");
            int cidColumnIndex = SQLiteStatementUtil.columnIndexOf(stmt, "cid");
            int nameColumnIndex = SQLiteStatementUtil.columnIndexOf(stmt, "name");
            int descColumnIndex = SQLiteStatementUtil.columnIndexOf(stmt, "desc");
            if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
                return null;
            }
            // TreeMaps keyed by seqno give columns and orders in ascending seqno, and since both
            // maps share their keys, the two lists line up. Example: an index on (a, b DESC) gives
            // columns [a, b] and orders [ASC, DESC].
            Map<Integer, String> columns = new TreeMap<>();
            Map<Integer, String> orders = new TreeMap<>();
            while (stmt.step()) {
                // cid -1 is the rowid that index_xinfo also lists; it is no declared column.
                if (stmt.getLong(cidColumnIndex) < 0) {
                    continue;
                }
                int seqno = (int) stmt.getLong(seqnoColumnIndex);
                columns.put(seqno, stmt.getText(nameColumnIndex));
                orders.put(seqno, stmt.getLong(descColumnIndex) > 0 ? "DESC" : "ASC");
            }
            return new TableInfo.Index(name, unique, new ArrayList<>(columns.values()), new ArrayList<>(orders.values()));
        } finally {
            stmt.close();
        }
    }
}
