/*
 * Single click listener shared by the live room's controls, with the action id fixed at
 * construction choosing what a click does. Most actions read state kept on LiveRoom, such as
 * roomModel, subscribers, the RTC engine and role flags, and open a dialog or sheet with a Bundle
 * built from it. The mic and camera actions flip a boolean stored as each button's tag and drive
 * the RTC engine to match. Action 12 shows the menu overlay and installs a listener with action 21
 * that hides it again. This is why several actions call performClick on the overlay after opening
 * something: that call closes the menu.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.faceunity.checkbox.CheckGroup;
import com.galrirex.app.faceunity.control.FaceUnityView;
import com.galrirex.app.faceunity.control.FilterControlView;
import com.galrirex.app.models.ResponseModels.BaishunGameRM;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import io.agora.rtc2.RtcEngine;

import java.util.ArrayList;

import app.binding.ViewBindingHolder;
import app.faceunity.BeautyDataFactory;
import app.faceunity.data.FilterData;
import app.faceunity.entity.FilterItem;
import app.faceunity.params.BeautyParams;
import app.json.JsonHelper;
import app.room.ChatTabsFragment;
import app.room.EmojiSheet;
import app.room.GiftDialogFragment;
import app.room.GifterLeaderboardDialogFragment;
import app.room.JoinRequestsSheet;
import app.room.MusicBottomSheet;
import app.room.RoomMembersFragment;
import app.room.TabbedBottomSheet;
import app.util.ConversionUtils;

public final class LiveRoomClickListener implements View.OnClickListener {

    /**
     * Each instance serves one control; ids 0 to 21 have their own branch and any other value
     * falls to the guest-mic toggle in default.
     */
    public final int actionId;
    public final LiveRoom liveRoom;

    public LiveRoomClickListener(LiveRoom liveRoom, int actionId) {
        this.actionId = actionId;
        this.liveRoom = liveRoom;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                // Copies the publisher's unique user id, as decimal text, to the clipboard.
                Constants.copyToClipboard(liveRoom, String.valueOf(liveRoom.roomModel.getPublisher().getUniqueUserId()));
                break;
            case 1: {
                // The members sheet gets the room model, the chat room id and whether the current
                // user is a room admin.
                RoomMembersFragment membersFragment = new RoomMembersFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", liveRoom.roomModel);
                bundle.putString("chatRoomId", liveRoom.roomModel.getRoom().getAgoraChatRoomId());
                bundle.putBoolean("isRoomAdmin", liveRoom.isRoomAdmin());
                membersFragment.setArguments(bundle);
                membersFragment.show(liveRoom.getSupportFragmentManager(), "Chat Mute UnMute");
                break;
            }
            case 2: {
                LiveRoom activity = liveRoom.activity;
                Dialog progressDialog = Constants.getProgressDialog(activity);
                // The progress dialog is shown before the request and passed to
                // LiveRoomGameListResponse together with the room.
                progressDialog.show();
                BaishunGameRM model = (BaishunGameRM) JsonHelper.fromJson(BaishunGameRM.class,
                        liveRoom.getSharedPreferences("NewGamePref", 0).getString("gameData", ""));
                // The request carries an empty data string and is aimed at the game-list URL; its
                // reply goes to the game-list response handler.
                ConversionUtils.roomBuilderWithDataString(activity, 0, "")
                        .setUrl(APIs.getBaishunGameList())
                        .setResponseHelper(new LiveRoomGameListResponse(liveRoom, progressDialog))
                        .execute();
                break;
            }
            case 3: {
                liveRoom.isFirstResume = false;
                // The gift sheet receives the category list, the subscribers, the PK opponent
                // model, the room model, PK and host flags, and both PK room ids; isFirstResume is
                // cleared first, as in the other actions that open outside screens.
                GiftDialogFragment giftDialogFragment = new GiftDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("catList", liveRoom.catList);
                bundle.putSerializable("participantsModelList", liveRoom.subscribers);
                bundle.putSerializable("pkRemoteUserModel", liveRoom.userModel);
                bundle.putSerializable("roomModel", liveRoom.roomModel);
                bundle.putBoolean("isPK", liveRoom.isPkActive());
                bundle.putBoolean("isHost", liveRoom.isHost);
                bundle.putString("pkRoomId", liveRoom.pkRoomId);
                bundle.putString("pkChatRoomId", liveRoom.pkChatRoomId);
                giftDialogFragment.setArguments(bundle);
                giftDialogFragment.show(liveRoom.getSupportFragmentManager(), "Gifts");
                break;
            }
            case 4: {
                // The coin dialog is only built while the room is not finishing; otherwise the
                // click does nothing.
                if (!liveRoom.isFinishing()) {
                    Dialog bsDialog = new Dialog(liveRoom);
                    bsDialog.setContentView(2131558500);
                    if (bsDialog.getWindow() != null) {
                        bsDialog.getWindow().setBackgroundDrawableResource(2131231184);
                    }
                    Spinner sParticipants = (Spinner) bsDialog.findViewById(2131363098);
                    EditText eMessage = (EditText) bsDialog.findViewById(2131362647);
                    Button btnCancel = (Button) bsDialog.findViewById(2131362616);
                    Button btnSend = (Button) bsDialog.findViewById(2131362741);
                    ((TextView) bsDialog.findViewById(2131362168)).setText(String.valueOf(LiveRoom.getLoggedInUser().getCoins()));

                    // Holds recipient display names in spinner order; SendCoinsClickListener gets
                    // this same list and the spinner, so entry positions must stay in step with
                    // the adapter.
                    ArrayList<String> list = new ArrayList<>();

                    // "All" is offered only outside PK; when present it sits at position 0 and
                    // shifts every name one place down.
                    if (!liveRoom.isPkActive()) {
                        list.add("All");
                    }

                    // Example: an INDIVIDUAL room without PK, with subscribers A, one entry whose
                    // userId is 0, and B, yields All, host name, A, B; during PK the list is just
                    // the host and the PK opponent.
                    boolean isIndividual = JsonHelper.isType(liveRoom.roomModel, "INDIVIDUAL");
                    ArrayList subscribers = liveRoom.subscribers;
                    if (isIndividual) {
                        list.add(liveRoom.roomModel.getPublisher().getDisplayName());
                        if (liveRoom.isPkActive()) {
                            list.add(liveRoom.userModel.getDisplayName());
                        } else {
                            for (SubscribersResponseModel.Payload.Subscribers subscriber : (ArrayList<SubscribersResponseModel.Payload.Subscribers>) subscribers) {
                                // Subscriber entries with userId 0 are skipped, so they never
                                // appear as recipients.
                                if (subscriber.getUserId() == 0) continue;
                                list.add(subscriber.getDisplayName());
                            }
                        }
                    } else {
                        // Rooms that are not INDIVIDUAL list subscribers only, with no separate
                        // publisher entry.
                        for (SubscribersResponseModel.Payload.Subscribers subscriber : (ArrayList<SubscribersResponseModel.Payload.Subscribers>) subscribers) {
                            if (subscriber.getUserId() == 0) continue;
                            list.add(subscriber.getDisplayName());
                        }
                    }
                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(liveRoom, 2131558775, list);
                    spinnerAdapter.setDropDownViewResource(2131558775);
                    sParticipants.setAdapter(spinnerAdapter);

                    // Cancel closes the dialog through DismissClickListener; Send gets the message
                    // field, the names, the spinner and the dialog.
                    btnCancel.setOnClickListener(new DismissClickListener(bsDialog, 1));
                    btnSend.setOnClickListener(new SendCoinsClickListener(liveRoom, eMessage, list, sParticipants, bsDialog));
                    bsDialog.show();
                }
                break;
            }
            case 5: {
                // The leaderboard sheet needs only the room id.
                GifterLeaderboardDialogFragment leaderboardFragment = new GifterLeaderboardDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("roomId", liveRoom.roomModel.getRoom().getRoomId());
                leaderboardFragment.setArguments(bundle);
                leaderboardFragment.show(liveRoom.getSupportFragmentManager(), "Gifter Leaderboard");
                break;
            }
            case 6:
                // Opens the tabbed sheet, then clicks the overlay so that the action-21 listener,
                // if present, closes the menu.
                new TabbedBottomSheet().show(liveRoom.getSupportFragmentManager(), liveRoom.getString(2131952278));
                liveRoom.binding.menuOverlay.performClick();
                break;
            case 7: {
                // The mic button's tag holds the current mute state as text; parseBoolean reads
                // anything other than "true" as false, and a null tag would throw. Example: tag
                // false becomes true, the local stream is muted and the icon switches to the
                // muted-state image.
                boolean isMute = Boolean.parseBoolean(liveRoom.binding.micButton.getTag().toString());
                liveRoom.binding.micButton.setTag(!isMute);
                liveRoom.rtcEngine.muteLocalAudioStream(!isMute);
                liveRoom.binding.micButton.setImageResource(isMute ? 2131231785 : 2131231784);
                break;
            }
            case 8: {
                // The camera state is read from the tag of the clicked view but the icon is set on
                // binding.cameraButton, so this listener must be attached to that button for both
                // to agree. Example: tag "true" turns video, preview and local video off.
                boolean isCameraOn = !v.getTag().toString().equals("true");
                v.setTag(isCameraOn);
                if (isCameraOn) {
                    Constants.logData("LiveRoom", "enableVideo() called 2");
                    liveRoom.rtcEngine.enableVideo();
                    liveRoom.rtcEngine.startPreview();
                } else {
                    liveRoom.rtcEngine.disableVideo();
                    liveRoom.rtcEngine.stopPreview();
                }
                liveRoom.rtcEngine.enableLocalVideo(isCameraOn);
                liveRoom.binding.cameraButton.setImageResource(isCameraOn ? 2131231572 : 2131231571);
                break;
            }
            case 9:
                // Only the host opens settings; for other users this click does nothing.
                if (liveRoom.isHost) {
                    liveRoom.openRoomSettings();
                }
                break;
            case 10: {
                // The sheet is skipped once the room is destroyed or finishing, but the overlay is
                // still clicked so the menu closes either way.
                if (!liveRoom.isDestroyed() && !liveRoom.isFinishing()) {
                    EmojiSheet bsDialog = new EmojiSheet();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("emojiList", liveRoom.emojis);
                    bsDialog.setArguments(bundle);
                    bsDialog.show(liveRoom.getSupportFragmentManager(), "EmojiBs");
                }
                liveRoom.binding.menuOverlay.performClick();
                break;
            }
            case 11: {
                // The music sheet receives the room model, the room settings and the subscriber
                // list.
                MusicBottomSheet musicFragment = new MusicBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putSerializable("roomModel", liveRoom.roomModel);
                bundle.putSerializable("roomSettings", liveRoom.roomSettings);
                bundle.putSerializable("subscribers", liveRoom.subscribers);
                musicFragment.setArguments(bundle);
                musicFragment.show(liveRoom.getSupportFragmentManager(), "MusicBSFragment");
                break;
            }
            case 12:
                // Show the overlay; tapping it hides it again (action 21)
                liveRoom.binding.menuOverlay.setVisibility(View.VISIBLE);
                liveRoom.binding.menuOverlay.setOnClickListener(new LiveRoomClickListener(liveRoom, 21));
                break;
            case 13: {
                liveRoom.isFirstResume = false;
                // The beauty panel is inflated and bound by hand; if the layout lacks the
                // FaceUnity view, a NullPointerException naming that resource is thrown before
                // anything is shown.
                com.google.android.material.bottomsheet.BottomSheetDialog beautyDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(liveRoom, 2132017443);
                View root = liveRoom.getLayoutInflater().inflate(2131558619, null, false);
                FaceUnityView faceUnityView = (FaceUnityView) root.findViewById(2131362269);
                if (faceUnityView == null) {
                    String resourceName = root.getResources().getResourceName(2131362269);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // The binding is stored on the room as beautyBinding, and its content is cast back
                // to the FaceUnity view to wire it up.
                beautyDialog.setContentView((liveRoom.beautyBinding = new ViewBindingHolder(20, (LinearLayout) root, faceUnityView)).getRoot());
                FaceUnityView beautyView = (FaceUnityView) liveRoom.beautyBinding.content;
                BeautyDataFactory dataFactory = liveRoom.beautyDataFactory;
                // All three control views share the factory's single filterData, so a selection
                // made in one panel is the state the others and later openings read.
                beautyView.dataFactory = dataFactory;
                beautyView.beautyControlView.bindData(dataFactory.filterData);
                beautyView.shapeControlView.bindData(dataFactory.filterData);
                FilterControlView filterControlView = beautyView.filterControlView;
                FilterData filterData = dataFactory.filterData;
                filterControlView.filterData = filterData;

                // The list is rebuilt on each opening: "origin" at index 0 with intensity 0, then
                // 39 named filters. Positions are what selectedIndex stores, so reordering entries
                // changes which filter a saved index points to.
                ArrayList<FilterItem> list = new ArrayList<>();
                FilterItem origin = new FilterItem();
                origin.name = "origin";
                origin.iconId = 2131231848;
                origin.descriptionId = 2131952257;
                origin.intensity = 0.0;
                list.add(origin);
                list.add(new FilterItem("ziran1", 2131231851, 2131952469));
                list.add(new FilterItem("ziran2", 2131231851, 2131952470));
                list.add(new FilterItem("ziran3", 2131231851, 2131952471));
                list.add(new FilterItem("ziran4", 2131231851, 2131952472));
                list.add(new FilterItem("ziran5", 2131231851, 2131952473));
                list.add(new FilterItem("ziran6", 2131231851, 2131952474));
                list.add(new FilterItem("ziran7", 2131231851, 2131952475));
                list.add(new FilterItem("ziran8", 2131231851, 2131952476));
                list.add(new FilterItem("zhiganhui1", 2131231852, 2131952461));
                list.add(new FilterItem("zhiganhui2", 2131231852, 2131952462));
                list.add(new FilterItem("zhiganhui3", 2131231852, 2131952463));
                list.add(new FilterItem("zhiganhui4", 2131231852, 2131952464));
                list.add(new FilterItem("zhiganhui5", 2131231852, 2131952465));
                list.add(new FilterItem("zhiganhui6", 2131231852, 2131952466));
                list.add(new FilterItem("zhiganhui7", 2131231852, 2131952467));
                list.add(new FilterItem("zhiganhui8", 2131231852, 2131952468));
                list.add(new FilterItem("bailiang1", 2131231847, 2131951692));
                list.add(new FilterItem("bailiang2", 2131231847, 2131951693));
                list.add(new FilterItem("bailiang3", 2131231847, 2131951694));
                list.add(new FilterItem("bailiang4", 2131231847, 2131951695));
                list.add(new FilterItem("bailiang5", 2131231847, 2131951696));
                list.add(new FilterItem("bailiang6", 2131231847, 2131951697));
                list.add(new FilterItem("bailiang7", 2131231847, 2131951698));
                list.add(new FilterItem("fennen1", 2131231849, 2131951935));
                list.add(new FilterItem("fennen2", 2131231849, 2131951936));
                list.add(new FilterItem("fennen3", 2131231849, 2131951937));
                list.add(new FilterItem("fennen4", 2131231849, 2131951938));
                list.add(new FilterItem("fennen5", 2131231849, 2131951939));
                list.add(new FilterItem("fennen6", 2131231849, 2131951940));
                list.add(new FilterItem("fennen7", 2131231849, 2131951941));
                list.add(new FilterItem("fennen8", 2131231849, 2131951942));
                list.add(new FilterItem("lengsediao1", 2131231850, 2131952020));
                list.add(new FilterItem("lengsediao2", 2131231850, 2131952021));
                list.add(new FilterItem("lengsediao3", 2131231850, 2131952022));
                list.add(new FilterItem("lengsediao4", 2131231850, 2131952023));
                list.add(new FilterItem("lengsediao5", 2131231850, 2131952024));
                list.add(new FilterItem("lengsediao6", 2131231850, 2131952025));
                list.add(new FilterItem("lengsediao7", 2131231850, 2131952026));
                list.add(new FilterItem("lengsediao8", 2131231850, 2131952027));

                // Restore the intensity and selection of the currently applied filter
                for (int i = 0; i < list.size(); i++) {
                    String filterName = list.get(i).name;
                    BeautyParams params = filterData.beautyParams;
                    // The saved filter is matched by name and takes on its stored intensity.
                    // Example: filterName "fennen2" gives selectedIndex 25 (origin 0, eight ziran,
                    // eight zhiganhui, seven bailiang, then fennen1 at 24). If no name matches,
                    // selectedIndex keeps its earlier value.
                    if (filterName.equals(params.filterName)) {
                        list.get(i).intensity = params.filterIntensity;
                        filterData.selectedIndex = i;
                    }
                }
                filterControlView.filters = list;
                filterControlView.filterAdapter.setItems(list);
                filterControlView.recyclerView.setAdapter(filterControlView.filterAdapter);
                filterControlView.recyclerView.scrollToPosition(filterControlView.filterData.selectedIndex);
                int selectedFilter = filterControlView.filterData.selectedIndex;
                // Index 0 is the origin entry, so the intensity slider is hidden (INVISIBLE keeps
                // its space); any other selection loads that item's intensity into the slider.
                if (selectedFilter == 0) {
                    filterControlView.intensityLayout.setVisibility(View.INVISIBLE);
                } else {
                    filterControlView.setIntensity(((FilterItem) filterControlView.filters.get(selectedFilter)).intensity);
                }

                // Restores the last tab: -1 unchecks every box, and 0 to 2 check their matching
                // boxes; any other value leaves the group as inflated.
                int selectedTab = dataFactory.selectedTab;
                CheckGroup checkGroup = beautyView.checkGroup;
                if (selectedTab == -1) {
                    checkGroup.check(-1);
                } else if (selectedTab == 0) {
                    checkGroup.check(2131362778);
                } else if (selectedTab == 1) {
                    checkGroup.check(2131362777);
                } else if (selectedTab == 2) {
                    checkGroup.check(2131362776);
                }
                beautyView.checkGroup.getCheckedCheckBoxId();
                beautyDialog.show();
                liveRoom.binding.menuOverlay.performClick();
                break;
            }
            case 14:
                // Viewers open the host's profile through a UserModel copied from the publisher,
                // with the follow state encoded as "1" or "0"; the host gets room settings
                // instead.
                if (!liveRoom.isHost) {
                    UserModel model = new UserModel();
                    model.setId(liveRoom.roomModel.getPublisher().getUserId());
                    model.setUniqueId(liveRoom.roomModel.getPublisher().getUniqueUserId());
                    model.setDisplayName(liveRoom.roomModel.getPublisher().getDisplayName());
                    model.setCountryCode(liveRoom.roomModel.getPublisher().getCountryCode());
                    model.setIsFollowed(liveRoom.roomModel.getPublisher().isFollowed() ? "1" : "0");
                    Constants.logData("LiveRoom", "follow : " + model.toString());
                    Constants.logData("LiveRoom", "follow : " + liveRoom.roomModel.toString());
                    liveRoom.openUserProfile(model);
                } else {
                    liveRoom.openRoomSettings();
                }
                break;
            case 15:
                liveRoom.isFirstResume = false;
                // Passes the publisher's current follow state to toggleFollow.
                liveRoom.toggleFollow(liveRoom.roomModel.getPublisher().isFollowed(), false);
                break;
            case 16:
                liveRoom.showOptionsSheet();
                break;
            case 17:
                liveRoom.sendChatMessage("");
                break;
            case 18: {
                liveRoom.isFirstResume = false;
                // Builds a plain-text share with the app name as subject and a room link
                // containing the room id, started through the room's overlayPermissionLauncher.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, liveRoom.getString(2131951675));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://streamroom.example/roomId/" + liveRoom.roomModel.getRoom().getRoomId() + "\n\nShared via - " + liveRoom.getString(2131951675));
                Log.e("LiveRoom", "initClicks: " + shareIntent);
                liveRoom.overlayPermissionLauncher.launch(shareIntent);
                liveRoom.binding.menuOverlay.performClick();
                break;
            }
            case 19:
                liveRoom.isFirstResume = false;
                new ChatTabsFragment().show(liveRoom.getSupportFragmentManager(), Constants.ROOM_INBOX);
                liveRoom.binding.menuOverlay.performClick();
                break;
            case 20: {
                liveRoom.isFirstResume = false;
                // The join-requests sheet gets the room's identifiers and types, the host's unique
                // id, the current user's host, subscriber and admin flags, whether joining is
                // enabled, and the guest list.
                JoinRequestsSheet joinRequestsSheet = new JoinRequestsSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("roomId", liveRoom.roomModel.getRoom().getRoomId());
                bundle.putString("channelName", liveRoom.roomModel.getRoom().getChannelName());
                bundle.putString("chatRoomId", liveRoom.roomModel.getRoom().getAgoraChatRoomId());
                bundle.putString("roomType", liveRoom.roomModel.getRoom().getRoomType());
                bundle.putString("streamType", liveRoom.roomModel.getRoom().getStreamType());
                bundle.putInt("hostUniqueId", liveRoom.roomModel.getPublisher().getUniqueUserId());
                bundle.putBoolean("isHost", liveRoom.isHost);
                bundle.putBoolean("isSubscriber", liveRoom.isSubscriber);
                bundle.putBoolean("isRoomAdmin", liveRoom.isRoomAdmin());
                bundle.putBoolean("isJoiningEnabled", liveRoom.roomModel.getRoom().isJoiningEnabled());
                bundle.putSerializable("guestList", liveRoom.subscribers);
                joinRequestsSheet.setArguments(bundle);
                joinRequestsSheet.show(liveRoom.getSupportFragmentManager(), "Join Requests Dialog");
                break;
            }
            case 21:
                // Removing the listener makes later performClick calls on the overlay do nothing
                // until action 12 installs it again.
                liveRoom.binding.menuOverlay.setVisibility(View.GONE);
                liveRoom.binding.menuOverlay.setOnClickListener(null);
                break;
            default: {
                // Guest version of the mic toggle with the same tag rule as action 7, applied to
                // guestMicButton; here the engine and icon are updated before the tag is flipped.
                boolean isMute = Boolean.parseBoolean(liveRoom.binding.guestMicButton.getTag().toString());
                RtcEngine rtcEngine = liveRoom.rtcEngine;
                rtcEngine.muteLocalAudioStream(!isMute);
                liveRoom.binding.guestMicButton.setImageResource(isMute ? 2131231785 : 2131231784);
                liveRoom.binding.guestMicButton.setTag(!isMute);
                break;
            }
        }
    }
}
