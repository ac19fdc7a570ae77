/*
 * Maps Channel objects to rows of the CHANNEL table through greenDAO, which calls these hooks when
 * it writes or reads. On a write, one of the two bindValues methods fills a prepared statement,
 * and each parameter position is the property ordinal plus one. On a read, readEntity pulls the
 * same thirteen columns from a cursor, starting at an offset the caller gives. A channel with no
 * ID is inserted with that parameter left unbound, so SQLite assigns one, and updateKeyAfterInsert
 * copies it back into the object. Each entity this DAO attaches is also given the owning
 * DaoSession.
 */
package com.fenravel.bbqpro.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenravel.bbqpro.entity.Channel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHANNEL".
 */
public class ChannelDao extends AbstractDao<Channel, Long> {

    public static final String TABLENAME = "CHANNEL";

    /**
     * Column descriptors used when building queries. Each ordinal is both the cursor offset that
     * readEntity adds and the bind position minus one, so reordering or inserting a property means
     * changing createTable, both bindValues methods and readEntity together.
     */
    public static class Properties {
        public final static Property ChannelID = new Property(0, Long.class, "channelID", true, "CHANNEL_ID");
        public final static Property ChannelNo = new Property(1, int.class, "channelNo", false, "CHANNEL_NO");
        public final static Property ChannelColor = new Property(2, int.class, "channelColor", false, "CHANNEL_COLOR");
        public final static Property PresetID = new Property(3, long.class, "presetID", false, "PRESET_ID");
        public final static Property PresetDetailID = new Property(4, long.class, "presetDetailID", false, "PRESET_DETAIL_ID");
        public final static Property PresetTempType = new Property(5, int.class, "presetTempType", false, "PRESET_TEMP_TYPE");
        public final static Property SessionID = new Property(6, long.class, "sessionID", false, "SESSION_ID");
        public final static Property ImgName = new Property(7, String.class, "imgName", false, "IMG_NAME");
        public final static Property LastStartCoolingTime = new Property(8, long.class, "lastStartCoolingTime", false, "LAST_START_COOLING_TIME");
        public final static Property StartTime = new Property(9, long.class, "startTime", false, "START_TIME");
        /**
         * A Java boolean held as 0 or 1 in an INTEGER column.
         */
        public final static Property Countdown = new Property(10, boolean.class, "countdown", false, "COUNTDOWN");
        public final static Property CountdownTime = new Property(11, int.class, "countdownTime", false, "COUNTDOWN_TIME");
        public final static Property CountdownStartTime = new Property(12, long.class, "countdownStartTime", false, "COUNTDOWN_START_TIME");
    }

    /**
     * Kept so that attachEntity can hand it to each Channel it attaches.
     */
    private DaoSession daoSession;

    public ChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * With ifNotExists false, the statement fails if CHANNEL already exists. Only CHANNEL_ID and
     * IMG_NAME may be null, and these are the only two values that bindValues can leave unbound.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL\" (" +
                "\"CHANNEL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CHANNEL_NO\" INTEGER NOT NULL," +
                "\"CHANNEL_COLOR\" INTEGER NOT NULL," +
                "\"PRESET_ID\" INTEGER NOT NULL," +
                "\"PRESET_DETAIL_ID\" INTEGER NOT NULL," +
                "\"PRESET_TEMP_TYPE\" INTEGER NOT NULL," +
                "\"SESSION_ID\" INTEGER NOT NULL," +
                "\"IMG_NAME\" TEXT," +
                "\"LAST_START_COOLING_TIME\" INTEGER NOT NULL," +
                "\"START_TIME\" INTEGER NOT NULL," +
                "\"COUNTDOWN\" INTEGER NOT NULL," +
                "\"COUNTDOWN_TIME\" INTEGER NOT NULL," +
                "\"COUNTDOWN_START_TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Channel entity) {
        // The statement may be reused for several entities, and null fields are skipped rather
        // than bound. Without clearing, a previous channel's ID or image name would be written
        // into this row.
        stmt.clearBindings();
        Long channelID = entity.getChannelID();
        // A null ID leaves position 1 as NULL, and the AUTOINCREMENT key then gets a fresh value:
        // for example 8, when 7 is the largest key used so far.
        if (channelID != null) {
            stmt.bindLong(1, channelID);
        }
        stmt.bindLong(2, entity.getChannelNo());
        stmt.bindLong(3, entity.getChannelColor());
        stmt.bindLong(4, entity.getPresetID());
        stmt.bindLong(5, entity.getPresetDetailID());
        stmt.bindLong(6, entity.getPresetTempType());
        stmt.bindLong(7, entity.getSessionID());
        String imgName = entity.getImgName();
        if (imgName != null) {
            stmt.bindString(8, imgName);
        }
        stmt.bindLong(9, entity.getLastStartCoolingTime());
        stmt.bindLong(10, entity.getStartTime());
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(11, entity.isCountdown() ? 1L : 0L);
        stmt.bindLong(12, entity.getCountdownTime());
        stmt.bindLong(13, entity.getCountdownStartTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Channel entity) {
        // Does the same binding as the DatabaseStatement variant, for the Android statement type.
        // The two must stay identical column for column, or rows written through one path would
        // differ from rows written through the other.
        stmt.clearBindings();
        Long channelID = entity.getChannelID();
        if (channelID != null) {
            stmt.bindLong(1, channelID);
        }
        stmt.bindLong(2, entity.getChannelNo());
        stmt.bindLong(3, entity.getChannelColor());
        stmt.bindLong(4, entity.getPresetID());
        stmt.bindLong(5, entity.getPresetDetailID());
        stmt.bindLong(6, entity.getPresetTempType());
        stmt.bindLong(7, entity.getSessionID());
        String imgName = entity.getImgName();
        if (imgName != null) {
            stmt.bindString(8, imgName);
        }
        stmt.bindLong(9, entity.getLastStartCoolingTime());
        stmt.bindLong(10, entity.getStartTime());
        stmt.bindLong(11, entity.isCountdown() ? 1L : 0L);
        stmt.bindLong(12, entity.getCountdownTime());
        stmt.bindLong(13, entity.getCountdownStartTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, hence offset + 0. A NULL there
        // gives null rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Channel readEntity(Cursor cursor, int offset) {
        Channel entity = new Channel();
        // Delegates so that the column mapping exists only once, in the three-argument overload.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Channel entity, int offset) {
        // The offset lets this entity's columns start anywhere in a wider cursor; for example,
        // with offset 5 the image name is read from column 12.
        entity.setChannelID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelNo(cursor.getInt(offset + 1));
        entity.setChannelColor(cursor.getInt(offset + 2));
        entity.setPresetID(cursor.getLong(offset + 3));
        entity.setPresetDetailID(cursor.getLong(offset + 4));
        entity.setPresetTempType(cursor.getInt(offset + 5));
        entity.setSessionID(cursor.getLong(offset + 6));
        entity.setImgName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastStartCoolingTime(cursor.getLong(offset + 8));
        entity.setStartTime(cursor.getLong(offset + 9));
        // Reads the 0/1 flag as a short and compares it with zero.
        entity.setCountdown(cursor.getShort(offset + 10) != 0);
        entity.setCountdownTime(cursor.getInt(offset + 11));
        entity.setCountdownStartTime(cursor.getLong(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(Channel entity, long rowId) {
        // rowId is the key SQLite assigned on insert. Writing it back makes a later update or
        // delete of this object address the new row.
        entity.setChannelID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Channel entity) {
        if (entity != null) {
            return entity.getChannelID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Channel entity) {
        // Unlike getKey, this dereferences the entity, so a null channel throws
        // NullPointerException. A channel with any non-null ID counts as keyed, even if no row
        // with that ID exists.
        return entity.getChannelID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO write values into existing Channel objects, as readEntity with a target
        // entity and updateKeyAfterInsert both do.
        return true;
    }

    @Override
    protected final void attachEntity(Channel entity) {
        super.attachEntity(entity);
        // Runs after the superclass has attached the entity; only then does the channel receive
        // this session.
        entity.__setDaoSession(daoSession);
    }
}
