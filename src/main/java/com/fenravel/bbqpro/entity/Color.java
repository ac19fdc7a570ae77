/*
 * Persists one named colour for greenDAO: a display name and an int value, both set through the
 * two-argument constructor or the setters.
 */
package com.fenravel.bbqpro.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A probe colour offered to the channels.
 */
@Entity(generateConstructors = false)
public class Color {

    /**
     * Left null on a new object; greenDAO fills it in on insert because autoincrement is set, so
     * the two-argument constructor never takes it.
     */
    @Id(autoincrement = true)
    private Long colorID;
    private String colorName;
    private int colorValue;

    public Color() {
    }

    public Color(String colorName, int colorValue) {
        this.colorName = colorName;
        this.colorValue = colorValue;
    }

    public Long getColorID() {
        return colorID;
    }

    public void setColorID(Long colorID) {
        this.colorID = colorID;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public int getColorValue() {
        return colorValue;
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }
}
