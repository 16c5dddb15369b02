package com.galrirex.app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.galrirex.app.R;
import com.galrirex.app.models.FaqModel;
import com.galrirex.app.models.GiftModel;
import com.galrirex.app.models.LevelModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.models.ResponseModels.GiftsResponseModel;
import com.galrirex.app.models.ResponseModels.LevelsResponseModel;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.models.ResponseModels.FaqResponseModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.Prefs;
import com.galrirex.app.utils.VolleyHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.adapters.MultiTypeAdapter;
import app.adapters.AvatarViewHolder;
import app.adapters.BindingViewHolder;
import app.adapters.BindingViewHolder4;
import app.adapters.EmojiViewHolder;
import app.adapters.ImageViewHolder;
import app.adapters.InfoViewHolder;
import app.adapters.ItemViewHolder3;
import app.adapters.MultiTypeAdapter2;
import app.adapters.ProfileViewHolder2;
import app.adapters.RoomSeatViewHolder;
import app.adapters.RoomViewHolder;
import app.adapters.UserRowHolder;
import app.adapters.UserViewHolder;
import app.leaderboard.LevelsFragment;
import app.room.GiftDialogFragment;
import app.json.JsonParser;
import app.util.ConversionUtils;

/** The app's list adapters (MultiTypeAdapter, MultiTypeAdapter2) fed with the backend stand-in's replies. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    @BeforeClass
    public static void startBackend() {
        // Started once for the class, before any test builds a URL from APIs.
        Backend.start();
    }

    /** The FAQ list as FaqFragment loads it: one item_faq row per question of the backend's reply. */
    @Test
    public void faqRowsShowEachQuestionAndAnswerOfTheReply() throws InterruptedException {
        Context context = themed();
        Constants.setPrefs(new Prefs(context));
        // send returns the error text on failure as well, so a failed request shows up when that
        // text is parsed here.
        FaqResponseModel reply = (FaqResponseModel) JsonParser.parse(FaqResponseModel.class, send(context, Request.Method.GET, APIs.getFaqListUrl(), null));
        // A new list, so the adapter holds its own copy of the payload's questions.
        ArrayList items = new ArrayList(reply.getPayload().getFaqList());

        // View type 0 with a null listener gives the FAQ rows.
        RecyclerView list = show(context, new MultiTypeAdapter(items, null, 0));

        assertEquals(3, items.size());
        assertEquals(items.size(), list.getChildCount());
        for (int i = 0; i < items.size(); i++) {
            FaqModel faq = (FaqModel) items.get(i);
            View row = list.getChildAt(i);
            // The row's view with the first numeric id must show the question, and the one with
            // the second id the answer.
            assertEquals(faq.getQuestion(), ((TextView) row.findViewById(2131362774)).getText().toString());
            assertEquals(faq.getAnswer(), ((TextView) row.findViewById(2131361991)).getText().toString());
        }
        assertEquals("How do I go live?", ((TextView) list.getChildAt(0).findViewById(2131362774)).getText().toString());
    }

    /** Levels: rows up to the user's charm level are highlighted and enabled, higher rows greyed and disabled. */
    @Test
    public void levelRowsUpToTheUsersCharmLevelAreReached() throws InterruptedException {
        Context context = themed();
        Constants.setPrefs(new Prefs(context));
        // A token is stored before the level list is fetched.
        signIn(context, "9812345671");
        UserModel user = new UserModel();
        // A charm level of 2 sets the threshold: a row counts as reached when its level is 2 or
        // less.
        user.setCharmLevel(2);
        Constants.getPrefs().setUserModel(user);
        // A static field, set here so that a value left by earlier code does not carry over into
        // this binding.
        LevelsFragment.levelType = 0;
        LevelsResponseModel reply = (LevelsResponseModel) JsonParser.fromJson(LevelsResponseModel.class, send(context, Request.Method.GET, APIs.getLevelListUrl(), null));
        ArrayList levels = new ArrayList(reply.getPayload().getLevelList());

        // View type 3 selects the level rows.
        RecyclerView list = show(context, new MultiTypeAdapter(levels, null, 3));

        // More than three rows are required, so the loop covers more than the first few levels.
        assertTrue(levels.size() > 3 && list.getChildCount() > 3);
        // The loop runs over laid-out children, not all levels, because rows below the 4000 px
        // height are not created.
        for (int i = 0; i < list.getChildCount(); i++) {
            LevelModel level = (LevelModel) levels.get(i);
            View row = list.getChildAt(i);
            TextView levelText = row.findViewById(R.id.level);
            // For example, level 2 counts as reached and level 3 as locked.
            boolean reached = level.getLevel() <= 2;
            assertEquals(String.valueOf(level.getLevel()), levelText.getText().toString());
            // The xp text is the charm XP followed by " xp"; for example, 500 gives "500 xp".
            assertEquals(level.getCharmXp() + " xp", ((TextView) row.findViewById(R.id.xp)).getText().toString());
            // Colors are compared as resolved ARGB ints through the theme, as color() returns
            // them.
            assertEquals(color(context, reached ? R.color.level_reached : R.color.level_locked), levelText.getCurrentTextColor());
            assertEquals(reached, row.findViewById(R.id.layoutLevel).isEnabled());
        }
    }

    /** The gift grid (MultiTypeAdapter2 view type 6): one row per gift, only the picked gift's row selected. */
    @Test
    public void giftRowsShowNameAndPriceAndOnlyThePickedGiftIsSelected() throws InterruptedException {
        Context context = themed();
        Constants.setPrefs(new Prefs(context));
        signIn(context, "9812345672");
        GiftsResponseModel reply = (GiftsResponseModel) JsonParser.fromJson(GiftsResponseModel.class, send(context, Request.Method.GET, APIs.getGiftsUrl(1, 1), null));
        // The payload list is copied before the second gift is marked selected for binding.
        ArrayList gifts = new ArrayList(reply.getPayload().getGifts().getGiftsList());
        ((GiftModel) gifts.get(1)).setSelected(true);

        // View type 6 with no click listener binds the gift rows.
        RecyclerView list = show(context, new MultiTypeAdapter2(gifts, null, null, 6));

        assertTrue(gifts.size() > 2);
        assertEquals(gifts.size(), list.getChildCount());
        for (int i = 0; i < gifts.size(); i++) {
            GiftModel gift = (GiftModel) gifts.get(i);
            View row = list.getChildAt(i);
            assertEquals(gift.getName(), ((TextView) row.findViewById(R.id.title)).getText().toString());
            // The price must be formatted exactly as Constants.getFormattedCountString formats it.
            assertEquals(Constants.getFormattedCountString(gift.getPrice()), ((TextView) row.findViewById(R.id.subtitle)).getText().toString());
            // Only index 1 is selected; with three gifts, for example, the rows read false, true,
            // false.
            assertEquals(i == 1, row.findViewById(R.id.container).isSelected());
        }
    }

    /** Tapping a gift (ItemClickListener kind 7) picks it alone: the earlier pick is dropped and the gift dialog keeps the new one. */
    @Test
    public void tappingAGiftPicksItAndDropsTheEarlierPick() throws InterruptedException {
        Context context = themed();
        Constants.setPrefs(new Prefs(context));
        signIn(context, "9812345673");
        GiftsResponseModel reply = (GiftsResponseModel) JsonParser.fromJson(GiftsResponseModel.class, send(context, Request.Method.GET, APIs.getGiftsUrl(1, 1), null));
        // The dialog fragment is never shown; only its gifts list and the fragment itself, as
        // listener, are used.
        GiftDialogFragment sheet = new GiftDialogFragment();
        sheet.gifts.addAll(reply.getPayload().getGifts().getGiftsList());
        // The adapter gets the sheet's own list, so taps change the same objects the assertions
        // read.
        RecyclerView list = show(context, new MultiTypeAdapter2(sheet.gifts, sheet, null, 6));

        // Row 2 is tapped first, then row 0; the second tap must drop the first pick.
        list.getChildAt(2).findViewById(R.id.container).performClick();
        list.getChildAt(0).findViewById(R.id.container).performClick();

        assertTrue(sheet.gifts.get(0).isSelected());
        assertEquals(false, sheet.gifts.get(2).isSelected());
        // selectedGift and lastPosition are static; the assertion expects lastPosition to hold the
        // picked gift's price.
        assertEquals(sheet.gifts.get(0), GiftDialogFragment.selectedGift);
        assertEquals(sheet.gifts.get(0).getPrice(), GiftDialogFragment.lastPosition);
    }

    /** MultiTypeAdapter2's view type picks its row layout and holder; any type outside 0 to 10 is a seat row. */
    @Test
    public void viewTypePicksTheRowHolder() {
        Context context = themed();
        // A bare parent for inflating rows; no adapter or items are needed to create holders.
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        Class[] holders = {EmojiViewHolder.class, ItemViewHolder3.class, AvatarViewHolder.class, BindingViewHolder4.class,
                UserViewHolder.class, RoomViewHolder.class, UserRowHolder.class, BindingViewHolder.class, InfoViewHolder.class,
                ProfileViewHolder2.class, ImageViewHolder.class};
        // The array index is the view type: 0 gives EmojiViewHolder and 10 gives ImageViewHolder.
        for (int type = 0; type < holders.length; type++) {
            // onCreateViewHolder's own type argument is always 0 here, so the holder must depend
            // on the type given to the constructor.
            assertEquals(holders[type], new MultiTypeAdapter2(new ArrayList(), null, null, type).onCreateViewHolder(parent, 0).getClass());
        }
        // Both 42 and -1 fall outside 0 to 10 and must give seat rows.
        assertEquals(RoomSeatViewHolder.class, new MultiTypeAdapter2(new ArrayList(), null, null, 42).onCreateViewHolder(parent, 0).getClass());
        assertEquals(RoomSeatViewHolder.class, new MultiTypeAdapter2(new ArrayList(), null, null, -1).onCreateViewHolder(parent, 0).getClass());
    }

    /** Registers a user with the backend stand-in and keeps its auth token in the app's Prefs. */
    private static void signIn(Context context, String phone) throws InterruptedException {
        String account = "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"name\":\"Lev+A\",\"email\":\"" + phone + "@a.in\",\"password\":\"secret7\"}";
        send(context, Request.Method.POST, APIs.getRegisterUrl(), account);
        // The login reply carries the token that is stored below.
        LogRegResponseModel login = JsonParser.fromJson(LogRegResponseModel.class, send(context, Request.Method.POST, APIs.getLoginUrl(), account));
        Constants.getPrefs().setAuthToken(login.getPayload().getAuthToken());
    }

    private static int color(Context context, int id) {
        return ResourcesCompat.getColor(context.getResources(), id, context.getTheme());
    }

    private static Context themed() {
        // The app theme is applied so that row layouts relying on theme attributes inflate.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    /** Lays the adapter's rows out in a RecyclerView, as the list screens do. */
    private static RecyclerView show(Context context, RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Exact specs force a 1080 by 4000 size whatever the content; layout then positions the
        // children so getChildAt can see them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** One request the way the list screens send it (ConversionUtils, VolleyHelper); runs the main looper until the reply arrives. */
    private static String send(Context context, int method, String url, String body) throws InterruptedException {
        // A one-element array lets the anonymous callbacks write the result from inside.
        String[] reply = new String[1];
        ConversionUtils.builderWithDataString(context, method, body).setUrl(url).setResponseHelper(new VolleyHelper.OnResponseHelper() {
            @Override
            public void onSuccess(String response) {
                reply[0] = response;
            }

            @Override
            public void onFailure(String error) {
                reply[0] = error;
            }
        }).execute();
        // Polls for up to 20 s of real time: idling the main looper delivers callbacks posted to
        // it, and the sleep leaves time for the network threads. If nothing arrives, null is
        // returned.
        for (long end = System.currentTimeMillis() + 20000; reply[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return reply[0];
    }
}
