// Stand-in for XPopup (com.lxj.xpopup): called when a confirm popup's "取消" is pressed.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
