/*
 * Part of the replacement for the contrarywind WheelView library (com.contrarywind), which no
 * reachable registry serves. Written from the app's callers: the item source a WheelView shows.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
