// A stand-in for Android-PickerView's OnItemSelectedListener: told the index a wheel settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
