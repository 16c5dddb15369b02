/*
 * Runs one of several unrelated small tasks, chosen by the int kind given at construction, with
 * the two object slots holding that task's target and input. The tasks are: storing a token on a
 * watcher, detaching lifecycle callbacks, a reflective activity stop, delivering a loader result,
 * cancelling a future that ran too long, running work at a changed thread priority, binding an
 * SVGA video to its view, resizing a web view, and sampling CPU, memory and video stats into one
 * CSV line. Kinds without a case do nothing. Any Throwable escaping a case is rethrown unchanged
 * through sneakyThrow.
 */
package app.format;

import android.app.Application;
import android.os.Build;
import android.os.Debug;
import android.util.Log;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.activities.JoySdkGameActivity;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.Constants;

import app.bridge.RecreateHelper;
import app.bridge.RecreateWatcher;
import app.loader.AsyncTaskHolder;
import app.memory.MemoryStats;
import app.perf.CpuTracker;
import csvlog.CsvLogger;
import app.json.SvgaDrawable;
import app.json.SvgaResult;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Future;

public final class DispatchRunnable implements Runnable {
   /**
    * Selects which branch of run() executes; values without a case, such as 5 or 9, make run()
    * return without doing anything.
    */
   public final int kind;
   public final Object payload;
   /**
    * The only non-final slot; depending on kind it holds the target object (watcher, application,
    * view, future) or input data.
    */
   public Object extra;

   /**
    * Takes its arguments as (extra, payload, kind), while the other constructor takes (kind,
    * payload, extra); both fill the same fields, so a caller must match the order of the one it
    * calls.
    */
   public DispatchRunnable(Object extra, Object payload, int kind) {
      this.kind = kind;
      this.extra = extra;
      this.payload = payload;
   }

   public DispatchRunnable(int kind, Object payload, Object extra) {
      this.kind = kind;
      this.payload = payload;
      this.extra = extra;
   }

   @Override
   public final void run() {
      try {
         switch(this.kind) {
         // Kind 1: payload is stored as the watcher's token with no checks, so a wrong extra type
         // fails with ClassCastException, which the outer catch rethrows.
         case 1:
            ((RecreateWatcher)this.extra).token = this.payload;
            return;
         // Kind 2: extra is the Application and payload the watcher to detach from activity
         // lifecycle callbacks.
         case 2:
            ((Application)this.extra).unregisterActivityLifecycleCallbacks((RecreateWatcher)this.payload);
            return;
         case 3: {
            RuntimeException failure;
            try {
               // Prefers the three-argument stop method that also takes a reason string, and falls
               // back to the two-argument one; if both are null the fallback throws
               // NullPointerException, which is a RuntimeException subclass and so is dropped
               // below.
               Method stopWithReason = RecreateHelper.altStopMethod;
               Object token = this.payload;
               if (stopWithReason != null) {
                  stopWithReason.invoke(this.extra, token, Boolean.FALSE, "AppCompat recreation");
               } else {
                  RecreateHelper.stopMethod.invoke(this.extra, token, Boolean.FALSE);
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
         case 4: {
            // Kind 4: payload is the task and extra its result; a cancelled task gets the result
            // through dispatchOnCancelled instead of dispatchOnLoadComplete.
            AsyncTaskHolder task = (AsyncTaskHolder)this.payload;
            Object result = this.extra;
            if (task.cancelled.get()) {
               task.callbacks.dispatchOnCancelled(task, result);
            } else {
               task.callbacks.dispatchOnLoadComplete(task, result);
            }

            // Status becomes 3 only after the callback returns; if a callback throws, the status
            // is left as it was and the exception leaves run().
            task.status = 3;
            return;
         }
         case 8: {
            Future future = (Future)this.extra;
            // Kind 8 works as a timeout guard: a future that already finished or was cancelled is
            // left alone, otherwise it is cancelled with interruption and payload, if non-null,
            // runs as the timeout callback.
            if (!future.isDone() && !future.isCancelled()) {
               Runnable onTimeout = (Runnable)this.payload;
               future.cancel(true);
               Log.w("BillingClient", "Async task is taking too long, cancel it!");
               if (onTimeout != null) {
                  onTimeout.run();
               }
            }
            return;
         }
         case 10:
            // Kind 10: the priority is changed on the calling thread before extra runs and is not
            // restored, so it stays in effect for later work on that thread.
            android.os.Process.setThreadPriority(10);
            ((Runnable)this.extra).run();
            return;
         case 14: {
            // Kind 14: payload is the parsed video and extra the view; the view's m value is
            // copied into the video before setVideoItem, so it is already set when the view
            // receives the item.
            SvgaResult video = (SvgaResult)this.payload;
            SVGAImageView view = (SVGAImageView)this.extra;
            video.renderFlag = view.m;
            view.setVideoItem(video);
            // The scale type is copied only when SVGAImageView.a returns a drawable; with null
            // this step is skipped.
            SvgaDrawable drawable = SVGAImageView.a((SVGAImageView)this.extra);
            if (drawable != null) {
               ImageView.ScaleType scaleType = ((SVGAImageView)this.extra).getScaleType();
               drawable.scaleType = scaleType;
            }

            SVGAImageView target = (SVGAImageView)this.extra;
            // When the view's n flag is set, d() is called after the new item is installed.
            if (target.n) {
               target.d();
            }
            return;
         }
         case 16: {
            Object activity = this.payload;

            try {
               // Kind 16: extra is a height in dp as text and payload the activity; a non-numeric
               // or null value throws inside this try and is only logged, leaving the web view
               // height unchanged.
               Constants.logData("JoySdkGameActivity", "resizeWebView : returned height in dp => " + (String)this.extra + " dp");
               ((JoySdkGameActivity)activity).binding.webView.getLayoutParams().height = (int)Constants.getPxFromDp(Integer.parseInt((String)this.extra), (JoySdkGameActivity)activity);
            } catch (Exception e) {
               Constants.logData("JoySdkGameActivity", "resizeWebView : Exception => " + e.getLocalizedMessage());
            }
            return;
         }
         case 17: {
            // Kind 17: payload is the sampler that receives cpuUsage and memoryUsage and writes
            // the line; extra is optional text appended as the last column.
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
                  // The first line of /proc/stat is split on single spaces and seven counters are
                  // summed; a read failure or short line gives 0, but a non-numeric field throws
                  // NumberFormatException, which this catch does not cover, so it leaves run()
                  // through the outer catch.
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
                  // Four counters from this process's own stat line are summed the same way, with
                  // 0 on a read failure or short line.
                  processTime = Long.parseLong(fields[13]) + Long.parseLong(fields[14]) + Long.parseLong(fields[15]) + Long.parseLong(fields[16]);
               } catch (IOException | ArrayIndexOutOfBoundsException e) {
                  e.printStackTrace();
                  processTime = 0L;
               }

               long totalDelta;
               double usage;
               // Usage is the process delta as a percentage of the total delta since the last
               // sample, e.g. total 1000 to 1200 and process 50 to 80 give 30 / 200 * 100 = 15.0;
               // a failed read or unchanged total gives 0.0.
               if (totalTime != 0L && (totalDelta = totalTime - tracker.lastTotalTime) != 0L) {
                  usage = (processTime - tracker.lastProcessTime) * 1.0 / totalDelta * 100.0;
               } else {
                  usage = 0.0;
               }

               // The new readings are stored even when a read failed, so the next sample is
               // measured against 0; a negative result is clamped to 0.0 on the next line.
               tracker.lastProcessTime = processTime;
               tracker.lastTotalTime = totalTime;
               cpuUsage = usage < 0.0 ? 0.0 : usage;
            }

            sampler.cpuUsage = cpuUsage;
            CsvLogger memorySampler = (CsvLogger)this.payload;
            // Memory info is requested for this process's pid only, so index 0 is its entry.
            Debug.MemoryInfo[] memoryInfos = memorySampler.activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});

            try {
               if (Build.VERSION.SDK_INT >= 27) {
                  // If any step here throws, memory stays 0.0; the exception is printed and
                  // sampling continues.
                  memory = MemoryStats.totalPrivateMemory(memoryInfos);
               } else {
                  // Sums the private clean and dirty pages of the hidden per-category stats
                  Field statsField = memoryInfos[0].getClass().getDeclaredField("otherStats");
                  statsField.setAccessible(true);
                  int[] otherStats = (int[])statsField.get(memoryInfos[0]);
                  // otherStats is read as rows of NUM_CATEGORIES ints, so row k's clean and dirty
                  // values sit at categories * k + clean and categories * k + dirty; e.g. with
                  // categories = 9 and clean = 2, row 3's clean value is at index 29.
                  Field categoriesField = memoryInfos[0].getClass().getDeclaredField("NUM_CATEGORIES");
                  Field cleanField = memoryInfos[0].getClass().getDeclaredField("offsetPrivateClean");
                  Field dirtyField = memoryInfos[0].getClass().getDeclaredField("offsetPrivateDirty");
                  int categories = (Integer)categoriesField.get(memoryInfos[0]);
                  int clean = (Integer)cleanField.get(memoryInfos[0]);
                  int dirty = (Integer)dirtyField.get(memoryInfos[0]);
                  Debug.MemoryInfo info = memoryInfos[0];
                  // Row 1 adds only its dirty value while every other row from 0 to 16 adds both,
                  // plus the dalvik and native private dirty totals; dividing by 1024.0 turns the
                  // kB figures of Debug.MemoryInfo into MB.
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
               e.printStackTrace();
            }

            memorySampler.memoryUsage = memory;
            String cpuText = String.format(Locale.getDefault(), "%.2f", Double.valueOf(((CsvLogger)this.payload).cpuUsage));
            String memoryText = String.format(Locale.getDefault(), "%.2f", Double.valueOf(((CsvLogger)this.payload).memoryUsage));
            StringBuilder builder = new StringBuilder();
            Locale locale = Locale.getDefault();
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", locale);
            // These LiveRoom counters are static; reading them and then zeroing them means each
            // CSV line averages only the samples gathered since the previous line.
            int width = LiveRoom.lastVideoWidth;
            int height = LiveRoom.lastVideoHeight;
            int samples = LiveRoom.statsSampleCount;
            int firstAverage;
            int secondAverage;
            int thirdAverage;
            // With no samples all three averages are 0, which avoids dividing by zero; otherwise
            // each is truncated to int, e.g. a sum of 152 over 5 samples gives 30.
            if (samples > 0) {
               firstAverage = (int) (LiveRoom.rendererFrameRateSum / samples);
               secondAverage = (int) (LiveRoom.decoderFrameRateSum / samples);
               thirdAverage = (int) (LiveRoom.bitrateSum / samples);
            } else {
               thirdAverage = 0;
               firstAverage = 0;
               secondAverage = 0;
            }

            LiveRoom.statsSampleCount = 0;
            LiveRoom.rendererFrameRateSum = 0;
            LiveRoom.decoderFrameRateSum = 0;
            LiveRoom.bitrateSum = 0;
            long sampleTime = ((CsvLogger)this.payload).sampleTime;
            // Column order: timestamp, fps, render time, CPU, memory, width x height, the three
            // averages, then a trailing comma so the extra text becomes the final column.
            builder.append(format.format(new Date(sampleTime)));
            builder.append(",");
            builder.append(String.format(Locale.getDefault(), "%.2f", Double.valueOf(((CsvLogger)this.payload).fps)));
            builder.append(",");
            builder.append(String.format(Locale.getDefault(), "%.2f", Double.valueOf(((CsvLogger)this.payload).renderTime)));
            builder.append(",");
            builder.append(cpuText).append(",").append(memoryText).append(",");
            builder.append(width).append("x").append(height).append(",");
            builder.append(firstAverage).append(",").append(secondAverage).append(",");
            builder.append(thirdAverage);
            builder.append(",");
            // Fps and render time are also written to logcat under tag "c" on each sample.
            Log.d("c", "Fps:" + String.format(Locale.getDefault(), "%.2f", Double.valueOf(((CsvLogger)this.payload).fps))
                  + "    Render Time:"
                  + String.format(Locale.getDefault(), "%.2f", Double.valueOf(((CsvLogger)this.payload).renderTime)));
            StringBuilder extraInfo = (StringBuilder)this.extra;
            if (extraInfo != null) {
               builder.append(extraInfo);
            }

            // The newline ends the record before it is passed to record().
            StringBuilder line = builder.append("\n");
            ((CsvLogger)this.payload).record(line);
            return;
         }
         }
      } catch (Throwable e) {
         // Checked or not, every failure is rethrown as the same object through sneakyThrow, so
         // run() does not have to declare it.
         throw sneakyThrow(e);
      }
   }

   /**
    * The cast to the erased type parameter T is not checked, so the original Throwable is thrown
    * as is; it never returns, and the RuntimeException return type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
