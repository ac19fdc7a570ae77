/*
 * Immutable bundle of the five view ids that make up one probe row, so code filling the
 * notification can pass a row's views around and look them up as a single value rather than five
 * loose ints.
 */
package com.fenravel.bbqpro.current;

/**
 * The view ids of one probe row of the service's notification.
 */
public class NotificationItemIDs {
    private final int probeItemViewID;
    private final int probeViewID;
    private final int presetViewID;
    private final int tempViewID;
    private final int timeViewID;

    /**
     * Values are stored as given; nothing checks that they are distinct or real resource ids.
     */
    public NotificationItemIDs(int probeItemViewID, int probeViewID, int presetViewID, int tempViewID, int timeViewID) {
        this.probeItemViewID = probeItemViewID;
        this.probeViewID = probeViewID;
        this.presetViewID = presetViewID;
        this.tempViewID = tempViewID;
        this.timeViewID = timeViewID;
    }

    public int getProbeItemViewID() {
        return probeItemViewID;
    }

    public int getProbeViewID() {
        return probeViewID;
    }

    public int getPresetViewID() {
        return presetViewID;
    }

    public int getTempViewID() {
        return tempViewID;
    }

    public int getTimeViewID() {
        return timeViewID;
    }
}
