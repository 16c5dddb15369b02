/*
 * Describes one selectable emoji with a name, a remote animation URL, a local asset Uri and a
 * selection flag. Uri is not Serializable, so the Uri field is marked transient. The class writes
 * it by hand as a string after the default fields and rebuilds it on read.
 */
package com.galrirex.app.models;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class EmojiModel implements Serializable {
    /**
     * Skipped by default serialization; writeObject and readObject carry this value instead.
     */
    private transient Uri assetUri = Uri.parse("");
    private String url = "https://fonts.gstatic.com/s/e/notoemoji/latest/1f60d/lottie.json";
    private String name = "";
    private boolean isSelected = false;

    @Override
    public String toString() {
        return "EmojiModel{" +
                "assetPath='" + assetUri + '\'' +
                ", name='" + name + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    public Uri getAssetUri() {
        return assetUri;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAssetUri(Uri assetUri) {
        this.assetUri = assetUri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Written after defaultWriteObject, so readObject must read the default fields first and
        // then this string, in the same order. A null Uri is written as null.
        out.writeObject(assetUri == null ? null : assetUri.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String uriString = (String) in.readObject();
        // A null string restores a null Uri; otherwise the string is parsed back into a Uri.
        assetUri = uriString == null ? null : Uri.parse(uriString);
    }
}
