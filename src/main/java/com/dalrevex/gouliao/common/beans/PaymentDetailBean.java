/*
 * Builds a payment-approval payload. The outer bean holds a free-text materialUse and a details
 * list, and each DetailsBean wraps one PaymentBean whose five string fields are set one by one.
 * The outer and middle levels have setters but no getters, while PaymentBean can also be read
 * back.
 */
package com.dalrevex.gouliao.common.beans;

import java.util.List;

/**
 * Payment approval details: one details entry holding one payment.
 */
public class PaymentDetailBean {
    private String materialUse;
    /**
     * Stores the caller's list reference without copying it, so later changes to that list show up
     * here.
     */
    private List<DetailsBean> details;

    public void setMaterialUse(String materialUse) {
        this.materialUse = materialUse;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public static class DetailsBean {
        private PaymentBean payment;

        public void setPayment(PaymentBean payment) {
            this.payment = payment;
        }

        public static class PaymentBean {
            private String reason;
            /**
             * Kept as text with no format check, so the caller decides how the number is written.
             */
            private String amount;
            private String method;
            private String data; // payment date
            private String payee;

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getMethod() {
                return method;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public String getPayee() {
                return payee;
            }

            public void setPayee(String payee) {
                this.payee = payee;
            }
        }
    }
}
