package com.fenravel.bbqpro.entity;

import com.fenravel.bbqpro.db.DaoSession;
import com.fenravel.bbqpro.db.PresetDetailDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;
import org.greenrobot.greendao.annotation.Transient;

/**
 * One probe of the paired thermometer with its colour, preset, session and timer state.
 */
@Entity(generateConstructors = false)
public class Channel {

    @Id(autoincrement = true)
    private Long channelID;
    private int channelNo;
    private int channelColor;
    private long presetID;
    private long presetDetailID;
    private int presetTempType;
    private long sessionID;
    private String imgName;
    private long lastStartCoolingTime;
    private long startTime;
    private boolean countdown;
    private int countdownTime;
    private long countdownStartTime;

    @Transient
    private float temp = -1;

    @ToOne(joinProperty = "presetDetailID")
    private PresetDetail presetDetail;

    @Generated
    private transient DaoSession daoSession;

    @Generated
    private transient Long presetDetail__resolvedKey;

    public Channel() {
    }

    public Channel(long channelID, int channelColor, int channelNo, long presetID, int presetTempType, long sessionID,
            long presetDetailID, String imgName, long lastStartCoolingTime) {
        this.channelID = channelID;
        this.channelColor = channelColor;
        this.channelNo = channelNo;
        this.presetID = presetID;
        this.presetTempType = presetTempType;
        this.sessionID = sessionID;
        this.presetDetailID = presetDetailID;
        this.imgName = imgName;
        this.lastStartCoolingTime = lastStartCoolingTime;
    }

    public Long getChannelID() {
        return channelID;
    }

    public void setChannelID(Long channelID) {
        this.channelID = channelID;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getChannelColor() {
        return channelColor;
    }

    public void setChannelColor(int channelColor) {
        this.channelColor = channelColor;
    }

    public long getPresetID() {
        return presetID;
    }

    public void setPresetID(long presetID) {
        this.presetID = presetID;
    }

    public long getPresetDetailID() {
        return presetDetailID;
    }

    public void setPresetDetailID(long presetDetailID) {
        this.presetDetailID = presetDetailID;
    }

    public int getPresetTempType() {
        return presetTempType;
    }

    public void setPresetTempType(int presetTempType) {
        this.presetTempType = presetTempType;
    }

    public long getSessionID() {
        return sessionID;
    }

    public void setSessionID(long sessionID) {
        this.sessionID = sessionID;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public long getLastStartCoolingTime() {
        return lastStartCoolingTime;
    }

    public void setLastStartCoolingTime(long lastStartCoolingTime) {
        this.lastStartCoolingTime = lastStartCoolingTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isCountdown() {
        return countdown;
    }

    public void setCountdown(boolean countdown) {
        this.countdown = countdown;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    public long getCountdownStartTime() {
        return countdownStartTime;
    }

    public void setCountdownStartTime(long countdownStartTime) {
        this.countdownStartTime = countdownStartTime;
    }

    public float getTemp() {
        return temp;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }

    @Generated
    public PresetDetail getPresetDetail() {
        long __key = this.presetDetailID;
        if (presetDetail__resolvedKey == null || !presetDetail__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PresetDetailDao targetDao = daoSession.getPresetDetailDao();
            PresetDetail presetDetailNew = targetDao.load(__key);
            synchronized (this) {
                presetDetail = presetDetailNew;
                presetDetail__resolvedKey = __key;
            }
        }
        return presetDetail;
    }

    @Generated
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
