/*
 * Stand-in for Android-PickerView's WheelAdapter (com.contrarywind, not served by any reachable
 * registry): what a WheelView reads its items through.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
