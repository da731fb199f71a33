/*
 * Callback that DialogView runs when its cancel view is clicked.
 */
package com.galdelia.appto3520.dialog;

public interface DialogCancelClick {
    void onCancelClick();
}
