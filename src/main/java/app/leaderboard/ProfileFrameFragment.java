/*
 * Bottom sheet for a profile frame that lists its lease options in a two-column grid with a
 * purchase button. It reads the frame from the serializable "model" argument. It then builds a
 * ButtonListBinding by finding the button and the RecyclerView by id, and throws if either one is
 * missing. A lease is marked selected when its id equals the purchased lease id.
 * FramePurchaseResponseHandler later updates frame, leaseList and adapter after a purchase.
 */
package app.leaderboard;

import app.host.HostActivity;
import app.base.BaseBottomSheetFragment;
import app.adapters.FrameLeaseListener;
import app.adapters.ProfileFrameLeaseAdapter;
import app.databinding.ButtonListBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.models.ProfileFrameModel;

import java.util.ArrayList;

public class ProfileFrameFragment extends BaseBottomSheetFragment implements FrameLeaseListener {

	public final static int DEFAULT_INDEX = 0;

	public Context context;
	public HostActivity listener;

	public ProfileFrameLeaseAdapter adapter;

	/**
	 * The list holds the frame's own lease objects, so selection flags set here or by the purchase
	 * handler also change frame.
	 */
	public final ArrayList<ProfileFrameModel.LeaseDetails> leaseList = new ArrayList<>();

	public ButtonListBinding binding;

	public ProfileFrameModel frame;

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		this.context = context;
		listener = (HostActivity) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
			frame = (ProfileFrameModel) getArguments().getSerializable("model");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The binding is created once and reused, so the list and button are set up only on the
		// first call.
		if (binding == null) {

			View view = inflater.inflate(
			  R.layout.profile_frame_bottom_sheet,
			  null,
			  false
			);

			// id of the view that was not found, used in the error message
			int missingId = R.id.btnPurchaseNow;
			Button button = (Button) view.findViewById(R.id.btnPurchaseNow);
			// The views are checked in order. missingId moves to the RecyclerView only after the
			// button is found, so a failed lookup throws with the name of the first view that is
			// missing.
			if (button != null) {
				missingId = R.id.recyclerView;
				RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
				if (recyclerView != null) {
					// The layout's root view is cast to LinearLayout, which it must be for this
					// cast to succeed.
					binding = new ButtonListBinding((LinearLayout) view, button, recyclerView, 0);

					// The list is cleared before copying, which prevents duplicate rows.
					this.leaseList.clear();
					this.leaseList.addAll(this.frame.getLeaseDetailsList());

					for (final ProfileFrameModel.LeaseDetails leaseDetails : this.leaseList) {
						leaseDetails.setSelected(this.frame.getPurchasedLeaseId() == leaseDetails.getId());
					}

					((RecyclerView) binding.listView).setAdapter(adapter = new ProfileFrameLeaseAdapter(this.frame, this.leaseList, this));
					((RecyclerView) binding.listView).setLayoutManager(new GridLayoutManager(requireContext(), 2));

					((Button) binding.actionButton).setVisibility(this.frame.getIsPurchased() ? View.GONE : View.VISIBLE);
					((Button) binding.actionButton).setOnClickListener(new ClickActionListener(this, 5));
					return binding.getRoot();
				}
			}
			// Execution reaches this point only when a required view was not found. The id is
			// turned into its resource name for the exception text.
			String resourceName = view.getResources().getResourceName(missingId);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}

		return binding.getRoot();
	}
}
