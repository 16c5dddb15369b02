/*
 * One read-only history row; amount defaults to 0 and purpose to empty text.
 */
package com.galrirex.app.models;

import java.io.Serializable;

/**
 * One line of the coin history: the amount and what it was for.
 */
public class CoinHistoryModel implements Serializable {
    /**
     * An int, so a reply value outside the int range fails to parse.
     */
    private int amount = 0;
    private String purpose = "";

    public int getAmount() {
        return amount;
    }

    public String getPurpose() {
        return purpose;
    }
}
