package com.pelletro.blessingcopy.Enity;

/**
 * One chat message: type 0 is received (the model), type 1 is sent (the user).
 */
public class Msg {
    public static final int TYPE_SENT = 1;
    private String text;
    private int type;

    public Msg(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
