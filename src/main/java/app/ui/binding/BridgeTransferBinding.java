/*
 * Gives typed access to the views of the bridge transfer screen, so callers look each view up once
 * by ID rather than calling findViewById themselves. inflate or inflateWithParent inflates
 * R.layout.activity_bridge_transfer and passes the result to bind. bind checks each required child
 * in a fixed order and stops at the first one that is absent. Three of the children are wrapped in
 * their own binding types instead of being kept as raw views. Every field is final and is set once
 * by the private constructor, so an instance always reflects the view tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.rentenix.features.generic.presentation.customview.TransactionEditTextV2;

/**
 * The constructor is private, so bind is the only way to get an instance, and bind returns one
 * only after all nineteen required children have been found.
 */
public final class BridgeTransferBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast
     * to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final Button actionConfirm;

    public final TextView bridgeChainLabels;

    /**
     * Holds the result of TokenLogoBinding.bind on the view found under R.id.coachMarkView, not
     * that view itself.
     */
    public final TokenLogoBinding coachMarkView;

    public final LineDividerView dividerHeaderView;

    public final LineDividerView dividerSeparatorLeft;

    public final LineDividerView dividerSeparatorRight;

    public final LineDividerView dividerToView;

    public final TransactionEditTextV2 fromValueView;

    /**
     * The four Guideline fields are required like any other child, so bind fails if the layout
     * drops one of them.
     */
    public final Guideline guideCenterVertical;

    public final Guideline guideEnd;

    public final Guideline guideStart;

    public final Guideline guideTop;

    /**
     * Like coachMarkView, this is a nested binding, built by SwapTokenPairBinding.bind from the
     * view under R.id.headerView.
     */
    public final SwapTokenPairBinding headerView;

    public final GenericListItemView minimumReceivedView;

    public final ProgressBar progressBar;

    public final ProgressBar progressBarToLoading;

    public final TextView swapIcon;

    public final TransactionEditTextV2 toValueView;

    /**
     * A nested binding built by WalletHeaderBinding.bind from the view under
     * R.id.toolbarContainer.
     */
    public final WalletHeaderBinding toolbarContainer;

    private BridgeTransferBinding(ConstraintLayout rootView, Button actionConfirm,
                                  TextView bridgeChainLabels, TokenLogoBinding coachMarkView,
                                  LineDividerView dividerHeaderView,
                                  LineDividerView dividerSeparatorLeft,
                                  LineDividerView dividerSeparatorRight, LineDividerView dividerToView,
                                  TransactionEditTextV2 fromValueView, Guideline guideCenterVertical,
                                  Guideline guideEnd, Guideline guideStart, Guideline guideTop,
                                  SwapTokenPairBinding headerView, GenericListItemView minimumReceivedView,
                                  ProgressBar progressBar, ProgressBar progressBarToLoading,
                                  TextView swapIcon, TransactionEditTextV2 toValueView,
                                  WalletHeaderBinding toolbarContainer) {
        // Only plain assignments happen here, with no view lookup, so bind must resolve every
        // argument before calling the constructor.
        this.rootView = rootView;
        this.actionConfirm = actionConfirm;
        this.bridgeChainLabels = bridgeChainLabels;
        this.coachMarkView = coachMarkView;
        this.dividerHeaderView = dividerHeaderView;
        this.dividerSeparatorLeft = dividerSeparatorLeft;
        this.dividerSeparatorRight = dividerSeparatorRight;
        this.dividerToView = dividerToView;
        this.fromValueView = fromValueView;
        this.guideCenterVertical = guideCenterVertical;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.guideTop = guideTop;
        this.headerView = headerView;
        this.minimumReceivedView = minimumReceivedView;
        this.progressBar = progressBar;
        this.progressBarToLoading = progressBarToLoading;
        this.swapIcon = swapIcon;
        this.toValueView = toValueView;
        this.toolbarContainer = toolbarContainer;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
     * ConstraintLayout methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attaching; with no parent, LayoutInflater builds no
     * layout params for the root, so whoever later adds the root to a container decides its
     * params.
     */
    public static BridgeTransferBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because it is
     * dereferenced for addView.
     */
    public static BridgeTransferBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        // Passes attachToRoot as false even when attaching, so inflate returns the layout's own
        // root and not parent; a non-null parent is still used to build matching layout params.
        View root = inflater.inflate(R.layout.activity_bridge_transfer, parent, false);
        // Adding the view by hand keeps root as the view passed to bind; addView places it after
        // parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true, root is already in parent before bind runs, so a bind
        // failure leaves the inflated view attached.
        return bind(root);
    }

    /**
     * Nests one null check per view, so any failed lookup skips every remaining check and falls
     * through to the throw at the end. For example, if actionConfirm is found but
     * bridgeChainLabels is not, id still holds R.id.bridgeChainLabels at the throw, and the
     * message names that view. A view found under the right ID but of another class fails the cast
     * with ClassCastException instead.
     */
    public static BridgeTransferBinding bind(View rootView) {
        // id is reassigned before every lookup and read only on the failure path, so each new
        // lookup must set it first or the error would name the wrong view.
        int id;
        id = R.id.actionConfirm;
        // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
        // itself, and returns null when nothing matches.
        Button actionConfirm = ((Button) ViewBindings.findChildViewById(rootView, id));
        if (actionConfirm != null) {
            id = R.id.bridgeChainLabels;
            TextView bridgeChainLabels = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (bridgeChainLabels != null) {
                id = R.id.coachMarkView;
                // Kept as a plain View, with no cast; its typed form comes from
                // TokenLogoBinding.bind on the next step.
                View coachMarkView = ViewBindings.findChildViewById(rootView, id);
                if (coachMarkView != null) {
                    // Any exception thrown by TokenLogoBinding.bind propagates from here, before
                    // the remaining IDs are checked.
                    TokenLogoBinding binding_coachMarkView = TokenLogoBinding.bind(coachMarkView);

                    id = R.id.dividerHeaderView;
                    LineDividerView dividerHeaderView = ((LineDividerView) ViewBindings.findChildViewById(rootView, id));
                    if (dividerHeaderView != null) {
                        id = R.id.dividerSeparatorLeft;
                        LineDividerView dividerSeparatorLeft = ((LineDividerView) ViewBindings.findChildViewById(rootView, id));
                        if (dividerSeparatorLeft != null) {
                            id = R.id.dividerSeparatorRight;
                            LineDividerView dividerSeparatorRight = ((LineDividerView) ViewBindings.findChildViewById(rootView, id));
                            if (dividerSeparatorRight != null) {
                                id = R.id.dividerToView;
                                LineDividerView dividerToView = ((LineDividerView) ViewBindings.findChildViewById(rootView, id));
                                if (dividerToView != null) {
                                    id = R.id.fromValueView;
                                    TransactionEditTextV2 fromValueView = ((TransactionEditTextV2) ViewBindings.findChildViewById(rootView, id));
                                    if (fromValueView != null) {
                                        id = R.id.guideCenterVertical;
                                        Guideline guideCenterVertical = ((Guideline) ViewBindings.findChildViewById(rootView, id));
                                        if (guideCenterVertical != null) {
                                            id = R.id.guideEnd;
                                            Guideline guideEnd = ((Guideline) ViewBindings.findChildViewById(rootView, id));
                                            if (guideEnd != null) {
                                                id = R.id.guideStart;
                                                Guideline guideStart = ((Guideline) ViewBindings.findChildViewById(rootView, id));
                                                if (guideStart != null) {
                                                    id = R.id.guideTop;
                                                    Guideline guideTop = ((Guideline) ViewBindings.findChildViewById(rootView, id));
                                                    if (guideTop != null) {
                                                        id = R.id.headerView;
                                                        View headerView = ViewBindings.findChildViewById(rootView, id);
                                                        if (headerView != null) {
                                                            // The same pattern as coachMarkView: the later IDs
                                                            // are checked only after SwapTokenPairBinding.bind
                                                            // returns.
                                                            SwapTokenPairBinding binding_headerView = SwapTokenPairBinding.bind(headerView);

                                                            id = R.id.minimumReceivedView;
                                                            GenericListItemView minimumReceivedView = ((GenericListItemView) ViewBindings.findChildViewById(rootView, id));
                                                            if (minimumReceivedView != null) {
                                                                id = R.id.progressBar;
                                                                ProgressBar progressBar = ((ProgressBar) ViewBindings.findChildViewById(rootView, id));
                                                                if (progressBar != null) {
                                                                    id = R.id.progressBarToLoading;
                                                                    ProgressBar progressBarToLoading = ((ProgressBar) ViewBindings.findChildViewById(rootView, id));
                                                                    if (progressBarToLoading != null) {
                                                                        id = R.id.swapIcon;
                                                                        TextView swapIcon = ((TextView) ViewBindings.findChildViewById(rootView, id));
                                                                        if (swapIcon != null) {
                                                                            id = R.id.toValueView;
                                                                            TransactionEditTextV2 toValueView = ((TransactionEditTextV2) ViewBindings.findChildViewById(rootView, id));
                                                                            if (toValueView != null) {
                                                                                id = R.id.toolbarContainer;
                                                                                View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                if (toolbarContainer != null) {
                                                                                    // This is the last lookup; any exception from
                                                                                    // WalletHeaderBinding.bind propagates before the
                                                                                    // instance is built.
                                                                                    WalletHeaderBinding binding_toolbarContainer = WalletHeaderBinding.bind(toolbarContainer);

                                                                                    // The root is cast only after all nineteen children
                                                                                    // are found, so a root that is not a
                                                                                    // ConstraintLayout fails with ClassCastException
                                                                                    // even when every child is present.
                                                                                    return new BridgeTransferBinding((ConstraintLayout) rootView, actionConfirm, bridgeChainLabels, binding_coachMarkView, dividerHeaderView, dividerSeparatorLeft, dividerSeparatorRight, dividerToView, fromValueView, guideCenterVertical, guideEnd, guideStart, guideTop, binding_headerView, minimumReceivedView, progressBar, progressBarToLoading, swapIcon, toValueView, binding_toolbarContainer);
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
        }
        // Reached only when a lookup returned null. getResourceName turns the int ID into its
        // package:type/entry name for the message, and it throws Resources.NotFoundException if
        // rootView's resources do not know the ID.
        String missingId = rootView.getResources(). getResourceName(id);
        // The missing view is signalled with NullPointerException, so code that wants to handle a
        // layout mismatch must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
