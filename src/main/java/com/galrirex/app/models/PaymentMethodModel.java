/*
 * Pairs a payment method's display name with an int icon value; both are plain settable fields
 * that default to 0 and the empty string.
 */
package com.galrirex.app.models;

import java.io.Serializable;

public class PaymentMethodModel implements Serializable {

    private int icon = 0;
    private String paymentMethodName = "";

    public int getIcon() {
        return icon;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

}
