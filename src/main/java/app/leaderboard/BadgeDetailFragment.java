/*
 * Bottom sheet that shows one badge, passed as the serializable "model" argument, with its name,
 * description and image. The title is coloured PrimaryColor when the badge is earned and Black
 * otherwise. The view is inflated and filled once, then reused.
 */
package app.leaderboard;

import app.base.BaseBottomSheetFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrirex.app.R;
import com.galrirex.app.models.BadgeModel;
import com.galrirex.app.utils.Constants;
import androidx.core.content.res.ResourcesCompat;

public class BadgeDetailFragment extends BaseBottomSheetFragment {

  public View rootView;
  public Context context;

  /**
   * This empty model is used when the sheet is created without arguments. When arguments exist,
   * onCreate replaces it.
   */
  public BadgeModel badge = new BadgeModel();

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
      badge = (BadgeModel) getArguments().getSerializable("model");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // The view is filled only the first time it is created, so a badge changed later would not be
    // redrawn.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.badge_detail, container, false);

      TextView title = rootView.findViewById(R.id.title);
      TextView desc = rootView.findViewById(R.id.desc);
      ImageView iv = rootView.findViewById(R.id.icon);

      title.setText(badge.getName());
      desc.setText(badge.getDesc());
      // Only the value 1 counts as earned. Any other value, such as 0, gives a black title.
      title.setTextColor(ResourcesCompat.getColor(
        context.getResources(),
        badge.isEarned() == 1 ? R.color.PrimaryColor : R.color.Black,
        null
      ));

      // The placeholder stays in place until the image at the badge's URL loads.
      Constants.loadImage(requireActivity(), badge.getImageUrl(), iv,
        R.drawable.profile_placeholder);
    }

    return rootView;
  }
}
