// Stand-in for XPopup (com.lxj.xpopup): base of the popups; each kind builds an android.app.Dialog on
// show().
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;

public abstract class BasePopupView {
    protected final Context context;
    private Dialog dialog;

    protected BasePopupView(Context context) {
        this.context = context;
    }

    /** Builds the dialog this popup shows. */
    protected abstract Dialog createDialog();

    /** Runs once the dialog is on screen. */
    protected void onShown(Dialog dialog) {
    }

    public BasePopupView show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        if (!dialog.isShowing()) {
            dialog.show();
            onShown(dialog);
        }
        return this;
    }
}
