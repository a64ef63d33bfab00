/*
 * Gives typed access to the NFT screen's view tree. Its top view is a swipe refresh layout holding
 * a scroll view, option tabs with a divider line, two frame containers for the all-NFT and
 * collections content, and start and end guidelines. inflate creates the tree and hands its top
 * view to bind. bind looks up each child by id, reuses the top view itself as the swipe refresh
 * field, and returns the binding or throws an exception naming the first missing id. root and
 * swipeRefreshLayout always refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.google.android.material.tabs.TabLayout;

/**
 * A view binding for {@code fragment_nft.xml} view file.
 */
@SuppressWarnings("all")
public final class NftFragmentBinding implements ViewBinding {
    
    /**
     * The swipe refresh layout hosting this fragment view hierarchy.
     */
    @NonNull
    private final SwipeRefreshLayout root;
    
    /**
     * The frame container for all NFTs.
     */
    @NonNull
    public final FrameLayout allNftFrame;
    
    /**
     * The frame container for the collections view.
     */
    @NonNull
    public final FrameLayout collectionsFrame;
    
    /**
     * The divider line of the tabs.
     */
    @NonNull
    public final LineDividerView dividerTab;
    
    /**
     * The guideline for the end view space.
     */
    @NonNull
    public final Guideline guideEnd;
    
    /**
     * The guideline for the start view space.
     */
    @NonNull
    public final Guideline guideStart;
    
    /**
     * The scroll view holding the content.
     */
    @NonNull
    public final NestedScrollView rootView;
    
    /**
     * The swipe refresh layout, the same view as the root.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    
    /**
     * The NFT options tabs.
     */
    @NonNull
    public final TabLayout tabsNftOptions;
    
    /**
     * bind passes the same object for root and swipeRefreshLayout. The rootView parameter here is
     * the inner scroll view, not the layout's top view.
     */
    private NftFragmentBinding(@NonNull SwipeRefreshLayout root, @NonNull FrameLayout allNftFrame,
            @NonNull FrameLayout collectionsFrame, @NonNull LineDividerView dividerTab, @NonNull Guideline guideEnd,
            @NonNull Guideline guideStart, @NonNull NestedScrollView rootView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabsNftOptions) {
        this.root = root;
        this.allNftFrame = allNftFrame;
        this.collectionsFrame = collectionsFrame;
        this.dividerTab = dividerTab;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabsNftOptions = tabsNftOptions;
    }

    /**
     * Returns the swipe refresh layout itself, typed as such so callers need no cast.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return root;
    }

    @NonNull
    public static NftFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes LayoutInflater return the layout's top view instead of the parent,
        // which bind requires. The parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_nft, parent, false);
        // The view is only added here, so parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NftFragmentBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.allNftFrame;
            FrameLayout allNftFrame = ViewBindings.findChildViewById(rootView, id);
            if (allNftFrame == null) {
                break missingId;
            }

            id = R.id.collectionsFrame;
            FrameLayout collectionsFrame = ViewBindings.findChildViewById(rootView, id);
            if (collectionsFrame == null) {
                break missingId;
            }

            id = R.id.dividerTab;
            LineDividerView dividerTab = ViewBindings.findChildViewById(rootView, id);
            if (dividerTab == null) {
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

            id = R.id.rootView;
            // Named rootView_ because the layout id rootView clashes with the method parameter.
            // This is the scroll view child, while the parameter is the swipe refresh layout at
            // the top.
            NestedScrollView rootView_ = ViewBindings.findChildViewById(rootView, id);
            if (rootView_ == null) {
                break missingId;
            }

            // Cast rather than looked up, because this layout is the top view and
            // findChildViewById searches only below rootView, so it would never return it. A top
            // view of another type throws ClassCastException here, before the tab lookup runs.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            id = R.id.tabsNftOptions;
            TabLayout tabsNftOptions = ViewBindings.findChildViewById(rootView, id);
            if (tabsNftOptions == null) {
                break missingId;
            }

            // This second cast is of the same top view, which is stored as root. The binding
            // therefore holds that object twice.
            return new NftFragmentBinding((SwipeRefreshLayout) rootView, allNftFrame, collectionsFrame, dividerTab,
                    guideEnd, guideStart, rootView_, swipeRefreshLayout, tabsNftOptions);
        }
        // For example, if tabsNftOptions is absent, the message ends in ":id/tabsNftOptions". Only
        // the first absent id in lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
