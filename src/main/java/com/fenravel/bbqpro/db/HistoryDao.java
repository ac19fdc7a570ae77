/*
 * Maps History objects to the HISTORY table for greenDAO, writing and reading six columns in
 * property order. These are the key, SESSION_ID, an optional MEMORIES_ID, TEMP as a REAL, TIME and
 * an optional REMARK. An insert without a key gets one from SQLite, written back through
 * updateKeyAfterInsert. Each entity this DAO attaches is also given the owning DaoSession.
 */
package com.fenravel.bbqpro.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenravel.bbqpro.entity.History;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY".
 */
public class HistoryDao extends AbstractDao<History, Long> {

    public static final String TABLENAME = "HISTORY";

    public static class Properties {
        public final static Property HistoryID = new Property(0, Long.class, "historyID", true, "HISTORY_ID");
        public final static Property SessionID = new Property(1, long.class, "sessionID", false, "SESSION_ID");
        /**
         * A boxed Long, so unlike SESSION_ID this column may be NULL. bindValues skips it when it
         * is null, and readEntity restores null.
         */
        public final static Property MemoriesID = new Property(2, Long.class, "memoriesID", false, "MEMORIES_ID");
        /**
         * A float in Java, stored in a REAL column.
         */
        public final static Property Temp = new Property(3, float.class, "temp", false, "TEMP");
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
        public final static Property Remark = new Property(5, String.class, "remark", false, "REMARK");
    }

    /**
     * Stored so that attachEntity can pass it to each History it attaches.
     */
    private DaoSession daoSession;

    public HistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL columns match the primitive properties; the three nullable columns match
        // the values bindValues may skip.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY\" (" +
                "\"HISTORY_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SESSION_ID\" INTEGER NOT NULL," +
                "\"MEMORIES_ID\" INTEGER," +
                "\"TEMP\" REAL NOT NULL," +
                "\"TIME\" INTEGER NOT NULL," +
                "\"REMARK\" TEXT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, History entity) {
        // Three values may be skipped when null (the key, MEMORIES_ID and REMARK). Bindings are
        // cleared first, or a reused statement would carry the previous record's values into those
        // columns.
        stmt.clearBindings();
        Long historyID = entity.getHistoryID();
        if (historyID != null) {
            stmt.bindLong(1, historyID);
        }
        stmt.bindLong(2, entity.getSessionID());
        Long memoriesID = entity.getMemoriesID();
        if (memoriesID != null) {
            stmt.bindLong(3, memoriesID);
        }
        // The float is widened to double for binding, and readEntity narrows it back with
        // getFloat, so a reading such as 72.5 comes back unchanged.
        stmt.bindDouble(4, entity.getTemp());
        stmt.bindLong(5, entity.getTime());
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, History entity) {
        // Mirror of the DatabaseStatement variant; keep the two identical position for position.
        stmt.clearBindings();
        Long historyID = entity.getHistoryID();
        if (historyID != null) {
            stmt.bindLong(1, historyID);
        }
        stmt.bindLong(2, entity.getSessionID());
        Long memoriesID = entity.getMemoriesID();
        if (memoriesID != null) {
            stmt.bindLong(3, memoriesID);
        }
        stmt.bindDouble(4, entity.getTemp());
        stmt.bindLong(5, entity.getTime());
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public History readEntity(Cursor cursor, int offset) {
        History entity = new History();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, History entity, int offset) {
        entity.setHistoryID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionID(cursor.getLong(offset + 1));
        // The isNull check keeps a missing link as null instead of the 0 that getLong would
        // return.
        entity.setMemoriesID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTemp(cursor.getFloat(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(History entity, long rowId) {
        // Sets the key, so the object now refers to its new row.
        entity.setHistoryID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(History entity) {
        if (entity != null) {
            return entity.getHistoryID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(History entity) {
        // Throws NullPointerException on a null entity, whereas getKey returns null.
        return entity.getHistoryID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(History entity) {
        super.attachEntity(entity);
        // Runs after the superclass has attached the entity; only then does the History receive
        // the session.
        entity.__setDaoSession(daoSession);
    }
}
