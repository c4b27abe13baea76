/*
 * Gson builds the whole tree from one response: the top-level trade type and message, then nested
 * static classes for product lines, the invoiced and uninvoiced payments, the invoice and the
 * bonus balance. Every member is read-only; objects absent from the JSON stay null, while absent
 * numbers read as zero.
 */
package com.obvarel.app.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for the detail of one transaction: its products, payments, invoice and bonus points.
 */
public class TransactionDetail {

    /**
     * "return" (in any case) marks a refund.
     */
    @SerializedName("trade_type")
    private String tradeType;
    /**
     * Null, not empty, when the server omits detail, so loops over it need a null check first.
     */
    @SerializedName("detail")
    private ArrayList<Detail> detail;
    @SerializedName("payment_info")
    private PaymentInfo paymentInfo;
    @SerializedName("invoice")
    private Invoice invoice;
    @SerializedName("bonus")
    private Bonus bonus;
    @SerializedName("message")
    private String message;

    public String getTradeType() {
        return tradeType;
    }

    public ArrayList<Detail> getDetail() {
        return detail;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public Bonus getBonus() {
        return bonus;
    }

    public String getMessage() {
        return message;
    }

    /**
     * One product line.
     */
    public static class Detail {
        @SerializedName("name")
        private String name;
        /**
         * Whole units as an int; a fractional qty in the JSON would make Gson fail to parse the
         * response.
         */
        @SerializedName("qty")
        private int qty;
        /**
         * Amounts are float, so sums of many lines can drift; for example, 0.1f added ten times
         * gives 1.0000001, not exactly 1.
         */
        @SerializedName("amount")
        private float amount;

        public String getName() {
            return name;
        }

        public int getQty() {
            return qty;
        }

        public float getAmount() {
            return amount;
        }
    }

    /**
     * Payments split into those on the invoice and those outside it. Either list is null when its
     * key is absent.
     */
    public static class PaymentInfo {
        @SerializedName("invoiced")
        private ArrayList<Payment> invoiced;
        @SerializedName("uninvoiced")
        private ArrayList<Payment> uninvoiced;

        public ArrayList<Payment> getInvoiced() {
            return invoiced;
        }

        public ArrayList<Payment> getUninvoiced() {
            return uninvoiced;
        }

        /**
         * The shared element type of both payment lists; the list an entry sits in, not a field of
         * its own, tells whether it was invoiced.
         */
        public static class Payment {
            @SerializedName("payment_name")
            private String paymentName;
            @SerializedName("amount")
            private float amount;

            public String getPaymentName() {
                return paymentName;
            }

            public float getAmount() {
                return amount;
            }
        }
    }

    /**
     * Read-only invoice data: a missing invoice object leaves getInvoice() null, and a missing
     * invoice_cost reads as 0.
     */
    public static class Invoice {
        @SerializedName("invoice_cost")
        private float invoiceCost;
        @SerializedName("invoice_no")
        private String invoiceNo;
        @SerializedName("invoice_type")
        private String invoiceType;
        @SerializedName("invoice_vehicle")
        private String invoiceVehicle;

        public float getInvoiceCost() {
            return invoiceCost;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public String getInvoiceVehicle() {
            return invoiceVehicle;
        }
    }

    /**
     * Points added and used by the transaction, and the balance before and after it.
     */
    public static class Bonus {
        /**
         * Held as double, unlike the float money amounts; all four default to 0 when missing, so a
         * 0 cannot be told apart from an absent key.
         */
        @SerializedName("add_bonus")
        private double addBonus;
        @SerializedName("minus_bonus")
        private double minusBonus;
        @SerializedName("before_bonus")
        private double beforeBonus;
        @SerializedName("after_bonus")
        private double afterBonus;

        public double getAddBonus() {
            return addBonus;
        }

        public double getMinusBonus() {
            return minusBonus;
        }

        public double getBeforeBonus() {
            return beforeBonus;
        }

        public double getAfterBonus() {
            return afterBonus;
        }
    }
}
