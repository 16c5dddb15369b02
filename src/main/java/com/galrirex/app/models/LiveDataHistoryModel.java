/*
 * Holds aggregated live-session statistics: video and audio totals, a day count, and coins
 * received and spent. Values are stored as given, with zero defaults.
 */
package com.galrirex.app.models;

import java.io.Serializable;

public class LiveDataHistoryModel implements Serializable {
    /**
     * Both time totals are longs, so large totals fit; their units are not set here.
     */
    private long totalVideoTime = 0;
    private long totalAudioTime = 0;
    private int totalDay = 0;
    /**
     * Both coin counters are ints, narrower than the time totals.
     */
    private int coinsReceived = 0;
    private int coinsSpend = 0;

    @Override
    public String toString() {
        return "LiveDataHistoryModel{" +
                "totalVideoTime=" + totalVideoTime +
                ", totalAudioTime=" + totalAudioTime +
                ", totalDay=" + totalDay +
                ", coinsReceived=" + coinsReceived +
                ", coinsSpend=" + coinsSpend +
                '}';
    }

    public int getCoinsReceived() {
        return coinsReceived;
    }

    public int getCoinsSpend() {
        return coinsSpend;
    }

    public long getTotalAudioTime() {
        return totalAudioTime;
    }

    public int getTotalDay() {
        return totalDay;
    }

    public long getTotalVideoTime() {
        return totalVideoTime;
    }

    public void setCoinsReceived(int coinsReceived) {
        this.coinsReceived = coinsReceived;
    }

    public void setCoinsSpend(int coinsSpend) {
        this.coinsSpend = coinsSpend;
    }

    public void setTotalAudioTime(long totalAudioTime) {
        this.totalAudioTime = totalAudioTime;
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
    }

    public void setTotalVideoTime(long totalVideoTime) {
        this.totalVideoTime = totalVideoTime;
    }
}
