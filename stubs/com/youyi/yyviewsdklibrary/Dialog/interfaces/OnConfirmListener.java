/*
 * Stand-in (stubs/) for the outside UI SDK com.youyi.yyviewsdklibrary, which cannot be had here:
 * only the members this app calls, written from its callers.
 */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
