/*
 * Handles clicks on ChatTabsFragment's header. Action 0 dismisses the whole sheet. Any other
 * action shows a new PrivateChatFragment under the MESSAGES tag, and showTab then shows the close
 * button again.
 */
package app.room;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final int action;
    public final ChatTabsFragment owner;

    public TabClickListener(ChatTabsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ChatTabsFragment chatTabsFragment = owner;
        switch (action) {
            case 0:
                int defaultInt = ChatTabsFragment.DEFAULT_INT;
                chatTabsFragment.dismiss();
                break;
            default:
                defaultInt = ChatTabsFragment.DEFAULT_INT;

                // A new instance is created on every click rather than reusing one from the back
                // stack.
                chatTabsFragment.showTab(new PrivateChatFragment(), "MESSAGES");
                break;
        }
    }
}
