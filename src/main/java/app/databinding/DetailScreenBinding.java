/*
 * Holds the views of one detail screen, each handed in through the constructor and stored in a
 * final field; nothing here inflates, looks up or changes a view. Seven role-named fields, root
 * and backButton among them, are second references to views that already have a generic field, so
 * a caller may use either name and reach the same object.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.hbb20.CountryCodePicker;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class DetailScreenBinding {
  public final LinearLayout rowRoot;

  /** The same views under the names OtherProfileActivity reads. */
  public final LinearLayout root;
  public final ImageView backButton;
  public final TextView followButton;
  public final LinearLayout followersLayout;
  public final LinearLayout followingsLayout;
  public final LinearLayout friendsLayout;
  public final TextView userIdText;

  public final CardView cardA;

  public final TextView titleA;

  public final TextView titleB;

  public final ImageView iconA;

  public final RecyclerView list;

  public final CountryCodePicker countryPicker;

  public final SVGAImageView svgaA;

  public final ImageView iconB;

  public final TextView textA;

  public final LinearLayout rowB;

  public final TextView textB;

  public final LinearLayout rowC;

  public final TextView textC;

  public final SVGAImageView svgaB;

  public final LinearLayout rowD;

  public final TextView textD;

  public final ImageView iconC;

  public final LinearLayout rowE;

  public final TextView textE;

  public final TextView textF;

  public final TextView textG;

  public final RoundedImageView avatar;

  public final TextView textH;

  public final TextView textI;

  public final ImageView iconD;

  public final SVGAImageView svgaC;

  /**
   * Takes the 27 views in layout order and stores each under its generic name, after first filling
   * the role names from the same arguments. There are no null checks, so a null argument leaves
   * both of its names null.
   */
  public DetailScreenBinding(LinearLayout rowRoot, CardView cardA, TextView titleA,
      TextView titleB, ImageView iconA, RecyclerView list, CountryCodePicker countryPicker,
      SVGAImageView svgaA, ImageView iconB, TextView textA, LinearLayout rowB, TextView textB,
      LinearLayout rowC, TextView textC, SVGAImageView svgaB, LinearLayout rowD, TextView textD,
      ImageView iconC, LinearLayout rowE, TextView textE, TextView textF, TextView textG,
      RoundedImageView avatar, TextView textH, TextView textI, ImageView iconD, SVGAImageView svgaC) {
    this.rowRoot = rowRoot;
    this.root = rowRoot;
    // The role names map onto generic views as follows: backButton is iconA, and followButton is
    // textA. The followers, followings and friends layouts are rowB, rowC and rowD, and userIdText
    // is textI. Reordering the layout means changing both assignments for each view.
    this.backButton = iconA;
    this.followButton = textA;
    this.followersLayout = rowB;
    this.followingsLayout = rowC;
    this.friendsLayout = rowD;
    this.userIdText = textI;
    this.cardA = cardA;
    this.titleA = titleA;
    this.titleB = titleB;
    this.iconA = iconA;
    this.list = list;
    this.countryPicker = countryPicker;
    this.svgaA = svgaA;
    this.iconB = iconB;
    this.textA = textA;
    this.rowB = rowB;
    this.textB = textB;
    this.rowC = rowC;
    this.textC = textC;
    this.svgaB = svgaB;
    this.rowD = rowD;
    this.textD = textD;
    this.iconC = iconC;
    this.rowE = rowE;
    this.textE = textE;
    this.textF = textF;
    this.textG = textG;
    this.avatar = avatar;
    this.textH = textH;
    this.textI = textI;
    this.iconD = iconD;
    this.svgaC = svgaC;
  }
}
