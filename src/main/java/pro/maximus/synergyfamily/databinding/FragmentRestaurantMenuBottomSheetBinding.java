/*
 * Binds the fragment_restaurant_menu_bottom_sheet layout, a FrameLayout root with one required
 * LottieAnimationView, through the same inflate-then-bind path used by the other bindings.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pro.maximus.synergyfamily.R;

public final class FragmentRestaurantMenuBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView pbProgress;

  private FragmentRestaurantMenuBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView pbProgress) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static FragmentRestaurantMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the layout's own root even when the view is
    // attached afterwards.
    View root = inflater.inflate(R.layout.fragment_restaurant_menu_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantMenuBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_progress;
      // Null when no view under rootView has pb_progress. A view with that id that is not a
      // LottieAnimationView fails with ClassCastException instead.
      LottieAnimationView pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentRestaurantMenuBottomSheetBinding((FrameLayout) rootView, pbProgress);
    }
    // Reached only when pb_progress is absent. The id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
