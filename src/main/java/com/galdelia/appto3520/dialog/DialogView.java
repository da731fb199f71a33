/*
 * Modal dialog built from a caller-chosen layout. The constructor inflates the layout, sizes the
 * window and caches the optional title, message, confirm and cancel views, which the setters then
 * fill or wire to callbacks.
 */
package com.galdelia.appto3520.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdelia.appto3520.R;

public class DialogView extends Dialog {
    private TextView yes_TV, no_TV, titleTV, messageTV;

    private Window mWindow;

    public DialogView(@NonNull Context context, int layoutRes, int styleRes, int windowWidth) {
        super(context, styleRes);

        // Must come before initView, since findViewById searches this content and finds nothing
        // before it is set.
        setContentView(layoutRes);
        this.mWindow = getWindow();
        // Only the width changes; the height stays as the window attributes already give it.
        mWindow.setLayout(windowWidth, mWindow.getAttributes().height);
        initView();

        // Back presses and outside taps can't close it, and the click handlers below only forward
        // to the callbacks, so a callback has to dismiss the dialog itself.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        yes_TV = findViewById(R.id.yes);
        no_TV = findViewById(R.id.no);
        titleTV = findViewById(R.id.dialog_title);
        messageTV = findViewById(R.id.dialog_message);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) for String arguments, writing to the layout's title
     * view instead of the window title.
     */
    public void setTitle(String title) {
        if (titleTV != null) {
            titleTV.setText(title);
        }
    }

    public void setMessage(String msg) {
        if (messageTV != null) {
            messageTV.setText(msg);
        }
    }

    public void setConfirmClickListener(final DialogConfirmClick confirmClick) {
        if (yes_TV != null) {
            yes_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmClick.onConfirmClick();
                }
            });
        }
    }

    public void setCancelClickListener(final DialogCancelClick cancelClick) {
        if (no_TV != null) {
            no_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelClick.onCancelClick();
                }
            });
        }
    }

    public void setConfirmText(String text) {
        if (yes_TV != null) {
            yes_TV.setText(text);
        }
    }
}
