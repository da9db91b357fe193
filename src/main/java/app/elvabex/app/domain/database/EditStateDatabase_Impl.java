package app.elvabex.app.domain.database;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegate.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.collections.builders.SetBuilder;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import unnamed.ForeignKeyRow;
import unnamed.TableInfoUtils;

@StabilityInferred(parameters = 0)
@SuppressWarnings({"unchecked", "deprecation"})
public final class EditStateDatabase_Impl extends EditStateDatabase {
    public final static int $stable = EditStateDatabase.$stable;
    // Holds the DAO until it is first used. Kotlin's lazy with no mode given is synchronized, so
    // concurrent first calls all receive the same DAO.
    private final Lazy<EditStateDao> _editStateDao;

    public EditStateDatabase_Impl() {
        this._editStateDao = LazyKt.lazy(() -> _editStateDao$lambda$0(this));
    }

    // Builds a DAO bound to this database. Both the lazy field and createEditStateDao use it.
    private static EditStateDao_Impl _editStateDao$lambda$0(EditStateDatabase_Impl database) {
        return new EditStateDao_Impl(database);
    }

    // Returns a new DAO on each call, separate from the cached one that editStateDao() returns.
    public static EditStateDao_Impl createEditStateDao(EditStateDatabase_Impl database) {
        return _editStateDao$lambda$0(database);
    }

    @Override
    public void clearAllTables() {
        // Deletes rows only from edit_states. The false flag fits a schema whose expected table
        // declares no foreign keys.
        performClear((boolean) false, "edit_states");
    }

    @Override
    public List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are declared, so an empty list is returned and upgrades rely on the
        // builder's destructive fallback.
        List<Migration> autoMigrations = new ArrayList();
        return autoMigrations;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        Map shadowTablesMap = new LinkedHashMap();
        Map viewTables = new LinkedHashMap();
        // Only edit_states is tracked. There are no shadow tables or views to map, so both maps
        // stay empty.
        return new InvalidationTracker((RoomDatabase) this, shadowTablesMap, viewTables, new String[]{"edit_states"});
    }

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // Schema version 1 plus identity hashes. Room compares these with the hash stored in
        // room_master_table when it opens an existing file.
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "f1d18a4d2cef00eb25c7b6d6281ebd85", "4451a882423744ebedd9f30918ccba9d") {
            public void createAllTables(SQLiteConnection connection) {
                // imageUri is the primary key, so there is at most one row per image URI. filePath
                // and fileHash may be null; every other column is NOT NULL.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `edit_states` (`imageUri` TEXT NOT NULL, `filePath` TEXT, `fileHash` TEXT, `lastModified` INTEGER NOT NULL, `editParamsJson` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`imageUri`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records this schema's identity hash in the fixed row id 42, so later opens can
                // detect a changed schema.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1d18a4d2cef00eb25c7b6d6281ebd85')");
            }

            public void dropAllTables(SQLiteConnection connection) {
                // Drops only the app table. room_master_table is left in place.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `edit_states`");
            }

            public void onCreate(SQLiteConnection connection) {
            }

            public void onOpen(SQLiteConnection connection) {
                // Attaches the invalidation tracker to this connection on every open, so writes to
                // edit_states can be reported to observers.
                EditStateDatabase_Impl.this.internalInitInvalidationTracker(connection);
            }

            public void onPostMigrate(SQLiteConnection connection) {
            }

            public void onPreMigrate(SQLiteConnection connection) {
                // Despite its name, this list collects trigger names from sqlite_master, not
                // tables or views.
                List<String> tablesAndViews = CollectionsKt.createListBuilder();
                SQLiteStatement botCursor = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (botCursor.step()) {
                        tablesAndViews.add(botCursor.getText(0));
                    }
                } catch (Throwable th) {
                    // closeFinally closes the statement and keeps the original exception, adding
                    // any failure from close as suppressed, before the rethrow.
                    AutoCloseableKt.closeFinally(botCursor, th);
                    throw th;
                }
                AutoCloseableKt.closeFinally(botCursor, (Throwable) null);
                ListIterator iterator = CollectionsKt.build(tablesAndViews).listIterator(0);
                while (iterator.hasNext()) {
                    String ftsTable = (String) iterator.next();
                    // Only triggers whose names begin with room_fts_content_sync_ are dropped. The
                    // prefix test is case-sensitive because ignoreCase is false.
                    if (StringsKt.startsWith(ftsTable, "room_fts_content_sync_", false)) {
                        SQLite.execSQL(connection, "DROP TRIGGER IF EXISTS ".concat(ftsTable));
                    }
                }
            }

            public ValidationResult onValidateSchema(SQLiteConnection connection) {
                Map _columnsEditStates = new LinkedHashMap();
                // Each expected column gives a type, a not-null flag, a primary key position (1
                // for imageUri, 0 for all others) and no default value.
                _columnsEditStates.put("imageUri", new TableInfo.Column("imageUri", "TEXT", true, 1, (String) null, 1));
                _columnsEditStates.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, (String) null, 1));
                _columnsEditStates.put("fileHash", new TableInfo.Column("fileHash", "TEXT", false, 0, (String) null, 1));
                _columnsEditStates.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, (String) null, 1));
                _columnsEditStates.put("editParamsJson", new TableInfo.Column("editParamsJson", "TEXT", true, 0, (String) null, 1));
                _columnsEditStates.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, (String) null, 1));
                Set _foreignKeysEditStates = new LinkedHashSet();
                Set _indicesEditStates = new LinkedHashSet();
                TableInfo _infoEditStates = new TableInfo("edit_states", _columnsEditStates, _foreignKeysEditStates, _indicesEditStates);
                SQLiteStatement sqlCursor = connection.prepare("PRAGMA table_info(`edit_states`)");
                Map map;
                try {
                    if (sqlCursor.step()) {
                        SQLiteStatement _stmt = sqlCursor;
                        int nameColumnIndex = SQLiteStatementUtil.columnIndexOf(_stmt, "name");
                        int typeColumnIndex = SQLiteStatementUtil.columnIndexOf(_stmt, "type");
                        int notNullColumnIndex = SQLiteStatementUtil.columnIndexOf(_stmt, "notnull");
                        int primaryKeyColumnIndex = SQLiteStatementUtil.columnIndexOf(_stmt, "pk");
                        int defaultValueColumnIndex = SQLiteStatementUtil.columnIndexOf(_stmt, "dflt_value");
                        MapBuilder _columns = new MapBuilder();
                        do {
                            String curName = _stmt.getText(nameColumnIndex);
                            String curType = _stmt.getText(typeColumnIndex);
                            // SQLite reports notnull as 0 or 1. Any nonzero value is treated as
                            // not null.
                            boolean curNotNull = _stmt.getLong(notNullColumnIndex) != 0;
                            int curPrimaryKey = (int) _stmt.getLong(primaryKeyColumnIndex);
                            // A null dflt_value is kept as null, so it matches the expected
                            // columns, which declare no default.
                            String curDefaultValue = _stmt.isNull(defaultValueColumnIndex) ? null : _stmt.getText(defaultValueColumnIndex);
                            _columns.put(curName, new TableInfo.Column(curName, curType, curNotNull, curPrimaryKey, curDefaultValue, 2));
                        } while (_stmt.step());
                        map = _columns.build();
                    } else {
                        // A missing table gives no rows and so an empty column map, which then
                        // fails the comparison below.
                        map = MapsKt.emptyMap();
                    }
                } catch (Throwable th) {
                    AutoCloseableKt.closeFinally(sqlCursor, th);
                    throw th;
                }
                AutoCloseableKt.closeFinally(sqlCursor, (Throwable) null);
                SQLiteStatement sqlCursor2 = connection.prepare("PRAGMA foreign_key_list(`edit_states`)");
                Set _foreignKeysEditStates2;
                try {
                    SQLiteStatement _stmt2 = sqlCursor2;
                    int columnsIdColumnIndex = SQLiteStatementUtil.columnIndexOf(_stmt2, "id");
                    int columnsSeqColumnIndex = SQLiteStatementUtil.columnIndexOf(_stmt2, "seq");
                    int columnsTableColumnIndex = SQLiteStatementUtil.columnIndexOf(_stmt2, "table");
                    int columnsOnDeleteColumnIndex = SQLiteStatementUtil.columnIndexOf(_stmt2, "on_delete");
                    int columnsOnUpdateColumnIndex = SQLiteStatementUtil.columnIndexOf(_stmt2, "on_update");
                    // All foreign-key column rows are read first so that multi-column keys can be
                    // assembled by id. The reset then rewinds the statement so the loop walks the
                    // same rows again.
                    Iterable<ForeignKeyRow> ordered = TableInfoUtils.readForeignKeyColumns(_stmt2);
                    _stmt2.reset();
                    SetBuilder foreignKeys = new SetBuilder();
                    while (_stmt2.step()) {
                        // Only seq 0 starts a new key. For example, a two-column key with id 0 has
                        // rows seq 0 and seq 1; only the seq 0 row creates a ForeignKey, and it
                        // collects both columns from the rows read earlier.
                        if (_stmt2.getLong(columnsSeqColumnIndex) == 0) {
                            int id = (int) _stmt2.getLong(columnsIdColumnIndex);
                            List columnsFK = new ArrayList();
                            List columnsPK = new ArrayList();
                            List<ForeignKeyRow> resultRows = new ArrayList();
                            for (ForeignKeyRow row : ordered) {
                                if (row.id == id) {
                                    resultRows.add(row);
                                }
                            }
                            for (ForeignKeyRow it2 : resultRows) {
                                columnsFK.add(it2.fromColumn);
                                columnsPK.add(it2.toColumn);
                            }
                            // The from and to column lists keep the order of the rows read
                            // earlier, so each position pairs a local column with the referenced
                            // column.
                            foreignKeys.add(new TableInfo.ForeignKey(_stmt2.getText(columnsTableColumnIndex), _stmt2.getText(columnsOnDeleteColumnIndex), _stmt2.getText(columnsOnUpdateColumnIndex), columnsFK, columnsPK));
                        }
                    }
                    _foreignKeysEditStates2 = SetsKt.build(foreignKeys);
                } catch (Throwable th) {
                    AutoCloseableKt.closeFinally(sqlCursor2, th);
                    throw th;
                }
                AutoCloseableKt.closeFinally(sqlCursor2, (Throwable) null);
                SQLiteStatement sqlCursor3 = connection.prepare("PRAGMA index_list(`edit_states`)");
                // Stays null when the index list cannot be read completely
                Set _indicesEditStates2 = null;
                try {
                    SQLiteStatement _stmt3 = sqlCursor3;
                    int indexNameColumnIndex = SQLiteStatementUtil.columnIndexOf(_stmt3, "name");
                    int indexOriginColumnIndex = SQLiteStatementUtil.columnIndexOf(_stmt3, "origin");
                    int indexUniqueColumnIndex = SQLiteStatementUtil.columnIndexOf(_stmt3, "unique");
                    if (indexNameColumnIndex != -1 && indexOriginColumnIndex != -1 && indexUniqueColumnIndex != -1) {
                        SetBuilder indices = new SetBuilder();
                        boolean allIndicesRead = true;
                        while (_stmt3.step()) {
                            String origin = _stmt3.getText(indexOriginColumnIndex);
                            // Only indices with origin c (those made by CREATE INDEX) are
                            // compared. Indices SQLite makes itself for primary keys (pk) or
                            // UNIQUE constraints (u) are skipped.
                            if (!"c".equals(origin)) {
                                continue;
                            }
                            String curName2 = _stmt3.getText(indexNameColumnIndex);
                            // A unique value of 1 marks a unique index. Any other value counts as
                            // non-unique.
                            boolean curUnique = _stmt3.getLong(indexUniqueColumnIndex) == 1;
                            TableInfo.Index _columnsIndex = TableInfoUtils.readIndex(connection, curName2, curUnique);
                            // The first index that cannot be read ends the scan, and any indices
                            // collected before it are discarded.
                            if (_columnsIndex == null) {
                                allIndicesRead = false;
                                break;
                            }
                            indices.add(_columnsIndex);
                        }
                        if (allIndicesRead) {
                            _indicesEditStates2 = SetsKt.build(indices);
                        }
                    }
                } catch (Throwable th) {
                    AutoCloseableKt.closeFinally(sqlCursor3, th);
                    throw th;
                }
                AutoCloseableKt.closeFinally(sqlCursor3, (Throwable) null);
                // Builds the schema actually found in the file. A null index set is passed through
                // unchanged.
                TableInfo _infoEditStates2 = new TableInfo("edit_states", map, _foreignKeysEditStates2, _indicesEditStates2);
                // Compares name, columns, foreign keys and indices. Room's TableInfo skips the
                // index comparison when either set is null. Because the expected sets are empty,
                // any extra foreign key fails validation, as does any created index when the index
                // set was read.
                if (!_infoEditStates.equals(_infoEditStates2)) {
                    // The message names the table and entity and prints both schemas, so the
                    // differing column or key can be found from the failed open.
                    return new ValidationResult(false, "edit_states(app.elvabex.app.domain.database.EditStateEntity).\n Expected:\n" + _infoEditStates + "\n Found:\n" + _infoEditStates2);
                }
                return new ValidationResult(true, (String) null);
            }
        };
        return _openDelegate;
    }

    @Override
    public EditStateDao editStateDao() {
        // The first call runs the lazy initializer. Later calls return the same DAO.
        return (EditStateDao) this._editStateDao.getValue();
    }

    @Override
    public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
        // No auto-migration specs are required, which matches the empty list from
        // createAutoMigrations.
        Set _autoMigrationSpecs = new LinkedHashSet();
        return _autoMigrationSpecs;
    }

    @Override
    public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        Map _typeConvertersMap = new LinkedHashMap();
        // Maps the DAO class to the converter classes its implementation reports, so Room knows
        // which type converters that DAO needs.
        _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(EditStateDao.class), EditStateDao_Impl.Companion.getRequiredConverters());
        return _typeConvertersMap;
    }
}
