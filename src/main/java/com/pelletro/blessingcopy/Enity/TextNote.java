package com.pelletro.blessingcopy.Enity;

/**
 * One stored greeting text: its festival or occasion, when it was made, and the text.
 */
public class TextNote {
    private String type;
    private String time;
    private String data01;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getData01() {
        return data01;
    }

    public void setData01(String data01) {
        this.data01 = data01;
    }
}
