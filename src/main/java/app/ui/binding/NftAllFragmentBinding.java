/*
 * Binds a fragment layout that shows a list in a RecyclerView, next to an error view and a shimmer
 * placeholder, laid out by three guidelines. inflate builds the tree from the layout resource and
 * hands it to bind. bind resolves every child once and returns a binding whose fields are all
 * non-null, or throws naming the first absent id. Only the three-argument inflate exists here, so
 * callers always state a parent and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;

public final class NftAllFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GenericErrorView genericErrorView;

    @NonNull
    public final Guideline guideBottom;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final RecyclerView nftLists;

    /**
     * container is not looked up by id; bind sets it to the root itself.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ShimmerFrameLayout shimmerNftContainer;

    private NftAllFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull GenericErrorView genericErrorView,
            @NonNull Guideline guideBottom, @NonNull Guideline guideEnd,
            @NonNull Guideline guideStart, @NonNull RecyclerView nftLists,
            @NonNull ConstraintLayout container,
            @NonNull ShimmerFrameLayout shimmerNftContainer) {
        this.rootView = rootView;
        this.genericErrorView = genericErrorView;
        this.guideBottom = guideBottom;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.nftLists = nftLists;
        this.container = container;
        this.shimmerNftContainer = shimmerNftContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NftAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while still returning the new root for bind.
        View root = inflater.inflate(R.layout.fragment_nft_all, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent throws here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NftAllFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.genericErrorView;
            GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
            if (genericErrorView == null) {
                break missingId;
            }

            id = R.id.guideBottom;
            Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
            if (guideBottom == null) {
                break missingId;
            }

            id = R.id.guideEnd;
            Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.guideStart;
            Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id.nftLists;
            RecyclerView nftLists = ViewBindings.findChildViewById(rootView, id);
            if (nftLists == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException only after the first five children were found, and before
            // shimmerNftContainer is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.shimmerNftContainer;
            // Checked last, so its absence is reported only when every other child exists.
            ShimmerFrameLayout shimmerNftContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerNftContainer == null) {
                break missingId;
            }

            return new NftAllFragmentBinding((ConstraintLayout) rootView, genericErrorView,
                    guideBottom, guideEnd, guideStart, nftLists, container, shimmerNftContainer);
        }
        // getResourceName turns the failing id into its full resource name, which is appended to a
        // fixed prefix in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
