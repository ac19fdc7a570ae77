package com.fenravel.bbqpro.entity;

import com.fenravel.bbqpro.db.DaoSession;
import com.fenravel.bbqpro.db.PresetDetailDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * A named cooking preset; its target ranges are its PresetDetail rows.
 */
@Entity(generateConstructors = false)
public class Preset {

    @Id(autoincrement = true)
    private Long presetID;
    private String presetName;
    private int tempType;
    private int presetType;
    private long currentPresetDetailID;

    @ToMany(referencedJoinProperty = "presetID")
    private List<PresetDetail> presetDetailList;

    @Generated
    private transient DaoSession daoSession;

    public Preset() {
    }

    public Preset(String presetName, int tempType) {
        this.presetName = presetName;
        this.tempType = tempType;
    }

    public Long getPresetID() {
        return presetID;
    }

    public void setPresetID(Long presetID) {
        this.presetID = presetID;
    }

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

    public int getTempType() {
        return tempType;
    }

    public void setTempType(int tempType) {
        this.tempType = tempType;
    }

    public int getPresetType() {
        return presetType;
    }

    public void setPresetType(int presetType) {
        this.presetType = presetType;
    }

    public long getCurrentPresetDetailID() {
        return currentPresetDetailID;
    }

    public void setCurrentPresetDetailID(long currentPresetDetailID) {
        this.currentPresetDetailID = currentPresetDetailID;
    }

    @Generated
    public List<PresetDetail> getPresetDetailList() {
        if (presetDetailList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PresetDetailDao targetDao = daoSession.getPresetDetailDao();
            List<PresetDetail> presetDetailListNew = targetDao._queryPreset_PresetDetailList(presetID);
            synchronized (this) {
                if (presetDetailList == null) {
                    presetDetailList = presetDetailListNew;
                }
            }
        }
        return presetDetailList;
    }

    @Generated
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
