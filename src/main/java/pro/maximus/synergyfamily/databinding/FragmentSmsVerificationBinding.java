/*
 * Binds the fragment_sms_verification layout to typed fields for a back button, a Lottie
 * animation, an OtpTextView and three text views. inflate builds the tree and passes its root to
 * bind. bind resolves the six children in a fixed order, throws on the first one missing, and only
 * then builds the object through the private constructor. A returned binding therefore never holds
 * a null view, and getRoot gives back the FrameLayout that was bound.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import in.aabhasjindal.otptextview.OtpTextView;

import pro.maximus.synergyfamily.R;

public final class FragmentSmsVerificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final LottieAnimationView lottie;

  /**
   * Bound from the id opt_view. The field name follows that id as it stands.
   */
  @NonNull
  public final OtpTextView optView;

  @NonNull
  public final TextView tvCodeError;

  /**
   * Declared as AppCompatTextView, unlike the other text fields. The view at tv_phone must be that
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final TextView tvSendAgain;

  private FragmentSmsVerificationBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull LottieAnimationView lottie,
      @NonNull OtpTextView optView, @NonNull TextView tvCodeError,
      @NonNull AppCompatTextView tvPhone, @NonNull TextView tvSendAgain) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.lottie = lottie;
    this.optView = optView;
    this.tvCodeError = tvCodeError;
    this.tvPhone = tvPhone;
    this.tvSendAgain = tvSendAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand. With attachToParent true and a null parent, addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_sms_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsVerificationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that when a break leaves the block the message names the
    // view that was absent.
    int id;
    missingId: {
      // Ids such as btn_back and opt_view also appear in other layouts. The lookup searches only
      // inside this rootView, so the shared constants do not clash.
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // Order matters only for reporting. If opt_view and tv_phone were both missing, the message
      // would name opt_view, because it is checked first.
      id = R.id.opt_view;
      OtpTextView optView = ViewBindings.findChildViewById(rootView, id);
      if (optView == null) {
        break missingId;
      }

      id = R.id.tv_code_error;
      TextView tvCodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeError == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_send_again;
      TextView tvSendAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAgain == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws before any binding is returned.
      return new FragmentSmsVerificationBinding((FrameLayout) rootView, btnBack, lottie, optView,
          tvCodeError, tvPhone, tvSendAgain);
    }
    // getResourceName converts the int id into its package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
