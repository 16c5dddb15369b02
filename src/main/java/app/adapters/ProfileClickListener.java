/*
 * Handles taps on a user row of a MultiTypeAdapter2 whose listener is a UsersFragment. Kind 0
 * opens a ConversationFragment through the fragment's host. Other kinds start OtherProfileActivity
 * with the user as the model extra. Both do nothing for a negative position.
 */
package app.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galrirex.app.activities.OtherProfileActivity;
import com.galrirex.app.models.UserModel;

import app.chat.ConversationFragment;
import app.search.UsersFragment;

import java.util.ArrayList;

public final class ProfileClickListener implements View.OnClickListener {
    /**
     * 0 opens a conversation; any other value opens the profile.
     */
    public final int kind;
    public final MultiTypeAdapter2 adapter;
    public final int position;
    public final UserModel user;

    public ProfileClickListener(MultiTypeAdapter2 multiTypeAdapter2, int position, UserModel userModel, int kind) {
        this.kind = kind;
        this.adapter = multiTypeAdapter2;
        this.position = position;
        this.user = userModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        UserModel userModel = this.user;
        int position = this.position;
        MultiTypeAdapter2 multiTypeAdapter2 = this.adapter;
        switch (kind) {
            case 0:
                UsersFragment usersFragment = (UsersFragment) ((RoomHost) multiTypeAdapter2.listener);
                usersFragment.getClass();
                if (position > -1) {
                    androidx.fragment.app.Fragment conversationFragment = new ConversationFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", userModel);
                    // The clicked user goes in as the model, but the string arguments come from
                    // usersFragment.items at position, so that list must line up with the
                    // adapter's rows.
                    ArrayList arrayList = usersFragment.items;
                    // Concatenating with "" turns a null value into the text "null"; for example,
                    // a missing display name is passed as "null".
                    bundle.putString("userId", "" + ((UserModel) arrayList.get(position)).getId());
                    bundle.putString("displayName", "" + ((UserModel) arrayList.get(position)).getDisplayName());
                    bundle.putString("name", "" + ((UserModel) arrayList.get(position)).getName());
                    bundle.putString("profilePic", "" + ((UserModel) arrayList.get(position)).getProfilePicUrl());
                    conversationFragment.setArguments(bundle);
                    // The fragment is passed to the host's showFragment together with the
                    // CONVERSATION string.
                    usersFragment.host.showFragment(conversationFragment, "CONVERSATION");
                    return;
                }
                return;
            default:
                UsersFragment usersFragment2 = (UsersFragment) ((RoomHost) multiTypeAdapter2.listener);
                usersFragment2.getClass();
                if (position > -1) {
                    usersFragment2.startActivity(new Intent(usersFragment2.context, OtherProfileActivity.class).putExtra("model", userModel));
                    return;
                }
                return;
        }
    }
}
