/*
 * Holds one chat message, which side sent it, an optional image and a millisecond timestamp. The
 * timestamp is formatted on demand as a date or as a clock time in the device's default locale.
 */
package com.galrirex.app.models;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MessagingModel implements Serializable {

    /**
     * True marks the message as sent by the local user, and that is the default.
     */
    private boolean isMe = true;
    private String message = "";
    private String image = "NA";
    /**
     * Milliseconds since the epoch, as used by Date.setTime.
     */
    private long timeStamp = 0;

    /**
     * A new formatter is built on each call; the pattern gives a two-digit day, the abbreviated
     * month name and a four-digit year.
     */
    public String getDate() {
        Date date = new Date();
        date.setTime(timeStamp);
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        return formatter.format(date);
    }

    public String getImage() {
        return image;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The pattern gives 12-hour hours and minutes followed by the locale's AM/PM marker.
     */
    public String getTime() {
        Date date = new Date();
        date.setTime(timeStamp);
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        return formatter.format(date);
    }

    public boolean isMe() {
        return isMe;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
