/*
 * Maps RemarkImg objects, each an image name linked to a history record by HISTORY_ID, to the
 * REMARK_IMG table. The schema helpers create and drop the table, the bindValues overloads write
 * the three columns into insert or update statements, and readKey and readEntity rebuild objects
 * from cursor rows. All of these rely on the same column order. _queryHistory_RemarkImgs lists
 * every image row for one history id, using a query compiled on first use and shared after that.
 */
package com.fenravel.bbqpro.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenravel.bbqpro.entity.RemarkImg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "REMARK_IMG".
 */
public class RemarkImgDao extends AbstractDao<RemarkImg, Long> {

    public static final String TABLENAME = "REMARK_IMG";

    public static class Properties {
        public final static Property RemarkImgID = new Property(0, Long.class, "remarkImgID", true, "REMARK_IMG_ID");
        /**
         * Nullable Long, matching the HISTORY_ID column, which allows NULL.
         */
        public final static Property HistoryID = new Property(1, Long.class, "historyID", false, "HISTORY_ID");
        public final static Property ImgName = new Property(2, String.class, "imgName", false, "IMG_NAME");
    }

    /**
     * Compiled lazily by _queryHistory_RemarkImgs and reused by later calls.
     */
    private Query<RemarkImg> history_RemarkImgsQuery;

    public RemarkImgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"REMARK_IMG\" (" +
                "\"REMARK_IMG_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"HISTORY_ID\" INTEGER," +
                "\"IMG_NAME\" TEXT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMARK_IMG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemarkImg entity) {
        // Needed because the statement is reused: without it, an entity with a null imgName would
        // be written with the previous entity's name.
        stmt.clearBindings();
        Long remarkImgID = entity.getRemarkImgID();
        // An unbound key is inserted as NULL, so SQLite allocates the next AUTOINCREMENT id.
        if (remarkImgID != null) {
            stmt.bindLong(1, remarkImgID);
        }
        Long historyID = entity.getHistoryID();
        if (historyID != null) {
            stmt.bindLong(2, historyID);
        }
        String imgName = entity.getImgName();
        if (imgName != null) {
            stmt.bindString(3, imgName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RemarkImg entity) {
        stmt.clearBindings();
        Long remarkImgID = entity.getRemarkImgID();
        if (remarkImgID != null) {
            stmt.bindLong(1, remarkImgID);
        }
        Long historyID = entity.getHistoryID();
        if (historyID != null) {
            stmt.bindLong(2, historyID);
        }
        String imgName = entity.getImgName();
        if (imgName != null) {
            stmt.bindString(3, imgName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RemarkImg readEntity(Cursor cursor, int offset) {
        RemarkImg entity = new RemarkImg();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RemarkImg entity, int offset) {
        entity.setRemarkImgID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHistoryID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // Each column is checked for null before it is read, because none of the three columns is
        // declared NOT NULL.
        entity.setImgName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(RemarkImg entity, long rowId) {
        // Writes the row id that SQLite assigned on insert into the entity and returns it as the
        // key.
        entity.setRemarkImgID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RemarkImg entity) {
        if (entity != null) {
            return entity.getRemarkImgID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RemarkImg entity) {
        // The base DAO uses this to tell entities that already have a row id apart from new ones,
        // for example when save chooses between update and insert.
        return entity.getRemarkImgID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public List<RemarkImg> _queryHistory_RemarkImgs(Long historyID) {
        synchronized (this) {
            if (history_RemarkImgsQuery == null) {
                QueryBuilder<RemarkImg> queryBuilder = queryBuilder();
                // The null here is only a placeholder; the history id is set per call at parameter
                // index 0.
                queryBuilder.where(Properties.HistoryID.eq(null));
                history_RemarkImgsQuery = queryBuilder.build();
            }
        }
        // A per-thread query instance stops concurrent callers from overwriting each other's
        // parameter.
        Query<RemarkImg> query = history_RemarkImgsQuery.forCurrentThread();
        query.setParameter(0, historyID);
        return query.list();
    }
}
