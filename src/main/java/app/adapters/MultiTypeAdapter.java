/*
 * Drives a RecyclerView whose rows are all one kind, fixed by the viewType given at construction:
 * FAQ entries, products, inbox items, levels, transactions, report reasons, or plain suggestion
 * strings. onCreateViewHolder inflates and wraps that kind's layout. onBindViewHolder casts the
 * item at the holder's position to the matching model and fills views and click listeners.
 * onViewRecycled detaches listeners again. Because the list and viewType never change, the caller
 * must fill the list with the type the chosen viewType casts to.
 */
package app.adapters;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.divider.MaterialDivider;
import com.galrirex.app.R;
import com.galrirex.app.models.FaqModel;
import com.galrirex.app.models.InboxModel;
import com.galrirex.app.models.LevelModel;
import com.galrirex.app.models.ReportReasonModel;
import com.galrirex.app.models.TransactionModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.Faker;

import app.util.ConversionUtils;
import app.databinding.MentionDialogBinding;
import com.android.billingclient.api.ProductDetails;
import app.leaderboard.LevelsFragment;
import app.live.callbacks.ActionClickListener;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.util.registry.MultiRoleHolder;
import app.databinding.NodeSearchVisitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import androidx.core.content.res.ResourcesCompat;

public final class MultiTypeAdapter extends FaqAdapterUpdater {
	/**
	 * Set by the constructors and public, so the click listener classes given this adapter can
	 * reach it; the first constructor stores its EmptyMarker here.
	 */
	public final Object host;
	/**
	 * Picks layout, holder and branch in every overridden method: 0 FAQ, 1 product, 2 inbox, 3
	 * level, 4 transaction, 5 report reason, anything else suggestion text.
	 */
	public final int viewType;
	/**
	 * Raw list whose element type depends on viewType; an element of another type throws
	 * ClassCastException when its row binds.
	 */
	public final List items;
	
	/**
	 * Builds a suggestions adapter: viewType 6 matches no numbered case, so every method takes its
	 * default branch, and Arrays.asList gives a fixed-size list backed by the
	 * Constants.suggestions array.
	 */
	public MultiTypeAdapter(EmptyMarker host) {
        this.viewType = 6;
		this.items = Arrays.asList(Constants.suggestions);
		this.host = host;
	}
	
	@Override
	public RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
		RecyclerViewHolder viewHolder;
		// Switches on the field, not the viewType argument, since one instance only produces one
		// row kind.
		switch (this.viewType) {
			case 0: {
				var rootView = ConversionUtils.inflateItemView(parent, R.layout.item_faq, parent, false);
				viewHolder = new SimpleViewHolder(rootView);
				break;
			}
			case 1: {
				var rootView = ConversionUtils.inflateItemView(parent, R.layout.item_audience, parent, false);
				// Each required child is looked up in turn; the first missing one is reported.
				int missingId = 2131361985;
				var button = (Button) rootView.findViewById(2131361985);
				if (button != null) {
					missingId = 2131362118;
					var titleView = (TextView) rootView.findViewById(2131362118);
					if (titleView != null) {
						missingId = 2131362266;
						var countView = (TextView) rootView.findViewById(2131362266);
						if (countView != null) {
							var binding = new MentionDialogBinding((CardView) rootView, button, titleView, countView, 28);
							viewHolder = new RootViewHolder(binding);
							break;
						}
					}
				}
				// Reached only when a lookup above returned null; getResourceName turns missingId
				// into a readable resource name for the message.
				throw new NullPointerException(
						"Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
			}
			case 2: {
				var rootView = ConversionUtils.inflateItemView(parent, R.layout.item_inbox, parent, false);
				viewHolder = new TwoLineViewHolder(rootView);
				break;
			}
			case 3: {
				var rootView = ConversionUtils.inflateItemView(parent, R.layout.item_level, parent, false);
				viewHolder = new LevelViewHolder(rootView);
				break;
			}
			case 4: {
				var rootView = ConversionUtils.inflateItemView(parent, R.layout.item_transaction, parent, false);
				viewHolder = new InfoViewHolder2(rootView);
				break;
			}
			case 5: {
				var rootView = ConversionUtils.inflateItemView(parent, R.layout.item_report_reason, parent, false);
				// Same checked lookup as case 1, here for the divider and then the reason text.
				int missingId = 2131362209;
				var divider = (MaterialDivider) rootView.findViewById(2131362209);
				if (divider != null) {
					missingId = 2131363067;
					var reasonText = (TextView) rootView.findViewById(2131363067);
					if (reasonText != null) {
						var binding = new NodeSearchVisitor((LinearLayout) rootView, divider, reasonText, 3);
						viewHolder = new ReportReasonViewHolder(binding);
						break;
					}
				}
				throw new NullPointerException(
						"Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
			}
			default: {
				var rootView = ConversionUtils.inflateItemView(parent, R.layout.item_suggestion, parent, false);
				// A null inflate result fails here with a message naming rootView, before the cast
				// below.
				if (rootView == null) {
					throw new NullPointerException("rootView");
				}
				// The suggestion layout's root is itself the TextView, so the same view is passed
				// in both view slots of the holder.
				var textView = (TextView) rootView;
				var binding = new MultiRoleHolder(22, textView, textView);
				viewHolder = new TextViewHolder(binding);
				break;
			}
		}
		return viewHolder;
	}
	
	/**
	 * Each branch reads the position from the holder, not the position argument, and hands that
	 * same value to its click listener.
	 */
	@Override
	public void onBindViewHolder(RecyclerViewHolder rawHolder, int position) {
		ColorStateList colorStateList;
		Object value;
		switch (viewType) {
			case 0: {
				var holder = (SimpleViewHolder) rawHolder;
				// FAQ rows skip binding entirely when the item view has no context.
				if (holder.itemView.getContext() != null) {
					var getPos = holder.getAdapterPosition();
					var getValue = (FaqModel) items.get(getPos);
					
					value = getValue.getQuestion();
					holder.titleText.setText((String) value);
					value = getValue.getAnswer();
					holder.subtitleText.setText((String) value);
					holder.itemView.setOnClickListener(new ItemClickListener2(this, holder, getValue, getPos, 0));
				}
				
				break;
			}
			case 1: {
				var holder = (RootViewHolder) rawHolder;
				var getPos = holder.getAdapterPosition();
				var value2 = (ProductDetails) items.get(getPos);
				
				var binding = holder.binding;
				var button = (Button) binding.actionView;
				// The price comes from the one-time purchase offer, so product rows expect
				// one-time products.
				var state = (value2.getOneTimePurchaseOfferDetails().getFormattedPrice());
				button.setText(state);
				((TextView) holder.binding.textView).setText(value2.getTitle());
				// The content view gets the product name with a leading plus, e.g. a name of 100
				// Coins shows as +100 Coins; only the button receives a listener,
				// ItemClickListener mode 8.
				value = holder.binding.contentView;
				((TextView) value).setText("+" + value2.getName());
				((Button) holder.binding.actionView).setOnClickListener(new ItemClickListener(this, getPos, value2, 8));
				
				break;
			}
			case 2: {
				var holder = (TwoLineViewHolder) rawHolder;
				var getPos = holder.getAdapterPosition();
				var getValue = (InboxModel) items.get(getPos);
				
				// Both texts come from Faker, not from the InboxModel; the model only reaches the
				// click listener, mode 9.
				value = Faker.getSingleLineText();
				holder.primaryText.setText((String) value);
				value = Faker.getMoreThanOneLineText();
				holder.secondaryText.setText((String) value);
				
				holder.itemView.setOnClickListener(new ItemClickListener(this, getPos, getValue, 9));
				break;
			}
			case 3: {
				var holder = (LevelViewHolder) rawHolder;
				var getPos = holder.getAdapterPosition();
				var value2 = (LevelModel) items.get(getPos);
				// LevelsFragment.levelType chooses charm (0) or wealth (1) progress; any other
				// value binds nothing, so the row keeps what an earlier bind set.
				var splitValue = LevelsFragment.levelType;
				var condition = false;
				// Both values are used as color resource IDs: the first when the user has reached
				// the row's level, the second otherwise.
				final var upperLimit = 2131100790;
				final var lowerLimit = 2131100673;
				switch (splitValue) {
					case 0: {
						holder.levelText.setText(String.valueOf(value2.getLevel()));
						
						value = String.format(Locale.getDefault(), "%d xp", value2.getCharmXp());
						holder.xpText.setText((String) value);
						
						// Reached means the user's charm level is at least the row level; e.g.
						// user level 5 against rows 3, 5 and 7 marks 3 and 5 reached but not 7.
						if (Constants.getPrefs().getUserModel().getCharmLevel() >= value2.getLevel()) {
							condition = true;
						}
						
						holder.levelText.
								setTextColor(ResourcesCompat.getColor(holder.itemView.getResources(), condition ?
										upperLimit : lowerLimit, null));
						holder.xpText.
								setTextColor(ResourcesCompat.getColor(holder.itemView.getResources(), condition ?
										upperLimit : lowerLimit, null));
						
						// splitValue is reused to hold the chosen color ID for the badge tint.
						splitValue = ((condition ? upperLimit : lowerLimit));
						colorStateList = ResourcesCompat.getColorStateList(holder.itemView.getResources(), splitValue, null);
						holder.badgeIcon.setImageTintList(colorStateList);
						
						// Only reached levels leave the root layout enabled.
						holder.root.setEnabled(condition);
						break;
					}
					case 1: {
						holder.levelText.setText(String.valueOf(value2.getLevel()));
						
						value = String.format(Locale.getDefault(), "%d xp", value2.getWealthXp());
						holder.xpText.setText((String) value);
						
						// Same rule as the charm branch, using wealth level and wealth XP.
						if (Constants.getPrefs().getUserModel().getWealthLevel() >= value2.getLevel()) {
							condition = true;
						}
						
						holder.levelText.
								setTextColor(ResourcesCompat.getColor(holder.itemView.getResources(), condition ?
										upperLimit : lowerLimit, null));
						holder.xpText.
								setTextColor(ResourcesCompat.getColor(holder.itemView.getResources(), condition ?
										upperLimit : lowerLimit, null));
						
						splitValue = (condition ? upperLimit : lowerLimit);
						colorStateList = ResourcesCompat.getColorStateList(holder.itemView.getResources(), splitValue, null);
						holder.badgeIcon.setImageTintList(colorStateList);
						
						holder.root.setEnabled(condition);
						break;
					}
				}
				break;
			}
			case 4: {
				var holder = (InfoViewHolder2) rawHolder;
				var getPos = holder.getAdapterPosition();
				var value2 = (TransactionModel) items.get(getPos);
				
				var state = Locale.getDefault();
				var res2 = holder.itemView.getContext().getString(R.string.daimond_sign);
				var value3 = value2.getAmount();
				// Shows the diamond sign string, a space, then the amount in the default locale,
				// e.g. amount 250 gives the sign followed by 250.
				var res = String.format(state, "%s %d", res2, value3);
				
				holder.nameText.setText(res);
				
				value = value2.getTitle();
				holder.countText.setText((String) value);
				
				// A description of NA in any letter case is shown as empty text.
				value = value2.getDescription().equalsIgnoreCase( ("NA")) ? "" : value2.getDescription();
				holder.dateText.setText((String) value);
				
				var concatPair = ConversionUtils.concatPair("#", value2.getTransactionId());
				holder.statusText.setText(concatPair);
				
				// Icon and label are both looked up from the UPI type through Constants.
				value = Constants.getImageResourceFromPaymentType(value2.getUpiType());
				holder.iconView.setImageResource((int) value);
				
				value = Constants.getPmNameFromPaymentType(value2.getUpiType());
				holder.labelText.setText((String) value);
				
				// Mode 0 handles taps on the status text, mode 1 taps on the whole row.
				holder.statusText.setOnClickListener(new TransactionClickListener(this, getPos, value2, 0));
				holder.itemView.setOnClickListener(new TransactionClickListener(this, getPos, value2, 1));
				
				break;
			}
			case 5: {
				var holder = (ReportReasonViewHolder) rawHolder;
				var getPos = holder.getAdapterPosition();
				var value2 = (ReportReasonModel) items.get(getPos);
				
				var binding = holder.binding;
				var state = value2.getReason();
				((TextView) binding.matcher).setText((String) state);
				
				// A selected last row gets red text and background, any other selected row green,
				// unselected rows grey; e.g. with five reasons, selecting index 4 shows red, index
				// 2 green.
				if (value2.isSelected()) {
					if (getPos == (items.size() - 1)) {
						var container2 = holder.binding.getContainer();
						var res = container2.getResources();
						//noinspection DataFlowIssue
						var theme = holder.binding.getContainer().getContext().getTheme();
						var color = ResourcesCompat.getColor(res, R.color.fintech_red, theme);
						((TextView) binding.matcher).setTextColor(color);
						
						container2 = holder.binding.getContainer();
						res = container2.getResources();
						//noinspection DataFlowIssue
						theme = holder.binding.getContainer().getContext().getTheme();
						var res2 = R.color.fintech_red_1;
						color = ResourcesCompat.getColor(res, res2, theme);
						((TextView) binding.matcher).setBackgroundColor(color);
					} else {
						var container2 = holder.binding.getContainer();
						var res = container2.getResources();
						//noinspection DataFlowIssue
						var theme = holder.binding.getContainer().getContext().getTheme();
						var res2 = R.color.fintech_green;
						var color = ResourcesCompat.getColor(res, res2, theme);
						((TextView) binding.matcher).setTextColor(color);
						
						container2 = holder.binding.getContainer();
						res = container2.getResources();
						//noinspection DataFlowIssue
						theme = holder.binding.getContainer().getContext().getTheme();
						res2 = R.color.fintech_green_1;
						color = ResourcesCompat.getColor(res, res2, theme);
						((TextView) binding.matcher).setBackgroundColor(color);
					}
				} else {
					var container2 = holder.binding.getContainer();
					var res = container2.getResources();
					//noinspection DataFlowIssue
					var theme = holder.binding.getContainer().getContext().getTheme();
					var res2 = R.color.fintech_grey_1;
					var color = ResourcesCompat.getColor(res, res2, theme);
					((TextView) binding.matcher).setTextColor(color);
					
					container2 = holder.binding.getContainer();
					res = container2.getResources();
					//noinspection DataFlowIssue
					theme = holder.binding.getContainer().getContext().getTheme();
					res2 = R.color.fintech_grey_1_1;
					color = ResourcesCompat.getColor(res, res2, theme);
					((TextView) binding.matcher).setBackgroundColor(color);
				}
				
				// SeatClickListener mode 0 receives only the adapter and position.
				holder.binding.getContainer().setOnClickListener(new SeatClickListener(this, getPos, 0));
				break;
			}
			default: {
				var holder = (TextViewHolder) rawHolder;
				var getPos = holder.getAdapterPosition();
				// Suggestion items are plain strings; ActionClickListener mode 12 receives the
				// string itself.
				var value2 = (String) items.get(getPos);
				
				((TextView) holder.binding.secondary).setText(value2);
				
				((TextView) holder.binding.primary).setOnClickListener(new ActionClickListener(12, this, value2));
				break;
			}
		}
	}
	
	/**
	 * Detaches click listeners set in onBindViewHolder before a holder is reused; viewTypes
	 * outside 0 to 5, such as 6 from the suggestions constructor, match no case.
	 */
	@Override
	public void onViewRecycled(RecyclerViewHolder rawHolder) {
		View view;
		switch (viewType) {
			case 0: {
				((SimpleViewHolder) rawHolder).itemView.setOnClickListener(null);
				break;
			}
			case 1: {
				var holder = (RootViewHolder) rawHolder;
				view = (View) holder.binding.actionView;
				view.setOnClickListener(null);
				break;
			}
			case 2: {
				var holder = (TwoLineViewHolder) rawHolder;
				holder.itemView.setOnClickListener(null);
				break;
			}
			case 3: {
				// Intentionally Kept Empty
				var holder = (LevelViewHolder) rawHolder;
				break;
			}
			case 4: {
				var holder = (InfoViewHolder2) rawHolder;
				holder.itemView.setOnClickListener(null);
				holder.statusText.setOnLongClickListener(null);
				break;
			}
			case 5: {
				var holder = (ReportReasonViewHolder) rawHolder;
				view = (View) holder.binding.getContainer();
				view.setOnClickListener(null);
				break;
			}
		}
	}
	
	@Override
	public int getItemCount() {
		// Every branch returns the full list size, so the count never depends on viewType.
		var size = this.items.size();
		
		switch (this.viewType) {
			case 0:     return size;
			case 1:     return size;
			case 2:     return size;
			case 3:     return size;
			case 4:     return size;
			case 5:     return size;
		}
		
		return size;
	}
	
	/**
	 * Keeps the caller's list itself, not a copy, so changes made through the caller's reference
	 * appear in later binds.
	 */
	public MultiTypeAdapter(ArrayList items, Object listener, int viewType) {
		this.items = items;
		this.host = listener;
		this.viewType = viewType;
	}
	
}
