/*
 * Sends an input field's afterTextChanged to an action chosen by kind: filtering the target
 * sheet's list by the typed text, or clearing an input's error. target is cast to the class that
 * kind implies, so the pair must match or a ClassCastException follows. The before and during
 * callbacks are empty, so only the final text matters.
 */
package app.format;

import android.text.Editable;
import android.text.TextWatcher;

import app.leaderboard.AgentSearchFragment;
import app.room.EmojiSheet;
import app.room.MusicBottomSheet;

/**
 * The text watcher of the app's input fields (a dispatcher: new TextChangeWatcher(target, kind),
 * and kind says what the target does once the text has changed): 4 GoLive's room title,
 * 5 EmojiSheet's search box, 6 MusicBottomSheet's track search, 7 AgentSearchFragment's id
 * input, 9 the private chat's message input.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public TextChangeWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Left empty: the work runs once the edit is complete, in afterTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Kinds without their own case fall to default and do nothing, so a new kind needs its own
        // case.
        switch (kind) {
            case 5:
                // The emoji list narrows to the names containing the typed text.
                ((EmojiSheet) target).filterEmojis(s.toString());
                return;
            case 6:
                // The track list narrows to the titles containing the typed text.
                ((MusicBottomSheet) target).filterTracks(s.toString());
                return;
            case 7:
                // Typing a new id clears the error the search button set for an empty or zero id.
                ((AgentSearchFragment) target).inputLayout.setError(null);
                return;
            default:
                // 4 (GoLive's title) and 9 (the chat message) keep no state while typing: the text
                // is read from the field when the room is saved or the message sent.
                return;
        }
    }
}
