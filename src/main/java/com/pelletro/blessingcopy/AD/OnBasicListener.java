/*
 * Callback that reports whether an operation succeeded, with a message.
 */
package com.pelletro.blessingcopy.AD;

public interface OnBasicListener {
    void result(boolean success, String message);
}
