/*
 * Stores one paired thermometer as a greenDAO row: its MAC string, a type code, a probe count and
 * a two-part version. Only the MAC and type are given at construction; the rest are written later
 * through setters.
 */
package com.fenravel.bbqpro.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A paired thermometer, identified by its MAC address.
 */
@Entity(generateConstructors = false)
public class Device {

    /**
     * Null until greenDAO inserts the row and assigns the next id.
     */
    @Id(autoincrement = true)
    private Long deviceID;
    private String deviceMac;
    /**
     * Kept as a raw int; no mapping of its values is done in this class.
     */
    private int deviceType;
    private int probeNumber;
    private int primaryVersion;
    private int secondaryVersion;

    public Device() {
    }

    /**
     * probeNumber, primaryVersion and secondaryVersion stay at 0 here until their setters run.
     */
    public Device(String deviceMac, int deviceType) {
        this.deviceMac = deviceMac;
        this.deviceType = deviceType;
    }

    public Long getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(Long deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getProbeNumber() {
        return probeNumber;
    }

    public void setProbeNumber(int probeNumber) {
        this.probeNumber = probeNumber;
    }

    public int getPrimaryVersion() {
        return primaryVersion;
    }

    public void setPrimaryVersion(int primaryVersion) {
        this.primaryVersion = primaryVersion;
    }

    public int getSecondaryVersion() {
        return secondaryVersion;
    }

    public void setSecondaryVersion(int secondaryVersion) {
        this.secondaryVersion = secondaryVersion;
    }
}
