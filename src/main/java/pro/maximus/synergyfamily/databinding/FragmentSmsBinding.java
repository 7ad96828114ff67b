/*
 * Binds the fragment_sms layout to typed fields: two buttons, a masked phone input and two
 * containers, plus the root. inflate builds the tree and passes its root to bind. bind looks up
 * the five children in a fixed order and reports the first one missing by its resource name. The
 * root itself is not looked up. It is cast once and stored both as rootView and as the public root
 * field, so both refer to one object.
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

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.google.android.material.button.MaterialButton;

import pro.maximus.synergyfamily.R;

public final class FragmentSmsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnSendSms;

  @NonNull
  public final MaskedEditText etPhoneNumber;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final LinearLayout llActionContainer;

  /**
   * The same object as rootView. bind gets it by casting, not by lookup, so it is never missing
   * and getRoot() returns this same view.
   */
  @NonNull
  public final FrameLayout root;

  private FragmentSmsBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnClose,
      @NonNull MaterialButton btnSendSms, @NonNull MaskedEditText etPhoneNumber,
      @NonNull FrameLayout flTop, @NonNull LinearLayout llActionContainer,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSendSms = btnSendSms;
    this.etPhoneNumber = etPhoneNumber;
    this.flTop = flTop;
    this.llActionContainer = llActionContainer;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build suitable layout params. Attaching
    // happens below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      // Checked in this order, and the first absent view ends the search. If btn_close and fl_top
      // were both missing, only btn_close would be reported.
      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_send_sms;
      MaterialButton btnSendSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSms == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      MaskedEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ll_action_container;
      LinearLayout llActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActionContainer == null) {
        break missingId;
      }

      // Not searched for by id. The root view passed in is reused, so a root that is not a
      // FrameLayout fails here with ClassCastException.
      FrameLayout root = (FrameLayout) rootView;

      // rootView is cast a second time for the first argument, so rootView and root hold the same
      // reference.
      return new FragmentSmsBinding((FrameLayout) rootView, btnClose, btnSendSms, etPhoneNumber,
          flTop, llActionContainer, root);
    }
    // Reached only through a break, so id names the missing view, and getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
