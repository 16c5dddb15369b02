/*
 * Holds a list screen's root, icon, title, list and refresh layout. The root and the refresh
 * layout are each stored under two names, so container and root are the same object, as are
 * refreshLayout and swipeRefreshLayout.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ListScreenBinding {
  public final int viewType;

  public final LinearLayout container;

  public final ImageView icon;

  public final RecyclerView list;

  public final TextView title;

  public final SwipeRefreshLayout refreshLayout;

  /** The root and the refresh layout under the names BannedUsersFragment and IapProductsTask read. */
  public final LinearLayout root;
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * viewType is stored as given, unchecked. The argument order differs from the field order: title
   * comes before list.
   */
  public ListScreenBinding(LinearLayout rootView, ImageView icon, TextView title, RecyclerView list, SwipeRefreshLayout refreshLayout, int viewType) {
    this.viewType = viewType;
    this.container = rootView;
    this.icon = icon;
    this.title = title;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.root = rootView;
    this.swipeRefreshLayout = refreshLayout;
  }
}
