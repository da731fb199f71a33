/*
 * Callback that DialogView runs when its confirm view is clicked.
 */
package com.galdelia.appto3520.dialog;

public interface DialogConfirmClick {
    void onConfirmClick();
}
