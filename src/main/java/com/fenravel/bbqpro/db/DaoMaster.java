/*
 * Entry point to the schema. It creates or drops all ten tables in one fixed order, registers each
 * DAO class so that a config is built for it, and hands out DaoSession objects that read those
 * configs. OpenHelper creates the tables when the database is new. DevOpenHelper handles a version
 * change by dropping every table and recreating it, which discards all stored rows.
 */
package com.fenravel.bbqpro.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to both the master and the open helpers. Raising it makes an existing database go
     * through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        DeviceDao.createTable(db, ifNotExists);
        ChannelDao.createTable(db, ifNotExists);
        ColorDao.createTable(db, ifNotExists);
        PresetDao.createTable(db, ifNotExists);
        PresetDetailDao.createTable(db, ifNotExists);
        SessionDao.createTable(db, ifNotExists);
        HistoryDao.createTable(db, ifNotExists);
        MemoriesDao.createTable(db, ifNotExists);
        AlarmDao.createTable(db, ifNotExists);
        RemarkImgDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        DeviceDao.dropTable(db, ifExists);
        ChannelDao.dropTable(db, ifExists);
        ColorDao.dropTable(db, ifExists);
        PresetDao.dropTable(db, ifExists);
        PresetDetailDao.dropTable(db, ifExists);
        SessionDao.dropTable(db, ifExists);
        HistoryDao.dropTable(db, ifExists);
        MemoriesDao.dropTable(db, ifExists);
        AlarmDao.dropTable(db, ifExists);
        RemarkImgDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a raw Android database in greenDAO's Database interface, then defers to the other
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds an entry to daoConfigMap, which DaoSession reads for every DAO. A
        // DAO not registered here would make the session constructor fail.
        registerDaoClass(DeviceDao.class);
        registerDaoClass(ChannelDao.class);
        registerDaoClass(ColorDao.class);
        registerDaoClass(PresetDao.class);
        registerDaoClass(PresetDetailDao.class);
        registerDaoClass(SessionDao.class);
        registerDaoClass(HistoryDao.class);
        registerDaoClass(MemoriesDao.class);
        registerDaoClass(AlarmDao.class);
        registerDaoClass(RemarkImgDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities by key, so loading the same key twice in one session
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs for a new database, where no table should exist
            // yet.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS lets the drop succeed even if an older schema lacked some table. onCreate
            // then rebuilds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
