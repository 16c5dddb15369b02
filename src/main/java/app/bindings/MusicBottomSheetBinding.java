/*
 * Assigns nine positional views to named fields by variant, often under several names at once, so
 * code written against different names reads the same object. A variant other than 2 to 5 sets no
 * named field, and every named field not assigned stays null.
 */
package app.bindings;

import android.view.View;

/**
 * One holder for several layouts of a root and nine views, built by their users (root,
 * a1..a9, variant): 2 the gift sheet, 3 the music sheet, 4 the room settings page, 5 a private chat
 * message row. Each user reads the views under its own names; those of the holder's layout are set,
 * the others stay null.
 */
public final class MusicBottomSheetBinding {
    public final View root;
    public final Object a1, a2, a3, a4, a5, a6, a7, a8, a9;
    public final int variant;

    // The views under the names the users of each layout read; null in the other layouts.
    public Object coinsText, coin, giftsList, labelText, tvError, sendToSpinner;
    public Object loadingLayout, subscribersList, sendButton, sendLayout, lvSending, categoryTabs;
    public Object musicSearchInput, nextSong, playButton, playPauseIcon, coverImage, prevSong;
    public Object musicList, currentTrack, nowPlayingBar, playerLayout, currentSongDetail, songArtist;
    public Object artistView, currentSongName, songTitle, titleView, volume, volumeSeekBar;
    public Object seekBar, increaseSeatLoads, expandSeatsIcon, roomPasswordLayout, socialLinks, editButton;
    public Object editIcon, lvLoading, decreaseSeatLoads, reduceSeatsIcon, textInput, titleInput;
    public Object roomTitle, titleText, seatLoads, seatCountText, dateText, selfImage;
    public Object otherImage, selfLayout, otherText, selfText, otherLayout, otherTime;
    public Object selfTime;

    public MusicBottomSheetBinding(View root, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8, Object a9, int variant) {
        this.root = root;
        this.a1 = a1;
        this.a2 = a2;
        this.a3 = a3;
        this.a4 = a4;
        this.a5 = a5;
        this.a6 = a6;
        this.a7 = a7;
        this.a8 = a8;
        this.a9 = a9;
        this.variant = variant;
        switch (variant) {
            case 2:
                // coinsText and coin alias the first view. labelText and tvError, loadingLayout
                // and lvLoading, and sendLayout and lvSending pair up below in the same way, so a
                // change made through one name shows through the other.
                coinsText = coin = a1;
                giftsList = a2;
                labelText = tvError = a3;
                sendToSpinner = a4;
                // lvLoading is also a variant 4 name, and there it is again the fifth view, so
                // both layouts keep it at the same position.
                loadingLayout = lvLoading = a5;
                subscribersList = a6;
                sendButton = a7;
                sendLayout = lvSending = a8;
                categoryTabs = a9;
                break;
            case 3:
                musicSearchInput = a1;
                nextSong = a2;
                // Three names share the third view, so playButton, playPauseIcon and coverImage
                // are one object.
                playButton = playPauseIcon = coverImage = a3;
                prevSong = a4;
                musicList = a5;
                // Each of a6 to a9 carries three names in this variant as well.
                currentTrack = nowPlayingBar = playerLayout = a6;
                currentSongDetail = songArtist = artistView = a7;
                currentSongName = songTitle = titleView = a8;
                volume = volumeSeekBar = seekBar = a9;
                break;
            case 4:
                // Variant 4 gives a1, a4, a6, a7, a8 and a9 two names each, while a2, a3 and a5
                // have one.
                increaseSeatLoads = expandSeatsIcon = a1;
                roomPasswordLayout = a2;
                socialLinks = a3;
                editButton = editIcon = a4;
                lvLoading = a5;
                decreaseSeatLoads = reduceSeatsIcon = a6;
                textInput = titleInput = a7;
                roomTitle = titleText = a8;
                seatLoads = seatCountText = a9;
                break;
            case 5:
                // Variant 5 has no aliases: each of the nine views has exactly one name, with the
                // self and other fields side by side.
                dateText = a1;
                selfImage = a2;
                otherImage = a3;
                selfLayout = a4;
                otherText = a5;
                selfText = a6;
                otherLayout = a7;
                otherTime = a8;
                selfTime = a9;
                break;
            default:
                break;
        }
    }

    public View getRoot() {
        return root;
    }
}
