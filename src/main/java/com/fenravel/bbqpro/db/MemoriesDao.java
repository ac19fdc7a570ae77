/*
 * Maps Memories objects to the fourteen-column MEMORIES table for greenDAO. bindValues writes each
 * property to bind position ordinal plus one, and readEntity reads the columns from a cursor
 * starting at an offset. updateKeyAfterInsert copies the key SQLite assigns to a new row back into
 * the object. The key and three strings (preset name, image name, description) may be null. The
 * rest are primitives in NOT NULL columns, with HAVE_PRESET stored as a 0/1 integer and the preset
 * limits as REAL. Unlike ChannelDao and HistoryDao, it keeps no session for its entities.
 */
package com.fenravel.bbqpro.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenravel.bbqpro.entity.Memories;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEMORIES".
 */
public class MemoriesDao extends AbstractDao<Memories, Long> {

    public static final String TABLENAME = "MEMORIES";

    /**
     * Ordinals are both readEntity cursor offsets and bind positions minus one; for example,
     * MemoriesDesc is ordinal 11 and bind position 12. Adding a property means updating
     * createTable, both bindValues methods and readEntity at the same position.
     */
    public static class Properties {
        public final static Property MemoriesID = new Property(0, Long.class, "memoriesID", true, "MEMORIES_ID");
        public final static Property DeviceType = new Property(1, int.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property SessionID = new Property(2, long.class, "sessionID", false, "SESSION_ID");
        public final static Property ChannelNo = new Property(3, int.class, "channelNo", false, "CHANNEL_NO");
        public final static Property PresetName = new Property(4, String.class, "presetName", false, "PRESET_NAME");
        public final static Property PresetCookType = new Property(5, int.class, "presetCookType", false, "PRESET_COOK_TYPE");
        public final static Property TempType = new Property(6, int.class, "tempType", false, "TEMP_TYPE");
        public final static Property PresetHighest = new Property(7, float.class, "presetHighest", false, "PRESET_HIGHEST");
        public final static Property PresetLowest = new Property(8, float.class, "presetLowest", false, "PRESET_LOWEST");
        /**
         * A Java boolean stored as the integer 1 or 0.
         */
        public final static Property HavePreset = new Property(9, boolean.class, "havePreset", false, "HAVE_PRESET");
        public final static Property ImgName = new Property(10, String.class, "imgName", false, "IMG_NAME");
        public final static Property MemoriesDesc = new Property(11, String.class, "memoriesDesc", false, "MEMORIES_DESC");
        public final static Property StartTime = new Property(12, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(13, long.class, "endTime", false, "END_TIME");
    }

    public MemoriesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The nullable columns in this layout are exactly the ones bindValues may leave unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"MEMORIES\" (" +
                "\"MEMORIES_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DEVICE_TYPE\" INTEGER NOT NULL," +
                "\"SESSION_ID\" INTEGER NOT NULL," +
                "\"CHANNEL_NO\" INTEGER NOT NULL," +
                "\"PRESET_NAME\" TEXT," +
                "\"PRESET_COOK_TYPE\" INTEGER NOT NULL," +
                "\"TEMP_TYPE\" INTEGER NOT NULL," +
                "\"PRESET_HIGHEST\" REAL NOT NULL," +
                "\"PRESET_LOWEST\" REAL NOT NULL," +
                "\"HAVE_PRESET\" INTEGER NOT NULL," +
                "\"IMG_NAME\" TEXT," +
                "\"MEMORIES_DESC\" TEXT," +
                "\"START_TIME\" INTEGER NOT NULL," +
                "\"END_TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMORIES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Memories entity) {
        // Four values may be skipped when null. Clearing stops a reused statement from writing the
        // previous entity's values into those columns.
        stmt.clearBindings();
        Long memoriesID = entity.getMemoriesID();
        if (memoriesID != null) {
            // With no key, position 1 stays NULL and SQLite picks the next AUTOINCREMENT value.
            stmt.bindLong(1, memoriesID);
        }
        stmt.bindLong(2, entity.getDeviceType());
        stmt.bindLong(3, entity.getSessionID());
        stmt.bindLong(4, entity.getChannelNo());
        String presetName = entity.getPresetName();
        if (presetName != null) {
            stmt.bindString(5, presetName);
        }
        stmt.bindLong(6, entity.getPresetCookType());
        stmt.bindLong(7, entity.getTempType());
        // The float limits are widened to double here, and readEntity narrows them back with
        // getFloat.
        stmt.bindDouble(8, entity.getPresetHighest());
        stmt.bindDouble(9, entity.getPresetLowest());
        // true is stored as 1 and false as 0.
        stmt.bindLong(10, entity.getHavePreset() ? 1L : 0L);
        String imgName = entity.getImgName();
        if (imgName != null) {
            stmt.bindString(11, imgName);
        }
        String memoriesDesc = entity.getMemoriesDesc();
        if (memoriesDesc != null) {
            stmt.bindString(12, memoriesDesc);
        }
        stmt.bindLong(13, entity.getStartTime());
        stmt.bindLong(14, entity.getEndTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Memories entity) {
        // Same mapping for the Android statement type; keep it in step with the DatabaseStatement
        // version.
        stmt.clearBindings();
        Long memoriesID = entity.getMemoriesID();
        if (memoriesID != null) {
            stmt.bindLong(1, memoriesID);
        }
        stmt.bindLong(2, entity.getDeviceType());
        stmt.bindLong(3, entity.getSessionID());
        stmt.bindLong(4, entity.getChannelNo());
        String presetName = entity.getPresetName();
        if (presetName != null) {
            stmt.bindString(5, presetName);
        }
        stmt.bindLong(6, entity.getPresetCookType());
        stmt.bindLong(7, entity.getTempType());
        stmt.bindDouble(8, entity.getPresetHighest());
        stmt.bindDouble(9, entity.getPresetLowest());
        stmt.bindLong(10, entity.getHavePreset() ? 1L : 0L);
        String imgName = entity.getImgName();
        if (imgName != null) {
            stmt.bindString(11, imgName);
        }
        String memoriesDesc = entity.getMemoriesDesc();
        if (memoriesDesc != null) {
            stmt.bindString(12, memoriesDesc);
        }
        stmt.bindLong(13, entity.getStartTime());
        stmt.bindLong(14, entity.getEndTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Memories readEntity(Cursor cursor, int offset) {
        Memories entity = new Memories();
        // Delegates so that the column mapping lives only in the three-argument overload.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Memories entity, int offset) {
        // The offset lets this entity start partway through a cursor; for example, with offset 3
        // the description is read from column 14.
        entity.setMemoriesID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceType(cursor.getInt(offset + 1));
        entity.setSessionID(cursor.getLong(offset + 2));
        entity.setChannelNo(cursor.getInt(offset + 3));
        entity.setPresetName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPresetCookType(cursor.getInt(offset + 5));
        entity.setTempType(cursor.getInt(offset + 6));
        entity.setPresetHighest(cursor.getFloat(offset + 7));
        entity.setPresetLowest(cursor.getFloat(offset + 8));
        // Any non-zero value reads as true.
        entity.setHavePreset(cursor.getShort(offset + 9) != 0);
        // NULL text columns stay null rather than being read as strings.
        entity.setImgName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMemoriesDesc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStartTime(cursor.getLong(offset + 12));
        entity.setEndTime(cursor.getLong(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(Memories entity, long rowId) {
        // rowId is the key SQLite assigned; storing it lets later updates and deletes reach this
        // row.
        entity.setMemoriesID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Memories entity) {
        if (entity != null) {
            return entity.getMemoriesID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Memories entity) {
        // Throws NullPointerException on null, unlike getKey. Any non-null ID counts, whether or
        // not a matching row exists.
        return entity.getMemoriesID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Permits greenDAO to set values on existing Memories objects, such as the key after an
        // insert.
        return true;
    }
}
