/*
 * A mutable song record with a setter for every field and getters for id, title, artist and
 * file_uri only. duration is kept as text rather than a number, and every string starts empty
 * rather than null.
 */
package com.galrirex.app.models;

import java.io.Serializable;

/**
 * A song on the device, as the music sheet lists and plays it.
 */
public class MusicModel implements Serializable {
    /**
     * Public and long, so direct field access and setId reach the same value.
     */
    public long id = 0;
    private String title = "";
    private String artist = "";
    private String album = "";
    private String album_art = "";
    /**
     * Text rather than a number, so no unit or format is enforced here.
     */
    private String duration = "";
    /**
     * Holds the song's location as text; nothing here checks that it parses as a URI.
     */
    private String file_uri = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbum_art(String album_art) {
        this.album_art = album_art;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFile_uri() {
        return file_uri;
    }

    public void setFile_uri(String file_uri) {
        this.file_uri = file_uri;
    }
}
