/*
 * Part of the replacement for the contrarywind WheelView library (com.contrarywind), which no
 * reachable registry serves. Written from the app's callers: told the index a user scrolled or
 * tapped a WheelView to.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
