/*
 * Stores one cook-type row of a preset as a greenDAO entity: a working temperature type with
 * highest and lowest targets, and a second set of the same three values kept apart as originals.
 * Rows belong to a Preset through presetID, and Preset.getPresetDetailList loads them lazily by
 * that id. The full constructor sets both sets at once, so a new row can start with equal working
 * and original values.
 */
package com.fenravel.bbqpro.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One cook type of a preset with its target temperatures and the original values to reset to.
 */
@Entity(generateConstructors = false)
public class PresetDetail {

    /**
     * Null until insert; greenDAO then assigns it.
     */
    @Id(autoincrement = true)
    private Long presetDetailID;
    private Long presetID;
    /**
     * Repeats the owning preset's name on each row, so a row can be shown without loading its
     * Preset.
     */
    private String presetName;
    private int cookType;
    private int presetType;
    private int tempType;
    private float highestTemp;
    private float lowestTemp;
    /**
     * Nothing in this class copies these back; a reset has to write all three into tempType,
     * highestTemp and lowestTemp together.
     */
    private int originalTempType;
    private float originalHighestTemp;
    private float originalLowestTemp;

    public PresetDetail() {
    }

    public PresetDetail(Long presetID, String presetName, int cookType, int presetType, int tempType,
            float highestTemp, float lowestTemp, int originalTempType, float originalHighestTemp,
            float originalLowestTemp) {
        this.presetID = presetID;
        this.presetName = presetName;
        this.cookType = cookType;
        this.presetType = presetType;
        this.tempType = tempType;
        this.highestTemp = highestTemp;
        this.lowestTemp = lowestTemp;
        this.originalTempType = originalTempType;
        this.originalHighestTemp = originalHighestTemp;
        this.originalLowestTemp = originalLowestTemp;
    }

    public Long getPresetDetailID() {
        return presetDetailID;
    }

    public void setPresetDetailID(Long presetDetailID) {
        this.presetDetailID = presetDetailID;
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

    public int getCookType() {
        return cookType;
    }

    public void setCookType(int cookType) {
        this.cookType = cookType;
    }

    public int getPresetType() {
        return presetType;
    }

    public void setPresetType(int presetType) {
        this.presetType = presetType;
    }

    public int getTempType() {
        return tempType;
    }

    public void setTempType(int tempType) {
        this.tempType = tempType;
    }

    public float getHighestTemp() {
        return highestTemp;
    }

    public void setHighestTemp(float highestTemp) {
        this.highestTemp = highestTemp;
    }

    public float getLowestTemp() {
        return lowestTemp;
    }

    public void setLowestTemp(float lowestTemp) {
        this.lowestTemp = lowestTemp;
    }

    public int getOriginalTempType() {
        return originalTempType;
    }

    public void setOriginalTempType(int originalTempType) {
        this.originalTempType = originalTempType;
    }

    public float getOriginalHighestTemp() {
        return originalHighestTemp;
    }

    public void setOriginalHighestTemp(float originalHighestTemp) {
        this.originalHighestTemp = originalHighestTemp;
    }

    public float getOriginalLowestTemp() {
        return originalLowestTemp;
    }

    public void setOriginalLowestTemp(float originalLowestTemp) {
        this.originalLowestTemp = originalLowestTemp;
    }
}
