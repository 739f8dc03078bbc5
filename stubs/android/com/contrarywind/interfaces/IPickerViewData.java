// Stand-in for Android-PickerView (com.contrarywind.interfaces): an item that gives the text a picker
// column shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
