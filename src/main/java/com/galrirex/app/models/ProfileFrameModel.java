/*
 * Holds one profile frame asset as Gson parses it: an asset id, a name, a static image URL, an
 * animation file reference and lease price options. The purchase state is an int flag read back
 * through getIsPurchased, where only 1 counts as purchased, and purchasedLeaseId records the
 * chosen lease price id. Keys and defaults match LuckyIdItemModel, but its LeaseDetails is a
 * separate nested type.
 */
package com.galrirex.app.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProfileFrameModel implements Serializable {

    private String name = "";

    @SerializedName("assetId")
    private int id = 0;

    @SerializedName("image")
    private String imageUrl = "NA";

    /**
     * Has no renamed key; it also holds "NA" until set.
     */
    private String animationFile = "NA";

    /**
     * Int flag set through setIsPurchased, which stores the raw value.
     */
    private int isPurchased = 0;

    @SerializedName("purchasedLeasePriceId")
    private int purchasedLeaseId = 0;

    @SerializedName("leasePrice")
    private List<LeaseDetails> leaseDetailsList = new ArrayList<>();

    @Override
    public String toString() {
        return "{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", imageUrl='" + imageUrl + '\'' +
                ", animationFile='" + animationFile + '\'' +
                ", isPurchased=" + isPurchased +
                ", purchasedLeaseId=" + purchasedLeaseId +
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

    /**
     * Example: setIsPurchased(1) gives true, while 0 or any other value gives false.
     */
    public boolean getIsPurchased() {
        return isPurchased == 1;
    }

    public List<LeaseDetails> getLeaseDetailsList() {
        // Returns the stored list itself, so changes a caller makes to it affect this model.
        return leaseDetailsList;
    }

    public String getName() {
        return name;
    }

    public int getPurchasedLeaseId() {
        return purchasedLeaseId;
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

    public void setIsPurchased(int isPurchased) {
        this.isPurchased = isPurchased;
    }

    public void setLeaseDetailsList(List<LeaseDetails> leaseDetailsList) {
        this.leaseDetailsList = leaseDetailsList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPurchasedLeaseId(int purchasedLeaseId) {
        this.purchasedLeaseId = purchasedLeaseId;
    }

    /**
     * Shares its fields with LuckyIdItemModel.LeaseDetails but is a distinct type, so lists typed
     * with one cannot hold the other.
     */
    public static class LeaseDetails implements Serializable {

        @SerializedName("leasePriceId")
        private int id = 0;
        private int price = 0;
        private String leasePeriod = "";
        /**
         * The selection flag starts false and changes only through setSelected.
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
