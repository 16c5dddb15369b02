/*
 * Models one garage asset and the lease options it can be bought under, as parsed by Gson from
 * keys such as "assetId", "image" and "leasePrice". Purchase state arrives as an int flag and is
 * read through isPurchased(). purchasedLeaseId is kept apart from the lease list, and nothing here
 * ties it to an entry.
 */
package com.galrirex.app.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GarageItemModel implements Serializable {
    private String name = "";
    @SerializedName("assetId")
    private int id = 0;
    @SerializedName("image")
    private String imageUrl = "NA";
    private String animationFile = "NA";
    /**
     * An int flag; isPurchased() treats only exactly 1 as purchased, so 0 or 2 both give false.
     */
    private int isPurchased = 0;
    @SerializedName("purchasedLeasePriceId")
    private int purchasedLeaseId = 0;
    @SerializedName("leasePrice")
    private List<LeaseDetails> leaseDetailsList = new ArrayList<>();

    @Override
    public String toString() {
        // Labels itself AssetModel and lists name, id, image URL, purchase flag and leases.
        return "AssetModel{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", imageUrl='" + imageUrl + '\'' +
                ", isPurchased='" + isPurchased + '\'' +
                ", leaseDetailsList=" + leaseDetailsList +
                '}';
    }

    public String getAnimationFile() {
        return animationFile;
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

    public boolean isPurchased() {
        return isPurchased == 1;
    }

    public void setAnimationFile(String animationFile) {
        this.animationFile = animationFile;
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

    /**
     * Takes the raw int: setPurchased(1) makes isPurchased() true, and any other value makes it
     * false.
     */
    public void setPurchased(int purchased) {
        isPurchased = purchased;
    }

    public void setPurchasedLeaseId(int purchasedLeaseId) {
        this.purchasedLeaseId = purchasedLeaseId;
    }

    public static class LeaseDetails implements Serializable {
        /**
         * JSON key "leasePriceId".
         */
        @SerializedName("leasePriceId")
        private int id = 0;
        private int price = 0;
        private String leasePeriod = "";
        /**
         * Defaults to false; nothing here keeps only one lease selected at a time.
         */
        private boolean isSelected = false;

        @Override
        public String toString() {
            return "{" +
                    "id=" + id +
                    ", price=" + price +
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
