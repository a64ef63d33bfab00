/*
 * Binds the expandable NFT section's children to typed fields: TextViews for title, description,
 * count, error and the show more or show less texts, a RecyclerView, dividers, and the
 * ConstraintLayout helpers (Barriers, Guidelines, a Group). bind takes an already inflated root
 * and resolves eighteen required IDs in alphabetical order of field name. It stops at the first
 * absent ID with a NullPointerException naming it. The private constructor only stores the
 * results, so the fields always match the tree that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class NftExpandBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Both Barrier fields are layout helpers, yet bind treats them as required and fails if either
     * ID is missing.
     */
    public final Barrier bottomBarrier;

    public final TextView errorView;

    public final Group expandItemGroup;

    public final Guideline guideBottom;

    public final Guideline guideEnd;

    public final Guideline guideEndChevron;

    public final Guideline guideStart;

    public final Guideline guideTop;

    public final LineDividerView listDivider;

    public final TextView nftCount;

    public final TextView nftDescription;

    /**
     * Only located here; this class sets no adapter or layout manager on it.
     */
    public final RecyclerView nftLists;

    public final TextView nftTitle;

    /**
     * Typed as plain View, as is showMoreLessEmptyContainer, so bind accepts any view class under
     * these IDs without a cast.
     */
    public final View sectionDivider;

    public final TextView showLessText;

    public final Barrier showMoreLessBarrier;

    public final View showMoreLessEmptyContainer;

    public final TextView showMoreText;

    /**
     * Plain assignment; each argument has already passed its null check in bind.
     */
    private NftExpandBinding(ConstraintLayout rootView, Barrier bottomBarrier, TextView errorView,
            Group expandItemGroup, Guideline guideBottom, Guideline guideEnd,
            Guideline guideEndChevron, Guideline guideStart, Guideline guideTop,
            LineDividerView listDivider, TextView nftCount, TextView nftDescription,
            RecyclerView nftLists, TextView nftTitle, View sectionDivider, TextView showLessText,
            Barrier showMoreLessBarrier, View showMoreLessEmptyContainer, TextView showMoreText) {
        this.rootView = rootView;
        this.bottomBarrier = bottomBarrier;
        this.errorView = errorView;
        this.expandItemGroup = expandItemGroup;
        this.guideBottom = guideBottom;
        this.guideEnd = guideEnd;
        this.guideEndChevron = guideEndChevron;
        this.guideStart = guideStart;
        this.guideTop = guideTop;
        this.listDivider = listDivider;
        this.nftCount = nftCount;
        this.nftDescription = nftDescription;
        this.nftLists = nftLists;
        this.nftTitle = nftTitle;
        this.sectionDivider = sectionDivider;
        this.showLessText = showLessText;
        this.showMoreLessBarrier = showMoreLessBarrier;
        this.showMoreLessEmptyContainer = showMoreLessEmptyContainer;
        this.showMoreText = showMoreText;
    }

    /**
     * Narrows ViewBinding's View return type, so callers get the ConstraintLayout root directly.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup is nested inside the previous one's null check. For example, if only
     * guideEndChevron is absent, the lookups from bottomBarrier through guideEnd succeed, id is
     * then set to R.id.guideEndChevron, that check fails, and the throw names guideEndChevron. The
     * IDs after it are never looked up.
     */
    public static NftExpandBinding bind(View rootView) {
        // Holds the ID of the latest lookup; on the failure path that is exactly the view that
        // could not be found.
        int id;
        id = R.id.bottomBarrier;
        Barrier bottomBarrier = ((Barrier) ViewBindings.findChildViewById(rootView, id));
        if (bottomBarrier != null) {
            id = R.id.errorView;
            TextView errorView = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (errorView != null) {
                id = R.id.expandItemGroup;
                Group expandItemGroup = ((Group) ViewBindings.findChildViewById(rootView, id));
                if (expandItemGroup != null) {
                    id = R.id.guideBottom;
                    Guideline guideBottom = ((Guideline) ViewBindings.findChildViewById(rootView, id));
                    if (guideBottom != null) {
                        id = R.id.guideEnd;
                        Guideline guideEnd = ((Guideline) ViewBindings.findChildViewById(rootView, id));
                        if (guideEnd != null) {
                            id = R.id.guideEndChevron;
                            Guideline guideEndChevron = ((Guideline) ViewBindings.findChildViewById(rootView, id));
                            if (guideEndChevron != null) {
                                id = R.id.guideStart;
                                Guideline guideStart = ((Guideline) ViewBindings.findChildViewById(rootView, id));
                                if (guideStart != null) {
                                    id = R.id.guideTop;
                                    Guideline guideTop = ((Guideline) ViewBindings.findChildViewById(rootView, id));
                                    if (guideTop != null) {
                                        id = R.id.listDivider;
                                        LineDividerView listDivider = ((LineDividerView) ViewBindings.findChildViewById(rootView, id));
                                        if (listDivider != null) {
                                            id = R.id.nftCount;
                                            TextView nftCount = ((TextView) ViewBindings.findChildViewById(rootView, id));
                                            if (nftCount != null) {
                                                id = R.id.nftDescription;
                                                TextView nftDescription = ((TextView) ViewBindings.findChildViewById(rootView, id));
                                                if (nftDescription != null) {
                                                    id = R.id.nftLists;
                                                    // A view under R.id.nftLists that is not a
                                                    // RecyclerView makes this cast throw
                                                    // ClassCastException, not the missing-view
                                                    // exception.
                                                    RecyclerView nftLists = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
                                                    if (nftLists != null) {
                                                        id = R.id.nftTitle;
                                                        TextView nftTitle = ((TextView) ViewBindings.findChildViewById(rootView, id));
                                                        if (nftTitle != null) {
                                                            id = R.id.sectionDivider;
                                                            // No cast here, so only presence is checked for this
                                                            // ID.
                                                            View sectionDivider = ViewBindings.findChildViewById(rootView, id);
                                                            if (sectionDivider != null) {
                                                                id = R.id.showLessText;
                                                                TextView showLessText = ((TextView) ViewBindings.findChildViewById(rootView, id));
                                                                if (showLessText != null) {
                                                                    id = R.id.showMoreLessBarrier;
                                                                    Barrier showMoreLessBarrier = ((Barrier) ViewBindings.findChildViewById(rootView, id));
                                                                    if (showMoreLessBarrier != null) {
                                                                        id = R.id.showMoreLessEmptyContainer;
                                                                        View showMoreLessEmptyContainer = ViewBindings.findChildViewById(rootView, id);
                                                                        if (showMoreLessEmptyContainer != null) {
                                                                            id = R.id.showMoreText;
                                                                            TextView showMoreText = ((TextView) ViewBindings.findChildViewById(rootView, id));
                                                                            if (showMoreText != null) {
                                                                                // The root is cast only after all eighteen children
                                                                                // are found, so a root that is not a
                                                                                // ConstraintLayout fails here with
                                                                                // ClassCastException.
                                                                                return new NftExpandBinding((ConstraintLayout) rootView, bottomBarrier, errorView, expandItemGroup, guideBottom, guideEnd, guideEndChevron, guideStart, guideTop, listDivider, nftCount, nftDescription, nftLists, nftTitle, sectionDivider, showLessText, showMoreLessBarrier, showMoreLessEmptyContainer, showMoreText);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns id into a package:type/entry name, and it throws
        // Resources.NotFoundException if rootView's resources do not define that ID.
        String missingId = rootView.getResources(). getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
