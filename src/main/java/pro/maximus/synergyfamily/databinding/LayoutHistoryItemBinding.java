/*
 * Holds references to every view in a history row whose root is a ConstraintLayout. inflate
 * creates the tree from layout_history_item and passes the root to bind, which resolves eleven
 * children by id in a fixed order and fails on the first one that is absent. The result keeps them
 * in public final fields, so callers fill texts and the logo without further lookups.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pro.maximus.synergyfamily.R;

public final class LayoutHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any widget class under bill_divider.
   */
  @NonNull
  public final View billDivider;

  /**
   * A ConstraintLayout Group, which has no content of its own and applies visibility and elevation
   * to the views it references in the layout.
   */
  @NonNull
  public final Group groupSpend;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAssessed;

  @NonNull
  public final TextView tvAssessedHolder;

  @NonNull
  public final TextView tvBill;

  @NonNull
  public final TextView tvBillHolder;

  @NonNull
  public final TextView tvBonusDate;

  @NonNull
  public final TextView tvBonusTitle;

  @NonNull
  public final TextView tvSpend;

  @NonNull
  public final TextView tvSpendHolder;

  private LayoutHistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull View billDivider,
      @NonNull Group groupSpend, @NonNull ImageView ivLogo, @NonNull TextView tvAssessed,
      @NonNull TextView tvAssessedHolder, @NonNull TextView tvBill,
      @NonNull TextView tvBillHolder, @NonNull TextView tvBonusDate, @NonNull TextView tvBonusTitle,
      @NonNull TextView tvSpend, @NonNull TextView tvSpendHolder) {
    this.rootView = rootView;
    this.billDivider = billDivider;
    this.groupSpend = groupSpend;
    this.ivLogo = ivLogo;
    this.tvAssessed = tvAssessed;
    this.tvAssessedHolder = tvAssessedHolder;
    this.tvBill = tvBill;
    this.tvBillHolder = tvBillHolder;
    this.tvBonusDate = tvBonusDate;
    this.tvBonusTitle = tvBonusTitle;
    this.tvSpend = tvSpend;
    this.tvSpendHolder = tvSpendHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated row rather than parent, which bind
    // needs in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_history_item, parent, false);
    // When attaching, parent must be non-null; addView then adds the row as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups run in alphabetical id order, and id is updated before each one; if both tv_bill
    // and tv_spend were absent, the block breaks at tv_bill first and only that name is reported.
    missingId: {
      id = R.id.bill_divider;
      View billDivider = ViewBindings.findChildViewById(rootView, id);
      if (billDivider == null) {
        break missingId;
      }

      id = R.id.group_spend;
      // findChildViewById is generic, so the result is assigned as Group without a written cast; a
      // view of another class under this id fails with ClassCastException on assignment.
      Group groupSpend = ViewBindings.findChildViewById(rootView, id);
      if (groupSpend == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_assessed;
      TextView tvAssessed = ViewBindings.findChildViewById(rootView, id);
      if (tvAssessed == null) {
        break missingId;
      }

      id = R.id.tv_assessed_holder;
      TextView tvAssessedHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvAssessedHolder == null) {
        break missingId;
      }

      id = R.id.tv_bill;
      TextView tvBill = ViewBindings.findChildViewById(rootView, id);
      if (tvBill == null) {
        break missingId;
      }

      id = R.id.tv_bill_holder;
      TextView tvBillHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvBillHolder == null) {
        break missingId;
      }

      id = R.id.tv_bonus_date;
      TextView tvBonusDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusDate == null) {
        break missingId;
      }

      id = R.id.tv_bonus_title;
      TextView tvBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusTitle == null) {
        break missingId;
      }

      id = R.id.tv_spend;
      TextView tvSpend = ViewBindings.findChildViewById(rootView, id);
      if (tvSpend == null) {
        break missingId;
      }

      id = R.id.tv_spend_holder;
      TextView tvSpendHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvSpendHolder == null) {
        break missingId;
      }

      // All eleven children were found, so the root is cast and the binding is built; the
      // constructor stores each reference unchanged.
      return new LayoutHistoryItemBinding((ConstraintLayout) rootView, billDivider, groupSpend,
          ivLogo, tvAssessed, tvAssessedHolder, tvBill, tvBillHolder, tvBonusDate, tvBonusTitle,
          tvSpend, tvSpendHolder);
    }
    // getResourceName turns the failed id into its package-qualified name, for example one ending
    // in id/tv_spend_holder when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
