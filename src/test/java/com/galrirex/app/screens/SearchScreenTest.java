/*
 * Checks search from Home's toolbar. A user is registered, a second user signs in and opens Home,
 * and tapping the search layout shows a TabsFragment found by its tag. Each query is typed into
 * the input and run with the search button, and results are read straight from the child
 * fragment's items list. The second test makes a host's room live through backend calls, then
 * searches the rooms tab by the host's name.
 */
package com.galrirex.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.testing.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.search.TabsFragment;
import app.search.UsersFragment;

/** Search (job B12): the toolbar's search box opens the search tabs; a registered user's name finds that user, an unknown name finds none. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /**
     * Types the query, runs it and finds the UsersFragment among the tab fragment's children; if
     * several match, the last one listed is used.
     */
    private static UsersFragment search(Home home, String text, boolean expectHits) {
        ((EditText) home.findViewById(R.id.home_search_input)).setText(text);
        home.findViewById(R.id.home_search_button).performClick();
        TabsFragment tabs = (TabsFragment) home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.search_fragment_tag));
        UsersFragment users = null;
        for (androidx.fragment.app.Fragment f : tabs.getChildFragmentManager().getFragments())
            if (f instanceof UsersFragment) users = (UsersFragment) f;
        // An effectively final copy, so the lambda below can read it.
        UsersFragment found = users;
        // Waits until the list's emptiness matches expectHits and page is above 1. With expectHits
        // false, the list must be empty and page above 1, so the starting empty list alone does
        // not satisfy the wait.
        ScreenSupport.waitFor(() -> found.items.isEmpty() != expectHits && found.page > 1);
        return found;
    }

    @Test
    public void findsARegisteredUserByNameAndNoneForAnUnknownName() throws Exception {
        // The user to be found; register names them "Ravi 9855500001".
        ScreenSupport.register("9855500001", "secret7");
        // A different phone signs in, so the searcher is not the user searched for.
        Home home = ScreenSupport.signInAndOpenHome("9855500002");
        home.findViewById(R.id.home_search_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        UsersFragment users = search(home, "Ravi 9855500001", true);
        assertEquals(1, users.items.size());
        // Any +91 prefix is removed before comparing with the national number.
        assertEquals("9855500001", ((UserModel) users.items.get(0)).getPhoneNumber().replace("+91", ""));

        users = search(home, "Nobody Zz", false);
        assertTrue(users.items.isEmpty());
    }

    @Test
    public void findsALiveRoomByItsHostsName() throws Exception {
        ScreenSupport.register("9855500003", "secret7");
        // Logs in as the host, both for the id sent to the stub and for the token that saveRoom is
        // posted with.
        com.galrirex.app.models.ResponseModels.LogRegResponseModel host = app.json.JsonParser.fromJson(com.galrirex.app.models.ResponseModels.LogRegResponseModel.class,
                Backend.post("auth/login", "{\"isdCode\":\"+91\",\"phone\":\"9855500003\",\"password\":\"secret7\"}"));
        // The stub call, made with the host's id, comes before saveRoom is posted with the host's
        // token.
        Backend.post("stub/agent/acceptLivePermission", "{\"userId\":" + host.getPayload().getUserModel().getId() + "}");
        ScreenSupport.postAs(host.getPayload().getAuthToken(), "saveRoom", "{\"roomType\":\"PARTY\",\"streamType\":\"AUDIO_STREAM\"}");

        Home home = ScreenSupport.signInAndOpenHome("9855500004");
        home.findViewById(R.id.home_search_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TabsFragment tabs = (TabsFragment) home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.search_fragment_tag));
        ((androidx.viewpager2.widget.ViewPager2) tabs.rootView.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) home.findViewById(R.id.home_search_input)).setText("Ravi 9855500003");
        home.findViewById(R.id.home_search_button).performClick();
        app.search.RoomsFragment rooms = null;
        for (androidx.fragment.app.Fragment f : tabs.getChildFragmentManager().getFragments())
            if (f instanceof app.search.RoomsFragment) rooms = (app.search.RoomsFragment) f;
        app.search.RoomsFragment found = rooms;
        // Waits for any room; only the first is checked to belong to the host.
        ScreenSupport.waitFor(() -> !found.items.isEmpty());
        assertEquals(host.getPayload().getUserModel().getId(),
                ((com.galrirex.app.models.RoomModel) found.items.get(0)).getPublisher().getUserId());
    }
}
