/*
 * Runs one of several jobs chosen by kind, each reading its inputs from payload and extra: popup
 * anchoring, billing error replies, a blocking queue put, a task wrapper with a failure policy, a
 * counter release that opens a latch, a future-to-callback bridge, an SVGA cache file write, and a
 * limited executor's drain loop. Every body casts payload and extra to the types it expects, so a
 * mismatched pair fails with ClassCastException. extra is mutable because the drain loop swaps
 * each next task into it. toString describes only kind 13.
 */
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
import app.bridge.RecreateHelper;
import app.bridge.RecreateWatcher;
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
 * Library internals moved out of DispatchRunnable (not built; see the left-out list): each runKindN
 * below is the body of case N of its run(), its lines as they stood there. No app class creates
 * those kinds, and they need library internals that no served library exposes.
 */
final class DispatchRunnableLibraryCases {
   /**
    * kind picks which body applies, and toString checks it for 13.
    */
   public final int kind;
   public final Object payload;
   /**
    * The only mutable input: the default body overwrites it with each dequeued task.
    */
   public Object extra;

   /** Case 0 of run(). */
   private void runKind0() throws Throwable {
            // The anchor's listener is told first, and only then is the holder's popup state
            // replaced.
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
               // extra is the popup request. If it is ready it is adopted as the state without
               // being shown. Otherwise it is shown at 0,0 only when it has a target. A request
               // with neither leaves holder.state unchanged.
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

   /** Case 5 of run(). */
   private void runKind5() throws Throwable {
            BillingClientHolder client = (BillingClientHolder)this.extra;
            ProductDetailsResponseListener listener = (ProductDetailsResponseListener)this.payload;
            // A fixed error result is logged as an event built from 24, 7 and that error, and the
            // same error is then delivered to the product-details listener.
            BillingResult error = BillingConstants.ERROR;
            zzgh event = BillingResults.build(24, 7, error);
            ((ValueHolder)client.callbacks).log(event);
            // The listener gets an empty list, never null, along with the error result.
            listener.onProductDetailsResponse(error, new ArrayList<>());
            return;
   }

   /** Case 6 of run(). */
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

   /** Case 7 of run(). */
   private void runKind7() throws Throwable {
            BillingClientHolder client = (BillingClientHolder)this.extra;
            AcknowledgePurchaseResponseListener callback = (AcknowledgePurchaseResponseListener)this.payload;
            BillingResult error = BillingConstants.ERROR;
            // Same shape as case 5 with 3 in place of 7, for an acknowledge request. The callback
            // receives the same shared error result.
            zzgh event = BillingResults.build(24, 3, error);
            ((ValueHolder)client.callbacks).log(event);
            callback.onAcknowledgePurchaseResponse(error);
            return;
   }

   /** Case 9 of run(). */
   private void runKind9() throws Throwable {
            // put can block until the queue has room, which is why an interrupt is handled here.
            try {
               ((QueueHolder)this.payload).queue.put((QueueItem)this.extra);
               return;
            } catch (InterruptedException e) {
               // The interrupt flag is restored for callers, and the item is dropped.
               Thread.currentThread().interrupt();
               return;
            }
   }

   /** Case 11 of run(). */
   private void runKind11() throws Throwable {
            TaskHolder task = (TaskHolder)this.payload;
            // strictMode is checked before the task runs, so the policy covers the whole task.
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
                  // Wrapping in an unchecked RuntimeException lets the failure escape a run method
                  // that cannot throw checked exceptions.
                  throw new RuntimeException("Request threw uncaught throwable", e);
               }
            }
            return;
   }

   /** Case 12 of run(). */
   private void runKind12() throws Throwable {
            CounterHolder counter = (CounterHolder)this.payload;
            // Each entry's count is passed to release on the object that counter.get() returns.
            // For counts {a=2, b=3} that is release(2), then release(3).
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

   /** Case 13 of run(). */
   private void runKind13() throws Throwable {
            Object callback = this.payload;
            Object future = this.extra;

            Object result;
            try {
               // onSuccess is reached only if FutureUtils.get returns normally. Checked exceptions
               // other than ExecutionException are not caught here and leave through the throws
               // clause.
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

   /** Case 15 of run(). */
   private void runKind15() throws Throwable {
            // Writes the bytes in extra to cacheDir + cacheKey + ".svga", first creating the
            // directory unless it is the root.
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
               // newFile is set only when the file does not exist yet, so createNewFile runs just
               // for a new entry. An existing file is overwritten, because FileOutputStream
               // truncates by default.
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
               // Whether anything is logged depends on a library flag. The delete below happens
               // either way.
               if (com.bumptech.glide.e_2.a) {
                  Log.e("SVGAParser", "create cache file fail.", e);
               }

               // Any failure deletes the file so a truncated cache entry is not left behind.
               file.delete();
            }
            return;
   }

   /** Case Default of run(). */
   private void runKindDefault() throws Throwable {
            // ran counts the tasks run in this pass. With 20 queued tasks and needsDispatch()
            // true, 16 run and then this runnable is dispatched again. When needsDispatch() is
            // false, the loop keeps running past 16.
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

            // Reaching here means tasks remain and at least 16 have run. Dispatching this runnable
            // again lets the delegate resume the drain later, with the next task already in extra.
            executor.delegate.dispatch(executor, this);
            return;
   }

   /** run()'s kind 13 (moved above) also had its own toString form. */
   @Override
   public final String toString() {
      // Only kind 13 gets a descriptive form that names its callback. Other kinds use the default
      // form.
      if (this.kind != 13) {
         return super.toString();
      } else {
         // The text is built from DispatchRunnable's simple name plus the callback as its single
         // appended value.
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
}
