/*
 * Binds the fragment_table_reserve layout to typed fields for twenty required child views. They
 * are: three buttons, an OtpTextView, two nested containers, six TextInputEditText inputs, six
 * TextInputLayout wrappers and two text views. inflate builds the tree and passes its root to
 * bind. bind looks up each child by id in a fixed order, throws on the first one missing, and
 * otherwise hands all twenty to the private constructor along with the root cast to
 * ConstraintLayout. Each input and its layout are bound as separate fields under separate ids.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.aabhasjindal.otptextview.OtpTextView;

import pro.maximus.synergyfamily.R;

public final class FragmentTableReserveBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is a different object from
   * tableReserveContainer, which is a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnReserveTable;

  @NonNull
  public final OtpTextView optView;

  /**
   * A ConstraintLayout found among the children by id, distinct from the root even though both
   * share the same type.
   */
  @NonNull
  public final ConstraintLayout tableReserveContainer;

  /**
   * Typed as LinearLayoutCompat, so the view at table_reserve_sms_input_container must be that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat tableReserveSmsInputContainer;

  /**
   * The six edit-text fields are looked up by their own ids, independent of the TextInputLayout
   * fields below. Each one's presence is checked separately.
   */
  @NonNull
  public final TextInputEditText tieComments;

  @NonNull
  public final TextInputEditText tieDate;

  @NonNull
  public final TextInputEditText tieName;

  @NonNull
  public final TextInputEditText tiePersons;

  @NonNull
  public final TextInputEditText tiePhone;

  @NonNull
  public final TextInputEditText tieTime;

  /**
   * Six TextInputLayout fields, each bound from its own til_ id. Field names follow the ids as
   * they stand, such as tilComment from til_comment and tilPersonCnt from til_person_cnt.
   */
  @NonNull
  public final TextInputLayout tilComment;

  @NonNull
  public final TextInputLayout tilDate;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPersonCnt;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilTime;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSendAgain;

  /**
   * Arguments are matched to fields only by position. Swapping two of the same type, for example
   * tieDate and tieName, still compiles but binds the wrong views, so this order must match the
   * call in bind.
   */
  private FragmentTableReserveBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnClose,
      @NonNull MaterialButton btnReserveTable, @NonNull OtpTextView optView,
      @NonNull ConstraintLayout tableReserveContainer,
      @NonNull LinearLayoutCompat tableReserveSmsInputContainer,
      @NonNull TextInputEditText tieComments, @NonNull TextInputEditText tieDate,
      @NonNull TextInputEditText tieName, @NonNull TextInputEditText tiePersons,
      @NonNull TextInputEditText tiePhone, @NonNull TextInputEditText tieTime,
      @NonNull TextInputLayout tilComment, @NonNull TextInputLayout tilDate,
      @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilPersonCnt,
      @NonNull TextInputLayout tilPhone, @NonNull TextInputLayout tilTime, @NonNull TextView tvPhone,
      @NonNull TextView tvSendAgain) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnReserveTable = btnReserveTable;
    this.optView = optView;
    this.tableReserveContainer = tableReserveContainer;
    this.tableReserveSmsInputContainer = tableReserveSmsInputContainer;
    this.tieComments = tieComments;
    this.tieDate = tieDate;
    this.tieName = tieName;
    this.tiePersons = tiePersons;
    this.tiePhone = tiePhone;
    this.tieTime = tieTime;
    this.tilComment = tilComment;
    this.tilDate = tilDate;
    this.tilName = tilName;
    this.tilPersonCnt = tilPersonCnt;
    this.tilPhone = tilPhone;
    this.tilTime = tilTime;
    this.tvPhone = tvPhone;
    this.tvSendAgain = tvSendAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTableReserveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTableReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching is done below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_table_reserve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws after the root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTableReserveBinding bind(@NonNull View rootView) {
    // Set before each lookup. After a break it still holds the id that failed, which the code
    // after the block turns into the message.
    int id;
    // A full pass returns from inside this labeled block, so only a failed lookup reaches the
    // throw after it.
    missingId: {
      // Twenty lookups run in this fixed order, and the first failure stops the rest. If tie_date
      // and tv_phone were both missing, only tie_date would be named, because it comes earlier.
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reserve_table;
      MaterialButton btnReserveTable = ViewBindings.findChildViewById(rootView, id);
      if (btnReserveTable == null) {
        break missingId;
      }

      // opt_view is the same id constant used by the verification layout's binding. The lookup
      // searches only this rootView, so the shared constant is unambiguous here.
      id = R.id.opt_view;
      OtpTextView optView = ViewBindings.findChildViewById(rootView, id);
      if (optView == null) {
        break missingId;
      }

      id = R.id.table_reserve_container;
      ConstraintLayout tableReserveContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableReserveContainer == null) {
        break missingId;
      }

      id = R.id.table_reserve_sms_input_container;
      LinearLayoutCompat tableReserveSmsInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableReserveSmsInputContainer == null) {
        break missingId;
      }

      id = R.id.tie_comments;
      TextInputEditText tieComments = ViewBindings.findChildViewById(rootView, id);
      if (tieComments == null) {
        break missingId;
      }

      id = R.id.tie_date;
      TextInputEditText tieDate = ViewBindings.findChildViewById(rootView, id);
      if (tieDate == null) {
        break missingId;
      }

      id = R.id.tie_name;
      TextInputEditText tieName = ViewBindings.findChildViewById(rootView, id);
      if (tieName == null) {
        break missingId;
      }

      id = R.id.tie_persons;
      TextInputEditText tiePersons = ViewBindings.findChildViewById(rootView, id);
      if (tiePersons == null) {
        break missingId;
      }

      id = R.id.tie_phone;
      TextInputEditText tiePhone = ViewBindings.findChildViewById(rootView, id);
      if (tiePhone == null) {
        break missingId;
      }

      id = R.id.tie_time;
      TextInputEditText tieTime = ViewBindings.findChildViewById(rootView, id);
      if (tieTime == null) {
        break missingId;
      }

      // The edit text above uses tie_comments while this layout uses til_comment. Each field keeps
      // its own constant, so renaming one id leaves the other lookup unchanged.
      id = R.id.til_comment;
      TextInputLayout tilComment = ViewBindings.findChildViewById(rootView, id);
      if (tilComment == null) {
        break missingId;
      }

      id = R.id.til_date;
      TextInputLayout tilDate = ViewBindings.findChildViewById(rootView, id);
      if (tilDate == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.til_person_cnt;
      TextInputLayout tilPersonCnt = ViewBindings.findChildViewById(rootView, id);
      if (tilPersonCnt == null) {
        break missingId;
      }

      id = R.id.til_phone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.til_time;
      TextInputLayout tilTime = ViewBindings.findChildViewById(rootView, id);
      if (tilTime == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_send_again;
      TextView tvSendAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAgain == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException. The arguments
      // follow the constructor's positional order exactly.
      return new FragmentTableReserveBinding((ConstraintLayout) rootView, btnBack, btnClose,
          btnReserveTable, optView, tableReserveContainer, tableReserveSmsInputContainer,
          tieComments, tieDate, tieName, tiePersons, tiePhone, tieTime, tilComment, tilDate, tilName,
          tilPersonCnt, tilPhone, tilTime, tvPhone, tvSendAgain);
    }
    // Reached only through a break. getResourceName turns the failing id into its readable name,
    // for example the entry tie_date, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
