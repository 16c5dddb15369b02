/*
 * Helpers that drive the app as a user would, against the test backend reached through Backend.
 * register makes accounts with one fixed password. signIn writes the login reply into Prefs as the
 * app's login does. goLive and joinFromPartyTab open Home, follow its screens into LiveRoom and
 * build the started intent with Robolectric. Prefs holds one signed-in user, so seatGuest signs
 * the host in again after acting as the guest. Waits go through waitFor, and touches go through
 * touch, which scrolls a view into the window before dispatching events.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.utils.Prefs;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.json.JsonParser;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the room tests (and the PK tests) share: accounts on the backend stand-in, signing in through Login, waiting for replies. */
public final class RoomSupport {
    private RoomSupport() {
    }

    /** The controller of the room goLive opened last (to destroy it as the system does after finish). */
    static org.robolectric.android.controller.ActivityController<LiveRoom> lastController;

    /** A POST to the backend stand-in as the signed-in user (auth token in the Authorization header). */
    static String postAs(String token, String path, String json) throws Exception {
        return Backend.postAs(token, path, json);
    }

    /** Registers an account on the backend stand-in and returns its user id. */
    static int register(String phone) throws Exception {
        // Every account gets the same password, plus an email and display name built from the
        // phone. The login calls in this class rely on that password.
        String reply = Backend.post("auth/register", "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"name\":\"Ravi " + phone
                + "\",\"email\":\"" + phone + "@mail.in\",\"password\":\"secret7\"}");
        // The user id is pulled out with a regex instead of a parsed model; a reply without it
        // fails with the reply itself as the message.
        Matcher m = Pattern.compile("\"userId\"\\s*:\\s*(\\d+)").matcher(reply);
        assertTrue(reply, m.find());
        return Integer.parseInt(m.group(1));
    }

    /** Signs the account in as the app's login handlers do: the reply's auth token and user go into Prefs. */
    public static void signIn(String phone) throws Exception {
        // Constants is given a Prefs for the test application before the login reply is stored in
        // it.
        Constants.setPrefs(new Prefs(RuntimeEnvironment.getApplication()));
        LogRegResponseModel login = JsonParser.fromJson(LogRegResponseModel.class,
                Backend.post("auth/login", "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"password\":\"secret7\"}"));
        // Any status other than 1 stops the test here, before Prefs is written.
        assertTrue(login.getStatus() == 1);
        Constants.getPrefs().setAuthToken(login.getPayload().getAuthToken());
        Constants.getPrefs().setUserModel(login.getPayload().getUserModel());
        Constants.getPrefs().setLoginProvider("PHONE");
        Constants.getPrefs().setLoggedIn(true);
    }

    /** Signs the account in (signIn) and opens Home. */
    public static Home signInAndOpenHome(String phone) throws Exception {
        return signInAndOpenHome(phone, null);
    }

    /** signInAndOpenHome with the intent that starts Home (a shared room's link). */
    public static Home signInAndOpenHome(String phone, android.content.Intent intent) throws Exception {
        signIn(phone);
        // Firebase's own values come from google-services.json, absent here: placeholders, as the app's start gives them.
        if (com.google.firebase.FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            com.google.firebase.FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new com.google.firebase.FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("galrirex-test").setApiKey("test-key").build());
        }
        // setup creates, starts and resumes Home; idling afterwards lets the work it posted run
        // before the caller uses it.
        Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * A new user whose go-live request an agent accepted goes live from Home's dialog (audio:
     * party room, else video) and the room it is sent into is started.
     */
    static LiveRoom goLive(String phone, boolean audio) throws Exception {
        register(phone);
        return goLiveRegistered(phone, audio);
    }

    /** goLive for an account already registered. */
    public static LiveRoom goLiveRegistered(String phone, boolean audio) throws Exception {
        // The numeric user id comes from a fresh login, so the agent step can grant go-live
        // permission before Home is opened.
        int userId = JsonParser.fromJson(LogRegResponseModel.class,
                Backend.post("auth/login", "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"password\":\"secret7\"}")).getPayload().getUserModel().getId();
        Backend.post("stub/agent/acceptLivePermission", "{\"userId\":" + userId + "}");
        Home home = signInAndOpenHome(phone);
        home.findViewById(com.galrirex.app.R.id.nav_go_live).performClick();
        waitFor(() -> home.goLiveDialog != null && home.goLiveDialog.isShowing());
        ((android.widget.RadioGroup) home.goLiveBinding.actionButton).check(audio ? com.galrirex.app.R.id.go_live_audio : com.galrirex.app.R.id.go_live_video);
        // The fast-click guard's time is reset, so an earlier test's tap cannot make this tap
        // count as too fast.
        RoomSupport.forgetLastTap();
        home.goLiveBinding.animation.performClick();
        // A one-slot array lets the lambda keep the intent it polled, because
        // getNextStartedActivity removes each intent as it returns it. Intents for other
        // activities are passed over.
        android.content.Intent[] started = new android.content.Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent() != null && started[0].getComponent().getClassName().equals(LiveRoom.class.getName()));
        // The user allows the microphone (and camera) when the room asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.CAMERA", "android.permission.READ_PHONE_STATE");
        // The controller is kept in lastController; only the activity is returned.
        lastController = Robolectric.buildActivity(LiveRoom.class, started[0]).setup();
        LiveRoom room = lastController.get();
        // The host sees the room start before acting in it: the server's reply to the room's join
        // (its RTC token) has come. A late reply would set up again what the host did meanwhile (a PK).
        waitFor(() -> room.binding.titleB.getText().length() > 0 && !room.lastChannel.isEmpty());
        return room;
    }

    /**
     * A viewer opens the live room from its card on Home's Party tab (the ban check, then LiveRoom
     * with the card's room) and enters as audience.
     */
    public static LiveRoom joinFromPartyTab(String phone, int roomId) throws Exception {
        Home home = signInAndOpenHome(phone);
        app.home.HomeFragment page = (app.home.HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HOME");
        app.home.PartyRoomsFragment party = (app.home.PartyRoomsFragment) page.getChildFragmentManager()
                .findFragmentByTag(home.getString(com.galrirex.app.R.string.party_tab_tag));
        // Waits until the Party tab's list holds the room, then finds its position by id.
        waitFor(() -> party.rooms.stream().anyMatch(r -> r.getRoom().getRoomId() == roomId));
        int card = 0;
        while (party.rooms.get(card).getRoom().getRoomId() != roomId) card++;
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        party.roomList.findViewHolderForAdapterPosition(card).itemView.performClick();
        android.content.Intent[] opened = new android.content.Intent[1];
        waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The intent's text is the failure message, showing what started in place of LiveRoom.
        assertTrue(String.valueOf(opened[0]), opened[0] != null && opened[0].getComponent().getClassName().equals(LiveRoom.class.getName()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE");
        LiveRoom viewer = Robolectric.buildActivity(LiveRoom.class, opened[0]).setup().get();
        // Either flag shows the viewer's join reached the channel. The seats must then be listed
        // before the room is used.
        waitFor(() -> viewer.joined || !viewer.lastChannel.isEmpty());
        waitForSeats(viewer);
        return viewer;
    }

    /** Waits until a party room shows the seats the server listed (the host on seat 0) and fetches none. */
    public static void waitForSeats(LiveRoom room) {
        // Seat 0 holding the room's publisher shows the server's list has been applied, and
        // isCountFetching false means no refresh is in flight to change it.
        waitFor(() -> !room.subscribers.isEmpty() && !room.isCountFetching
                && ((com.galrirex.app.models.ResponseModels.SubscribersResponseModel.Payload.Subscribers) room.subscribers.get(0)).getUserId()
                == room.roomModel.getPublisher().getUserId());
    }

    /**
     * A registered user comes into the host's party room from Home's Party tab and takes the seat
     * as a user does (a tap on the seat's row, "Join Call"); once the host's room has them on it,
     * the host is the signed-in user again. Returns the guest's room.
     */
    public static LiveRoom seatGuest(LiveRoom host, String hostPhone, String guestPhone, int seat) throws Exception {
        waitForSeats(host);
        LiveRoom guest = joinFromPartyTab(guestPhone, host.roomModel.getRoom().getRoomId());
        // joinFromPartyTab signed the guest in, so Prefs now holds the guest's id.
        int guestId = Constants.getPrefs().getUserModel().getId();
        tap(seatRow(guest, seat));
        // Tapping the seat asks for confirmation; that dialog is found by its positive button.
        android.app.Dialog ask = shownDialogWith(com.galrirex.app.R.id.positiveBtn);
        tap(ask.findViewById(com.galrirex.app.R.id.positiveBtn));
        // Both rooms must have finished fetching counts, so the host's list shows the guest
        // settled on the requested seat.
        waitFor(() -> ((com.galrirex.app.models.ResponseModels.SubscribersResponseModel.Payload.Subscribers) host.subscribers.get(seat)).getUserId() == guestId
                && !guest.isCountFetching && !host.isCountFetching);
        assertTrue(((com.galrirex.app.models.ResponseModels.SubscribersResponseModel.Payload.Subscribers) host.subscribers.get(seat)).getUserId() == guestId);
        // The host's account is signed back in, so later calls in the test act as host.
        signIn(hostPhone);
        return guest;
    }

    /** A tap where the view is on the screen: scrolled into sight as the user scrolls, then a touch down and up there. */
    public static void tap(android.view.View view) {
        // 50 ms between down and up reads as a tap; longPress holds for 1000 ms.
        touch(view, 50);
    }

    /** A long press where the view is on the screen (held a second). */
    public static void longPress(android.view.View view) {
        touch(view, 1000);
    }

    /**
     * The room's content keeps changing height while replies arrive (seat rows fill in, the viewers
     * row and the chat get items), and a scroll puts the view only just inside the window's edge:
     * so the view is brought into sight again, after the pending layout, until its centre is in
     * the window, within the usual wait.
     */
    private static void touch(android.view.View view, long holdMillis) {
        // Events go to the root view in window coordinates, so the touch is hit-tested through the
        // whole tree like a real one.
        android.view.View window = view.getRootView();
        int[] at = new int[2];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // Passing true scrolls immediately, without animation, so the new position is in place
            // once the looper idles.
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            view.getLocationInWindow(at);
            // Example: a view at (20, 700) sized 100 by 80 has its centre at (70, 740), which
            // counts as inside a 720 by 1520 window.
            float cx = at[0] + view.getWidth() / 2f, cy = at[1] + view.getHeight() / 2f;
            return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                    && cx >= 0 && cy >= 0 && cx < window.getWidth() && cy < window.getHeight();
        });
        // Checked again after the wait, because waitFor returns without failing when its time runs
        // out.
        assertTrue(view + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue(view + " is off the screen", x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long downTime = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(downTime, downTime, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        window.dispatchTouchEvent(down);
        // Idling the looper for the hold moves its clock, so long-press callbacks posted on touch
        // down fire before the up event when the hold is long enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        android.view.MotionEvent up = android.view.MotionEvent.obtain(downTime, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(up);
        // Both events are recycled only after dispatch, once nothing reads them any more.
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The room's seats as the server lists them (getRoomSubscriberList), asked as the signed-in user. */
    public static com.galrirex.app.models.ResponseModels.SubscribersResponseModel.Payload seatsOnServer(LiveRoom room) {
        com.galrirex.app.models.RoomModel.Room r = room.roomModel.getRoom();
        // Method 0 is Volley's GET, sent without a body.
        return JsonParser.fromJson(com.galrirex.app.models.ResponseModels.SubscribersResponseModel.class, call(room, 0,
                com.galrirex.app.utils.APIs.getSubscribersList(r.getRoomId(), r.getChannelName(), r.getRoomType(), r.getStreamType()), null)).getPayload();
    }

    /** The dialog shown last whose content has the view (the room's dialogs and sheets share one list). */
    public static android.app.Dialog shownDialogWith(int viewId) {
        waitFor(() -> dialogWith(viewId) != null);
        return dialogWith(viewId);
    }

    private static android.app.Dialog dialogWith(int viewId) {
        // Searched newest first, so a dialog shown over an older one with the same view wins;
        // dialogs no longer showing are skipped.
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) return shown.get(i);
        return null;
    }

    /** Draws the room's window as the start command draws its screens (native graphics) into screens/NAME.png under the build folder; returns the file. */
    public static java.io.File drawScreen(android.app.Activity activity, String name) throws Exception {
        return drawWindow(activity.getWindow(), name);
    }

    /** Draws a window (a sheet's or a dialog's) as drawScreen draws the room's; returns the file. */
    public static java.io.File drawWindow(android.view.Window window, String name) throws Exception {
        // The folder comes from the buildDir system property, and falls back to target when that
        // is not set.
        java.io.File dir = new java.io.File(System.getProperty("buildDir", "target"), "screens");
        dir.mkdirs();
        java.io.File png = new java.io.File(dir, name + ".png");
        com.galrirex.app.StartApp.draw(window.getDecorView(), png);
        System.out.println("screen: " + png.getPath());
        return png;
    }

    /** The row view the seat adapter created for a seat (the row's root, which takes the taps). */
    public static android.view.View seatRow(LiveRoom room, int seat) {
        // The row exists only once the seat list has bound that position, so the wait comes first.
        waitFor(() -> room.binding.listC.findViewHolderForAdapterPosition(seat) != null);
        return room.binding.listC.findViewHolderForAdapterPosition(seat).itemView.findViewById(com.galrirex.app.R.id.rootRow);
    }

    /**
     * AndroidUtils.isFastClick keeps the time of the last tap in a static, which outlives a test
     * (each test's clock starts again): a new test starts as if nothing had been tapped.
     */
    static void forgetLastTap() throws Exception {
        // The field is read by name through reflection, so a rename in AndroidUtils breaks this
        // helper.
        java.lang.reflect.Field last = com.galrirex.app.utils.AndroidUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // A negative time puts the last tap before the test clock began.
        last.setLong(null, -1000L);
    }

    /** The text of the latest toast: the app's toasts carry their own view (itemview_toasts) with it in R.id.message. */
    static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Returns null when no toast was shown. A toast without the app's own view would fail
        // here.
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(com.galrirex.app.R.id.message)).getText().toString();
    }

    /** The texts of all toasts shown in this test, oldest first (a late reply of another screen may toast after the one a test waits for). */
    static java.util.List<String> shownToastTexts() {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
            texts.add(toast.getView() == null ? null : String.valueOf(((android.widget.TextView) toast.getView().findViewById(com.galrirex.app.R.id.message)).getText()));
        return texts;
    }

    /**
     * Lets the rooms' network replies still on their way arrive while this test's user is signed
     * in (Volley's queue outlives a test; a reply landing in the next test finds no user).
     */
    static void settle() {
        // 100 rounds of 50 ms on the looper's clock and 10 ms of sleep give about 5 s of app time
        // and over 1 s of real time for replies to arrive.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is set again, so the runner still sees it.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Lets posted work and the backend's replies run until the condition holds (the clock moves at most 10 s; at most 20 s of real time). */
    static void waitFor(BooleanSupplier condition) {
        com.galrirex.app.testing.Waits.until(condition);
    }

    /** One request as the app sends it (VolleyHelper with the signed-in user's token); returns the reply. */
    static String call(android.content.Context context, int method, String url, String body) {
        // The callbacks run later, so the reply is kept in a one-slot array. A failure is stored
        // with a FAILED prefix, so callers get text either way.
        String[] reply = new String[1];
        com.galrirex.app.utils.VolleyHelper.builder(context).setMethod(method).setDataString(body)
                .setUrl(url).setResponseHelper(new com.galrirex.app.utils.VolleyHelper.OnResponseHelper() {
                    @Override
                    public void onSuccess(String response) {
                        reply[0] = response;
                    }

                    @Override
                    public void onFailure(String error) {
                        reply[0] = "FAILED " + error;
                    }
                }).execute();
        // If no reply comes in time, waitFor returns and this method returns null.
        waitFor(() -> reply[0] != null);
        return reply[0];
    }
}
