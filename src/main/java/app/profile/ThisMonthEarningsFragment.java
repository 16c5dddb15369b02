/*
 * Shows this month's earnings stats under a month label, in a layout whose root is a
 * SwipeRefreshLayout. onCreateView inflates the layout on every call, looks up four required text
 * views and throws NullPointerException naming the first one that is missing. It then builds the
 * binding, connects pull-to-refresh, writes the current month and starts loadEarnings.
 * loadEarnings turns the spinner on and sends the request, and ThisMonthEarningsCallback turns it
 * off and fills or resets the room count, stream time and coins earned views. The binding must
 * exist before loadEarnings or resetValues runs.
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

import app.format.ItemRoomAdminBinding;
import app.util.ConversionUtils;
import app.chat.MultiCallback;

import com.galrirex.app.utils.APIs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ThisMonthEarningsFragment extends Fragment {
    public static final int mode = 0;
    public ItemRoomAdminBinding binding;
    public Context context;

    /**
     * Sets the three stat views to "NA" and leaves the month label as it is; the callback calls it
     * after a non-1 status or a failed request.
     */
    public static void resetValues(ThisMonthEarningsFragment instance) {
        ((TextView) instance.binding.roomCountText).setText("NA");
        ((TextView) instance.binding.coinsEarnedText).setText("NA");
        ((TextView) instance.binding.streamTimeText).setText("NA");
    }

    public final void loadEarnings() {
        ((SwipeRefreshLayout) this.binding.swipeLayout).setRefreshing(true);
        ConversionUtils.newRequest(this.context, 0, null).setUrl(APIs.getThisMonthEarningsUrl())
                .setResponseHelper(new ThisMonthEarningsCallback(this))
                .execute();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558523, null, false);
        // missingId is moved forward after each successful lookup, so the exception below names
        // the first view that could not be found.
        int missingId = 2131362563;
        TextView monthView = (TextView) view.findViewById(2131362563);
        if (monthView != null) {
            missingId = 2131362845;
            TextView roomCountView = (TextView) view.findViewById(2131362845);
            if (roomCountView != null) {
                missingId = 2131362970;
                TextView streamTimeView = (TextView) view.findViewById(2131362970);
                if (streamTimeView != null) {
                    // The root of the inflated view is cast directly, so the layout's outermost
                    // element must be a SwipeRefreshLayout; it is passed as two arguments of the
                    // binding.
                    SwipeRefreshLayout layout = (SwipeRefreshLayout) view;
                    TextView coinsEarnedView = (TextView) view.findViewById(2131363056);
                    if (coinsEarnedView != null) {
                        this.binding = new ItemRoomAdminBinding(layout, monthView, roomCountView, streamTimeView, layout, coinsEarnedView, 5);
                        layout.setOnRefreshListener(new MultiCallback(this, 15));
                        ((TextView) this.binding.monthText).setText(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime()));
                        loadEarnings();
                        return this.binding.getRoot();
                    }
                    missingId = 2131363056;
                }
            }
        }
        // Reached only after a null lookup, and getResourceName turns the id into the resource
        // name shown in the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
