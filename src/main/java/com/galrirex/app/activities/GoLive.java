/*
 * Sets up a live room before it starts. The room type comes in through the intent, and a
 * horizontal list of backgrounds is fetched from the server; picking one stores its id in the
 * shared RoomCreationModel and shows its image behind the form. Spinner, icon, text and refresh
 * events go to numbered callback objects that read and write this activity's public fields, so
 * those fields act as shared state. Saving first checks the permissions the chosen stream type
 * needs and only then posts the model as JSON. showPermissionDeniedDialog offers a way to the
 * app's settings screen.
 */
package com.galrirex.app.activities;

import app.adapters.BackgroundClickHandler;
import app.adapters.MultiTypeAdapter2;
import app.base.EditorHost;
import app.live.callbacks.GoLiveBackgroundResponse;
import app.live.callbacks.GoLiveClickListener;
import app.live.callbacks.GoLiveDialogHandler;
import app.live.callbacks.GoLivePermissionCallback;
import app.live.callbacks.GoLiveSessionResponse;
import app.live.callbacks.GoLiveStreamTypeListener;
import app.format.TextChangeWatcher;
import app.json.JsonParser;
import app.recycler.ScrollListener;



import androidx.activity.result.ActivityResultLauncher;


import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.galrirex.app.R;
import com.galrirex.app.models.BackgroundModel;
import com.galrirex.app.models.RoomCreationModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import java.util.ArrayList;
import java.util.Arrays;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Implements BackgroundClickHandler because backgroundAdapter is built with this activity as its
 * click handler, so taps on a background arrive in onBackgroundClick.
 */
public class GoLive extends EditorHost implements BackgroundClickHandler {

    /**
     * Zero, used as the first row when refreshing the background list and as the base of
     * backgroundCategory.
     */
    public static final int defaultIndex = 0;
    public LinearLayout videoOptionsLayout, individualOptionsLayout, dateOptionsLayout;
    public Spinner typeSpinner, dateSpinner;
    public EditText titleInput;
    public SwipeRefreshLayout swipeRefresh;
    public MultiTypeAdapter2 backgroundAdapter;
    public LinearLayoutManager layoutManager;
    public final RoomCreationModel roomCreation = new RoomCreationModel();
    public final ArrayList backgrounds = new ArrayList<>();
    public final ArrayList typeOptions = new ArrayList<>();
    public final ArrayList streamOptions = new ArrayList<>();
    public final ArrayList dateOptions = new ArrayList<>();
    /**
     * backgroundCategory starts at 1 (defaultIndex + 1) and is the value passed to
     * getBackgroundsUrl on every loadBackgrounds call; selectedType also starts at 1.
     */
    public int backgroundCategory = defaultIndex + 1, selectedType = 1;
    /** The last page of backgrounds the server has (GoLiveBackgroundResponse). */
    public int lastPage = 1;
    public ImageView backgroundImage, optionIconOne, optionIconTwo, optionIconThree;
    public TextView infoText;
    public CheckBox optionCheckBox;
    /**
     * Results of activities started through this launcher are handled by GoLiveDialogHandler with
     * code 1.
     */
    public final ActivityResultLauncher activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new GoLiveDialogHandler(this, 1)
    );

    /**
     * Requested for every stream type other than VIDEO_STREAM. It must list the same permissions
     * that requestPermissionsAndSave checks, or the save would keep asking.
     */
    public final String[] audioPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Requested for VIDEO_STREAM. It is the audio set plus CAMERA, matching the three checks in
     * requestPermissionsAndSave.
     */
    public final String[] videoPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * The result goes to GoLivePermissionCallback with code 0 for the video set, while the audio
     * launcher below uses code 1, so one callback class can tell which request answered.
     */
    public final ActivityResultLauncher videoPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new GoLivePermissionCallback(this, 0)
    );
    public final ActivityResultLauncher audioPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new GoLivePermissionCallback(this, 1)
    );
    /** The callbacks' names for the room being set up and the video permission request. */
    public final RoomCreationModel roomCreationModel = roomCreation;
    public final ActivityResultLauncher permissionLauncher = videoPermissionLauncher;
    /**
     * When the user comes back from the settings screen, the result reaches
     * GoLivePermissionCallback with code 2.
     */
    public final ActivityResultLauncher settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new GoLivePermissionCallback(this, 2)
    );

    /**
     * Builds an intent for this app's own details page in system settings, keyed by "package:"
     * plus the package name. It launches the intent through settingsLauncher rather than
     * startActivity, so the return from settings is reported.
     */
    public static void openAppSettings(GoLive activity) {
        Intent intent;
        try {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        } catch (ActivityNotFoundException e) {
            intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        }

        activity.settingsLauncher.launch(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Hands the wrapped context to super, so everything this activity resolves through its
        // base context goes through JsonParser.wrap.
        super.attachBaseContext(JsonParser.wrap(newBase));
    }

    /**
     * Saving is blocked until every required permission is granted. A VIDEO_STREAM needs camera,
     * microphone and phone state, and any other stream type needs only the last two. If one is
     * missing, the request is launched and the method returns without posting, so nothing is saved
     * until a later call finds all of them granted.
     */
    public final void requestPermissionsAndSave() {
        if (roomCreation.getStreamType().equals("VIDEO_STREAM")) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                videoPermissionLauncher.launch(videoPermissions);
                return;
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            audioPermissionLauncher.launch(audioPermissions);
            return;
        }

        // The progress dialog is shown only when the activity is not finishing, and it is handed
        // to GoLiveSessionResponse along with the request.
        final Dialog progress = Constants.getProgressDialog(this);
        if (!isFinishing()) progress.show();

        Gson gson = new Gson();
        // Serializes the whole shared model as it stands at this moment, including the background
        // id set in onBackgroundClick and whatever the callbacks wrote into it.
        String json = gson.toJson(roomCreation, RoomCreationModel.class);

        // 1 = POST
        VolleyHelper.builder(this).setMethod(1).setDataString(json)
                .setUrl(APIs.getSaveRoomUrl())
                .setResponseHelper(new GoLiveSessionResponse(this, progress))
                .execute();
    }

    public final void loadBackgrounds() {
        // Turns on the refresh spinner before the GET is sent. The reply goes to
        // GoLiveBackgroundResponse, and the page requested is whatever backgroundCategory holds at
        // call time.
        swipeRefresh.setRefreshing(true);
        // 0 = GET
        VolleyHelper.builder(this).setMethod(0).setDataString(null)
                .setUrl(APIs.getBackgroundsUrl(backgroundCategory))
                .setResponseHelper(new GoLiveBackgroundResponse(this))
                .execute();
    }

    public final void loadBackgroundImage(final int index) {
        // Out-of-range indexes are silently ignored. With 5 backgrounds, -1 and 5 do nothing and 0
        // through 4 load that item's URL into backgroundImage, with ic_outline_image_24 as the
        // placeholder.
        if (index > -1 && index < backgrounds.size()) {
            final BackgroundModel item = (BackgroundModel) backgrounds.get(index);
            Constants.loadImage(this, item.getUrl(), backgroundImage, R.drawable.ic_outline_image_24);
        }
    }

    /**
     * Skipped while finishing so no dialog is attached to a closing window. The message names
     * video or audio according to the stream type, and the buttons are handled by
     * GoLiveDialogHandler code 2.
     */
    public final void showPermissionDeniedDialog() {
        if (!isFinishing()) {
            final boolean video = roomCreation.getStreamType().equals("VIDEO_STREAM");
            final int message = video ? R.string.to_change_your_video_call_preference : R.string.to_change_your_audio_call_preference;

            Constants.getDoubleActionDialog(this, message, R.string.go_to_settings, R.string.not_now, new GoLiveDialogHandler(this, 2)).show();
        }
    }

    public final void updateLayoutForRoomType() {
        // When the type spinner is on any entry other than the first, only the first option icon
        // is shown. This runs before the room-type branches below, which may set the same views
        // again.
        if(typeSpinner.getSelectedItemPosition() != 0) {
            optionIconOne.setVisibility(View.VISIBLE);
            optionIconThree.setVisibility(View.GONE);
            optionIconTwo.setVisibility(View.GONE);
        }

        // INDIVIDUAL forces the type spinner to entry 1 and the stream type to VIDEO_STREAM. PARTY
        // shows the same layouts but leaves the stream type alone. DATE shows only the date layout
        // and picks date entry 1 without touching the icons. Any other room type changes nothing.
        if (roomCreation.getRoomType().equals("INDIVIDUAL")) {
            videoOptionsLayout.setVisibility(View.GONE);
            typeSpinner.setSelection(1);
            individualOptionsLayout.setVisibility(View.VISIBLE);
            dateOptionsLayout.setVisibility(View.GONE);
            optionIconOne.setVisibility(View.VISIBLE);
            optionIconThree.setVisibility(View.GONE);
            optionIconTwo.setVisibility(View.GONE);
            roomCreation.setStreamType("VIDEO_STREAM");
        } else if (roomCreation.getRoomType().equals("PARTY")){
            videoOptionsLayout.setVisibility(View.GONE);
            individualOptionsLayout.setVisibility(View.VISIBLE);
            dateOptionsLayout.setVisibility(View.GONE);
            optionIconOne.setVisibility(View.VISIBLE);
            optionIconThree.setVisibility(View.GONE);
            optionIconTwo.setVisibility(View.GONE);
        } else if (roomCreation.getRoomType().equals("DATE")){
            videoOptionsLayout.setVisibility(View.GONE);
            individualOptionsLayout.setVisibility(View.GONE);
            dateOptionsLayout.setVisibility(View.VISIBLE);
            dateSpinner.setSelection(1);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colour, keep-screen-on and full-screen flags are applied to the window before
        // setContentView inflates the layout.
        final Window window = getWindow();
        window.setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.appBgColor, null));
        // Make the screen non-sleep.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Always use the light (non-night) mode.
        getDelegate().setLocalNightMode(1);
        // Setting screen to full-screen mode.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // All view fields are bound here, and they must be bound before loadBackgrounds,
        // updateLayoutForRoomType and the callbacks touch them.
        setContentView(R.layout.activity_go_live);
        findViewById(R.id.closeButton).setOnClickListener(new GoLiveClickListener(this, 0));
        backgroundImage = findViewById(R.id.backgroundImage);
        typeSpinner = findViewById(R.id.stream_type_spinner);
        dateSpinner = findViewById(R.id.date_options_spinner);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        infoText = findViewById(R.id.info_text_view);
        videoOptionsLayout = findViewById(R.id.video_options_layout);
        individualOptionsLayout = findViewById(R.id.individual_options_layout);
        dateOptionsLayout = findViewById(R.id.date_options_layout);
        optionIconOne = findViewById(R.id.option_icon_one);
        optionIconTwo = findViewById(R.id.option_icon_two);
        optionIconThree = findViewById(R.id.option_icon_three);
        optionCheckBox = findViewById(R.id.optionCheckBox);
        final RecyclerView backgroundsList = findViewById(R.id.backgroundsList);
        final Button saveButton = findViewById(R.id.saveButton);
        final TextView privacyPolicy = findViewById(R.id.privacyPolicy);
        titleInput = findViewById(R.id.titleInput);

        // The room type comes only from the "roomType" intent extra, and updateLayoutForRoomType
        // branches on it.
        String roomType = getIntent().getStringExtra("roomType");
        roomCreation.setRoomType(roomType);

        // The adapter works directly on the backgrounds list, so the response handler's changes to
        // that list show up once the adapter is notified. This activity is passed both as context
        // and as the click handler.
        backgroundAdapter = new MultiTypeAdapter2(backgrounds, this, this, 0);
        backgroundsList.setAdapter(backgroundAdapter);
        // Horizontal, not reversed.
        layoutManager = new LinearLayoutManager(this, 0, false);
        backgroundsList.setLayoutManager(layoutManager);
        backgroundsList.addOnScrollListener(new ScrollListener(this, 5));
        // Pull-to-refresh is handled by GoLivePermissionCallback with code 3, the same class that
        // handles the permission results.
        swipeRefresh.setOnRefreshListener(new GoLivePermissionCallback(this, 3));
        // Spinner entries come from string arrays, so spinner positions such as the 1 used in
        // updateLayoutForRoomType index into these arrays.
        typeOptions.addAll(Arrays.asList(getResources().getStringArray(R.array.go_live_spinner_type)));
        streamOptions.addAll(Arrays.asList(getResources().getStringArray(R.array.go_live_spinner_options)));
        dateOptions.addAll(Arrays.asList(getResources().getStringArray(R.array.dropdown_item_list)));
        ArrayAdapter optionsAdapter = new ArrayAdapter(this, R.layout.spinner_row, typeOptions);
        optionsAdapter.setDropDownViewResource(R.layout.spinner_row);
        typeSpinner.setAdapter(optionsAdapter);
        ArrayAdapter streamAdapter = new ArrayAdapter(this, R.layout.spinner_row, streamOptions);
        streamAdapter.setDropDownViewResource(R.layout.spinner_row);
        ArrayAdapter dateAdapter = new ArrayAdapter(this, R.layout.spinner_row, dateOptions);
        dateAdapter.setDropDownViewResource(R.layout.spinner_row);
        dateSpinner.setAdapter(dateAdapter);
        titleInput.addTextChangedListener(new TextChangeWatcher(this, 4));

        // The first background load starts as soon as swipeRefresh is bound.
        // updateLayoutForRoomType runs after the room type is stored, since it reads it.
        loadBackgrounds();
        updateLayoutForRoomType();

        // The icon, spinner and save listeners are attached only after updateLayoutForRoomType has
        // made its spinner selections.
        optionIconOne.setOnClickListener(new GoLiveClickListener(this, 1));
        optionIconTwo.setOnClickListener(new GoLiveClickListener(this, 2));
        typeSpinner.setOnItemSelectedListener(new GoLiveStreamTypeListener(this, 0));
        dateSpinner.setOnItemSelectedListener(new GoLiveStreamTypeListener(this, 1));
        saveButton.setOnClickListener(new GoLiveClickListener(this, 3));

        privacyPolicy.setOnClickListener(new GoLiveClickListener(this, 4));
    }

    @Override
    public void onBackgroundClick(final MultiTypeAdapter2 adapter, final int position, final BackgroundModel item) {
        // A position of -1 is ignored.
        if (position > -1) {

            // Every item is cleared before one is marked, so exactly one background is ever
            // selected. For example, tapping row 2 of 5 clears rows 0 to 4 and then marks row 2.
            for (int i = 0; i < backgrounds.size(); ++i) ((BackgroundModel) backgrounds.get(i)).setSelected(false);

            ((BackgroundModel) backgrounds.get(position)).setSelected(true);
            roomCreation.setBackgroundId(item.getId());
            // Rebinds every row from 0, because the previously selected row can be anywhere in the
            // list.
            adapter.notifyItemRangeChanged(defaultIndex, backgrounds.size());
            loadBackgroundImage(position);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; it only shows a confirm dialog, and leaving the screen depends
        // on GoLiveDialogHandler code 0.
        final Dialog dialog = Constants.getDoubleActionDialog(this, R.string.end_go_live, R.string.endGoLiveInfo, R.string.fragment_text_discard, new GoLiveDialogHandler(this, 0));
        dialog.show();
    }
}
