/*
 * Holds the views of a pager screen. The constructor stores each argument in the final field of
 * the same name, and six role-named fields alias some of them. bannerLayout, headerView and
 * cardHeader are one card, bannerPager is pager, and the charm, frame and wealth animations are
 * svgaBanner, svgaB and svgaC.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.hbb20.CountryCodePicker;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class PagerScreenBinding {
  /**
   * root is stored once, with no second name, unlike the card, pager and animation fields.
   */
  public final CoordinatorLayout root;

  /**
   * The same views under the names MyProfileFragment's helpers read: the banner card and its
   * pager, and the three animations (charm level, profile frame, wealth level, in the order their
   * ids sort).
   */
  public final CardView bannerLayout;
  public final CardView headerView;
  public final ViewPager2 bannerPager;
  public final SVGAImageView charmLevel;
  public final SVGAImageView profileFrame;
  public final SVGAImageView wealthLevel;

  /**
   * cardHeader is the one card behind bannerLayout and headerView.
   */
  public final CardView cardHeader;

  public final TextView titleMain;

  public final TextView titleSub;

  public final CardView cardFooter;

  public final RecyclerView list;

  public final ViewPager2 pager;

  public final ImageView iconTop;

  public final CountryCodePicker countryPicker;

  /**
   * svgaBanner is also reached as charmLevel, despite its name.
   */
  public final SVGAImageView svgaBanner;

  public final LinearLayout rowA;

  public final TextView textA;

  public final ImageView iconA;

  public final ImageView iconB;

  public final LinearLayout rowB;

  public final TextView textB;

  public final LinearLayout rowC;

  public final TextView textC;

  /**
   * svgaB is the same view as profileFrame.
   */
  public final SVGAImageView svgaB;

  public final LinearLayout rowD;

  public final LinearLayout rowE;

  public final TextView textD;

  public final ImageView iconC;

  public final LinearLayout rowF;

  public final TextView textE;

  public final TextView textF;

  public final LinearLayout rowG;

  public final LinearLayout rowH;

  public final LinearLayout rowI;

  public final LinearLayout rowJ;

  public final LinearLayout rowK;

  public final LinearLayout rowL;

  public final TextView textG;

  public final RoundedImageView avatar;

  public final LinearLayout rowM;

  public final LinearLayout rowN;

  public final LinearLayout rowO;

  public final LinearLayout rowP;

  public final TextView textH;

  public final TextView textI;

  public final ImageView iconD;

  /**
   * svgaC is also wealthLevel.
   */
  public final SVGAImageView svgaC;

  /**
   * No argument is checked for null. A null card, for example, leaves cardHeader, bannerLayout and
   * headerView all null.
   */
  public PagerScreenBinding(CoordinatorLayout root, CardView cardHeader, TextView titleMain,
      TextView titleSub, CardView cardFooter, RecyclerView list, ViewPager2 pager,
      ImageView iconTop, CountryCodePicker countryPicker, SVGAImageView svgaBanner,
      LinearLayout rowA, TextView textA, ImageView iconA, ImageView iconB, LinearLayout rowB,
      TextView textB, LinearLayout rowC, TextView textC, SVGAImageView svgaB, LinearLayout rowD,
      LinearLayout rowE, TextView textD, ImageView iconC, LinearLayout rowF, TextView textE,
      TextView textF, LinearLayout rowG, LinearLayout rowH, LinearLayout rowI, LinearLayout rowJ,
      LinearLayout rowK, LinearLayout rowL, TextView textG, RoundedImageView avatar,
      LinearLayout rowM, LinearLayout rowN, LinearLayout rowO, LinearLayout rowP, TextView textH,
      TextView textI, ImageView iconD, SVGAImageView svgaC) {
    this.root = root;
    // bannerLayout and headerView are two names for cardHeader. Callers may use any of the three,
    // and a change such as visibility shows through all of them.
    this.bannerLayout = cardHeader;
    this.headerView = cardHeader;
    // bannerPager and pager are one ViewPager2, so an adapter or page change made through one name
    // is seen through the other.
    this.bannerPager = pager;
    // The level animations do not follow argument order. charmLevel takes svgaBanner, the tenth
    // argument; profileFrame takes svgaB; and wealthLevel takes svgaC, the last argument.
    // Reordering the constructor's arguments means checking these three lines too.
    this.charmLevel = svgaBanner;
    this.profileFrame = svgaB;
    this.wealthLevel = svgaC;
    this.cardHeader = cardHeader;
    this.titleMain = titleMain;
    this.titleSub = titleSub;
    this.cardFooter = cardFooter;
    this.list = list;
    this.pager = pager;
    this.iconTop = iconTop;
    this.countryPicker = countryPicker;
    this.svgaBanner = svgaBanner;
    this.rowA = rowA;
    this.textA = textA;
    this.iconA = iconA;
    this.iconB = iconB;
    this.rowB = rowB;
    this.textB = textB;
    this.rowC = rowC;
    this.textC = textC;
    this.svgaB = svgaB;
    this.rowD = rowD;
    this.rowE = rowE;
    this.textD = textD;
    this.iconC = iconC;
    this.rowF = rowF;
    this.textE = textE;
    this.textF = textF;
    this.rowG = rowG;
    this.rowH = rowH;
    this.rowI = rowI;
    this.rowJ = rowJ;
    this.rowK = rowK;
    this.rowL = rowL;
    this.textG = textG;
    this.avatar = avatar;
    this.rowM = rowM;
    this.rowN = rowN;
    this.rowO = rowO;
    this.rowP = rowP;
    this.textH = textH;
    this.textI = textI;
    this.iconD = iconD;
    this.svgaC = svgaC;
  }
}
