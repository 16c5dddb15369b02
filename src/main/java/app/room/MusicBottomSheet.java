/*
 * Bottom sheet that lists the device's music tracks and controls playback for a live room. In
 * onCreate it checks the storage or media permissions that fit the running Android version, then
 * either asks for them through launchers registered in the constructor or starts a
 * MusicLoadThread. The view wires the search, play, previous, next and volume controls to listener
 * classes and registers a local receiver for next-track actions, which is removed on dismiss. The
 * track list is the same object as LiveRoom.pendingItems, and the chosen song is read back from
 * the "SongsPref" preferences.
 */
package app.room;

import app.adapters.MusicListAdapter;
import app.bindings.MusicBottomSheetBinding;
import androidx.activity.result.contract.ActivityResultContracts;
import app.json.JsonParser;
import app.json.SvgaActionHandler;
import app.base.BaseBottomSheetFragment;
import app.tasks.MusicLoadThread;
import app.receivers.MessageReceiver;


import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.applicationClass.ApplicationClass;
import com.galrirex.app.models.MusicModel;
import com.galrirex.app.models.ResponseModels.RoomSettingsRM;
import com.galrirex.app.models.RoomModel;

import java.util.ArrayList;
import java.util.List;

import app.format.TextChangeWatcher;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultLauncher;

public class MusicBottomSheet extends BaseBottomSheetFragment
{
    public static final int TAG_CONSTANT = 0;

    public MusicBottomSheetBinding binding;
    public Context context;
    /**
     * Taken from the "subscribers" argument; it stays null when no arguments were passed.
     */
    public List subscribers;

    public MusicListAdapter adapter;
    /**
     * This is the same list object as LiveRoom.pendingItems, so changes to its contents here are
     * visible to LiveRoom, and changes made there are visible here.
     */
    public final ArrayList<MusicModel> tracks = LiveRoom.pendingItems;
    /**
     * Receives the "ACTION_SELECT_NEXT_TRACK" action in onViewCreated, before the receiver is
     * registered with it.
     */
    public final IntentFilter filter = new IntentFilter();
    /**
     * Registered with the local broadcast manager in onViewCreated and unregistered in onDismiss.
     */
    public final MessageReceiver receiver = new MessageReceiver(this, 6);

    /**
     * Passed to MusicListAdapter as the listener for its items.
     */
    public final SvgaActionHandler listener = new SvgaActionHandler(this, 1);

    /**
     * Used only when a permission is missing; each result goes to a MusicLoadCallback.
     */
    public final ActivityResultLauncher mediaPermissionLauncher;
    public final ActivityResultLauncher storagePermissionLauncher;

    /**
     * AndroidX requires registerForActivityResult to run before the fragment reaches its created
     * state, so both launchers are built here rather than in a later callback.
     */
    public MusicBottomSheet() // result launchers are registered in the constructor
    {
        new RoomModel();
        new RoomSettingsRM.RoomSettings();

        // The multiple-permission launcher uses callback kind 0, and the single-permission
        // launcher uses kind 1.
        mediaPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new MusicLoadCallback(this, 0));

        storagePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MusicLoadCallback(this, 1));
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before onCreateDialog builds the dialog, or it has no
        // effect on this sheet.
        setStyle(STYLE_NORMAL, 2132017444);
        // Arguments are optional; without them subscribers stays null.
        if (getArguments() != null)
        {
            RoomModel roomModel = (RoomModel) getArguments().getSerializable("roomModel");
            RoomSettingsRM.RoomSettings roomSettings = (RoomSettingsRM.RoomSettings) getArguments().getSerializable("roomSettings");
            subscribers = (List) getArguments().getSerializable("subscribers");
        }

        // S_V2 is API 32. Up to that level one WRITE_EXTERNAL_STORAGE grant is checked; from API
        // 33 the three separate media permissions are checked.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) // Android 12L and below
        {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Returning here hands the loading to the permission callback; the thread below
                // starts only when everything is already granted.
                return;
            }
        }
        else
        {
            // READ_MEDIA_VIDEO , READ_MEDIA_AUDIO , READ_MEDIA_IMAGES
            if ((ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED))
            {
                // All three permissions are requested together, even if only one of them is
                // missing.
                String[] perms = new String[]
                        {
                                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES
                        };
                mediaPermissionLauncher.launch(perms);
                return;
            }
        }
        // Reached only with permissions already granted; the tracks load on a separate thread.
        new MusicLoadThread(this, 2).start();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Attached before the dialog is returned, so it runs on the first show.
        dialog.setOnShowListener(new BottomSheetShowListener3(4));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        if (binding == null)
        {
            View view = inflater.inflate(2131558568, null, false);
            // id always holds the ID of the last lookup, so when a lookup returns null the
            // exception names that view; for example, if the play button is missing, id is
            // 2131362447 when the chain falls through.
            int id = 2131362260;
            AppCompatEditText musicSearchInput = (AppCompatEditText) view.findViewById(2131362260);
            if (musicSearchInput != null)
            {
                id = 2131362446;
                ImageView nextSong = (ImageView) view.findViewById(2131362446);
                if (nextSong != null)
                {
                    id = 2131362447;
                    ImageView playButton = (ImageView) view.findViewById(2131362447);
                    if (playButton != null)
                    {
                        id = 2131362448;
                        ImageView prevSong = (ImageView) view.findViewById(2131362448);
                        if (prevSong != null)
                        {
                            id = 2131362495;
                            RecyclerView musicList = (RecyclerView) view.findViewById(2131362495);
                            if (musicList != null)
                            {
                                id = 2131362908;
                                LinearLayout currentTrack = (LinearLayout) view.findViewById(2131362908);
                                if (currentTrack != null)
                                {
                                    id = 2131363068;
                                    AppCompatTextView currentSongDetail = (AppCompatTextView) view.findViewById(2131363068);
                                    if (currentSongDetail != null)
                                    {
                                        id = 2131363071;
                                        AppCompatTextView currentSongName = (AppCompatTextView) view.findViewById(2131363071);
                                        if (currentSongName != null)
                                        {
                                            id = 2131363123;
                                            AppCompatSeekBar volume = (AppCompatSeekBar) view.findViewById(2131363123);
                                            if (volume != null)
                                            {
                                                // The binding is built only after all nine child
                                                // views are found.
                                                binding = new MusicBottomSheetBinding((LinearLayout) view, musicSearchInput, nextSong, playButton, prevSong, musicList,
                                                        currentTrack, currentSongDetail, currentSongName, volume, 3);
                                                return binding.getRoot();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Later calls reuse the existing root until onDestroyView clears the binding.
        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Without this, the next onCreateView would return the detached old root instead of
        // inflating new views.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        // RegisterReceiver
        filter.addAction("ACTION_SELECT_NEXT_TRACK");

        ((RecyclerView) binding.musicList).setLayoutManager(new LinearLayoutManager(getContext()));

        logDebug("MusicBSFragment", "adapter innit");
        // The adapter holds the shared tracks list, so filterTracks and loadTracks change what it
        // shows through their notify calls.
        adapter = new MusicListAdapter(tracks, listener, getActivity());
        ((RecyclerView) binding.musicList).setAdapter(adapter);

        ((ImageView) binding.playButton).setOnClickListener(new MusicButtonClickListener(this, 9));
        ((ImageView) binding.nextSong).setOnClickListener(new SongSwitchListener(this, 0));
        ((ImageView) binding.prevSong).setOnClickListener(new SongSwitchListener(this, 1));
        ((AppCompatSeekBar) binding.volume).setOnSeekBarChangeListener(new VolumeSeekBarListener(this));

        ((AppCompatEditText) binding.musicSearchInput).addTextChangedListener(new TextChangeWatcher(this, 6));

        // Registered after addAction, so the filter already holds the action; onDismiss
        // unregisters it through the same application context.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(receiver, filter);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog)
    {
        super.onDismiss(dialog);
        Context c = getActivity().getApplicationContext();
        LocalBroadcastManager.getInstance(c).unregisterReceiver(receiver);
    }

    /** Every track the device has, kept while the list shows the ones a search matches. */
    public final ArrayList<MusicModel> allTracks = new ArrayList<>();

    /**
     * The search box's filter (TextChangeWatcher kind 6): the list shows the tracks whose title
     * contains the text, ignoring case; an empty text shows them all again.
     */
    public void filterTracks(String query) {
        // The first search fills allTracks with the full list, and later searches reuse that copy.
        // For example, with 50 tracks and the query "love", allTracks keeps the 50 and tracks
        // keeps only the titles that contain "love".
        if (allTracks.isEmpty()) allTracks.addAll(tracks);
        // The removal is reported with the size before clearing, and the insert below reports the
        // matched count from position 0.
        adapter.notifyItemRangeRemoved(0, tracks.size());
        tracks.clear();
        // Both strings are lowercased with the ENGLISH locale, so matching does not change with
        // the device locale; the Turkish dotted i is one case where it would.
        for (MusicModel track : allTracks)
            if (track.getTitle().toLowerCase(java.util.Locale.ENGLISH).contains(query.toLowerCase(java.util.Locale.ENGLISH))) tracks.add(track);
        adapter.notifyItemRangeInserted(0, tracks.size());
    }

    /** Shows the loaded tracks (DispatchRunnable kind 27) and marks the song picked before. */
    public static void loadTracks(MusicBottomSheet sheet) {
        // Clearing the search copy makes the next filterTracks take a fresh copy that includes
        // newly loaded tracks; the adapter then redraws the whole list.
        sheet.allTracks.clear();
        sheet.adapter.notifyDataSetChanged();
        // The selected song is bound only when the preference key exists.
        if (sheet.context.getSharedPreferences("SongsPref", Context.MODE_PRIVATE).contains("selectedSongInfo")) bindSelectedSong(sheet);
    }

    public static void bindSelectedSong(MusicBottomSheet sheet)
    {
        SharedPreferences songPref = sheet.context.getSharedPreferences("SongsPref", Context.MODE_PRIVATE);
        // The stored JSON is parsed into a MusicModel, and an id of -1 skips all of the binding
        // below.
        MusicModel selectedSong = (MusicModel) JsonParser.fromJson(MusicModel.class, songPref.getString("selectedSongInfo", ""));
        if (selectedSong.getId() != -1L)
        {
            sheet.adapter.selectedId = selectedSong.getId();
            sheet.adapter.notifyDataSetChanged();
            ((LinearLayout) sheet.binding.currentTrack).setVisibility(View.VISIBLE);
            ((AppCompatTextView) sheet.binding.currentSongName).setText(selectedSong.getTitle());
            ((AppCompatTextView) sheet.binding.currentSongDetail).setText(selectedSong.getArtist());
            // -1 means no volume has been chosen yet; the first bind stores 20 back into
            // LiveRoom.musicVolume for later sheets, and the play icon follows
            // LiveRoom.isMusicPlaying.
            if (LiveRoom.musicVolume == -1)
            {
                LiveRoom.musicVolume = 20;
            }
            ((AppCompatSeekBar) sheet.binding.volume).setProgress(LiveRoom.musicVolume);
            ((ImageView) sheet.binding.playButton).setImageResource(LiveRoom.isMusicPlaying ? 2131231682 : 2131231683);
        }
    }

    public static void logDebug(String tag, String message)
    {
        // Logs only when ApplicationClass.isDebug is set, and at error level so the line stands
        // out.
        if (ApplicationClass.isDebug)
        {
            // On Android, index 3 skips the VM frame, getStackTrace and logDebug itself, so it
            // names the method that called logDebug.
            Log.e(tag, "ClassName: " + Thread.currentThread().getStackTrace()[3].getClassName() + ", Method: " + Thread.currentThread().getStackTrace()[3].getMethodName() + ", Line Number: " + Thread.currentThread().getStackTrace()[3].getLineNumber() + "\n" + message);
        }
    }
}
