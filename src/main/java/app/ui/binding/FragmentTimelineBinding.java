/*
 * Bundles the views of the timeline fragment layout: a swipe-to-refresh container, the transaction
 * list, a progress bar, an error view and a show-more text. inflate builds the layout without
 * attaching it, attaches it by hand if asked, and passes the root to bind. bind resolves the five
 * children in declaration order and either returns a fully populated binding or throws for the
 * first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;

public final class FragmentTimelineBinding implements ViewBinding {
    /**
     * Same object as the view given to bind, so getRoot returns the layout root, not one of the
     * looked-up children.
     */
    private final ConstraintLayout rootView;

    public final GenericErrorView genericErrorView;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerTransactions;

    public final TextView showMoreOption;

    /**
     * Found as a child of the root like the other views; it is not the root itself.
     */
    public final SwipeRefreshLayout swipeToRefresh;

    private FragmentTimelineBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull GenericErrorView genericErrorView,
                                    @NonNull ProgressBar progressBar,
                                    @NonNull RecyclerView recyclerTransactions,
                                    @NonNull TextView showMoreOption,
                                    @NonNull SwipeRefreshLayout swipeToRefresh) {
        this.rootView = rootView;
        this.genericErrorView = genericErrorView;
        this.progressBar = progressBar;
        this.recyclerTransactions = recyclerTransactions;
        this.showMoreOption = showMoreOption;
        this.swipeToRefresh = swipeToRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters from
        // parent while leaving attachment to the next step; with a null parent no such parameters
        // are derived.
        View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTimelineBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a failed lookup it still holds that ID
        // when control reaches the throw.
        int id;
        missingId:
        {
            id = R.id.genericErrorView;
            GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
            if (genericErrorView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerTransactions;
            RecyclerView recyclerTransactions = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTransactions == null) {
                break missingId;
            }

            id = R.id.showMoreOption;
            TextView showMoreOption = ViewBindings.findChildViewById(rootView, id);
            if (showMoreOption == null) {
                break missingId;
            }

            id = R.id.swipeToRefresh;
            SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeToRefresh == null) {
                break missingId;
            }

            // Constructed only after every lookup succeeded, so no field of the returned binding
            // is null; a root that is not a ConstraintLayout fails the cast here with
            // ClassCastException.
            return new FragmentTimelineBinding((ConstraintLayout) rootView, genericErrorView,
                    progressBar, recyclerTransactions, showMoreOption, swipeToRefresh);
        }
        // The failure surfaces as a NullPointerException whose message carries the resource name
        // of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
