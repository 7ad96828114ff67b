/*
 * Binds the fragment_guest_qr_code layout, whose FrameLayout root holds close and create-profile
 * buttons, a QR card and a ConstraintLayout with the ID root. bind looks up the two buttons and
 * the card, takes flRoot straight from the root view, then looks up the ConstraintLayout. It
 * throws with the resource name of the first missing ID.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import pro.maximus.synergyfamily.R;

public final class FragmentGuestQrCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnCreateProfile;

  @NonNull
  public final MaterialCardView cardQr;

  /**
   * The same object as rootView and getRoot(), exposed as a public field.
   */
  @NonNull
  public final FrameLayout flRoot;

  /**
   * A ConstraintLayout found under R.id.root, a separate view from rootView and flRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  private FragmentGuestQrCodeBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnCreateProfile,
      @NonNull MaterialCardView cardQr, @NonNull FrameLayout flRoot,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCreateProfile = btnCreateProfile;
    this.cardQr = cardQr;
    this.flRoot = flRoot;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guest_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestQrCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_create_profile;
      MaterialButton btnCreateProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateProfile == null) {
        break missingId;
      }

      id = R.id.card_qr;
      MaterialCardView cardQr = ViewBindings.findChildViewById(rootView, id);
      if (cardQr == null) {
        break missingId;
      }

      // flRoot needs no lookup because it is the root view itself. The cast fails with
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout flRoot = (FrameLayout) rootView;

      // id is set first so that a miss reports R.id.root in the exception message. The
      // ConstraintLayout returned here is a different view from flRoot.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      return new FragmentGuestQrCodeBinding((FrameLayout) rootView, btnClose, btnCreateProfile,
          cardQr, flRoot, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
