/*
 * Binds the fragment_login_flow_nav layout, a FrameLayout root holding a FragmentContainerView.
 * bind finds the container by ID and exposes the root twice, through getRoot and through the
 * public root field, and throws a NullPointerException naming nav_host_fragment if that view is
 * missing.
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

import pro.maximus.synergyfamily.R;

public final class FragmentLoginFlowNavBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView navHostFragment;

    /**
     * The same object as rootView, filled by casting the root in bind because the descendant
     * search never matches the root view itself.
     */
    @NonNull
    public final FrameLayout root;

    private FragmentLoginFlowNavBinding(@NonNull FrameLayout rootView,
            @NonNull FragmentContainerView navHostFragment, @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginFlowNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginFlowNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login_flow_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginFlowNavBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.nav_host_fragment;
            // Only the root's descendants are searched, so nav_host_fragment must sit below the
            // root, not be the root.
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            // The cast comes after the container lookup, so a missing container is reported before
            // a wrong root type would throw ClassCastException.
            FrameLayout root = (FrameLayout) rootView;

            return new FragmentLoginFlowNavBinding((FrameLayout) rootView, navHostFragment, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
