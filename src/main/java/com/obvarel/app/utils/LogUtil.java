/*
 * Static logging calls at five severity levels; every body is empty, so messages go nowhere.
 */
package com.obvarel.app.utils;

public class LogUtil {
    public static void v(String message) {
    }

    public static void d(String message) {
    }

    public static void i(String message) {
    }

    public static void w(String message) {
    }

    public static void e(String message) {
    }
}
