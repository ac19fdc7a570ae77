package com.fenravel.bbqpro.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A triggered alarm as listed on the triggered alarm screen.
 */
@Entity
public class Alarm {

    @Id(autoincrement = true)
    private Long alarmID;
    private int channelNo;
    private int alarmType;
    private int deviceType;
    private String alarmTitle;
    private String alarmDesc;
    private long alarmTriggeredTime;
    private boolean isNew;

    @Generated
    public Alarm() {
    }

    @Generated
    public Alarm(Long alarmID, int channelNo, int alarmType, int deviceType, String alarmTitle, String alarmDesc,
            long alarmTriggeredTime, boolean isNew) {
        this.alarmID = alarmID;
        this.channelNo = channelNo;
        this.alarmType = alarmType;
        this.deviceType = deviceType;
        this.alarmTitle = alarmTitle;
        this.alarmDesc = alarmDesc;
        this.alarmTriggeredTime = alarmTriggeredTime;
        this.isNew = isNew;
    }

    public Long getAlarmID() {
        return alarmID;
    }

    public void setAlarmID(Long alarmID) {
        this.alarmID = alarmID;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getAlarmTitle() {
        return alarmTitle;
    }

    public void setAlarmTitle(String alarmTitle) {
        this.alarmTitle = alarmTitle;
    }

    public String getAlarmDesc() {
        return alarmDesc;
    }

    public void setAlarmDesc(String alarmDesc) {
        this.alarmDesc = alarmDesc;
    }

    public long getAlarmTriggeredTime() {
        return alarmTriggeredTime;
    }

    public void setAlarmTriggeredTime(long alarmTriggeredTime) {
        this.alarmTriggeredTime = alarmTriggeredTime;
    }

    public boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }
}
