/*
 * Maps Alarm objects to rows of the ALARM table for greenDAO: it creates and drops the table,
 * binds an entity's fields into insert and update statements, and rebuilds entities from query
 * cursors. Column positions are shared by four things: the Properties ordinals, the CREATE
 * statement, the bind indexes (ordinal plus one) and the cursor offsets. A column that is added or
 * moved must change all four together. The key is the nullable alarmID, filled in from the SQLite
 * row id after an insert.
 */
package com.fenravel.bbqpro.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenravel.bbqpro.entity.Alarm;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALARM".
 */
public class AlarmDao extends AbstractDao<Alarm, Long> {

    public static final String TABLENAME = "ALARM";

    /**
     * Ordinals 0 to 7 follow the column order of createTable, and only AlarmID is flagged as
     * primary key. Query builders use these constants to name columns.
     */
    public static class Properties {
        public final static Property AlarmID = new Property(0, Long.class, "alarmID", true, "ALARM_ID");
        public final static Property ChannelNo = new Property(1, int.class, "channelNo", false, "CHANNEL_NO");
        public final static Property AlarmType = new Property(2, int.class, "alarmType", false, "ALARM_TYPE");
        public final static Property DeviceType = new Property(3, int.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property AlarmTitle = new Property(4, String.class, "alarmTitle", false, "ALARM_TITLE");
        public final static Property AlarmDesc = new Property(5, String.class, "alarmDesc", false, "ALARM_DESC");
        public final static Property AlarmTriggeredTime = new Property(6, long.class, "alarmTriggeredTime", false, "ALARM_TRIGGERED_TIME");
        public final static Property IsNew = new Property(7, boolean.class, "isNew", false, "IS_NEW");
    }

    public AlarmDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CHANNEL_NO, ALARM_TYPE, DEVICE_TYPE, the time and IS_NEW are NOT NULL to match the
        // primitive fields read below without null checks; title and description may be NULL.
        // AUTOINCREMENT stops row ids from being reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM\" (" +
                "\"ALARM_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CHANNEL_NO\" INTEGER NOT NULL," +
                "\"ALARM_TYPE\" INTEGER NOT NULL," +
                "\"DEVICE_TYPE\" INTEGER NOT NULL," +
                "\"ALARM_TITLE\" TEXT," +
                "\"ALARM_DESC\" TEXT," +
                "\"ALARM_TRIGGERED_TIME\" INTEGER NOT NULL," +
                "\"IS_NEW\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Alarm entity) {
        // The statement is reused across rows and a null field skips its bind, so clearing first
        // makes that field NULL rather than the previous entity's value. A null alarmID therefore
        // leaves index 1 NULL and SQLite assigns the id.
        stmt.clearBindings();
        Long alarmID = entity.getAlarmID();
        if (alarmID != null) {
            stmt.bindLong(1, alarmID);
        }
        stmt.bindLong(2, entity.getChannelNo());
        stmt.bindLong(3, entity.getAlarmType());
        stmt.bindLong(4, entity.getDeviceType());
        String alarmTitle = entity.getAlarmTitle();
        if (alarmTitle != null) {
            stmt.bindString(5, alarmTitle);
        }
        String alarmDesc = entity.getAlarmDesc();
        if (alarmDesc != null) {
            stmt.bindString(6, alarmDesc);
        }
        stmt.bindLong(7, entity.getAlarmTriggeredTime());
        // Booleans are stored as 1 or 0 and read back below, where any non-zero value means true.
        stmt.bindLong(8, entity.getIsNew() ? 1L : 0L);
    }

    /**
     * Same bindings as above, for a plain Android SQLiteStatement; keep the two overloads
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Alarm entity) {
        stmt.clearBindings();
        Long alarmID = entity.getAlarmID();
        if (alarmID != null) {
            stmt.bindLong(1, alarmID);
        }
        stmt.bindLong(2, entity.getChannelNo());
        stmt.bindLong(3, entity.getAlarmType());
        stmt.bindLong(4, entity.getDeviceType());
        String alarmTitle = entity.getAlarmTitle();
        if (alarmTitle != null) {
            stmt.bindString(5, alarmTitle);
        }
        String alarmDesc = entity.getAlarmDesc();
        if (alarmDesc != null) {
            stmt.bindString(6, alarmDesc);
        }
        stmt.bindLong(7, entity.getAlarmTriggeredTime());
        stmt.bindLong(8, entity.getIsNew() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is the index of this entity's first column in the cursor, so with offset 3 the title
     * is read from column 7.
     */
    @Override
    public Alarm readEntity(Cursor cursor, int offset) {
        Alarm entity = new Alarm(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getInt(offset + 1),
                cursor.getInt(offset + 2),
                cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.getLong(offset + 6),
                cursor.getShort(offset + 7) != 0
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity in place, from the same columns readEntity
     * reads.
     */
    @Override
    public void readEntity(Cursor cursor, Alarm entity, int offset) {
        entity.setAlarmID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelNo(cursor.getInt(offset + 1));
        entity.setAlarmType(cursor.getInt(offset + 2));
        entity.setDeviceType(cursor.getInt(offset + 3));
        entity.setAlarmTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAlarmDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAlarmTriggeredTime(cursor.getLong(offset + 6));
        entity.setIsNew(cursor.getShort(offset + 7) != 0);
    }

    /**
     * Writes the new row id back into the entity, so after an insert it has a key and can be
     * updated or deleted by that key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Alarm entity, long rowId) {
        entity.setAlarmID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Alarm entity) {
        if (entity != null) {
            return entity.getAlarmID();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this expects a non-null entity.
     */
    @Override
    public boolean hasKey(Alarm entity) {
        return entity.getAlarmID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
