/*
 * Binds the fragment_all_promotions layout: a LinearLayout root with a toolbar frame, a
 * RecyclerView and a title TextView. inflate builds the view tree and hands its root to bind. bind
 * resolves the three children by ID, in that order, and either returns a binding holding all of
 * them or throws naming the missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pro.maximus.synergyfamily.R;

public final class FragmentAllPromotionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flToolbarContainer;

  @NonNull
  public final RecyclerView rvDiscounts;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to get an instance, and every field has already been checked
   * non-null.
   */
  private FragmentAllPromotionsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flToolbarContainer, @NonNull RecyclerView rvDiscounts,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.flToolbarContainer = flToolbarContainer;
    this.rvDiscounts = rvDiscounts;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllPromotionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike FragmentAllPartnersBinding, no back-button frame is looked up here. Views in the
      // layout that bind never looks up do not affect binding.
      id = R.id.fl_toolbar_container;
      FrameLayout flToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (flToolbarContainer == null) {
        break missingId;
      }

      id = R.id.rv_discounts;
      RecyclerView rvDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscounts == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout throws ClassCastException if bind receives a view of
      // any other type.
      return new FragmentAllPromotionsBinding((LinearLayout) rootView, flToolbarContainer,
          rvDiscounts, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
