/*
 * A lazily created singleton that builds positioned, full-width dialogs from a layout. It forwards
 * show, hide, text and click-listener calls to whichever DialogView each call passes in.
 */
package com.galdelia.appto3520.dialog;

import android.content.Context;
import android.view.WindowManager;

import com.galdelia.appto3520.R;

/**
 * Builds DialogView instances and hands each call on to the DialogView passed last.
 */
public class DialogManager {
    private static volatile DialogManager mInstance;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        // The outer check skips the lock once the instance exists; volatile lets other threads see
        // the instance only after it is fully built.
        if (mInstance == null) {
            synchronized (DialogManager.class) {
                if (mInstance == null) {
                    mInstance = new DialogManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * A full-width dialog from the given layout, placed at the given Gravity.
     */
    public DialogView initView(Context context, int layoutRes, int gravity) {
        DialogView view = new DialogView(context, layoutRes, R.style.CustomDialog, WindowManager.LayoutParams.MATCH_PARENT);
        // getWindow can be null; gravity and the full-width layout are then skipped, and only the
        // style applies.
        if (view.getWindow() != null) {
            view.getWindow().setGravity(gravity);
            view.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return view;
    }

    public void show(DialogView view) {
        // These guards accept null and make repeated show or hide calls harmless.
        if (view != null && !view.isShowing()) {
            view.show();
        }
    }

    public void hide(DialogView view) {
        if (view != null && view.isShowing()) {
            view.dismiss();
        }
    }

    /**
     * Unlike show and hide, these forwarders require a non-null view.
     */
    public void setTitle(String title, DialogView view) {
        view.setTitle(title);
    }

    public void setMessage(String message, DialogView view) {
        view.setMessage(message);
    }

    public void setConfirmText(String text, DialogView view) {
        view.setConfirmText(text);
    }

    public void setCancelClickListener(DialogCancelClick cancelClick, DialogView view) {
        view.setCancelClickListener(cancelClick);
    }

    public void setConfirmClickListener(DialogConfirmClick confirmClick, DialogView view) {
        view.setConfirmClickListener(confirmClick);
    }
}
