/*
 * Binds the fragment_login layout, whose root must be a FrameLayout, to typed fields for two
 * buttons, a container, an image and a video player view. inflate builds the tree from that layout
 * and passes it to bind, which finds each of the five views among the root's descendants. The
 * first missing one stops the process with a NullPointerException naming its ID.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

import pro.maximus.synergyfamily.R;

public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton btnCreateProfile;

    @NonNull
    public final MaterialButton btnLoginAsGuest;

    @NonNull
    public final LinearLayout llMainContainer;

    /**
     * Typed as AppCompatImageView, so the view found under loading_logo must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView loadingLogo;

    /**
     * ExoPlayer's PlayerView only shows video once a player is attached to it, which this class
     * does not do.
     */
    @NonNull
    public final PlayerView playerView;

    private FragmentLoginBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialButton btnCreateProfile, @NonNull MaterialButton btnLoginAsGuest,
            @NonNull LinearLayout llMainContainer, @NonNull AppCompatImageView loadingLogo,
            @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.btnCreateProfile = btnCreateProfile;
        this.btnLoginAsGuest = btnLoginAsGuest;
        this.llMainContainer = llMainContainer;
        this.loadingLogo = loadingLogo;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies LayoutParams for the root; attaching is a separate
        // addView step that needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each lookup, so a break leaves it holding the ID that was not
        // found; for example, a layout without player_view passes the first four checks and
        // reports player_view.
        missingId: {
            id = R.id.btn_create_profile;
            MaterialButton btnCreateProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateProfile == null) {
                break missingId;
            }

            id = R.id.btn_login_as_guest;
            MaterialButton btnLoginAsGuest = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginAsGuest == null) {
                break missingId;
            }

            id = R.id.ll_main_container;
            LinearLayout llMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (llMainContainer == null) {
                break missingId;
            }

            id = R.id.loading_logo;
            AppCompatImageView loadingLogo = ViewBindings.findChildViewById(rootView, id);
            if (loadingLogo == null) {
                break missingId;
            }

            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the FrameLayout cast throws
            // ClassCastException if the root has another type.
            return new FragmentLoginBinding((FrameLayout) rootView, btnCreateProfile, btnLoginAsGuest,
                    llMainContainer, loadingLogo, playerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
