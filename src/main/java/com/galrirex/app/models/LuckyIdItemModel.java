/*
 * Holds one purchasable item as Gson reads it from JSON keys such as "assetId", "image" and
 * "leasePrice", together with the lease price options it can be bought under. The purchase state
 * is kept as an int flag and read back as a boolean through isPurchased(), while purchasedLeaseId
 * refers to the id of one LeaseDetails entry. Each nested LeaseDetails carries a price, a period
 * and a selection flag that starts false.
 */
package com.galrirex.app.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LuckyIdItemModel implements Serializable {

    /**
     * Gson fills this from the JSON key "assetId"; the field keeps its default 0 when that key is
     * absent.
     */
    @SerializedName("assetId")
    private int id = 0;
    private String name = "";

    @SerializedName("image")
    private String imageUrl = "NA";

    /**
     * Kept as an int: isPurchased() treats only the value 1 as purchased, so the default 0 and any
     * other value read as not purchased.
     */
    private int isPurchased = 0;

    @SerializedName("purchasedLeasePriceId")
    private int purchasedLeaseId = 0;

    @SerializedName("leasePrice")
    private List<LeaseDetails> leaseDetailsList = new ArrayList<>();

    @Override
    public String toString() {
        return "AssetModel{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", imageUrl='" + imageUrl + '\'' +
                ", isPurchased='" + isPurchased + '\'' +
                ", purchasedLeaseId='" + purchasedLeaseId + '\'' +
                ", leaseDetailsList=" + leaseDetailsList +
                '}';
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<LeaseDetails> getLeaseDetailsList() {
        return leaseDetailsList;
    }

    public String getName() {
        return name;
    }

    public int getPurchasedLeaseId() {
        return purchasedLeaseId;
    }

    /**
     * Example: setPurchased(1) makes this return true, while setPurchased(2) or setPurchased(0)
     * makes it return false.
     */
    public boolean isPurchased() {
        return isPurchased == 1;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLeaseDetailsList(List<LeaseDetails> leaseDetailsList) {
        this.leaseDetailsList = leaseDetailsList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPurchased(int purchased) {
        isPurchased = purchased;
    }

    public void setPurchasedLeaseId(int purchasedLeaseId) {
        this.purchasedLeaseId = purchasedLeaseId;
    }

    /**
     * One lease option for the item, with its price id mapped from "leasePriceId"; the selection
     * flag is changed through setSelected.
     */
    public static class LeaseDetails implements Serializable {

        @SerializedName("leasePriceId")
        private int id = 0;
        private int price = 0;
        private String leasePeriod = "";
        private boolean isSelected = false;

        @Override
        public String toString() {
            return "{" +
                    "id=" + id +
                    "price=" + price +
                    ", leasePeriod='" + leasePeriod + '\'' +
                    ", isSelected=" + isSelected +
                    '}';
        }

        public int getId() {
            return id;
        }

        public String getLeasePeriod() {
            return leasePeriod;
        }

        public int getPrice() {
            return price;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLeasePeriod(String leasePeriod) {
            this.leasePeriod = leasePeriod;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

    }

}
