/*
 * One scroll listener class serves four screens, chosen by kind. For the private chat it loads
 * more messages when the list settles at the top. For the user, post and room search fragments it
 * requests the next search page when the list settles. Work runs only when scrolling stops (state
 * 0, SCROLL_STATE_IDLE), so one fling leads to one load rather than one per frame. The owner is
 * cast to the fragment type that matches the kind, so a mismatched pair throws ClassCastException.
 */
package app.privatechat;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.utils.Constants;

import app.search.PostsFragment;
import app.search.RoomsFragment;
import app.search.UsersFragment;

import io.agora.chat.ChatMessage;

public final class ChatScrollListener extends RecyclerView.OnScrollListener {
    /**
     * 0 is the private chat, 1 users, 2 posts, and any other value rooms.
     */
    public final int kind;
    public final Fragment owner;

    public ChatScrollListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Fragment fragment = this.owner;
        switch (this.kind) {
            case 0:
                if (i == 0) {
                    PrivateChatFragment privateChatFragment = (PrivateChatFragment) fragment;
                    int firstVisible = privateChatFragment.layoutManager.findFirstVisibleItemPosition();
                    // Loading runs only when the top item (index 0) is visible; it keys on the id
                    // of element 0.
                    if (firstVisible != 0 || firstVisible >= privateChatFragment.messages.size()) {
                        return;
                    }
                    String msgId = ((ChatMessage) privateChatFragment.messages.get(0)).getMsgId();
                    StringBuilder sb = new StringBuilder("First Visible Item Index => ");
                    sb.append(firstVisible);

                    sb.append(", Message => ");
                    sb.append(((ChatMessage) privateChatFragment.messages.get(0)).getBody());
                    Constants.logData("PrivateChatScreen", sb.toString());
                    privateChatFragment.loadMessages(msgId);
                    break;
                }
                break;
            case 1:
                if (i == 0) {
                    UsersFragment usersFragment = (UsersFragment) fragment;
                    // page and lastPage bound the paging: once page passes lastPage, no more
                    // searches are made. search gets the current searchText, so the next page
                    // continues the same query.
                    if (usersFragment.page <= usersFragment.lastPage) {
                        int lastVisible = usersFragment.layoutManager.findLastVisibleItemPosition();
                        // -1 means no item is laid out, as in an empty list, so nothing is
                        // requested. With 20 items and lastVisible 19, the test is 19 <= 19 and a
                        // search runs.
                        if (lastVisible != -1 && lastVisible <= usersFragment.items.size() - 1) {
                            usersFragment.search(usersFragment.searchText);
                        }
                    }
                    break;
                }
                break;
            case 2:
                if (i == 0) {
                    PostsFragment postsFragment = (PostsFragment) fragment;
                    // Same paging rule as the users branch, applied to PostsFragment's fields.
                    if (postsFragment.page <= postsFragment.lastPage) {
                        int lastVisible = postsFragment.layoutManager.findLastVisibleItemPosition();
                        if (lastVisible != -1 && lastVisible <= postsFragment.items.size() - 1) {
                            postsFragment.search(postsFragment.searchText);
                        }
                    }
                    break;
                }
                break;
            default:
                if (i == 0) {
                    RoomsFragment roomsFragment = (RoomsFragment) fragment;
                    // Same paging rule as the users branch, applied to RoomsFragment's fields.
                    if (roomsFragment.page <= roomsFragment.lastPage) {
                        int lastVisible = roomsFragment.layoutManager.findLastVisibleItemPosition();
                        if (lastVisible != -1 && lastVisible <= roomsFragment.items.size() - 1) {
                            roomsFragment.search(roomsFragment.searchText);
                        }
                    }
                    break;
                }
                break;
        }
    }
}
