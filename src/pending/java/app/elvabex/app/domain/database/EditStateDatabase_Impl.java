package app.elvabex.app.domain.database;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import unnamed.TypeKey;
import unnamed.CollectionUtil;
import unnamed.SqlCursor;
import unnamed.SetBuilder;
import unnamed.CloseUtils;
import unnamed.LazyValue;
import unnamed.MapBuilder;
import unnamed.ForeignKeyRow;
import unnamed.FactoryFunction;
import unnamed.TableInfoUtils;
import unnamed.ColumnInfo;
import unnamed.ForeignKeyInfo;
import unnamed.ListBuilder;
import unnamed.IndexInfo;
import unnamed.IconCache;
import unnamed.TableInfo;
import unnamed.RenderKeyFactory;
import unnamed.EmptyMap;
import unnamed.ReflectionFactoryHolder;
import unnamed.InvalidationTracker;
import unnamed.SupportSqliteDb;
import unnamed.TextSearch;
import unnamed.HandlerHolderType;
import unnamed.ValidationResult;
import unnamed.OpenDelegate;

@StabilityInferred(parameters = 0)
@SuppressWarnings({"unchecked", "deprecation"})
public final class EditStateDatabase_Impl extends EditStateDatabase {
    public final static int $stable = EditStateDatabase.$stable;
    private final HandlerHolderType _editStateDao;

    public EditStateDatabase_Impl() {
        // The DAO is built lazily on first editStateDao() call and then reused.
        this._editStateDao = new LazyValue(new FactoryFunction(this, 17));
    }

    private static EditStateDao_Impl _editStateDao$lambda$0(EditStateDatabase_Impl database) {
        return new EditStateDao_Impl(database);
    }

    public static EditStateDao_Impl createEditStateDao(EditStateDatabase_Impl database) {
        return _editStateDao$lambda$0(database);
    }

    @Override
    public void clearAllTables() {
        // Only edit_states is cleared; room_master_table keeps the identity hash.
        performClear((boolean) false, "edit_states");
    }

    @Override
    public List<Object> createAutoMigrations(Map<TypeKey, Object> autoMigrationSpecsMap) {
        List<Object> autoMigrations = new ArrayList();
        return autoMigrations;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        Map shadowTablesMap = new LinkedHashMap();
        Map viewTables = new LinkedHashMap();
        return new InvalidationTracker((RoomDatabase) this, shadowTablesMap, viewTables, new String[]{"edit_states"});
    }

    @Override
    public OpenDelegate createOpenDelegate() {
        // Schema version 1; the first hash must match the one written into room_master_table, or
        // the open is treated as a schema mismatch.
        final OpenDelegate _openDelegate = new OpenDelegate(1, "f1d18a4d2cef00eb25c7b6d6281ebd85", "44fbba86762136cdb7aa264fea5049ae") {
            public void createAllTables(SupportSqliteDb connection) {
                // imageUri is the primary key, so there is one saved state per image URI; filePath
                // and fileHash may be null.
                IconCache.execSQL("CREATE TABLE IF NOT EXISTS `edit_states` (`imageUri` TEXT NOT NULL, `filePath` TEXT, `fileHash` TEXT, `lastModified` INTEGER NOT NULL, `editParamsJson` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`imageUri`))", connection);
                IconCache.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection);
                // Row id 42 is the fixed slot where the identity hash is stored and replaced on
                // every create.
                IconCache.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1d18a4d2cef00eb25c7b6d6281ebd85')", connection);
            }

            public void dropAllTables(SupportSqliteDb connection) {
                IconCache.execSQL("DROP TABLE IF EXISTS `edit_states`", connection);
            }

            public void onCreate(SupportSqliteDb connection) {
            }

            public void onOpen(SupportSqliteDb connection) {
                EditStateDatabase_Impl.this.internalInitInvalidationTracker(connection);
            }

            public void onPostMigrate(SupportSqliteDb connection) {
            }

            // Before migrating, FTS sync triggers are dropped by name prefix so they can be
            // recreated; names are collected first, and the cursor is closed before any DROP runs.
            public void onPreMigrate(SupportSqliteDb connection) {
                ListBuilder tablesAndViews = CollectionUtil.createListBuilder();
                SqlCursor botCursor = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (botCursor.step()) {
                        tablesAndViews.add(botCursor.getText(0));
                    }
                } catch (Throwable th) {
                    CloseUtils.closeFinally(botCursor, th);
                    throw th;
                }
                CloseUtils.closeFinally(botCursor, (Throwable) null);
                ListIterator iterator = CollectionUtil.build(tablesAndViews).listIterator(0);
                while (iterator.hasNext()) {
                    String ftsTable = (String) iterator.next();
                    if (TextSearch.startsWith(ftsTable, "room_fts_content_sync_", false)) {
                        IconCache.execSQL("DROP TRIGGER IF EXISTS ".concat(ftsTable), connection);
                    }
                }
            }

            // Compares the expected edit_states schema with what the open database reports; any
            // difference fails validation with both descriptions in the message.
            public ValidationResult onValidateSchema(SupportSqliteDb connection) {
                Map _columnsEditStates = new LinkedHashMap();
                _columnsEditStates.put("imageUri", new ColumnInfo("imageUri", "TEXT", true, 1, (String) null, 1));
                _columnsEditStates.put("filePath", new ColumnInfo("filePath", "TEXT", false, 0, (String) null, 1));
                _columnsEditStates.put("fileHash", new ColumnInfo("fileHash", "TEXT", false, 0, (String) null, 1));
                _columnsEditStates.put("lastModified", new ColumnInfo("lastModified", "INTEGER", true, 0, (String) null, 1));
                _columnsEditStates.put("editParamsJson", new ColumnInfo("editParamsJson", "TEXT", true, 0, (String) null, 1));
                _columnsEditStates.put("updatedAt", new ColumnInfo("updatedAt", "INTEGER", true, 0, (String) null, 1));
                Set _foreignKeysEditStates = new LinkedHashSet();
                Set _indicesEditStates = new LinkedHashSet();
                TableInfo _infoEditStates = new TableInfo(_columnsEditStates, _foreignKeysEditStates, _indicesEditStates);
                SqlCursor sqlCursor = connection.prepare("PRAGMA table_info(`edit_states`)");
                Map map;
                try {
                    // A table with no columns yields an empty map, which never equals the expected
                    // map and so fails validation.
                    if (sqlCursor.step()) {
                        SqlCursor _stmt = sqlCursor;
                        int nameColumnIndex = RenderKeyFactory.columnIndexOf(_stmt, "name");
                        int typeColumnIndex = RenderKeyFactory.columnIndexOf(_stmt, "type");
                        int notNullColumnIndex = RenderKeyFactory.columnIndexOf(_stmt, "notnull");
                        int primaryKeyColumnIndex = RenderKeyFactory.columnIndexOf(_stmt, "pk");
                        int defaultValueColumnIndex = RenderKeyFactory.columnIndexOf(_stmt, "dflt_value");
                        MapBuilder _columns = new MapBuilder();
                        do {
                            String curName = _stmt.getText(nameColumnIndex);
                            String curType = _stmt.getText(typeColumnIndex);
                            boolean curNotNull = _stmt.getLong(notNullColumnIndex) != 0;
                            int curPrimaryKey = (int) _stmt.getLong(primaryKeyColumnIndex);
                            String curDefaultValue = _stmt.isNull(defaultValueColumnIndex) ? null : _stmt.getText(defaultValueColumnIndex);
                            _columns.put(curName, new ColumnInfo(curName, curType, curNotNull, curPrimaryKey, curDefaultValue, 2));
                        } while (_stmt.step());
                        map = _columns.build();
                    } else {
                        map = EmptyMap.INSTANCE;
                    }
                } catch (Throwable th) {
                    CloseUtils.closeFinally(sqlCursor, th);
                    throw th;
                }
                CloseUtils.closeFinally(sqlCursor, (Throwable) null);
                SqlCursor sqlCursor2 = connection.prepare("PRAGMA foreign_key_list(`edit_states`)");
                Set _foreignKeysEditStates2;
                try {
                    SqlCursor _stmt2 = sqlCursor2;
                    int columnsIdColumnIndex = RenderKeyFactory.columnIndexOf(_stmt2, "id");
                    int columnsSeqColumnIndex = RenderKeyFactory.columnIndexOf(_stmt2, "seq");
                    int columnsTableColumnIndex = RenderKeyFactory.columnIndexOf(_stmt2, "table");
                    int columnsOnDeleteColumnIndex = RenderKeyFactory.columnIndexOf(_stmt2, "on_delete");
                    int columnsOnUpdateColumnIndex = RenderKeyFactory.columnIndexOf(_stmt2, "on_update");
                    // Foreign key columns are read in a first pass, then the cursor is reset to
                    // walk the rows again; only seq 0 rows start a key, and all rows with the same
                    // id supply its columns.
                    Iterable<ForeignKeyRow> ordered = TableInfoUtils.readForeignKeyColumns(_stmt2);
                    _stmt2.reset();
                    SetBuilder foreignKeys = new SetBuilder();
                    while (_stmt2.step()) {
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
                            foreignKeys.add(new ForeignKeyInfo(_stmt2.getText(columnsTableColumnIndex), _stmt2.getText(columnsOnDeleteColumnIndex), _stmt2.getText(columnsOnUpdateColumnIndex), columnsFK, columnsPK));
                        }
                    }
                    _foreignKeysEditStates2 = IconCache.buildSet(foreignKeys);
                } catch (Throwable th) {
                    CloseUtils.closeFinally(sqlCursor2, th);
                    throw th;
                }
                CloseUtils.closeFinally(sqlCursor2, (Throwable) null);
                SqlCursor sqlCursor3 = connection.prepare("PRAGMA index_list(`edit_states`)");
                // Stays null when the index list cannot be read completely
                Set _indicesEditStates2 = null;
                try {
                    SqlCursor _stmt3 = sqlCursor3;
                    int indexNameColumnIndex = RenderKeyFactory.columnIndexOf(_stmt3, "name");
                    int indexOriginColumnIndex = RenderKeyFactory.columnIndexOf(_stmt3, "origin");
                    int indexUniqueColumnIndex = RenderKeyFactory.columnIndexOf(_stmt3, "unique");
                    if (indexNameColumnIndex != -1 && indexOriginColumnIndex != -1 && indexUniqueColumnIndex != -1) {
                        SetBuilder indices = new SetBuilder();
                        boolean allIndicesRead = true;
                        while (_stmt3.step()) {
                            String origin = _stmt3.getText(indexOriginColumnIndex);
                            // Only indices created by CREATE INDEX (origin "c") are compared;
                            // automatic ones such as the primary key index are skipped.
                            if (!"c".equals(origin)) {
                                continue;
                            }
                            String curName2 = _stmt3.getText(indexNameColumnIndex);
                            boolean curUnique = _stmt3.getLong(indexUniqueColumnIndex) == 1;
                            IndexInfo _columnsIndex = TableInfoUtils.readIndex(connection, curName2, curUnique);
                            // If any index cannot be read, the whole index set stays null instead
                            // of holding a partial set.
                            if (_columnsIndex == null) {
                                allIndicesRead = false;
                                break;
                            }
                            indices.add(_columnsIndex);
                        }
                        if (allIndicesRead) {
                            _indicesEditStates2 = IconCache.buildSet(indices);
                        }
                    }
                } catch (Throwable th) {
                    CloseUtils.closeFinally(sqlCursor3, th);
                    throw th;
                }
                CloseUtils.closeFinally(sqlCursor3, (Throwable) null);
                TableInfo _infoEditStates2 = new TableInfo(map, _foreignKeysEditStates2, _indicesEditStates2);
                if (!_infoEditStates.equals(_infoEditStates2)) {
                    return new ValidationResult("edit_states(app.elvabex.app.domain.database.EditStateEntity).\n Expected:\n" + _infoEditStates + "\n Found:\n" + _infoEditStates2, false);
                }
                return new ValidationResult((String) null, true);
            }
        };
        return _openDelegate;
    }

    @Override
    public EditStateDao editStateDao() {
        return (EditStateDao) this._editStateDao.getValue();
    }

    @Override
    public Set<TypeKey> getRequiredAutoMigrationSpecClasses() {
        Set _autoMigrationSpecs = new LinkedHashSet();
        return _autoMigrationSpecs;
    }

    @Override
    public Map<TypeKey, List<TypeKey>> getRequiredTypeConverterClasses() {
        Map _typeConvertersMap = new LinkedHashMap();
        // Declares which converter classes the DAO needs, as reported by EditStateDao_Impl.
        _typeConvertersMap.put(ReflectionFactoryHolder.reflectionOf(EditStateDao.class), EditStateDao_Impl.Companion.getRequiredConverters());
        return _typeConvertersMap;
    }
}
