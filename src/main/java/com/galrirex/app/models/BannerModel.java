/*
 * Three read-only strings, each empty by default, that give a banner's image and its tap target.
 */
package com.galrirex.app.models;

import java.io.Serializable;

/**
 * A home banner: its image, and what a tap opens (contentType and url).
 */
public class BannerModel implements Serializable {
    /**
     * An empty string, not null, when the reply leaves the key out.
     */
    private String bannerUrl = "";
    private String contentType = "";
    private String url = "";

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public String getUrl() {
        return url;
    }
}
