/*
 * Carries one transaction's values as read-only fields: there are only getters, so nothing here
 * changes them after construction. An unfilled instance reads as empty strings with amount 0, the
 * amount is a whole int, and date and status are plain strings with no parsing.
 */
package com.galrirex.app.models;

import java.io.Serializable;

/**
 * A payment transaction of the user's, as the payments list shows it.
 */
public class TransactionModel implements Serializable {
    private String transactionId = "";
    private String title = "";
    private String description = "";
    private int amount = 0;
    private String upiType = "";
    private String status = "";
    private String date = "";

    public String getTransactionId() {
        return transactionId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getAmount() {
        return amount;
    }

    public String getUpiType() {
        return upiType;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
