/*
 * Binds the activity_main layout: a FrameLayout root holding a bottom navigation bar, a QR-code
 * floating button, a Lottie animation view and a fragment container. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up the four children by ID and throws a
 * NullPointerException naming the first one that is absent. Only bind calls the private
 * constructor, so every instance holds non-null references to all of them.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pro.maximus.synergyfamily.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FloatingActionButton btnQrCode;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final FragmentContainerView navHostContainer;

  @NonNull
  public final FrameLayout root;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull FloatingActionButton btnQrCode,
      @NonNull LottieAnimationView lottie, @NonNull FragmentContainerView navHostContainer,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.btnQrCode = btnQrCode;
    this.lottie = lottie;
    this.navHostContainer = navHostContainer;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent. The root is then added by hand when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a null result that breaks out of this block leaves id
    // holding the missing resource. Lookups run in field order, so the first absent view is the
    // one reported.
    missingId: {
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.btn_qr_code;
      FloatingActionButton btnQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCode == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.nav_host_container;
      FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      // The root field is the root view itself, not a child found by ID. A root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout root = (FrameLayout) rootView;

      return new ActivityMainBinding((FrameLayout) rootView, bottomNav, btnQrCode, lottie,
          navHostContainer, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
