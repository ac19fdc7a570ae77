/*
 * Records one recording run of a probe as a greenDAO row: channel, device type and start time at
 * construction, then temperature type and preset limits through setters. History and Memories rows
 * refer to a run by holding this row's id in their sessionID.
 */
package com.fenravel.bbqpro.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One recording run of a probe, to which its History rows belong.
 */
@Entity(generateConstructors = false)
public class Session {

    /**
     * Null until insert; History rows store the generated value as a primitive long, so it must be
     * assigned before they are created.
     */
    @Id(autoincrement = true)
    private Long sessionID;
    private int channelNo;
    private int deviceType;
    /**
     * Kept as a raw long; no unit or conversion is applied in this class.
     */
    private long startTime;
    private int tempType;
    private float presetHighest;
    private float presetLowest;

    public Session() {
    }

    /**
     * tempType, presetHighest and presetLowest stay 0 until set.
     */
    public Session(int channelNo, int deviceType, long startTime) {
        this.channelNo = channelNo;
        this.deviceType = deviceType;
        this.startTime = startTime;
    }

    public Long getSessionID() {
        return sessionID;
    }

    public void setSessionID(Long sessionID) {
        this.sessionID = sessionID;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getTempType() {
        return tempType;
    }

    public void setTempType(int tempType) {
        this.tempType = tempType;
    }

    public float getPresetHighest() {
        return presetHighest;
    }

    public void setPresetHighest(float presetHighest) {
        this.presetHighest = presetHighest;
    }

    public float getPresetLowest() {
        return presetLowest;
    }

    public void setPresetLowest(float presetLowest) {
        this.presetLowest = presetLowest;
    }
}
