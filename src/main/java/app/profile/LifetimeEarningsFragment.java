/*
 * Shows lifetime earnings stats, namely room count, stream time and coins earned, in a layout
 * whose root is a SwipeRefreshLayout. onCreateView inflates the layout on every call, looks up
 * three required text views and throws NullPointerException naming the first one that is missing.
 * It then builds the binding, connects pull-to-refresh and starts loadEarnings. loadEarnings turns
 * the spinner on and sends the request, and LifetimeEarningsCallback turns the spinner off and
 * either fills the views or resets them. The binding must exist before loadEarnings or resetValues
 * runs.
 */
package app.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.ConversionUtils;
import app.chat.MultiCallback;

import com.galrirex.app.utils.APIs;

public class LifetimeEarningsFragment extends Fragment {
    public static final int mode = 0;
    public app.databinding.DialogViewBinding binding;
    public Context context;

    /**
     * Writes "NA" into the three stats views; the callback calls it on a non-1 status or a failed
     * request so that no stale figures stay visible.
     */
    public static void resetValues(LifetimeEarningsFragment instance) {
        ((TextView) instance.binding.c).setText("NA");
        ((TextView) instance.binding.f).setText("NA");
        ((TextView) instance.binding.d).setText("NA");
    }

    public final void loadEarnings() {
        ((SwipeRefreshLayout) this.binding.e).setRefreshing(true);
        ConversionUtils.newRequest(this.context, 0, null).setUrl(APIs.getLifetimeEarningsUrl())
                .setResponseHelper(new LifetimeEarningsCallback(this))
                .execute();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558522, null, false);
        // missingId always holds the id currently being looked up, so a null lookup makes the
        // exception name exactly that view; each successful lookup moves it to the next id.
        int missingId = 2131362845;
        TextView roomCountView = (TextView) view.findViewById(2131362845);
        if (roomCountView != null) {
            missingId = 2131362970;
            TextView streamTimeView = (TextView) view.findViewById(2131362970);
            if (streamTimeView != null) {
                // The inflated root itself is cast to SwipeRefreshLayout, so the layout's top
                // element must be one; the same object is passed to the binding twice.
                SwipeRefreshLayout layout = (SwipeRefreshLayout) view;
                TextView coinsEarnedView = (TextView) view.findViewById(2131363056);
                if (coinsEarnedView != null) {
                    this.binding = new app.databinding.DialogViewBinding(layout, roomCountView, streamTimeView, layout, coinsEarnedView, 7);
                    layout.setOnRefreshListener(new MultiCallback(this, 14));
                    loadEarnings();
                    SwipeRefreshLayout root;
                    app.databinding.DialogViewBinding currentBinding = this.binding;
                    switch (currentBinding.a) {
                        case 4:
                            root = (SwipeRefreshLayout) currentBinding.b;
                            break;
                        default:
                            root = (SwipeRefreshLayout) currentBinding.b;
                            break;
                    }
                    return root;
                }
                missingId = 2131363056;
            }
        }
        // Reached only when a lookup failed, so the message carries the resource name of the first
        // missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
