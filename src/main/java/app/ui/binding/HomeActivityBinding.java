/*
 * Binds the home screen layout, whose root is a coordinator layout holding one included content
 * section. inflate creates the view tree and passes it to bind. bind resolves the include into a
 * ContentWithBottomNavBinding and stores it alongside the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class HomeActivityBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ContentWithBottomNavBinding contentMainInclude;

    @NonNull
    public final CoordinatorLayout container;

    private HomeActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ContentWithBottomNavBinding contentMainInclude,
            @NonNull CoordinatorLayout container) {
        this.rootView = rootView;
        this.contentMainInclude = contentMainInclude;
        this.container = container;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root rather than the parent. When
        // attachToParent is true the root is added by hand, which needs a non-null parent since
        // addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.contentMainInclude;
            View contentMainInclude = ViewBindings.findChildViewById(rootView, id);
            if (contentMainInclude == null) {
                break missingId;
            }
            ContentWithBottomNavBinding binding_contentMainInclude = ContentWithBottomNavBinding.bind(
                    contentMainInclude);

            // container is the root cast again, so container and getRoot are the same
            // CoordinatorLayout.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            return new HomeActivityBinding((CoordinatorLayout) rootView,
                    binding_contentMainInclude, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
