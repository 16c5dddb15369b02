package app.format;

import android.util.Log;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.activities.JoySdkGameActivity;
import com.galrirex.app.utils.Constants;

import app.json.SvgaDrawable;
import app.json.SvgaResult;

import java.util.concurrent.Future;

/**
 * A single Runnable type whose kind selects the job. payload and extra are that job's two
 * operands, cast per case.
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
         case 10:
            // 10 is THREAD_PRIORITY_BACKGROUND. It stays set on this thread for any later work it
            // runs.
            android.os.Process.setThreadPriority(10);
            ((Runnable)this.extra).run();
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
         }
      } catch (Throwable e) {
         // run() cannot declare checked exceptions, so any throwable from a case is rethrown
         // unchanged instead of being wrapped.
         throw sneakyThrow(e);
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
}
