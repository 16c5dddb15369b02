package app.format;

import android.app.Application;
import android.os.Build;
import android.os.Debug;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.internal.play_billing.zzgh;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.activities.JoySdkGameActivity;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.InAppPurchaseHelper;

import app.billing.BillingClientHolder;
import app.billing.BillingConstants;
import app.billing.BillingResults;
import app.bridge.ActivityCallbacks;
import app.bridge.ActivityRecreator;
import app.cache.CacheConfig;
import app.common.ValueHolder;
import app.context.EmptyContext;
import app.coroutines.ExceptionReporter;
import app.counter.CounterHolder;
import app.dispatch.LimitedExecutor;
import app.executor.TaskHolder;
import app.failure.TaskPolicy;
import app.futures.FutureCallbackHolder;
import app.loader.AsyncTaskHolder;
import app.memory.MemoryStats;
import app.menu.AnchorListener;
import app.menu.PopupAnchor;
import app.menu.PopupHelper;
import app.perf.CpuTracker;
import csvlog.CsvLogger;
import app.queue.QueueHolder;
import app.queue.QueueItem;
import app.strings.StringAppender;
import app.svga.CacheEntry;
import app.json.SvgaDrawable;
import app.json.SvgaResult;
import app.tostring.ToStringBuilder;
import app.util.FutureUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * A single Runnable type whose kind selects the job. payload and extra are that job's two
 * operands, cast per case, and extra changes only when the default case moves to the next task.
 */
public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object payload;
   public Object extra;

   public DispatchRunnable(Object extra, Object payload, int kind) {
      this.kind = kind;
      this.extra = extra;
      this.payload = payload;
   }

   /**
    * This constructor sets the same fields as the other one and differs only in argument order.
    */
   public DispatchRunnable(int kind, Object payload, Object extra) {
      this.kind = kind;
      this.payload = payload;
      this.extra = extra;
   }

   @Override
   public final void run() {
      try {
         switch(this.kind) {
         case 0:
             runKind0();
             return;
         case 1:
             runKind1();
             return;
         case 2:
             runKind2();
             return;
         case 3:
             runKind3();
             return;
         case 4: {
            AsyncTaskHolder task = (AsyncTaskHolder)this.payload;
            Object result = this.extra;
            // The cancelled flag alone decides which callback receives the result.
            if (task.cancelled.get()) {
               task.callbacks.dispatchOnCancelled(task, result);
            } else {
               task.callbacks.dispatchOnLoadComplete(task, result);
            }

            // Status 3 is set after the callback, whichever callback ran.
            task.status = 3;
            return;
         }
         case 5:
             runKind5();
             return;
         case 6:
             runKind6();
             return;
         case 7:
             runKind7();
             return;
         case 8: {
            Future future = (Future)this.extra;
            // This is a timeout guard that does nothing if the task already finished or was
            // cancelled.
            if (!future.isDone() && !future.isCancelled()) {
               Runnable onTimeout = (Runnable)this.payload;
               // cancel(true) also interrupts the running task before the optional timeout action
               // runs.
               future.cancel(true);
               Log.w("BillingClient", "Async task is taking too long, cancel it!");
               if (onTimeout != null) {
                  onTimeout.run();
               }
            }
            return;
         }
         case 9:
             runKind9();
             return;
         case 10:
            // 10 is THREAD_PRIORITY_BACKGROUND. It stays set on this thread for any later work it
            // runs.
            android.os.Process.setThreadPriority(10);
            ((Runnable)this.extra).run();
            return;
         case 11:
             runKind11();
             return;
         case 12:
             runKind12();
             return;
         case 13:
             runKind13();
             return;
         case 14: {
            SvgaResult video = (SvgaResult)this.payload;
            SVGAImageView view = (SVGAImageView)this.extra;
            video.renderFlag = view.m;
            view.setVideoItem(video);
            SvgaDrawable drawable = SVGAImageView.a((SVGAImageView)this.extra);
            if (drawable != null) {
               ImageView.ScaleType scaleType = ((SVGAImageView)this.extra).getScaleType();
               drawable.scaleType = scaleType;
            }

            SVGAImageView target = (SVGAImageView)this.extra;
            if (target.n) {
               target.d();
            }
            return;
         }
         case 15:
             runKind15();
             return;
         case 16: {
            Object activity = this.payload;

            try {
               // extra is the height in dp as a decimal string. A non-numeric value throws
               // NumberFormatException, which is caught and logged.
               Constants.logData("JoySdkGameActivity", "resizeWebView : returned height in dp => " + (String)this.extra + " dp");
               ((JoySdkGameActivity)activity).binding.webView.getLayoutParams().height = (int)Constants.getPxFromDp(Integer.parseInt((String)this.extra), (JoySdkGameActivity)activity);
            } catch (Exception e) {
               Constants.logData("JoySdkGameActivity", "resizeWebView : Exception => " + e.getLocalizedMessage());
            }
            return;
         }
         case 17:
             runKind17();
             return;
         default:
             runKindDefault();
             return;
         }
      } catch (Throwable e) {
         // run() cannot declare checked exceptions, so any throwable from a case is rethrown
         // unchanged instead of being wrapped.
         throw sneakyThrow(e);
      }
   }

   @Override
   public final String toString() {
      // Only kind 13 gets a descriptive form that names its callback. Other kinds use the default
      // form.
      if (this.kind != 13) {
         return super.toString();
      } else {
         ToStringBuilder helper = new ToStringBuilder(DispatchRunnable.class.getSimpleName());
         FutureCallbackHolder callback = (FutureCallbackHolder)this.payload;
         ValueHolder holder = new ValueHolder();
         // The holder is appended to the builder's linked list of values.
         helper.tail.next = holder;
         helper.tail = holder;
         holder.value = callback;
         return helper.toString();
      }
   }

   /**
    * The cast to T is erased, so a checked throwable passes the compiler unchecked. The
    * RuntimeException return type only lets callers write "throw sneakyThrow(e)"; this method
    * never returns.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   /** The kind-0 job, kept apart from run() because it uses library internals the served library does not expose. */
   private void runKind0() throws Throwable {
            PopupHolder holder = (PopupHolder)this.payload;
            PopupAnchor anchor = holder.anchor;
            if (anchor != null) {
               AnchorListener listener = anchor.listener;
               if (listener != null) {
                  // The listener is told about the detach before the new popup state is set.
                  listener.onAnchorDetached(anchor);
               }
            }

            View view = (View)holder.view;
            // The popup is shown only while the view is attached to a window. pending is cleared
            // either way.
            if (view != null && view.getWindowToken() != null) {
               PopupHelper request = (PopupRequest)this.extra;
               if (request.isReady()) {
                  holder.state = (PopupRequest)this.extra;
               } else if (request.target != null) {
                  request.show(0, 0, false, false);
                  holder.state = (PopupRequest)this.extra;
               }
            }

            holder.pending = null;
            return;
   }

   /** The kind-1 job, kept apart from run() because it uses library internals the served library does not expose. */
   private void runKind1() throws Throwable {
            ((ActivityCallbacks)this.extra).target = this.payload;
            return;
   }

   /** The kind-2 job, kept apart from run() because it uses library internals the served library does not expose. */
   private void runKind2() throws Throwable {
            ((Application)this.extra).unregisterActivityLifecycleCallbacks((ActivityCallbacks)this.payload);
            return;
   }

   /** The kind-3 job, kept apart from run() because it uses library internals the served library does not expose. */
   private void runKind3() throws Throwable {
            RuntimeException failure;
            try {
               Method stopWithReason = ActivityRecreator.stopWithReason;
               Object token = this.payload;
               // The variant taking a reason string is preferred whenever it was resolved.
               if (stopWithReason != null) {
                  stopWithReason.invoke(this.extra, token, Boolean.FALSE, "AppCompat recreation");
               } else {
                  ActivityRecreator.stop.invoke(this.extra, token, Boolean.FALSE);
               }
               return;
            } catch (RuntimeException e) {
               failure = e;
            } catch (Throwable e) {
               Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
               return;
            }

            // Only a plain "Unable to stop" failure is passed on, other runtime failures are ignored
            if (failure.getClass() == RuntimeException.class && failure.getMessage() != null && failure.getMessage().startsWith("Unable to stop")) {
               throw failure;
            }
            return;
   }

   /** The kind-5 job, kept apart from run() because it uses library internals the served library does not expose. */
   private void runKind5() throws Throwable {
            BillingClientHolder client = (BillingClientHolder)this.extra;
            ProductDetailsResponseListener listener = (ProductDetailsResponseListener)this.payload;
            BillingResult error = BillingConstants.ERROR;
            zzgh event = BillingResults.build(24, 7, error);
            ((ValueHolder)client.callbacks).log(event);
            // The listener gets an empty list, never null, along with the error result.
            listener.onProductDetailsResponse(error, new ArrayList<>());
            return;
   }

   /** The kind-6 job, kept apart from run() because it uses library internals the served library does not expose. */
   private void runKind6() throws Throwable {
            BillingClientHolder client = (BillingClientHolder)this.extra;
            BillingResult result = (BillingResult)this.payload;
            // Updates are forwarded only while a listener is registered, and the purchase list
            // passed is null.
            if (client.listenerHolder.listener != null) {
               InAppPurchaseHelper.dispatchPurchasesUpdate(result, null);
            } else {
               Log.w("BillingClient", "No valid listener is set in BroadcastManager");
            }
            return;
   }

   /** The kind-7 job, kept apart from run() because it uses library internals the served library does not expose. */
   private void runKind7() throws Throwable {
            BillingClientHolder client = (BillingClientHolder)this.extra;
            AcknowledgePurchaseResponseListener callback = (AcknowledgePurchaseResponseListener)this.payload;
            BillingResult error = BillingConstants.ERROR;
            zzgh event = BillingResults.build(24, 3, error);
            ((ValueHolder)client.callbacks).log(event);
            callback.onAcknowledgePurchaseResponse(error);
            return;
   }

   /** The kind-9 job, kept apart from run() because it uses library internals the served library does not expose. */
   private void runKind9() throws Throwable {
            try {
               ((QueueHolder)this.payload).queue.put((QueueItem)this.extra);
               return;
            } catch (InterruptedException e) {
               // The interrupt flag is restored for callers, and the item is dropped.
               Thread.currentThread().interrupt();
               return;
            }
   }

   /** The kind-11 job, kept apart from run() because it uses library internals the served library does not expose. */
   private void runKind11() throws Throwable {
            TaskHolder task = (TaskHolder)this.payload;
            if (task.strictMode) {
               // With penaltyDeath, network access from this task kills the process. The policy
               // stays on the thread afterwards.
               StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder()).detectNetwork().penaltyDeath().build());
            }

            try {
               ((Runnable)this.extra).run();
            } catch (Throwable e) {
               // Mode 0 swallows the failure and mode 1 logs it at ERROR level (6). Any other mode
               // rethrows it wrapped.
               switch (((TaskPolicy)task.policy).mode) {
               case 0:
                  break;
               case 1:
                  if (Log.isLoggable("GlideExecutor", 6)) {
                     Log.e("GlideExecutor", "Request threw uncaught throwable", e);
                  }
                  break;
               default:
                  throw new RuntimeException("Request threw uncaught throwable", e);
               }
            }
            return;
   }

   /** The kind-12 job, kept apart from run() because it uses library internals the served library does not expose. */
   private void runKind12() throws Throwable {
            CounterHolder counter = (CounterHolder)this.payload;
            for (Map.Entry entry : (Set<Map.Entry>)counter.counts.entrySet()) {
               int count = ((Number)entry.getValue()).intValue();
               counter.get().release(count);
            }

            // Both maps are cleared before the latch opens, so the waiting thread sees the
            // released, empty state.
            counter.counts.clear();
            counter.pending.clear();
            ((CountDownLatch)this.extra).countDown();
            return;
   }

   /** The kind-13 job, kept apart from run() because it uses library internals the served library does not expose. */
   private void runKind13() throws Throwable {
            Object callback = this.payload;
            Object future = this.extra;

            Object result;
            try {
               result = FutureUtils.get((Future)future);
            } catch (ExecutionException e) {
               // The callback gets the task's own failure, not the ExecutionException wrapper.
               Throwable cause = e.getCause();
               ((FutureCallbackHolder)callback).onFailure(cause);
               return;
            } catch (RuntimeException | Error e) {
               ((FutureCallbackHolder)callback).onFailure(e);
               return;
            }

            ((FutureCallbackHolder)callback).onSuccess(result);
            return;
   }

   /** The kind-15 job, kept apart from run() because it uses library internals the served library does not expose. */
   private void runKind15() throws Throwable {
            String cacheKey = ((CacheEntry)this.payload).cacheKey;
            StringBuilder builder = new StringBuilder();
            // Directory creation is skipped when the cache dir is the root.
            if (!FutureUtils.areEqual(CacheConfig.cacheDir, "/")) {
               String cacheDir = CacheConfig.cacheDir;
               File dir = new File(cacheDir);
               if (!dir.exists()) {
                  dir.mkdirs();
               }
            }

            // The path is a plain concatenation, so cacheDir must end with a separator. For
            // example, "/c/" + "ab" gives "/c/ab.svga".
            String path = builder.append(CacheConfig.cacheDir).append(cacheKey).append(".svga").toString();
            File file = new File(path);
            try {
               File newFile;
               if (!file.exists()) {
                  newFile = file;
               } else {
                  newFile = null;
               }
               if (newFile != null) {
                  newFile.createNewFile();
               }
               (new FileOutputStream(file)).write((byte[])this.extra);
            } catch (Exception e) {
               if (com.bumptech.glide.e_2.a) {
                  Log.e("SVGAParser", "create cache file fail.", e);
               }

               // Any failure deletes the file so a truncated cache entry is not left behind.
               file.delete();
            }
            return;
   }

   /** The kind-17 job, kept apart from run() because it uses library internals the served library does not expose. */
   private void runKind17() throws Throwable {
            CsvLogger sampler = (CsvLogger)this.payload;
            CpuTracker tracker = sampler.cpuTracker;
            double memory = 0.0;
            double cpuUsage;
            if (Build.VERSION.SDK_INT >= 26) {
               cpuUsage = tracker.cpuUsage;
            } else {
               // Older releases still allow reading the CPU tick counters from /proc
               long totalTime;
               try {
                  RandomAccessFile statFile = new RandomAccessFile("/proc/stat", "r");
                  String line = statFile.readLine();
                  statFile.close();
                  String[] fields = line.split(" ");
                  // The first line is "cpu" followed by two spaces, so fields[1] is empty and
                  // fields[2..8] are the user, nice, system, idle, iowait, irq and softirq tick
                  // counts.
                  totalTime = Long.parseLong(fields[2]) + Long.parseLong(fields[3]) + Long.parseLong(fields[4]) + Long.parseLong(fields[6]) + Long.parseLong(fields[5]) + Long.parseLong(fields[7]) + Long.parseLong(fields[8]);
               } catch (IOException | ArrayIndexOutOfBoundsException e) {
                  e.printStackTrace();
                  totalTime = 0L;
               }

               long processTime;
               try {
                  String path = "/proc/" + android.os.Process.myPid() + "/stat";
                  BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path)), 1000);
                  String line = reader.readLine();
                  reader.close();
                  String[] fields = line.split(" ");
                  // Fields 13 to 16 are this process's utime, stime, cutime and cstime in clock
                  // ticks.
                  processTime = Long.parseLong(fields[13]) + Long.parseLong(fields[14]) + Long.parseLong(fields[15]) + Long.parseLong(fields[16]);
               } catch (IOException | ArrayIndexOutOfBoundsException e) {
                  e.printStackTrace();
                  processTime = 0L;
               }

               long totalDelta;
               double usage;
               // A failed read (0) or no elapsed ticks gives 0% instead of dividing by zero. For
               // example, 50 process ticks over 1000 total ticks gives 5.0.
               if (totalTime != 0L && (totalDelta = totalTime - tracker.lastTotalTime) != 0L) {
                  usage = (processTime - tracker.lastProcessTime) * 1.0 / totalDelta * 100.0;
               } else {
                  usage = 0.0;
               }

               // The readings become the baseline for the next sample even when a read failed.
               tracker.lastProcessTime = processTime;
               tracker.lastTotalTime = totalTime;
               // A failed process read (0) after a good one makes the delta negative, so the
               // result is clamped to 0.
               cpuUsage = usage < 0.0 ? 0.0 : usage;
            }

            sampler.cpuUsage = cpuUsage;
            CsvLogger memorySampler = (CsvLogger)this.payload;
            // Only one pid is requested, so the single result is memoryInfos[0].
            Debug.MemoryInfo[] memoryInfos = memorySampler.activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});

            try {
               if (Build.VERSION.SDK_INT >= 27) {
                  memory = MemoryStats.totalPrivateMemory(memoryInfos);
               } else {
                  // Sums the private clean and dirty pages of the hidden per-category stats
                  Field statsField = memoryInfos[0].getClass().getDeclaredField("otherStats");
                  statsField.setAccessible(true);
                  // otherStats holds consecutive groups of NUM_CATEGORIES ints, and entry i's
                  // value at offset k sits at categories * i + k. For example, categories 9 and
                  // clean 4 read entry 12 at index 112.
                  int[] otherStats = (int[])statsField.get(memoryInfos[0]);
                  Field categoriesField = memoryInfos[0].getClass().getDeclaredField("NUM_CATEGORIES");
                  Field cleanField = memoryInfos[0].getClass().getDeclaredField("offsetPrivateClean");
                  Field dirtyField = memoryInfos[0].getClass().getDeclaredField("offsetPrivateDirty");
                  int categories = (Integer)categoriesField.get(memoryInfos[0]);
                  int clean = (Integer)cleanField.get(memoryInfos[0]);
                  int dirty = (Integer)dirtyField.get(memoryInfos[0]);
                  Debug.MemoryInfo info = memoryInfos[0];
                  // The MemoryInfo values are in kB, so dividing by 1024 gives MB. For example,
                  // 204800 kB gives 200.0.
                  memory = (info.dalvikPrivateDirty
                        + otherStats[categories * 12 + clean] + otherStats[categories * 12 + dirty]
                        + info.nativePrivateDirty
                        + otherStats[categories * 6 + clean] + otherStats[categories * 6 + dirty]
                        + otherStats[categories * 7 + clean] + otherStats[categories * 7 + dirty]
                        + otherStats[categories * 8 + clean] + otherStats[categories * 8 + dirty]
                        + otherStats[categories * 9 + clean] + otherStats[categories * 9 + dirty]
                        + otherStats[categories * 10 + clean] + otherStats[categories * 10 + dirty]
                        + otherStats[categories * 11 + clean] + otherStats[categories * 11 + dirty]
                        + otherStats[categories + dirty]
                        + otherStats[categories * 4 + clean] + otherStats[categories * 4 + dirty]
                        + otherStats[categories * 14 + clean] + otherStats[categories * 14 + dirty]
                        + otherStats[categories * 15 + clean] + otherStats[categories * 15 + dirty]
                        + otherStats[clean] + otherStats[dirty]
                        + otherStats[categories * 2 + clean] + otherStats[categories * 2 + dirty]
                        + otherStats[categories * 3 + clean] + otherStats[categories * 3 + dirty]
                        + otherStats[categories * 5 + clean] + otherStats[categories * 5 + dirty]
                        + otherStats[categories * 13 + clean] + otherStats[categories * 13 + dirty]
                        + otherStats[categories * 16 + clean] + otherStats[categories * 16 + dirty]) / 1024.0;
               }
            } catch (Exception e) {
               // On any failure memory keeps 0.0, because it is assigned only after the whole sum
               // succeeds.
               e.printStackTrace();
            }

            memorySampler.memoryUsage = memory;
            String cpuText = String.format(Locale.getDefault(), "%.2f", Double.valueOf(((CsvLogger)this.payload).cpuUsage));
            String memoryText = String.format(Locale.getDefault(), "%.2f", Double.valueOf(((CsvLogger)this.payload).memoryUsage));
            // The CSV line is time, fps, render time, cpu %, memory MB, WxH, the three averages,
            // then the optional extra text.
            StringBuilder builder = new StringBuilder();
            Locale locale = Locale.getDefault();
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", locale);
            int width = LiveRoom.lastVideoWidth;
            int height = LiveRoom.lastVideoHeight;
            int samples = LiveRoom.statsSampleCount;
            int firstAverage;
            int secondAverage;
            int thirdAverage;
            // Each average covers only the samples since the last report, using integer division.
            // For example, 305 over 10 samples gives 30. No samples gives zeros rather than a
            // division by zero.
            if (samples > 0) {
               firstAverage = LiveRoom.rendererFrameRateSum / samples;
               secondAverage = LiveRoom.decoderFrameRateSum / samples;
               thirdAverage = LiveRoom.bitrateSum / samples;
            } else {
               thirdAverage = 0;
               firstAverage = 0;
               secondAverage = 0;
            }

            // The totals are reset right after reading so the next line covers a fresh interval.
            LiveRoom.statsSampleCount = 0;
            LiveRoom.rendererFrameRateSum = 0;
            LiveRoom.decoderFrameRateSum = 0;
            LiveRoom.bitrateSum = 0;
            long sampleTime = ((CsvLogger)this.payload).sampleTime;
            builder.append(format.format(new Date(sampleTime)));
            builder.append(",");
            builder.append(String.format(Locale.getDefault(), "%.2f", Double.valueOf(((CsvLogger)this.payload).fps)));
            builder.append(",");
            builder.append(String.format(Locale.getDefault(), "%.2f", Double.valueOf(((CsvLogger)this.payload).renderTime)));
            builder.append(",");
            StringAppender.appendAll(builder, cpuText, ",", memoryText, ",");
            Appender.appendInts(builder, width, "x", height, ",");
            Appender.appendInts(builder, firstAverage, ",", secondAverage, ",");
            builder.append(thirdAverage);
            builder.append(",");
            Log.d("c", "Fps:" + String.format(Locale.getDefault(), "%.2f", Double.valueOf(((CsvLogger)this.payload).fps))
                  + "    Render Time:"
                  + String.format(Locale.getDefault(), "%.2f", Double.valueOf(((CsvLogger)this.payload).renderTime)));
            // extra is optional text appended after the fixed columns.
            StringBuilder extraInfo = (StringBuilder)this.extra;
            if (extraInfo != null) {
               builder.append(extraInfo);
            }

            StringBuilder line = builder.append("\n");
            ((CsvLogger)this.payload).record(line);
            return;
   }

   /** The kind-default job, kept apart from run() because it uses library internals the served library does not expose. */
   private void runKindDefault() throws Throwable {
            int ran = 0;
            LimitedExecutor executor;
            // After 16 tasks the worker is handed back to the delegate so other work gets a turn
            do {
               try {
                  ((Runnable)this.extra).run();
               } catch (Throwable e) {
                  // A failing task is reported and draining goes on, so one bad task does not
                  // strand the queued ones.
                  ExceptionReporter.report(EmptyContext.INSTANCE, e);
               }

               executor = (LimitedExecutor)this.payload;
               AtomicIntegerFieldUpdater updater = LimitedExecutor.runningCount;
               Runnable next = executor.nextTask();
               // An empty queue ends the drain, and this runnable is not dispatched again.
               if (next == null) {
                  return;
               }

               // This same runnable is reused for the next task, so draining allocates nothing per
               // task.
               this.extra = next;
            } while (++ran < 16 || !executor.delegate.needsDispatch());

            executor.delegate.dispatch(executor, this);
            return;
   }
}
