/*
 * Maps Device objects to the six-column DEVICE table for greenDAO. bindValues fills statement
 * positions one to six in property order, and readEntity reads the same columns from a cursor
 * starting at an offset. updateKeyAfterInsert copies the key SQLite assigns back into the object
 * after an insert. The MAC string and the ID are the only nullable values; type, probe number and
 * the two version numbers are ints stored in NOT NULL integer columns.
 */
package com.fenravel.bbqpro.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenravel.bbqpro.entity.Device;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE".
 */
public class DeviceDao extends AbstractDao<Device, Long> {

    public static final String TABLENAME = "DEVICE";

    /**
     * Each ordinal equals the readEntity cursor offset and the bind position minus one; for
     * example, ProbeNumber is ordinal 3 and bind position 4.
     */
    public static class Properties {
        public final static Property DeviceID = new Property(0, Long.class, "deviceID", true, "DEVICE_ID");
        public final static Property DeviceMac = new Property(1, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property DeviceType = new Property(2, int.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property ProbeNumber = new Property(3, int.class, "probeNumber", false, "PROBE_NUMBER");
        public final static Property PrimaryVersion = new Property(4, int.class, "primaryVersion", false, "PRIMARY_VERSION");
        public final static Property SecondaryVersion = new Property(5, int.class, "secondaryVersion", false, "SECONDARY_VERSION");
    }

    public DeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The two nullable columns here, DEVICE_ID and DEVICE_MAC, are exactly the ones bindValues may
     * leave unbound.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE\" (" +
                "\"DEVICE_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DEVICE_MAC\" TEXT," +
                "\"DEVICE_TYPE\" INTEGER NOT NULL," +
                "\"PROBE_NUMBER\" INTEGER NOT NULL," +
                "\"PRIMARY_VERSION\" INTEGER NOT NULL," +
                "\"SECONDARY_VERSION\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Device entity) {
        // Needed because a reused statement keeps its old bindings, and a null ID or MAC is
        // skipped rather than bound to NULL.
        stmt.clearBindings();
        Long deviceID = entity.getDeviceID();
        // With no ID, position 1 stays NULL and SQLite assigns the next AUTOINCREMENT key.
        if (deviceID != null) {
            stmt.bindLong(1, deviceID);
        }
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(2, deviceMac);
        }
        stmt.bindLong(3, entity.getDeviceType());
        stmt.bindLong(4, entity.getProbeNumber());
        stmt.bindLong(5, entity.getPrimaryVersion());
        stmt.bindLong(6, entity.getSecondaryVersion());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Device entity) {
        // Same mapping as the DatabaseStatement variant; keep the two in step.
        stmt.clearBindings();
        Long deviceID = entity.getDeviceID();
        if (deviceID != null) {
            stmt.bindLong(1, deviceID);
        }
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(2, deviceMac);
        }
        stmt.bindLong(3, entity.getDeviceType());
        stmt.bindLong(4, entity.getProbeNumber());
        stmt.bindLong(5, entity.getPrimaryVersion());
        stmt.bindLong(6, entity.getSecondaryVersion());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Device readEntity(Cursor cursor, int offset) {
        Device entity = new Device();
        // Delegates so that the column mapping lives only in the three-argument overload.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Device entity, int offset) {
        entity.setDeviceID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL MAC stays null. The ints below map NOT NULL columns directly.
        entity.setDeviceMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceType(cursor.getInt(offset + 2));
        entity.setProbeNumber(cursor.getInt(offset + 3));
        entity.setPrimaryVersion(cursor.getInt(offset + 4));
        entity.setSecondaryVersion(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Device entity, long rowId) {
        // After this, hasKey reports true, and later updates target the inserted row.
        entity.setDeviceID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Device entity) {
        if (entity != null) {
            return entity.getDeviceID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Device entity) {
        // Dereferences the entity, so a null device throws NullPointerException, unlike getKey.
        return entity.getDeviceID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to fill existing Device objects, for example when it sets the key after
        // an insert.
        return true;
    }
}
