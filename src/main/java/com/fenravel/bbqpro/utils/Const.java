/*
 * Holds the thermometer's GATT service, characteristic and descriptor UUIDs as constants, each
 * built once with UUID.fromString, so callers share the same UUID objects.
 */
package com.fenravel.bbqpro.utils;

import java.util.UUID;

/**
 * The thermometer's GATT UUIDs: 16-bit ones in the Bluetooth base UUID.
 */
public class Const {
    public static final UUID FFF_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID FFF_1 = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID FFF_3 = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
    public static final UUID FFF_4 = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
    public static final UUID FFF_5 = UUID.fromString("0000fff5-0000-1000-8000-00805f9b34fb");
    public static final UUID INFORMATION_SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID INFORMATION_CHARACTERISTIC = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    /**
     * This is the standard Client Characteristic Configuration descriptor. In GATT, writing it
     * turns notifications or indications on or off for the characteristic that owns it.
     */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
