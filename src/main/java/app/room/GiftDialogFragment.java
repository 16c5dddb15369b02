/*
 * Builds a bottom sheet where the user picks a gift and a recipient in a room. onCreate copies the
 * gift categories, room participants, room, remote user and PK flag from the arguments. The first
 * onCreateView inflates and checks the layout, builds the recipient list from those values, and
 * wires the recipient and gift grids, the category tabs, the send-to spinner and the send button.
 * It also shows the user's coin balance. Every onCreateView then resets the static selection and
 * unmarks the loaded gifts, and loadGifts fetches one page of gifts for a category and hands the
 * reply to GiftsResponseHandler.
 */
package app.room;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.galrirex.app.R;
import com.galrirex.app.models.GiftCategoryModel;
import com.galrirex.app.models.GiftModel;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import app.adapters.GiftClickListener;
import app.adapters.MultiTypeAdapter2;
import app.adapters.SubscriberClickListener;
import app.adapters.SubscribersAdapter;
import app.base.BaseBottomSheetFragment;
import app.bindings.MusicBottomSheetBinding;
import app.json.JsonParser;
import app.recycler.ScrollListener;

import app.tabs.TabSelectionHandler;
import app.util.ConversionUtils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The fragment is the click listener for both the recipient adapter and the gift adapter, since it
 * passes itself to each.
 */
public class GiftDialogFragment extends BaseBottomSheetFragment implements SubscriberClickListener, GiftClickListener {
    public MusicBottomSheetBinding binding;
    public SubscribersAdapter giftAdapter;
    public MultiTypeAdapter2 categoryAdapter;
    public RoomModel room = new RoomModel();
    public UserModel remoteUser = new UserModel();
    public boolean isPK = false;
    public String pkRoomId = "";
    public GridLayoutManager gridLayoutManager;
    /**
     * Room participants from the arguments; those with a non-zero user id are copied into
     * subscribers, except in a PK room of type INDIVIDUAL.
     */
    public final ArrayList<SubscribersResponseModel.Payload.Subscribers> participants = new ArrayList<>();
    /**
     * Recipient list behind giftAdapter, rebuilt when the view is first built. Its order is a
     * blank entry when not PK, then the publisher for INDIVIDUAL rooms, then either the remote PK
     * user or the filtered participants.
     */
    public final ArrayList<SubscribersResponseModel.Payload.Subscribers> subscribers = new ArrayList<>();
    public final ArrayList<GiftCategoryModel> categories = new ArrayList<>();
    /**
     * Backing list of the gift grid; it is not filled in this class, and onCreateView only clears
     * each gift's selected flag.
     */
    public final ArrayList<GiftModel> gifts = new ArrayList<>();
    /**
     * Paging state for the gift grid; loadGifts sends currentPage together with the category id.
     */
    public int currentPage = 1, lastPage = 1;
    /**
     * Static, so one selected category and position are shared by every instance; each
     * onCreateView resets both to 0.
     */
    public static int lastCategory, lastPosition;
    public Context context;
    public TabSelectionHandler tabSelectedListener;
    /**
     * Static current gift choice; each onCreateView replaces it with an empty GiftModel so an
     * earlier choice does not carry into a reopened sheet.
     */
    public static GiftModel selectedGift;

    public GiftDialogFragment() {
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The extras are cast without checks, and addAll throws on a null collection, so
            // catList and participantsModelList must both be present whenever arguments are set.
            categories.addAll((Collection<GiftCategoryModel>) getArguments().getSerializable("catList"));
            participants.addAll((Collection<SubscribersResponseModel.Payload.Subscribers>) getArguments().getSerializable("participantsModelList"));
            room = (RoomModel) getArguments().getSerializable("roomModel");
            remoteUser = (UserModel) getArguments().getSerializable("pkRemoteUserModel");
            isPK = getArguments().getBoolean("isPK");
            getArguments().getBoolean("isHost");
            pkRoomId = getArguments().getString("pkRoomId");
            getArguments().getString("pkChatRoomId");
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The show listener is registered before the dialog is returned, so it runs when the sheet
        // appears.
        dialog.setOnShowListener(new BottomSheetShowListener3(2));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The binding is cached across view recreation, so inflation, adapters and listeners are
        // set up once, and later calls reuse the same root view.
        if (binding == null) {
            final View view = inflater.inflate(2131558535, null, false);
            // missingId is moved forward before each lookup, and each lookup runs only if the
            // previous view was found, so on failure it names the first missing view.
            int missingId = 2131362168;
            final TextView coinsText = (TextView) view.findViewById(2131362168);
            if (coinsText != null) {
                missingId = 2131362360;
                final RecyclerView giftsList = (RecyclerView) view.findViewById(2131362360);
                if (giftsList != null) {
                    missingId = 2131362630;
                    final TextView labelText = (TextView) view.findViewById(2131362630);
                    if (labelText != null) {
                        missingId = 2131362648;
                        final Spinner sendToSpinner = (Spinner) view.findViewById(2131362648);
                        if (sendToSpinner != null) {
                            missingId = 2131362767;
                            final LinearLayout loadingLayout = (LinearLayout) view.findViewById(2131362767);
                            if (loadingLayout != null) {
                                missingId = 2131362790;
                                final RecyclerView subscribersList = (RecyclerView) view.findViewById(2131362790);
                                if (subscribersList != null) {
                                    missingId = 2131362910;
                                    final Button sendButton = (Button) view.findViewById(2131362910);
                                    if (sendButton != null) {
                                        missingId = 2131362911;
                                        final LinearLayout sendLayout = (LinearLayout) view.findViewById(2131362911);
                                        if (sendLayout != null) {
                                            missingId = 2131362987;
                                            final TabLayout categoryTabs = (TabLayout) view.findViewById(2131362987);
                                            if (categoryTabs != null) {
                                                binding = new MusicBottomSheetBinding((FrameLayout) view, coinsText, giftsList, labelText,
                                                        sendToSpinner, loadingLayout, subscribersList, sendButton, sendLayout, categoryTabs, 2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (binding == null) {
                // Fails fast with the resource name of the missing view rather than continuing
                // with a partial binding.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }

            // Cleared first so repeated building starts from an empty list.
            subscribers.clear();
            if (!isPK) {
                // Outside PK mode a blank Subscribers object is always the first entry, ahead of
                // any real user; in PK mode it is left out.
                subscribers.add(new SubscribersResponseModel.Payload.Subscribers());
            }
            // In an INDIVIDUAL room the publisher is always offered, copied from the room's
            // publisher fields. For example, a non-PK individual room with participant ids 0, 5
            // and 7 gives the list blank entry, publisher, 5, 7.
            if (JsonParser.isRoomType(room, "INDIVIDUAL")) {
                final SubscribersResponseModel.Payload.Subscribers subscriber = new SubscribersResponseModel.Payload.Subscribers();
                subscriber.setUserId(room.getPublisher().getUserId());
                subscriber.setUniqueUserId(room.getPublisher().getUniqueUserId());
                subscriber.setProfilePic(room.getPublisher().getProfilePic());
                subscriber.setDisplayName(room.getPublisher().getDisplayName());
                subscribers.add(subscriber);
                // In PK mode the remote user from the arguments follows the publisher, and
                // participants are not added at all.
                if (isPK) {
                    final SubscribersResponseModel.Payload.Subscribers pkSubscriber = new SubscribersResponseModel.Payload.Subscribers();
                    pkSubscriber.setUserId(remoteUser.getId());
                    pkSubscriber.setUniqueUserId(remoteUser.getUniqueId());
                    pkSubscriber.setProfilePic(remoteUser.getProfilePicUrl());
                    pkSubscriber.setDisplayName(remoteUser.getDisplayName());
                    subscribers.add(pkSubscriber);
                } else {
                    for (final SubscribersResponseModel.Payload.Subscribers subscribersModel : participants) {
                        // Participants with user id 0 are skipped.
                        if (subscribersModel.getUserId() != 0) {
                            subscribers.add(subscribersModel);
                        }
                    }
                }
            } else {
                for (final SubscribersResponseModel.Payload.Subscribers subscribersModel : participants) {
                    if (subscribersModel.getUserId() != 0) {
                        subscribers.add(subscribersModel);
                    }
                }
            }

            // Both adapters receive this fragment as their listener, so recipient and gift clicks
            // come back to its callbacks.
            giftAdapter = new SubscribersAdapter(subscribers, this);
            ((RecyclerView) binding.subscribersList).setAdapter(giftAdapter);

            // Gift grid with four columns, backed by the gifts list, plus a ScrollListener bound
            // to this fragment.
            categoryAdapter = new MultiTypeAdapter2(gifts, this, requireActivity(), 6);
            ((RecyclerView) binding.giftsList).setAdapter(categoryAdapter);
            ((RecyclerView) binding.giftsList).setLayoutManager(gridLayoutManager = new GridLayoutManager(requireContext(), 4));
            ((RecyclerView) binding.giftsList).addOnScrollListener(new ScrollListener(this, 8));

            // The listener is kept in a field so onDestroy can remove the same instance. It is
            // registered before any tab is added, and TabLayout selects the first tab it is given,
            // so the listener sees the first category become selected.
            tabSelectedListener = new TabSelectionHandler(this, 2);
            ((TabLayout) binding.categoryTabs).addOnTabSelectedListener(tabSelectedListener);
            // One tab per category, in list order, labelled with its category name.
            for (int i = 0; i < categories.size(); i++) {
                final TabLayout.Tab tabItem = ((TabLayout) binding.categoryTabs).newTab();
                tabItem.setText(categories.get(i).getCatName());
                ((TabLayout) binding.categoryTabs).addTab(tabItem);
            }

            // The spinner's options come from the sendToOptions string array and use the same
            // layout for the closed view and the drop-down.
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.layout_spinner, getResources().getStringArray(R.array.sendToOptions));
            adapter.setDropDownViewResource(R.layout.layout_spinner);
            ((Spinner) binding.sendToSpinner).setAdapter(adapter);

            ((Button) binding.sendButton).setOnClickListener(new RoomViewClickDispatcher(this, 21));
            ((TextView) binding.coinsText).setText(String.valueOf(Constants.getPrefs().getUserModel().getCoins()));
        }

        // Runs on every call, including when the cached binding is reused, so a reopened sheet
        // starts with category 0, position 0, an empty gift and no marked gifts.
        lastCategory = 0;
        lastPosition = 0;
        selectedGift = new GiftModel();
        for (int i = 0; i < gifts.size(); i++) {
            gifts.get(i).setSelected(false);
        }
        return (FrameLayout) binding.root;
    }

    @Override
    public void onDestroy() {
        ((TabLayout) binding.categoryTabs).removeOnTabSelectedListener(tabSelectedListener);
        // Removes the listener registered in onCreateView before the superclass teardown.
        super.onDestroy();
    }

    /**
     * Shows the loading layout, then sends a request with mode 0 and no body for page currentPage
     * of the given category; GiftsResponseHandler receives the reply.
     */
    public void loadGifts(final int categoryId) {
        ((LinearLayout) binding.loadingLayout).setVisibility(View.VISIBLE);
        ConversionUtils.builderWithDataString(context, 0, null).setUrl(APIs.getGiftsUrl(currentPage, categoryId)).setResponseHelper(new GiftsResponseHandler(this)).execute();
    }
}
