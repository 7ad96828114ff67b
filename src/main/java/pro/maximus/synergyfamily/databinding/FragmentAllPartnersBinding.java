/*
 * Binds the fragment_all_partners layout: a LinearLayout root with a back-button frame, a toolbar
 * frame, a RecyclerView and a title TextView. The no-parent inflate overload delegates to the
 * three-argument one, which inflates the layout and passes the root to bind. bind fetches each
 * child by ID in turn and stops at the first one it cannot find.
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

public final class FragmentAllPartnersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBackButton;

  @NonNull
  public final FrameLayout flToolbarContainer;

  @NonNull
  public final RecyclerView rvDiscounts;

  @NonNull
  public final TextView title;

  private FragmentAllPartnersBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBackButton, @NonNull FrameLayout flToolbarContainer,
      @NonNull RecyclerView rvDiscounts, @NonNull TextView title) {
    this.rootView = rootView;
    this.flBackButton = flBackButton;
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
  public static FragmentAllPartnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even when not attaching lets the inflater build the root's layout params from
    // it. Attaching is done separately so that the returned view is the layout root.
    View root = inflater.inflate(R.layout.fragment_all_partners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllPartnersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_back_button;
      // findChildViewById is generic, so the cast to FrameLayout happens at this assignment. A
      // view with this ID but of another type throws ClassCastException instead of breaking out.
      FrameLayout flBackButton = ViewBindings.findChildViewById(rootView, id);
      if (flBackButton == null) {
        break missingId;
      }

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

      return new FragmentAllPartnersBinding((LinearLayout) rootView, flBackButton,
          flToolbarContainer, rvDiscounts, title);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. If the title lookup
    // fails, for example, the message ends with the package followed by :id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
