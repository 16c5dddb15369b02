/*
 * Shows the monthly agency leaderboard. The first onCreateView builds the binding, attaches a
 * LeaderboardAdapter2 over the shared items list, shows the loading layout and sends one request.
 * That request's LeaderboardResponseHelper fills items and then calls populateRanking.
 * populateRanking hides the loading layout and, when at least three entries exist, fills the three
 * podium slots with avatar, name, coin count and a frame handled by the rank-specific callbacks.
 * The adapter and the response helper share the same final items list. Later onCreateView calls
 * return the cached binding without a new request.
 */
package app.leaderboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AgencyItemListener;
import app.adapters.LeaderboardAdapter2;
import app.databinding.LeaderboardAgencyBinding;
import app.network.RequestFactory;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.R;
import com.galrirex.app.models.ResponseModels.LeaderboardAgencyResponseModel.LeaderboardItem;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class LeaderboardFragment extends Fragment implements AgencyItemListener {
    /**
     * Set in onAttach and used by the request built in onCreateView and by the failure toast in
     * LeaderboardResponseHelper.
     */
    public Context context;
    /**
     * Null until the first onCreateView completes; it is never cleared here, so later onCreateView
     * calls return it unchanged.
     */
    public LeaderboardAgencyBinding binding;
    /**
     * Rows for both the adapter and the podium; populateRanking reads positions 0, 1 and 2 as
     * first, second and third place.
     */
    public final ArrayList<LeaderboardItem> items = new ArrayList<>();
    /**
     * Created once in onCreateView over items; LeaderboardResponseHelper notifies it after
     * appending rows.
     */
    public LeaderboardAdapter2 adapter;

    /**
     * Static and called from LeaderboardResponseHelper after both success and failure. The loading
     * layout is hidden before the attachment check, so it disappears even when everything else is
     * skipped. With fewer than three items, for example two, only that happens and the podium
     * views keep whatever they showed before.
     */
    public static void populateRanking(LeaderboardFragment LeaderboardFragment) {
        LeaderboardFragment.binding.loadingLayout.setVisibility(View.GONE);

        if (!LeaderboardFragment.isDetached() && LeaderboardFragment.isAdded()) {
            if (LeaderboardFragment.items.size() >= 3) {
                LeaderboardItem leaderboardItem1 = LeaderboardFragment.items.get(0);
                LeaderboardItem leaderboardItem2 = LeaderboardFragment.items.get(1);
                LeaderboardItem leaderboardItem3 = LeaderboardFragment.items.get(2);
                Constants.loadImage(LeaderboardFragment.requireActivity(), leaderboardItem1.getProfilePicUrl(), LeaderboardFragment.binding.firstAvatarView, 2131231598);
                Constants.loadImage(LeaderboardFragment.requireActivity(), leaderboardItem2.getProfilePicUrl(), LeaderboardFragment.binding.secondAvatarView, 2131231598);
                Constants.loadImage(LeaderboardFragment.requireActivity(), leaderboardItem3.getProfilePicUrl(), LeaderboardFragment.binding.thirdAvatarView, 2131231598);
                LeaderboardFragment.binding.firstNameText.setText(leaderboardItem1.getDisplayName());
                LeaderboardFragment.binding.secondNameText.setText(leaderboardItem2.getDisplayName());
                LeaderboardFragment.binding.thirdNameText.setText(leaderboardItem3.getDisplayName());
                LeaderboardFragment.binding.firstCoinsText.setText(Constants.getFormattedCountString(leaderboardItem1.getCoins()));
                LeaderboardFragment.binding.secondCoinsText.setText(Constants.getFormattedCountString(leaderboardItem2.getCoins()));
                LeaderboardFragment.binding.thirdCoinsText.setText(Constants.getFormattedCountString(leaderboardItem3.getCoins()));

                // Fall back to the level image when no leaderboard frame is set
                String leaderboardFrame1 = !leaderboardItem1.getLeaderboardFrame().isEmpty() && !leaderboardItem1.getLeaderboardFrame().equalsIgnoreCase("NA") ? leaderboardItem1.getLeaderboardFrame() : leaderboardItem1.getLevelImage();
                // An empty frame, or 'NA' in any letter case such as 'na', selects getLevelImage;
                // any other string, whether a valid URL or not, goes on to the URL step below.
                String leaderboardFrame2 = !leaderboardItem2.getLeaderboardFrame().isEmpty() && !leaderboardItem2.getLeaderboardFrame().equalsIgnoreCase("NA") ? leaderboardItem2.getLeaderboardFrame() : leaderboardItem2.getLevelImage();
                String leaderboardFrame3 = !leaderboardItem3.getLeaderboardFrame().isEmpty() && !leaderboardItem3.getLeaderboardFrame().equalsIgnoreCase("NA") ? leaderboardItem3.getLeaderboardFrame() : leaderboardItem3.getLevelImage();
                // Each rank has its own try, so a malformed URL for one slot does not stop the
                // other two from loading. The chosen string as a URL, a rank-specific callback and
                // a NoOpSvgaCallback are passed together to the parser's g method.
                try {
                    Constants.getSvgaParser().g(new URL(leaderboardFrame1), new FirstRankFrameCallback(LeaderboardFragment, leaderboardItem1), new NoOpSvgaCallback());
                } catch (MalformedURLException e) {
                    // A malformed URL is logged, then the slot falls back to loadImage with the
                    // item's leaderboard frame, guarded by isDetached before requireActivity is
                    // reached.
                    Constants.logData("LeaderBoardAgency", "MalformedURLException: " + e.getLocalizedMessage());
                    if (!LeaderboardFragment.isDetached()) {
                        Constants.loadImage(LeaderboardFragment.requireActivity(), leaderboardItem1.getLeaderboardFrame(), LeaderboardFragment.binding.firstFrameView, -1);
                    }
                }
                try {
                    // Same pattern for second place, with SecondRankFrameCallback and
                    // secondFrameView.
                    Constants.getSvgaParser().g(new URL(leaderboardFrame2), new SecondRankFrameCallback(LeaderboardFragment, leaderboardItem2), new NoOpSvgaCallback());
                } catch (MalformedURLException e) {
                    Constants.logData("LeaderBoardAgency", "MalformedURLException: " + e.getLocalizedMessage());
                    if (!LeaderboardFragment.isDetached()) {
                        Constants.loadImage(LeaderboardFragment.requireActivity(), leaderboardItem2.getLeaderboardFrame(), LeaderboardFragment.binding.secondFrameView, -1);
                    }
                }
                try {
                    Constants.getSvgaParser().g(new URL(leaderboardFrame3), new ThirdRankFrameCallback(LeaderboardFragment, leaderboardItem3), new NoOpSvgaCallback());
                } catch (MalformedURLException e) {
                    Constants.logData("LeaderBoardAgency", "MalformedURLException: " + e.getLocalizedMessage());
                    if (!LeaderboardFragment.isDetached()) {
                        Constants.loadImage(LeaderboardFragment.requireActivity(), leaderboardItem3.getLeaderboardFrame(), LeaderboardFragment.binding.thirdFrameView, -1);
                    }
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onAttach runs before onCreateView, which needs the context for the
        // request.
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflation, view checks and the network request happen only on the first call, while
        // binding is still null.
        if (binding == null) {
            // With a null parent the root's own layout_ attributes produce no LayoutParams; the
            // returned view is attached later by the fragment manager.
            View root = layoutInflater.inflate(2131558550, null, false);
            // Every required view must be present; otherwise report the first missing id
            int idx;
            // idx is reassigned in every lookup, so when a view is missing it still holds that
            // view's id for the exception at the end of the method.
            TextView textView = root.findViewById(idx = R.id.agency_count);
            if (textView == null) {
            } else {
                TextView textView1 = root.findViewById(idx = R.id.agency_name);
                if (textView1 == null) {
                } else {
                    SVGAImageView runsSVGA = root.findViewById(idx = R.id.confetti);
                    if (runsSVGA == null) {
                    } else {
                        RoundedImageView dpRuns = root.findViewById(idx = R.id.dp_runs);
                        if (dpRuns == null) {
                        } else {
                            TextView textView2 = root.findViewById(idx = R.id.diamonds);
                            if (textView2 == null) {
                            } else {
                                FrameLayout framing = root.findViewById(idx = R.id.framing);
                                if (framing == null) {
                                } else {
                                    RecyclerView rvAgencies = root.findViewById(idx = R.id.rv_agencies);
                                    if (rvAgencies == null) {
                                    } else {
                                        TextView textView3 = root.findViewById(idx = R.id.second_agency_count);
                                        if (textView3 == null) {
                                        } else {
                                            TextView textView4 = root.findViewById(idx = R.id.second_agency_name);
                                            if (textView4 == null) {
                                            } else {
                                                SVGAImageView runsSVGA2 = root.findViewById(idx = R.id.second_svgaRuns);

                                                if (runsSVGA2 == null) {
                                                } else {
                                                    RoundedImageView dpRuns2 = root.findViewById(idx = R.id.second_userRuns);

                                                    if (dpRuns2 == null) {
                                                    } else {
                                                        TextView textView5 = root.findViewById(idx = R.id.second_your_diamonds);

                                                        if (textView5 == null) {
                                                        } else {
                                                            TextView textView7 = root.findViewById(idx = R.id.third_agency_count);
                                                            if (textView7 == null) {
                                                            } else {
                                                                TextView textView8 = root.findViewById(idx = R.id.third_agency_name);
                                                                if (textView8 == null) {

                                                                } else {
                                                                    SVGAImageView runsSVGA3 = root.findViewById(idx = R.id.third_svgaRuns);

                                                                    if (runsSVGA3 == null) {
                                                                    } else {
                                                                        RoundedImageView dpRuns3 = root.findViewById(idx = R.id.third_userRuns);
                                                                        if (dpRuns3 == null) {
                                                                        } else {
                                                                            TextView textView9 = root.findViewById(idx = R.id.third_your_diamonds);
                                                                            if (textView9 == null) {
                                                                            } else {

                                                                                // The root is cast to CoordinatorLayout, so the
                                                                                // inflated layout's root must be one or this throws
                                                                                // ClassCastException.
                                                                                binding = new LeaderboardAgencyBinding((CoordinatorLayout) root, textView, textView1, runsSVGA, dpRuns, framing, rvAgencies, textView3, textView4, runsSVGA2, dpRuns2, textView7, textView8, runsSVGA3, dpRuns3);
                                                                                // The adapter wraps the same items list that the
                                                                                // response helper fills later; on this first call
                                                                                // the list is still empty.
                                                                                rvAgencies.setAdapter(adapter = new LeaderboardAdapter2(items, this, requireActivity()));
                                                                                binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                                                                                // Loading is shown before the request is sent, so
                                                                                // populateRanking, reached from either response
                                                                                // path, is what hides it.
                                                                                binding.loadingLayout.setVisibility(View.VISIBLE);
                                                                                // The request asks for the Monthly period, and
                                                                                // LeaderboardResponseHelper handles both outcomes
                                                                                // with this fragment as owner.
                                                                                RequestFactory.builderWithDataString(context, 0, null).setUrl(APIs.getAgencyLeaderBoardUrl("Monthly")).setResponseHelper(new LeaderboardResponseHelper(this)).execute();

                                                                                return binding.root;
                                                                            }
                                                                        }
                                                                    }

                                                                }
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null. getResourceName turns the id held in
            // idx into its resource name, for example the agency_name entry if that view is
            // missing.
            String missingId = root.getResources().getResourceName(idx);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Later calls hand back the cached root, so the list, adapter and podium keep their data
        // without another request.
        return binding.root;
    }
}
