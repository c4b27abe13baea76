/*
 * Coupon subtype adding nothing, so it reads the same JSON keys.
 */
package com.obvarel.app.network.data;

public class Voucher extends Coupon {
}
