// Stand-in for Agora Chat's io.agora.chat.CursorResult (the SDK is not served): one page of a paged
// server list and the cursor of the next page (empty after the last page).
package io.agora.chat;

import java.util.List;

public class CursorResult<T> {
    private final List<T> data;
    private final String cursor;

    CursorResult(List<T> data, String cursor) {
        this.data = data;
        this.cursor = cursor;
    }

    public List<T> getData() {
        return data;
    }

    public String getCursor() {
        return cursor;
    }
}
