/*
 * Holds typed references to the privacy screen layout's back button and toolbar container. inflate
 * passes the new tree to bind, which finds both views by id, in that order, before the private
 * constructor stores them with the LinearLayout root.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pro.maximus.synergyfamily.R;

/**
 * Binding for fragment_privacy, rooted at a LinearLayout. Both child views are required.
 */
public final class FragmentPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final FrameLayout flToolbarContainer;

  private FragmentPrivacyBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBack,
      @NonNull FrameLayout flToolbarContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flToolbarContainer = flToolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no LayoutParams made by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to inflate; the parent only shapes LayoutParams, and
    // addView below does any attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null stops bind, and id names that view in the exception.
    missingId: {
      id = R.id.btn_back;
      // A view with this id that is not a MaterialButton throws ClassCastException here, not the
      // missing-view exception.
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fl_toolbar_container;
      FrameLayout flToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (flToolbarContainer == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws.
      return new FragmentPrivacyBinding((LinearLayout) rootView, btnBack, flToolbarContainer);
    }
    // If btn_back is absent the message names it, even when fl_toolbar_container is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
