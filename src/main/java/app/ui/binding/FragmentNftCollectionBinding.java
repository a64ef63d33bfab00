/*
 * Binds the NFT collection screen: a ConstraintLayout root containing an error view, a
 * RecyclerView list, a shimmer loading container and three guidelines. inflate creates the tree
 * from fragment_nft_collection and passes it to bind. bind finds each required child in order and
 * either returns the binding or throws, naming the first missing one. The root is also exposed as
 * container.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNftCollectionBinding implements ViewBinding {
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

    /**
     * The field and the id are nftCollectionLists, while the constructor parameter and bind's
     * local are named nftCollectionList.
     */
    @NonNull
    public final RecyclerView nftCollectionLists;

    /**
     * Refers to the same view as rootView, because bind assigns the cast root rather than
     * searching for a child.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ShimmerFrameLayout shimmerNftContainer;

    private FragmentNftCollectionBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull GenericErrorView genericErrorView,
                                         @NonNull Guideline guideBottom, @NonNull Guideline guideEnd,
                                         @NonNull Guideline guideStart,
                                         @NonNull RecyclerView nftCollectionList,
                                         @NonNull ConstraintLayout container,
                                         @NonNull ShimmerFrameLayout shimmerNftContainer) {
        this.rootView = rootView;
        this.genericErrorView = genericErrorView;
        this.guideBottom = guideBottom;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.nftCollectionLists = nftCollectionList;
        this.container = container;
        this.shimmerNftContainer = shimmerNftContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNftCollectionBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot true, inflate would return parent instead of the layout root, so false
        // is passed and the root is added by hand. parent still supplies layout params. When
        // attachToParent is true, addView dereferences parent, so it must not be null then.
        View root = inflater.inflate(R.layout.fragment_nft_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNftCollectionBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the id that was looked up last.
        int id;
        // A null lookup breaks out of this block with id still holding the id being searched, and
        // the code after the block throws.
        missingId: {
            id = R.id.genericErrorView;
            GenericErrorView genericErrorView = (GenericErrorView) ViewBindings.findChildViewById(rootView, id);
            if (genericErrorView == null) {
                break missingId;
            }

            id = R.id.guideBottom;
            Guideline guideBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideBottom == null) {
                break missingId;
            }

            id = R.id.guideEnd;
            Guideline guideEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.guideStart;
            Guideline guideStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id.nftCollectionLists;
            RecyclerView nftCollectionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (nftCollectionList == null) {
                break missingId;
            }

            // container is set between two lookups. The cast needs no search and cannot yield
            // null, but it throws ClassCastException before the shimmer lookup if the root is not
            // a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Example: if only shimmerNftContainer is absent, five lookups and the container cast
            // succeed, then this break reports shimmerNftContainer.
            id = R.id.shimmerNftContainer;
            ShimmerFrameLayout shimmerNftContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerNftContainer == null) {
                break missingId;
            }

            return new FragmentNftCollectionBinding((ConstraintLayout) rootView, genericErrorView, guideBottom,
                    guideEnd, guideStart, nftCollectionList, container, shimmerNftContainer);
        }
        // getResourceName turns the integer id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
