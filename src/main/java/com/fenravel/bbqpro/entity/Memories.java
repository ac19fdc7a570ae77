/*
 * Holds one saved cooking memory as a greenDAO row: the session and channel it came from, the
 * preset name, cook type, temperature type and limits in force, an image file name, a text
 * description and a start and end time. The constructor takes everything but the description and
 * the two times; the description starts empty and the times are set afterwards. History rows point
 * back to a memory through their own memoriesID.
 */
package com.fenravel.bbqpro.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A saved cooking memory: a time range of a session with its preset and description.
 */
@Entity(generateConstructors = false)
public class Memories {

    /**
     * Null until insert; the generated key is what History.memoriesID stores.
     */
    @Id(autoincrement = true)
    private Long memoriesID;
    private int deviceType;
    /**
     * Holds a Session's sessionID as a primitive long, so it is never null and reads 0 when unset.
     */
    private long sessionID;
    private int channelNo;
    /**
     * The preset's name and limits are stored as plain values, not as a Preset id, so reading a
     * memory needs no join.
     */
    private String presetName;
    private int presetCookType;
    private int tempType;
    private float presetHighest;
    private float presetLowest;
    /**
     * Stored next to the limits; the constructor fills in the limits whether this flag is true or
     * false.
     */
    private boolean havePreset;
    private String imgName;
    private String memoriesDesc;
    /**
     * Neither time is set by the constructor, so both are 0 until setStartTime and setEndTime are
     * called.
     */
    private long startTime;
    private long endTime;

    public Memories() {
    }

    public Memories(int deviceType, long sessionID, int channelNo, String presetName, int presetCookType,
            int tempType, float presetHighest, float presetLowest, boolean havePreset, String imgName) {
        this.deviceType = deviceType;
        this.sessionID = sessionID;
        this.channelNo = channelNo;
        this.presetName = presetName;
        this.presetCookType = presetCookType;
        this.tempType = tempType;
        this.presetHighest = presetHighest;
        this.presetLowest = presetLowest;
        this.havePreset = havePreset;
        this.imgName = imgName;
        // Starts as an empty string so a new memory has a non-null description; the no-argument
        // constructor leaves it null.
        this.memoriesDesc = "";
    }

    public Long getMemoriesID() {
        return memoriesID;
    }

    public void setMemoriesID(Long memoriesID) {
        this.memoriesID = memoriesID;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public long getSessionID() {
        return sessionID;
    }

    public void setSessionID(long sessionID) {
        this.sessionID = sessionID;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

    public int getPresetCookType() {
        return presetCookType;
    }

    public void setPresetCookType(int presetCookType) {
        this.presetCookType = presetCookType;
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

    public boolean getHavePreset() {
        return havePreset;
    }

    public void setHavePreset(boolean havePreset) {
        this.havePreset = havePreset;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getMemoriesDesc() {
        return memoriesDesc;
    }

    public void setMemoriesDesc(String memoriesDesc) {
        this.memoriesDesc = memoriesDesc;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
