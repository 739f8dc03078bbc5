// Stand-in for Android-PickerView (com.bigkoo.pickerview): told the chosen position of each column when
// the options picker is confirmed (0 for a column that is absent).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
