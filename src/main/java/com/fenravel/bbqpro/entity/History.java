package com.fenravel.bbqpro.entity;

import com.fenravel.bbqpro.db.DaoSession;
import com.fenravel.bbqpro.db.RemarkImgDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * One logged temperature of a session, optionally copied into a Memories record, with its remark.
 */
@Entity(generateConstructors = false)
public class History {

    @Id(autoincrement = true)
    private Long historyID;
    private long sessionID;
    private Long memoriesID;
    private float temp;
    private long time;
    private String remark;

    @ToMany(referencedJoinProperty = "historyID")
    private List<RemarkImg> remarkImgs;

    @Generated
    private transient DaoSession daoSession;

    public History() {
    }

    public History(long sessionID, float temp, long time) {
        this.sessionID = sessionID;
        this.temp = temp;
        this.time = time;
    }

    public History(long sessionID, long memoriesID, float temp, long time) {
        this.sessionID = sessionID;
        this.memoriesID = memoriesID;
        this.temp = temp;
        this.time = time;
    }

    public Long getHistoryID() {
        return historyID;
    }

    public void setHistoryID(Long historyID) {
        this.historyID = historyID;
    }

    public long getSessionID() {
        return sessionID;
    }

    public void setSessionID(long sessionID) {
        this.sessionID = sessionID;
    }

    public Long getMemoriesID() {
        return memoriesID;
    }

    public void setMemoriesID(Long memoriesID) {
        this.memoriesID = memoriesID;
    }

    public float getTemp() {
        return temp;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Generated
    public List<RemarkImg> getRemarkImgs() {
        if (remarkImgs == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RemarkImgDao targetDao = daoSession.getRemarkImgDao();
            List<RemarkImg> remarkImgsNew = targetDao._queryHistory_RemarkImgs(historyID);
            synchronized (this) {
                if (remarkImgs == null) {
                    remarkImgs = remarkImgsNew;
                }
            }
        }
        return remarkImgs;
    }

    @Generated
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
