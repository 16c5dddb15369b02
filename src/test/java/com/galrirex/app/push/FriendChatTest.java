package com.galrirex.app.push;

import static com.galrirex.app.push.PushSupport.idle;
import static com.galrirex.app.push.PushSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.models.MessagingModel;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.testing.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.adapters.ItemViewHolder;
import app.chat.ConversationFragment;
import app.feed.FriendsFragment;
import app.feed.HomeTabsFragment;

/** The REST friend chat (job I55): a friend's row in the feed's Friends tab opens the chat, which sends text and a photo and lists them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendChatTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void aFriendsChatSendsTextAndAPhotoAndListsThem() throws Exception {
        forgetFileProviderRoots();
        LogRegResponseModel friend = PushSupport.register("9855500001");
        LogRegResponseModel me = PushSupport.signIn("9855500002");
        PushSupport.call(me.getPayload().getAuthToken(), "followUser", "{\"userId\":\"" + friend.getPayload().getUserModel().getId() + "\"}");
        PushSupport.call(friend.getPayload().getAuthToken(), "followUser", "{\"userId\":\"" + me.getPayload().getUserModel().getId() + "\"}");
        Home home = PushSupport.openHome();

        // Feed, Friends tab: the row's message button (the adapter's "long click" kind) opens the chat.
        home.findViewById(R.id.nav_global).performClick();
        idle();
        HomeTabsFragment tabs = (HomeTabsFragment) home.getSupportFragmentManager().findFragmentByTag("GLOBAL");
        ((ViewPager2) tabs.rootView.findViewById(R.id.pager)).setCurrentItem(2, false);
        idle();
        FriendsFragment friends = null;
        for (Fragment f : tabs.getChildFragmentManager().getFragments())
            if (f instanceof FriendsFragment) friends = (FriendsFragment) f;
        FriendsFragment list = friends;
        waitFor(() -> !list.friends.isEmpty());
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1080, 1920);
        ((ItemViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0)).priceView.performClick();
        idle();
        ConversationFragment chat = (ConversationFragment) home.getSupportFragmentManager().findFragmentByTag("CONVERSATION");
        assertEquals(String.valueOf(friend.getPayload().getUserModel().getId()), chat.userId);

        // The chat's (empty) history has loaded, as the user sees it before typing: a late first page would otherwise replace the reloaded one.
        waitFor(() -> chat.roomId != null && !chat.roomId.isEmpty());
        // Blank text is not sent; typed text is, and the reloaded history lists it.
        chat.messageInput.setText("   ");
        chat.rootView.findViewById(R.id.sendButton).performClick();
        chat.messageInput.setText("Namaste");
        chat.rootView.findViewById(R.id.sendButton).performClick();
        waitFor(() -> !chat.messages.isEmpty());
        assertEquals(1, chat.messages.size());
        assertEquals("Namaste", ((MessagingModel) chat.messages.get(0)).getMessage());
        assertEquals("", chat.messageInput.getText().toString());

        // Home's notification prompt, which covers the chat, is answered first. Without the media permissions the file
        // button then asks for them; the user denies them, and it asks no more and opens no gallery.
        denyPermissionPrompt(home, shadowOf(home).getNextStartedActivityForResult().intent);
        chat.fileButton.performClick();
        Intent prompt = shadowOf(home).getNextStartedActivityForResult().intent;
        assertTrue(java.util.Arrays.asList(prompt.getStringArrayExtra(PERMISSION_NAMES)).contains(Manifest.permission.READ_MEDIA_IMAGES));
        denyPermissionPrompt(home, prompt);
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        // A photo from the gallery goes out on its own and comes back as the newest message.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "com.android.gallery";
        gallery.activityInfo.name = "com.android.gallery.Pick";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        chat.fileButton.performClick();
        ShadowActivity shadow = shadowOf(home);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        File photo = new File(home.getCacheDir(), "chai.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri uri = FileProvider.getUriForFile(home, home.getPackageName(), photo);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> chat.messages.size() == 2);
        assertEquals(2, chat.messages.size());
        MessagingModel newest = (MessagingModel) chat.messages.get(0);
        assertNotEquals("NA", newest.getImage());
        assertTrue(newest.getImage().startsWith(Backend.start()));

        // A camera photo is turned upright, scaled and compressed (SvgaActionHandler kind 2), then sent the same way.
        chat.cameraButton.performClick();
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(chat.imagePath)) {
            Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        waitFor(() -> chat.messages.size() == 3);
        assertEquals(3, chat.messages.size());
        assertNotEquals("NA", ((MessagingModel) chat.messages.get(0)).getImage());
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(chat.imagePath, bounds);
        assertEquals(640, bounds.outWidth);
        assertFalse(chat.titleText.isShown());

        // A gallery file whose name has no dot goes out as well.
        chat.fileButton.performClick();
        Intent pickAgain = shadow.getNextStartedActivityForResult().intent;
        File plain = new File(home.getCacheDir(), "lassi");
        try (FileOutputStream out = new FileOutputStream(plain)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(pickAgain, Activity.RESULT_OK, new Intent().setData(FileProvider.getUriForFile(home, home.getPackageName(), plain)));
        waitFor(() -> chat.messages.size() == 4);
        assertNotEquals("NA", ((MessagingModel) chat.messages.get(0)).getImage());
    }

    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /** The user denies every permission the system prompt asks for. */
    private static void denyPermissionPrompt(Home home, Intent prompt) {
        String[] names = prompt.getStringArrayExtra(PERMISSION_NAMES);
        int[] denied = new int[names.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        shadowOf(home).receiveResult(prompt, Activity.RESULT_OK, new Intent().putExtra(PERMISSION_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", denied));
        idle();
    }

    /** FileProvider caches the first test's app folders statically; each Robolectric test gets new ones. */
    static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        }
    }
}
