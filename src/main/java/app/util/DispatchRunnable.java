/*
 * Runs one of many small posted jobs, chosen by a numeric kind, against a single target object
 * that each case casts to the type it expects. Callers hand an instance to a handler, view or
 * executor. FirstDrawExecutor, for example, posts kind 0 to run its pending action on the next
 * animation frame. Kinds 2 and 8, and any number without a case of its own, all resize a
 * HomeFragment's pager. The class keeps no state beyond its two final fields; each case reads or
 * changes only the target's fields and statics, so a target of the wrong type fails with
 * ClassCastException when the job runs.
 */
package app.util;

import app.adapters.MusicListAdapter;
import types.ProcessorType;
import app.beauty.BeautyConfig;
import app.beauty.BeautyManager;
import app.benchmark.ChipInfo;
import app.benchmark.ChipScorer;
import app.benchmark.DefaultScorer;
import app.benchmark.MediaTekScorer;
import app.bridge.BaseHolder;
import app.bridge.DispatchingCallback;
import app.bridge.RecreateHelper;
import app.bridge.RecreateWatcher;
import app.context.AppContext;
import app.device.DeviceModels;
import app.endicon.ClearIconDelegate;
import app.endicon.DropdownIconDelegate;
import app.faceunity.core.EglContextTask;
import app.faceunity.core.FuHandler;
import app.faceunity.core.FuWorkerThread;
import app.faceunity.core.SdkController;
import app.fu.FuKit;
import app.holder.FragmentHolder;
import app.json.JsonParser;
import app.home.HomeFragment;
import app.lazy.LazyValue;
import app.live.callbacks.LiveRoomCallback;
import app.live.callbacks.LiveRoomPkTimer;
import app.live.callbacks.SubscribersCallback;
import app.loader.ResultListener;
import app.loader.ResultTask;
import app.loader.TaskResult;
import app.room.CommentsLoadListener;
import app.room.MusicBottomSheet;
import app.room.RoomMembersFragment;
import app.room.BanUserResponseHandler;
import app.room.MuteListCallback;
import app.render.MonitorState;
import app.render.SetupMonitor;
import app.scoring.SwitchScorer;
import app.sheet.SettleTracker;
import app.sync.SyncTask;
import app.tasks.PairTask;
import app.ui.PendingRefresh;
import app.work.WorkQueue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.faceunity.wrapper.faceunity;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.installations.FirebaseInstallations;
import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.activities.Splash;
import com.galrirex.app.activities.auth.IntroGraphics;
import com.galrirex.app.activities.auth.LoginChooser;
import com.galrirex.app.applicationClass.ApplicationClass;
import com.galrirex.app.faceunity.control.FaceBeautyShapeControlView;
import com.galrirex.app.faceunity.control.FaceBeautySkinControlView;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.utils.Constants;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runnable that performs one of several small posted tasks, picked by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run(); any value without its own case falls to the default pager-resize
     * branch.
     */
    public final int kind;
    /**
     * Cast inside each case to the type that kind expects, so the type is only checked when run()
     * executes.
     */
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Starts as 0 (View.VISIBLE); kinds 24 and 25 change it to 8 (View.GONE) when there are
        // members to show.
        int visibility = 0;
        // Boxed 0, passed as one of the reflective relaunch arguments in kind 3 and as the handler
        // token in kind 21.
        Integer zero = 0;
        switch (this.kind) {
            case 0:
                FirstDrawExecutor executor = (FirstDrawExecutor) this.target;
                // Runs the executor's action once and clears it; if onDraw already ran and cleared
                // it, the field is null and this does nothing.
                Runnable runnable = executor.pendingAction;
                if (runnable != null) {
                    runnable.run();
                    executor.pendingAction = null;
                    return;
                }
                return;
            case 1:
                DeferredAction.runPending((DeferredAction) this.target);
                return;
            case 2:
            case 8:
            default:
                ((HomeFragment) this.target).viewPager.getLayoutParams().height = ((HomeFragment) this.target).viewPager.getMeasuredWidth() / 3;
                return;
            case 3:
                Activity activity = (Activity) this.target;
                int defaultFlags = BaseHolder.FLAG;
                // An activity that is already finishing is left alone rather than recreated.
                if (activity.isFinishing()) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 28) {
                    Class threadClass = RecreateHelper.activityThreadClass;
                    activity.recreate();
                    return;
                }
                Class threadClass = RecreateHelper.activityThreadClass;
                // API 26 and 27 relaunch through the activity thread instead of recreate()
                boolean relaunchNeeded = sdkInt == 26 || sdkInt == 27;
                Method relaunchMethod = RecreateHelper.relaunchMethod;
                // The reflective path needs the relaunch method only on API 26 and 27, but on
                // every version it needs at least one of the two stop methods; otherwise control
                // drops to the plain recreate at the end.
                if ((!relaunchNeeded || relaunchMethod != null)
                        && (RecreateHelper.altStopMethod != null || RecreateHelper.stopMethod != null)) {
                    try {
                        // Token and activity thread are read by reflection; if either is null,
                        // control falls through to the plain recreate.
                        Object token = RecreateHelper.tokenField.get(activity);
                        if (token != null) {
                            Object activityThread = RecreateHelper.mainThreadField.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                RecreateWatcher recreateWatcher = new RecreateWatcher(activity);
                                // The watcher is registered before the recreate so it sees the new
                                // instance's lifecycle callbacks; the first PairTask gives it the
                                // token on the main handler.
                                application.registerActivityLifecycleCallbacks(recreateWatcher);
                                Handler mainHandler = RecreateHelper.mainHandler;
                                mainHandler.post(new PairTask(recreateWatcher, token, 1));
                                try {
                                    if (!relaunchNeeded) {
                                        activity.recreate();
                                    } else {
                                        // The argument array must match the reflected method's
                                        // parameter list in count and types, or invoke throws and
                                        // the catch below ends in a plain recreate.
                                        relaunchMethod.invoke(activityThread, new Object[]{
                                                token, null, null, zero, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                    }
                                } finally {
                                    // Posted in finally, so the second PairTask is queued even
                                    // when recreate or invoke throws; the throw then reaches the
                                    // catch and the activity is still recreated at the end.
                                    mainHandler.post(new PairTask(application, recreateWatcher, 2));
                                }
                                return;
                            }
                        }
                    } catch (Throwable ignored) {
                        // falls back to a plain recreate below
                    }
                }
                // Reached when the reflective route is unavailable, a field read returned null, or
                // any step threw.
                activity.recreate();
                return;
            case 4:
                // ProcessLifecycleOwner's delayed pause: ON_PAUSE when no activity is resumed, then
                // ON_STOP when none is started (its own counters and flags decide both).
                ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) this.target;
                // Pause is checked before stop, so the process lifecycle moves through ON_PAUSE
                // before ON_STOP.
                lifecycleOwner.dispatchPauseIfNeeded$lifecycle_process_release();
                lifecycleOwner.dispatchStopIfNeeded$lifecycle_process_release();
                return;
            case 5:
                ResultTask resultTask = (ResultTask) this.target;
                TaskResult taskResult = resultTask.result;
                // A task with no result yet does nothing; a result whose value is null counts as a
                // failure and passes its exception to notifyFailure.
                if (taskResult != null) {
                    Object value = taskResult.value;
                    if (value != null) {
                        synchronized (resultTask) {
                            // Listeners are called on a copy of the list, so one that adds or
                            // removes listeners during onResult does not break the iteration.
                            Iterator it = new ArrayList(resultTask.listeners).iterator();
                            while (it.hasNext()) {
                                ((ResultListener) it.next()).onResult(value);
                            }
                        }
                        return;
                    }
                    resultTask.notifyFailure(taskResult.exception);
                    return;
                }
                return;
            case 6:
                SyncTask syncTask = (SyncTask) this.target;
                // getClass() forces a NullPointerException here if the target is null, before
                // anything is enqueued.
                syncTask.getClass();
                DispatchingCallback dispatchingCallback = new DispatchingCallback(syncTask, 6);
                WorkQueue workQueue = (WorkQueue) syncTask.worker;
                // The callback is built with the same task and kind 6 and queued on the task's
                // worker, which must be a WorkQueue.
                workQueue.enqueue(dispatchingCallback);
                return;
            case 7:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                // Setting the alignment again drops the keylines, which are worked out anew on the
                // next layout.
                carouselLayoutManager.setCarouselAlignment(carouselLayoutManager.getCarouselAlignment());
                return;
            case 9:
                SettleTracker tracker = (SettleTracker) this.target;
                // Cleared first, so a new settle check can be posted even if this one returns
                // early.
                tracker.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.behavior;
                // The behavior's drag helper is its own (material settles the sheet itself); a sheet
                // still settling is put in its target state.
                if (sideSheetBehavior.getState() == SideSheetBehavior.STATE_SETTLING) {
                    sideSheetBehavior.setState(tracker.targetState);
                }
                return;
            case 10:
                ((ClearIconDelegate) this.target).animateIcon(true);
                return;
            case 11:
                DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) this.target;
                // The icon's checked state and the dirty flag both copy whether the dropdown is
                // open right now.
                boolean isPopupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.setIconChecked(isPopupShowing);
                dropdownDelegate.popupDirty = isPopupShowing;
                return;
            case 12:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                return;
            case 13:
                ((FirebaseInstallations) this.target).getId();
                return;
            case 14:
                Dialog dialog = (Dialog) this.target;
                int seatIndex = LiveRoom.musicVolume;
                // A null dialog or one that is no longer showing is skipped, so dismiss() is
                // called only on a visible dialog.
                if (dialog == null || !dialog.isShowing()) {
                    return;
                }
                dialog.dismiss();
                return;
            case 15:
                ProcessorType faceProcessor = ProcessorType.FACE_PROCESSOR;
                // Only FACE_PROCESSOR logs "No face tracking"; every other processor type logs "No
                // body tracking".
                Constants.logData("FaceUnity", ((ProcessorType) this.target) == faceProcessor ? "No face tracking" : "No body tracking");
                return;
            case 16:
                runKind16();
                return;
            case 17:
                runKind17();
                return;
            case 18:
                Constants.showToastLong(((LiveRoomCallback) this.target).liveRoom, "You are unable to send message because the host had muted you.");
                return;
            case 19:
                Splash splash = (Splash) this.target;
                int splashFlag = Splash.NONE;
                // A launch with no intent or no data goes straight to Home when logged in,
                // otherwise to LoginChooser.
                if (splash.getIntent() == null || splash.getIntent().getData() == null) {
                    splash.startActivity(new Intent().setClass(splash, Constants.getPrefs().isLoggedIn() ? Home.class : LoginChooser.class));
                    return;
                }
                // With data (a shared room link), the same screens get the link: Home opens its
                // room, LoginChooser hands it on to Home after sign-in.
                splash.startActivity(new Intent().setClass(splash, Constants.getPrefs().isLoggedIn() ? Home.class : LoginChooser.class).setData(splash.getIntent().getData()));
                return;
            case 20:
                ViewPager2 viewPager2 = (ViewPager2) this.target;
                int introFlag = IntroGraphics.NONE;
                // Moves one page forward with smooth scrolling; ViewPager2 limits the index to the
                // last item, so on the final page the pager stays where it is.
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1, true);
                return;
            case 21:
                // Sets up the FaceUnity SDK, then rates the device once and caches the level
                ApplicationClass applicationClass = (ApplicationClass) this.target;
                boolean initialized = ApplicationClass.initialized;
                Context applicationContext = applicationClass.getApplicationContext();
                BeautyManager beautyManager = BeautyManager.getInstance();
                beautyManager.getClass();
                LazyValue sdkInstance = SdkController.instanceHolder;
                // Kit and native logging levels are set before setup so that setup's own messages
                // are logged.
                FuKit.logLevel = 2;
                MonitorState setupState = SetupMonitor.state;
                FuKit.logDebug("KIT_SDKController", "fuSetLogLevel    level:1");
                faceunity.fuSetLogLevel(1);
                byte[] authData = FuKit.loadAuthData();
                FuSetupCallback setupCallback = new FuSetupCallback(beautyManager, 24);
                // The callback is stored on SdkController before fuSetup runs, so both the success
                // and failure branches below can reach it.
                SdkController.callback = setupCallback;
                int fuIsLibraryInit = faceunity.fuIsLibraryInit();
                FuKit.logDebug("KIT_SDKController", "fuIsLibraryInit  res:" + fuIsLibraryInit + "  return:" + (fuIsLibraryInit == 1));
                // When the native library reports it is already initialised (1), fuSetup is
                // skipped and the callback is called straight away.
                if (fuIsLibraryInit == 1) {
                    setupCallback.f(200, "setup");
                } else {
                    SetupMonitor.beginSetup();
                    FuKit.logInfo("KIT_SDKController", "fuSetup    auth:1241");
                    // A return of 0 from fuSetup counts as failure, which also resets the setup
                    // monitor; any other value counts as success.
                    if (faceunity.fuSetup(new byte[0], authData) == 0) {
                        if (SdkController.callback != null) {
                            FuSetupCallback.e("setup failed");
                        }
                        SetupMonitor.resetSetup();
                    } else {
                        FuSetupCallback callback = SdkController.callback;
                        if (callback != null) {
                            callback.f(200, "setup success");
                        }
                    }
                }
                // -100 is the default when no level is stored, so the rating below runs only until
                // a level has been saved; after that the cached value is used.
                int deviceLevel = AppContext.get().getSharedPreferences("device_level", 0).getInt("device_level", -100);
                if (deviceLevel <= -100) {
                    String model = Build.MODEL;
                    if (model == null) {
                        model = "";
                    }
                    Log.d("FuDeviceUtils", "deviceName: ".concat(model));
                    // A model equal to the first known model is given level 1 without any
                    // benchmark.
                    if (DeviceModels.knownModels[0].equals(model)) {
                        deviceLevel = 1;
                    } else {
                        deviceLevel = -100;
                    }
                    if (deviceLevel <= -100) {
                        ArrayList cpuTable = ChipInfo.cpuTable;
                        String hardware;
                        try {
                            FileReader fileReader = new FileReader("/proc/cpuinfo");
                            BufferedReader bufferedReader = new BufferedReader(fileReader);
                            // only the last line of /proc/cpuinfo is checked for the hardware name
                            String lastLine = "";
                            // Reads every line of the file; only the last one is kept.
                            while (true) {
                                String line = bufferedReader.readLine();
                                if (line == null) {
                                    break;
                                }
                                lastLine = line;
                            }
                            if (lastLine.contains("Hardware")) {
                                // Takes the text after the first colon and its following
                                // whitespace, e.g. "Hardware\t: Qualcomm Technologies, Inc SM8150"
                                // gives "Qualcomm Technologies, Inc SM8150".
                                hardware = lastLine.split(":\\s+", 2)[1];
                            } else {
                                hardware = Build.HARDWARE;
                            }
                        } catch (FileNotFoundException ex) {
                            ex.printStackTrace();
                            // If /proc/cpuinfo cannot be read, the platform's Build.HARDWARE value
                            // is used instead.
                            hardware = Build.HARDWARE;
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            hardware = Build.HARDWARE;
                        }
                        ChipInfo.cpuName = hardware;
                        ChipScorer scorer = new DefaultScorer();
                        if (!TextUtils.isEmpty(hardware)) {
                            // Qualcomm names are tested first, so a name containing both "qcom"
                            // and "MT" is scored as Qualcomm; empty or unmatched names keep the
                            // default scorer.
                            if (!hardware.contains("qcom") && !hardware.contains("Qualcomm")) {
                                if (hardware.contains("MT")) {
                                    scorer = new MediaTekScorer();
                                }
                            } else {
                                scorer = new SwitchScorer(29);
                            }
                        }
                        // CPU makes up 60% of the final score.
                        double cpuScore = scorer.score(hardware) * 0.6d;
                        FuWorkerThread fuWorkerThread = FuWorkerThread.getInstance();
                        // The worker thread is started only if it is not already running, and EGL
                        // context creation is posted first so it runs before the benchmark message
                        // on the same looper.
                        if (fuWorkerThread.thread == null) {
                            HandlerThread handlerThread = new HandlerThread("OffLineRenderHandler");
                            fuWorkerThread.thread = handlerThread;
                            handlerThread.start();
                            HandlerThread startedThread = fuWorkerThread.thread;
                            Looper looper = startedThread.getLooper();
                            (fuWorkerThread.handler = new FuHandler(looper)).post(EglContextTask.createContextTask);
                        }
                        // One-element array that the benchmark runnable writes its GPU score into;
                        // it stays 0.0 if nothing is written.
                        double[] gpuScores = {0.0d};
                        CountDownLatch countDownLatch = new CountDownLatch(1);
                        FuWorkerThread benchmarkWorker = FuWorkerThread.getInstance();
                        ChatMessageRunnable chatMessageRunnable = new ChatMessageRunnable(14, countDownLatch, gpuScores);
                        Message message = new Message();
                        message.obj = chatMessageRunnable;
                        Handler benchmarkHandler = benchmarkWorker.handler;
                        // With no handler the message is never sent, and the latch waits the full
                        // 200 ms.
                        if (benchmarkHandler != null) {
                            benchmarkHandler.sendMessage(message);
                        }
                        try {
                            // The boolean from await is ignored, so if the benchmark does not
                            // finish within 200 ms, the GPU score is whatever the array holds when
                            // it is read later.
                            countDownLatch.await(200L, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                        FuWorkerThread releaseWorker = FuWorkerThread.getInstance();
                        if (releaseWorker.thread != null) {
                            Handler pendingHandler = releaseWorker.handler;
                            if (pendingHandler != null) {
                                pendingHandler.removeCallbacksAndMessages(zero);
                            }
                            Handler releaseHandler = releaseWorker.handler;
                            if (releaseHandler != null) {
                                // Releases the EGL context on the worker thread; quitSafely then
                                // lets messages already due run before the looper stops, and join
                                // waits for the thread to end.
                                releaseHandler.post(EglContextTask.releaseContextTask);
                            }
                            HandlerThread workerThread = releaseWorker.thread;
                            if (workerThread != null) {
                                workerThread.quitSafely();
                            }
                            try {
                                Thread joinThread = releaseWorker.thread;
                                if (joinThread != null) {
                                    joinThread.join();
                                }
                                // Fields are cleared only after a successful join, so a later
                                // rating starts a fresh thread; if the join is interrupted they
                                // stay set.
                                releaseWorker.thread = null;
                                releaseWorker.handler = null;
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                        }
                        // For example, a CPU score of 80 and a GPU score of 70 give 48 + 28 = 76.
                        double score = cpuScore + (gpuScores[0] * 0.4d);
                        // The tests are applied in rising order, so the highest threshold passed
                        // wins: up to 64 gives -1, over 64 gives 1, over 69 gives 2, over 78 gives
                        // 3, over 85 gives 4; the score of 76 above gives 2.
                        if (score > 64.0d) {
                            deviceLevel = 1;
                        } else {
                            deviceLevel = -1;
                        }
                        if (score > 69.0d) {
                            deviceLevel = 2;
                        }
                        if (score > 78.0d) {
                            deviceLevel = 3;
                        }
                        if (score > 85.0d) {
                            deviceLevel = 4;
                        }
                        // apply() writes the value in the background; the next launch reads it at
                        // the cache check above and skips the benchmark.
                        AppContext.get().getSharedPreferences("device_level", 0).edit().putInt("device_level", deviceLevel).apply();
                        FuKit.logDebug("FuDeviceUtils", "CPUName: " + ChipInfo.cpuName + " GPUName: " + ChipInfo.gpuName + " score: " + score + " level: " + deviceLevel);
                    }
                }
                // Publishes the cached, known-model or benchmarked level for the beauty settings.
                BeautyConfig.deviceLevel = deviceLevel;
                return;
            case 22:
                FaceBeautyShapeControlView.refreshShapeState((FaceBeautyShapeControlView) this.target);
                return;
            case 23:
                FaceBeautySkinControlView.refreshSkinState((FaceBeautySkinControlView) this.target);
                return;
            case 24:
                RoomMembersFragment trackListFragment = ((MuteListCallback) this.target).fragment;
                TextView textView = (TextView) trackListFragment.binding.d;
                // The empty-state text shows when the list has no members and is hidden when it
                // has any.
                if (trackListFragment.members.size() > 0) {
                    visibility = 8;
                }
                textView.setVisibility(visibility);
                return;
            case 25:
                RoomMembersFragment listenerFragment = ((BanUserResponseHandler) this.target).fragment;
                // Same empty-state rule as kind 24, reached through the ban-user handler's
                // fragment.
                TextView emptyText = (TextView) listenerFragment.binding.d;
                if (listenerFragment.members.size() > 0) {
                    visibility = 8;
                }
                emptyText.setVisibility(visibility);
                return;
            case 26:
                PendingRefresh pendingRefresh = (PendingRefresh) this.target;
                int refreshCount = PendingRefresh.counter;
                pendingRefresh.apply();
                return;
            case 27:
                Object fragment = ((FragmentHolder) this.target).fragment;
                MusicBottomSheet.logDebug("MusicBSFragment", "runOnUiThread working");
                try {
                    // Any exception while loading clears the adapter's selection to -1 and redraws
                    // the whole list instead of propagating.
                    MusicBottomSheet.loadTracks((MusicBottomSheet) fragment);
                    return;
                } catch (Exception ex) {
                    MusicListAdapter musicListAdapter = ((MusicBottomSheet) fragment).adapter;
                    musicListAdapter.selectedId = -1L;
                    musicListAdapter.notifyDataSetChanged();
                    ex.printStackTrace();
                    return;
                }
            case 28:
                ((CommentsLoadListener) this.target).owner.recyclerView.scrollToPosition(0);
                return;
        }
    }

    /** The kind-16 job (LiveRoomPkTimer fades the PK overlay out), kept apart from run() while LiveRoom's binding lacks overlayView, so the other kinds run. */
    private void runKind16() {
                ((LiveRoomPkTimer) this.target).room.binding.overlayView.setAlpha(0.0f);
                return;
    }

    /** The kind-17 job (SubscribersCallback: the fresh seat list), kept apart from run() while LiveRoom lacks isCoHost and binding.seatActionView, so the other kinds run. */
    private void runKind17() {
        int visibility = 0;
                SubscribersCallback subscribersCallback = (SubscribersCallback) this.target;
                subscribersCallback.getClass();
                // The new list comes from the static LiveRoom.roomSubscribers payload, not from
                // the callback object.
                List<SubscribersResponseModel.Payload.Subscribers> data = LiveRoom.roomSubscribers.getPayload().getSubscribers();
                LiveRoom liveRoom = subscribersCallback.room;
                // Rooms that are not video streams are laid out by seat number; video rooms take
                // the attendee path further down.
                if (!JsonParser.hasType(liveRoom.roomModel, "VIDEO_STREAM")) {
                    for (int i = 0; i < liveRoom.subscribers.size(); i++) {
                        for (int j = 0; j < data.size(); j++) {
                            // Mute states are copied from the current list onto the matching user
                            // id in the new data; the inner break stops at the first match.
                            if (data.get(j).getUniqueUserId() == liveRoom.subscribers.get(i).getUniqueUserId()) {
                                data.get(j).setMuted(liveRoom.subscribers.get(i).isMuted());
                                data.get(j).setMutedByHost(liveRoom.subscribers.get(i).isMutedByHost() ? "1" : "0");
                                break;
                            }
                        }
                    }
                    for (int seat = 0; seat < liveRoom.seatCount; seat++) {
                        // Each seat is first reset to an empty entry, then filled with the first
                        // entry whose seat number matches, so seats missing from the new data
                        // become empty; the list must already hold at least seatCount entries for
                        // set() to succeed.
                        liveRoom.subscribers.set(seat, new SubscribersResponseModel.Payload.Subscribers());
                        for (int j = 0; j < data.size(); j++) {
                            if (data.get(j).getSeatNumber() == seat) {
                                liveRoom.subscribers.set(seat, data.get(j));
                                break;
                            }
                        }
                        liveRoom.subscriberAdapter.notifyItemChanged(seat);
                        // A non-host not yet seated who finds their own id on a seat other than 0
                        // joins the room from that seat.
                        if (seat != 0 && !liveRoom.isHost && !liveRoom.isSubscriber && liveRoom.subscribers.get(seat).getUniqueUserId() == LiveRoom.getLoggedInUser().getUniqueId()) {
                            liveRoom.joinRoomAsSubscriber(seat);
                        }
                    }
                    return;
                }
                // Video rooms are rebuilt only once the attendee adapter exists.
                if (liveRoom.attendeeAdapter != null) {
                    for (int i = 0; i < liveRoom.subscribers.size(); i++) {
                        for (int j = 0; j < data.size(); j++) {
                            if (liveRoom.subscribers.get(i).getUniqueUserId() == data.get(j).getUniqueUserId()) {
                                // Video and mute flags are carried over to every entry with the
                                // same id, since this loop has no break.
                                data.get(j).setVideoTurnedOffByHost(liveRoom.subscribers.get(i).getVideoTurnedOffByHost());
                                data.get(j).setVideoVisible(liveRoom.subscribers.get(i).isVideoVisible());
                                data.get(j).setMuted(liveRoom.subscribers.get(i).isMuted());
                            }
                        }
                    }
                    // The removal is reported while the list still has its old size, and only then
                    // is the list cleared.
                    liveRoom.attendeeAdapter.notifyItemRangeRemoved(0, liveRoom.subscribers.size());
                    liveRoom.subscribers.clear();
                    // Only individual-mode video rooms are refilled; any other mode leaves the
                    // attendee list empty.
                    if (JsonParser.hasType(liveRoom.roomModel, "VIDEO_STREAM") && JsonParser.hasMode(liveRoom.roomModel, "INDIVIDUAL")) {
                        for (int i = 0; i < data.size(); i++) {
                            // The publisher is left out of the attendee list.
                            if (data.get(i).getUniqueUserId() != liveRoom.roomModel.getPublisher().getUniqueUserId()) {
                                liveRoom.subscribers.add(data.get(i));
                                liveRoom.attendeeAdapter.notifyItemInserted(liveRoom.subscribers.size() - 1);
                                if (i != 0 && !liveRoom.isHost && !liveRoom.isSubscriber && data.get(i).getUniqueUserId() == LiveRoom.getLoggedInUser().getUniqueId()) {
                                    // The index passed is the position in the new data, not the
                                    // position in the attendee list.
                                    liveRoom.joinRoomAsSubscriber(i);
                                }
                            }
                        }
                    }
                }
                if (liveRoom.isHost) {
                    // For the host, the seat-action view is shown only for a co-host or room
                    // admin, and never while a PK is active.
                    if ((!liveRoom.isCoHost && !liveRoom.isRoomAdmin()) || liveRoom.isPkActive()) {
                        visibility = 8;
                    }
                    liveRoom.binding.seatActionView.setVisibility(visibility);
                    return;
                }
                // For everyone else it is shown unless a PK is active, in which case its
                // visibility is left as it was.
                if (liveRoom.isPkActive()) {
                    return;
                }
                liveRoom.binding.seatActionView.setVisibility(0);
                return;
    }
}
