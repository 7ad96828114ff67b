/*
 * Binds the fragment_bonuses layout: a LinearLayout root with back and info buttons, two frames, a
 * RoundCornerProgressBar, a card view and nine text views for the title, bonus sums, description
 * and discount percent. Both inflate overloads end in bind, which runs fifteen ID lookups in field
 * order inside one labelled block. A null result breaks out with id still set to that lookup's
 * resource, and the code after the block throws a NullPointerException naming it. Otherwise all
 * fifteen views go into the private constructor, so any instance holds every one of them.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.material.button.MaterialButton;

import pro.maximus.synergyfamily.R;

public final class FragmentBonusesBinding implements ViewBinding {
  /**
   * Kept private; callers reach the same object through getRoot, whose return type is narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnInfo;

  @NonNull
  public final FrameLayout flCurrent;

  @NonNull
  public final FrameLayout flToolbarContainer;

  /**
   * The lookup below casts to this progress bar class, so the view under progress_bonuses must be
   * of that class.
   */
  @NonNull
  public final RoundCornerProgressBar progressBonuses;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBonusHolder;

  @NonNull
  public final TextView tvBonusSumCurrent;

  @NonNull
  public final TextView tvBonusSumFrom;

  @NonNull
  public final TextView tvBonusSumTo;

  @NonNull
  public final TextView tvBonusesDescription;

  @NonNull
  public final TextView tvCurrentBonus;

  @NonNull
  public final TextView tvCurrentBonusSumm;

  @NonNull
  public final TextView tvCurrentDiscountPercent;

  /**
   * Declared as a plain View, so the lookup accepts a view of any type under view_card.
   */
  @NonNull
  public final View viewCard;

  /**
   * Takes the root plus fifteen children in the same order bind looks them up. The argument list
   * in bind must keep that order, because many parameters share the TextView type and a swap would
   * still compile.
   */
  private FragmentBonusesBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnInfo, @NonNull FrameLayout flCurrent,
      @NonNull FrameLayout flToolbarContainer, @NonNull RoundCornerProgressBar progressBonuses,
      @NonNull TextView title, @NonNull TextView tvBonusHolder,
      @NonNull TextView tvBonusSumCurrent, @NonNull TextView tvBonusSumFrom,
      @NonNull TextView tvBonusSumTo, @NonNull TextView tvBonusesDescription,
      @NonNull TextView tvCurrentBonus, @NonNull TextView tvCurrentBonusSumm,
      @NonNull TextView tvCurrentDiscountPercent, @NonNull View viewCard) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnInfo = btnInfo;
    this.flCurrent = flCurrent;
    this.flToolbarContainer = flToolbarContainer;
    this.progressBonuses = progressBonuses;
    this.title = title;
    this.tvBonusHolder = tvBonusHolder;
    this.tvBonusSumCurrent = tvBonusSumCurrent;
    this.tvBonusSumFrom = tvBonusSumFrom;
    this.tvBonusSumTo = tvBonusSumTo;
    this.tvBonusesDescription = tvBonusesDescription;
    this.tvCurrentBonus = tvCurrentBonus;
    this.tvCurrentBonusSumm = tvCurrentBonusSumm;
    this.tvCurrentDiscountPercent = tvCurrentDiscountPercent;
    this.viewCard = viewCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added with parent.addView.
   * The inflater itself is always told not to attach, so its return value is the layout root and
   * not the parent.
   */
  @NonNull
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bonuses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusesBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the layout lacks tv_bonus_sum_to, the first nine lookups succeed. id is then set
    // to R.id.tv_bonus_sum_to, the tenth lookup returns null, and the break skips straight to the
    // throw with that ID.
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_info;
      MaterialButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.fl_current;
      FrameLayout flCurrent = ViewBindings.findChildViewById(rootView, id);
      if (flCurrent == null) {
        break missingId;
      }

      id = R.id.fl_toolbar_container;
      FrameLayout flToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (flToolbarContainer == null) {
        break missingId;
      }

      id = R.id.progress_bonuses;
      // The generic lookup casts at this assignment, so a view under progress_bonuses of another
      // class fails with ClassCastException rather than the missing-ID exception.
      RoundCornerProgressBar progressBonuses = ViewBindings.findChildViewById(rootView, id);
      if (progressBonuses == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_bonus_holder;
      TextView tvBonusHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusHolder == null) {
        break missingId;
      }

      id = R.id.tv_bonus_sum_current;
      TextView tvBonusSumCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusSumCurrent == null) {
        break missingId;
      }

      id = R.id.tv_bonus_sum_from;
      TextView tvBonusSumFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusSumFrom == null) {
        break missingId;
      }

      id = R.id.tv_bonus_sum_to;
      TextView tvBonusSumTo = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusSumTo == null) {
        break missingId;
      }

      id = R.id.tv_bonuses_description;
      TextView tvBonusesDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusesDescription == null) {
        break missingId;
      }

      id = R.id.tv_current_bonus;
      TextView tvCurrentBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBonus == null) {
        break missingId;
      }

      id = R.id.tv_current_bonus_summ;
      TextView tvCurrentBonusSumm = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBonusSumm == null) {
        break missingId;
      }

      id = R.id.tv_current_discount_percent;
      TextView tvCurrentDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDiscountPercent == null) {
        break missingId;
      }

      id = R.id.view_card;
      View viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      return new FragmentBonusesBinding((LinearLayout) rootView, btnBack, btnInfo, flCurrent,
          flToolbarContainer, progressBonuses, title, tvBonusHolder, tvBonusSumCurrent,
          tvBonusSumFrom, tvBonusSumTo, tvBonusesDescription, tvCurrentBonus, tvCurrentBonusSumm,
          tvCurrentDiscountPercent, viewCard);
    }
    // Reached only after a break. The resource name makes the message readable, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
