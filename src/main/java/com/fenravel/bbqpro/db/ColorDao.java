/*
 * Maps Color objects to the three-column COLOR table for greenDAO. bindValues writes the ID, name
 * and value into statement positions one to three, and readEntity reads them back from a cursor
 * offset. updateKeyAfterInsert stores the key SQLite assigns when a color is inserted without one.
 * Unlike ChannelDao, it keeps no session and gives none to its entities.
 */
package com.fenravel.bbqpro.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenravel.bbqpro.entity.Color;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLOR".
 */
public class ColorDao extends AbstractDao<Color, Long> {

    public static final String TABLENAME = "COLOR";

    /**
     * Ordinals match cursor offsets and, plus one, bind positions. Change them only together with
     * createTable, bindValues and readEntity.
     */
    public static class Properties {
        public final static Property ColorID = new Property(0, Long.class, "colorID", true, "COLOR_ID");
        public final static Property ColorName = new Property(1, String.class, "colorName", false, "COLOR_NAME");
        public final static Property ColorValue = new Property(2, int.class, "colorValue", false, "COLOR_VALUE");
    }

    public ColorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLOR\" (" +
                "\"COLOR_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"COLOR_NAME\" TEXT," +
                "\"COLOR_VALUE\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Color entity) {
        // Clearing first matters because a null ID or name is skipped rather than bound, so a
        // reused statement would otherwise keep the last color's value.
        stmt.clearBindings();
        Long colorID = entity.getColorID();
        if (colorID != null) {
            stmt.bindLong(1, colorID);
        }
        String colorName = entity.getColorName();
        if (colorName != null) {
            stmt.bindString(2, colorName);
        }
        // COLOR_VALUE is NOT NULL, and the primitive int is always bound here.
        stmt.bindLong(3, entity.getColorValue());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Color entity) {
        // Must mirror the DatabaseStatement variant position for position.
        stmt.clearBindings();
        Long colorID = entity.getColorID();
        if (colorID != null) {
            stmt.bindLong(1, colorID);
        }
        String colorName = entity.getColorName();
        if (colorName != null) {
            stmt.bindString(2, colorName);
        }
        stmt.bindLong(3, entity.getColorValue());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Color readEntity(Cursor cursor, int offset) {
        Color entity = new Color();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Color entity, int offset) {
        entity.setColorID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL name stays null instead of being read as a string.
        entity.setColorName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColorValue(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Color entity, long rowId) {
        // Copies the new key into the object, so later updates and deletes target the inserted
        // row.
        entity.setColorID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Color entity) {
        if (entity != null) {
            return entity.getColorID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Color entity) {
        // Throws NullPointerException on a null color, whereas getKey returns null.
        return entity.getColorID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
