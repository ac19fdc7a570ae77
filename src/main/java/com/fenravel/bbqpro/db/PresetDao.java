/*
 * Maps Preset objects to rows of the PRESET table for greenDAO's base DAO. The static createTable
 * and dropTable methods manage the schema, the bindValues overloads copy entity fields into an
 * insert or update statement, and readKey and readEntity rebuild objects from cursor rows. The
 * Properties ordinals, the CREATE TABLE text, the statement indexes and the cursor offsets all
 * share one column order, so a new column must take the same position in all four. After an insert
 * the new row id is written back into the entity, and attached entities receive this DAO's
 * session.
 */
package com.fenravel.bbqpro.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenravel.bbqpro.entity.Preset;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRESET".
 */
public class PresetDao extends AbstractDao<Preset, Long> {

    public static final String TABLENAME = "PRESET";

    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark PRESET_ID as the primary key; the ordinal is the column
         * position that queries built from these properties rely on.
         */
        public final static Property PresetID = new Property(0, Long.class, "presetID", true, "PRESET_ID");
        public final static Property PresetName = new Property(1, String.class, "presetName", false, "PRESET_NAME");
        public final static Property TempType = new Property(2, int.class, "tempType", false, "TEMP_TYPE");
        public final static Property PresetType = new Property(3, int.class, "presetType", false, "PRESET_TYPE");
        public final static Property CurrentPresetDetailID = new Property(4, long.class, "currentPresetDetailID", false, "CURRENT_PRESET_DETAIL_ID");
    }

    /**
     * Kept so that attachEntity can give this same session to each Preset the DAO attaches.
     */
    private DaoSession daoSession;

    public PresetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRESET\" (" +
                "\"PRESET_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"PRESET_NAME\" TEXT," +
                "\"TEMP_TYPE\" INTEGER NOT NULL," +
                "\"PRESET_TYPE\" INTEGER NOT NULL," +
                "\"CURRENT_PRESET_DETAIL_ID\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRESET\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Preset entity) {
        // The base DAO reuses compiled statements, so old bindings are cleared first; otherwise a
        // null name on this entity would leave the previous entity's name bound.
        stmt.clearBindings();
        Long presetID = entity.getPresetID();
        // A null id stays unbound and is inserted as NULL, which lets SQLite assign the next
        // AUTOINCREMENT key.
        if (presetID != null) {
            stmt.bindLong(1, presetID);
        }
        String presetName = entity.getPresetName();
        if (presetName != null) {
            stmt.bindString(2, presetName);
        }
        stmt.bindLong(3, entity.getTempType());
        stmt.bindLong(4, entity.getPresetType());
        stmt.bindLong(5, entity.getCurrentPresetDetailID());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Preset entity) {
        stmt.clearBindings();
        Long presetID = entity.getPresetID();
        if (presetID != null) {
            stmt.bindLong(1, presetID);
        }
        String presetName = entity.getPresetName();
        if (presetName != null) {
            stmt.bindString(2, presetName);
        }
        stmt.bindLong(3, entity.getTempType());
        stmt.bindLong(4, entity.getPresetType());
        stmt.bindLong(5, entity.getCurrentPresetDetailID());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor; with offset 3 the key comes
        // from column 3 and the name from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Preset readEntity(Cursor cursor, int offset) {
        Preset entity = new Preset();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Preset entity, int offset) {
        entity.setPresetID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPresetName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTempType(cursor.getInt(offset + 2));
        entity.setPresetType(cursor.getInt(offset + 3));
        entity.setCurrentPresetDetailID(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(Preset entity, long rowId) {
        // rowId is the INTEGER PRIMARY KEY that SQLite assigned, so the in-memory Preset now
        // matches its row.
        entity.setPresetID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Preset entity) {
        if (entity != null) {
            return entity.getPresetID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Preset entity) {
        return entity.getPresetID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Preset entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session after the base class has attached it.
        entity.__setDaoSession(daoSession);
    }
}
