/*
 * Maps Session objects to the SESSION table, which holds a channel number, device type, start
 * time, temperature type, and the highest and lowest preset bounds for each stored session.
 * createTable and dropTable manage the schema. The two bindValues overloads, one for greenDAO's
 * statement wrapper and one for Android's SQLiteStatement, bind the same seven values in the same
 * order, and readKey and readEntity rebuild objects from a cursor. The key is the only nullable
 * value, so it alone is checked for null on both write and read.
 */
package com.fenravel.bbqpro.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenravel.bbqpro.entity.Session;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SESSION".
 */
public class SessionDao extends AbstractDao<Session, Long> {

    public static final String TABLENAME = "SESSION";

    public static class Properties {
        public final static Property SessionID = new Property(0, Long.class, "sessionID", true, "SESSION_ID");
        public final static Property ChannelNo = new Property(1, int.class, "channelNo", false, "CHANNEL_NO");
        public final static Property DeviceType = new Property(2, int.class, "deviceType", false, "DEVICE_TYPE");
        /**
         * A long field stored in an INTEGER column, so the full 64-bit value survives the round
         * trip.
         */
        public final static Property StartTime = new Property(3, long.class, "startTime", false, "START_TIME");
        public final static Property TempType = new Property(4, int.class, "tempType", false, "TEMP_TYPE");
        public final static Property PresetHighest = new Property(5, float.class, "presetHighest", false, "PRESET_HIGHEST");
        public final static Property PresetLowest = new Property(6, float.class, "presetLowest", false, "PRESET_LOWEST");
    }

    public SessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION\" (" +
                "\"SESSION_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CHANNEL_NO\" INTEGER NOT NULL," +
                "\"DEVICE_TYPE\" INTEGER NOT NULL," +
                "\"START_TIME\" INTEGER NOT NULL," +
                "\"TEMP_TYPE\" INTEGER NOT NULL," +
                "\"PRESET_HIGHEST\" REAL NOT NULL," +
                "\"PRESET_LOWEST\" REAL NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Session entity) {
        // Reused statements keep their old bindings, so clearing them first keeps a null sessionID
        // from inheriting the previous entity's key.
        stmt.clearBindings();
        Long sessionID = entity.getSessionID();
        // When null, the key is left unbound and inserted as NULL, and SQLite assigns the next
        // AUTOINCREMENT id.
        if (sessionID != null) {
            stmt.bindLong(1, sessionID);
        }
        stmt.bindLong(2, entity.getChannelNo());
        stmt.bindLong(3, entity.getDeviceType());
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getTempType());
        // The float bounds are widened to double for the REAL columns and narrowed back by
        // getFloat on read.
        stmt.bindDouble(6, entity.getPresetHighest());
        stmt.bindDouble(7, entity.getPresetLowest());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Session entity) {
        stmt.clearBindings();
        Long sessionID = entity.getSessionID();
        if (sessionID != null) {
            stmt.bindLong(1, sessionID);
        }
        stmt.bindLong(2, entity.getChannelNo());
        stmt.bindLong(3, entity.getDeviceType());
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getTempType());
        stmt.bindDouble(6, entity.getPresetHighest());
        stmt.bindDouble(7, entity.getPresetLowest());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Session readEntity(Cursor cursor, int offset) {
        Session entity = new Session();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Session entity, int offset) {
        // Columns are read at offset plus ordinal; with offset 0, PRESET_LOWEST comes from column
        // 6.
        entity.setSessionID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelNo(cursor.getInt(offset + 1));
        entity.setDeviceType(cursor.getInt(offset + 2));
        entity.setStartTime(cursor.getLong(offset + 3));
        entity.setTempType(cursor.getInt(offset + 4));
        entity.setPresetHighest(cursor.getFloat(offset + 5));
        entity.setPresetLowest(cursor.getFloat(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(Session entity, long rowId) {
        // Stores the id SQLite assigned, so later updates and deletes of this object target its
        // row.
        entity.setSessionID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Session entity) {
        if (entity != null) {
            return entity.getSessionID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Session entity) {
        // A null id means the object has not been inserted yet; save in the base DAO relies on
        // this to choose between insert and update.
        return entity.getSessionID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO write values, such as the key after an insert, into
        // existing Session objects.
        return true;
    }
}
