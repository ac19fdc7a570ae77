/*
 * Maps PresetDetail objects to the PRESET_DETAIL table, using the same schema helpers, statement
 * binding and cursor reading that the base DAO calls. Each row has a nullable PRESET_ID linking it
 * to a PRESET row, temperature bounds stored as REAL, and a second set of ORIGINAL_* type and
 * bound columns stored alongside the current ones. _queryPreset_PresetDetailList returns the
 * detail rows for one preset id through a query that is compiled once and then reused, and
 * Channel.getPresetDetail loads single rows by key through this DAO. Properties ordinals, CREATE
 * TABLE order, statement indexes (ordinal plus one) and cursor offsets must stay aligned.
 */
package com.fenravel.bbqpro.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenravel.bbqpro.entity.PresetDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "PRESET_DETAIL".
 */
public class PresetDetailDao extends AbstractDao<PresetDetail, Long> {

    public static final String TABLENAME = "PRESET_DETAIL";

    public static class Properties {
        public final static Property PresetDetailID = new Property(0, Long.class, "presetDetailID", true, "PRESET_DETAIL_ID");
        /**
         * Long rather than long, so a detail can exist without a preset; this column is the only
         * foreign-key-like one not declared NOT NULL.
         */
        public final static Property PresetID = new Property(1, Long.class, "presetID", false, "PRESET_ID");
        public final static Property PresetName = new Property(2, String.class, "presetName", false, "PRESET_NAME");
        public final static Property CookType = new Property(3, int.class, "cookType", false, "COOK_TYPE");
        public final static Property PresetType = new Property(4, int.class, "presetType", false, "PRESET_TYPE");
        public final static Property TempType = new Property(5, int.class, "tempType", false, "TEMP_TYPE");
        /**
         * Java floats go into REAL columns: bindDouble widens them and getFloat narrows them back,
         * so a value such as 72.5f comes back unchanged.
         */
        public final static Property HighestTemp = new Property(6, float.class, "highestTemp", false, "HIGHEST_TEMP");
        public final static Property LowestTemp = new Property(7, float.class, "lowestTemp", false, "LOWEST_TEMP");
        public final static Property OriginalTempType = new Property(8, int.class, "originalTempType", false, "ORIGINAL_TEMP_TYPE");
        public final static Property OriginalHighestTemp = new Property(9, float.class, "originalHighestTemp", false, "ORIGINAL_HIGHEST_TEMP");
        public final static Property OriginalLowestTemp = new Property(10, float.class, "originalLowestTemp", false, "ORIGINAL_LOWEST_TEMP");
    }

    /**
     * Cached compiled query for _queryPreset_PresetDetailList; it stays null until the first call.
     */
    private Query<PresetDetail> preset_PresetDetailListQuery;

    public PresetDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRESET_DETAIL\" (" +
                "\"PRESET_DETAIL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"PRESET_ID\" INTEGER," +
                "\"PRESET_NAME\" TEXT," +
                "\"COOK_TYPE\" INTEGER NOT NULL," +
                "\"PRESET_TYPE\" INTEGER NOT NULL," +
                "\"TEMP_TYPE\" INTEGER NOT NULL," +
                "\"HIGHEST_TEMP\" REAL NOT NULL," +
                "\"LOWEST_TEMP\" REAL NOT NULL," +
                "\"ORIGINAL_TEMP_TYPE\" INTEGER NOT NULL," +
                "\"ORIGINAL_HIGHEST_TEMP\" REAL NOT NULL," +
                "\"ORIGINAL_LOWEST_TEMP\" REAL NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRESET_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PresetDetail entity) {
        // Clears bindings left by the entity previously bound to this reused statement, so unbound
        // nullable fields become NULL rather than stale values.
        stmt.clearBindings();
        Long presetDetailID = entity.getPresetDetailID();
        // When presetDetailID is null the key is left unbound, SQLite assigns a new AUTOINCREMENT
        // value, and updateKeyAfterInsert writes it back.
        if (presetDetailID != null) {
            stmt.bindLong(1, presetDetailID);
        }
        Long presetID = entity.getPresetID();
        if (presetID != null) {
            stmt.bindLong(2, presetID);
        }
        String presetName = entity.getPresetName();
        if (presetName != null) {
            stmt.bindString(3, presetName);
        }
        // Primitive fields are bound every time because their columns are NOT NULL.
        stmt.bindLong(4, entity.getCookType());
        stmt.bindLong(5, entity.getPresetType());
        stmt.bindLong(6, entity.getTempType());
        // The statement index is the ordinal plus one: HIGHEST_TEMP has ordinal 6 and binds at
        // index 7.
        stmt.bindDouble(7, entity.getHighestTemp());
        stmt.bindDouble(8, entity.getLowestTemp());
        stmt.bindLong(9, entity.getOriginalTempType());
        stmt.bindDouble(10, entity.getOriginalHighestTemp());
        stmt.bindDouble(11, entity.getOriginalLowestTemp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PresetDetail entity) {
        stmt.clearBindings();
        Long presetDetailID = entity.getPresetDetailID();
        if (presetDetailID != null) {
            stmt.bindLong(1, presetDetailID);
        }
        Long presetID = entity.getPresetID();
        if (presetID != null) {
            stmt.bindLong(2, presetID);
        }
        String presetName = entity.getPresetName();
        if (presetName != null) {
            stmt.bindString(3, presetName);
        }
        stmt.bindLong(4, entity.getCookType());
        stmt.bindLong(5, entity.getPresetType());
        stmt.bindLong(6, entity.getTempType());
        stmt.bindDouble(7, entity.getHighestTemp());
        stmt.bindDouble(8, entity.getLowestTemp());
        stmt.bindLong(9, entity.getOriginalTempType());
        stmt.bindDouble(10, entity.getOriginalHighestTemp());
        stmt.bindDouble(11, entity.getOriginalLowestTemp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PresetDetail readEntity(Cursor cursor, int offset) {
        PresetDetail entity = new PresetDetail();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PresetDetail entity, int offset) {
        // Cursor positions are offset plus ordinal, so for a row whose columns start at offset 2,
        // HIGHEST_TEMP is read from column 8.
        entity.setPresetDetailID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPresetID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPresetName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCookType(cursor.getInt(offset + 3));
        entity.setPresetType(cursor.getInt(offset + 4));
        entity.setTempType(cursor.getInt(offset + 5));
        entity.setHighestTemp(cursor.getFloat(offset + 6));
        entity.setLowestTemp(cursor.getFloat(offset + 7));
        entity.setOriginalTempType(cursor.getInt(offset + 8));
        entity.setOriginalHighestTemp(cursor.getFloat(offset + 9));
        entity.setOriginalLowestTemp(cursor.getFloat(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(PresetDetail entity, long rowId) {
        entity.setPresetDetailID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PresetDetail entity) {
        if (entity != null) {
            return entity.getPresetDetailID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PresetDetail entity) {
        return entity.getPresetDetailID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public List<PresetDetail> _queryPreset_PresetDetailList(Long presetID) {
        // The query is built once under the DAO's lock, so two threads calling at the same time
        // cannot both build and assign it.
        synchronized (this) {
            if (preset_PresetDetailListQuery == null) {
                QueryBuilder<PresetDetail> queryBuilder = queryBuilder();
                // The null is a placeholder parameter; each call supplies the real preset id at
                // parameter index 0.
                queryBuilder.where(Properties.PresetID.eq(null));
                preset_PresetDetailListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting the
        // parameter here does not change a query that another thread is running.
        Query<PresetDetail> query = preset_PresetDetailListQuery.forCurrentThread();
        query.setParameter(0, presetID);
        return query.list();
    }
}
