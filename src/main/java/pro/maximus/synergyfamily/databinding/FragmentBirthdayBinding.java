/*
 * Binds the fragment_birthday layout: a ConstraintLayout root holding a congratulation text, a
 * Lottie animation, thanks and close buttons, a drag line and another text view. Instances are
 * built only by bind, which both inflate overloads call after inflating. Six ID lookups run in
 * field order. The first that finds nothing ends the block, and its ID is turned into the
 * exception message.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import pro.maximus.synergyfamily.R;

public final class FragmentBirthdayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView birthdayFragmentCongratsText;

  @NonNull
  public final LottieAnimationView birthdayLottieAnimatino;

  @NonNull
  public final MaterialButton btnBirthdayThanks;

  @NonNull
  public final MaterialButton btnClose;

  /**
   * Held as a plain View, so a view of any type under drag_line satisfies the lookup.
   */
  @NonNull
  public final View dragLine;

  @NonNull
  public final TextView textView;

  private FragmentBirthdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView birthdayFragmentCongratsText,
      @NonNull LottieAnimationView birthdayLottieAnimatino,
      @NonNull MaterialButton btnBirthdayThanks, @NonNull MaterialButton btnClose,
      @NonNull View dragLine, @NonNull TextView textView) {
    this.rootView = rootView;
    this.birthdayFragmentCongratsText = birthdayFragmentCongratsText;
    this.birthdayLottieAnimatino = birthdayLottieAnimatino;
    this.btnBirthdayThanks = btnBirthdayThanks;
    this.btnClose = btnClose;
    this.dragLine = dragLine;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the result is not attached and its root gets no layout params
   * from a container.
   */
  @NonNull
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBirthdayBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share the single throw after it. id must be
    // assigned before each lookup for that throw to name the right view.
    missingId: {
      id = R.id.birthday_fragment_congrats_text;
      TextView birthdayFragmentCongratsText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayFragmentCongratsText == null) {
        break missingId;
      }

      id = R.id.birthday_lottie_animatino;
      LottieAnimationView birthdayLottieAnimatino = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLottieAnimatino == null) {
        break missingId;
      }

      id = R.id.btn_birthday_thanks;
      MaterialButton btnBirthdayThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnBirthdayThanks == null) {
        break missingId;
      }

      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.drag_line;
      View dragLine = ViewBindings.findChildViewById(rootView, id);
      if (dragLine == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root is cast to ConstraintLayout, which
      // throws ClassCastException for any other root type.
      return new FragmentBirthdayBinding((ConstraintLayout) rootView,
          birthdayFragmentCongratsText, birthdayLottieAnimatino, btnBirthdayThanks, btnClose,
          dragLine, textView);
    }
    // Reached only after a break, when id holds the resource of the missing child. getResourceName
    // gives its full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
