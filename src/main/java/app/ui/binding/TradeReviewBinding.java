/*
 * Gives typed access to the trade review screen's views: the from and to items with an arrow text
 * between them, rows for minimum received and price impact, three dividers, a message text, a
 * progress bar, a confirm button, five guidelines and an included toolbar. Either inflate overload
 * builds the tree and passes its top view to bind. bind looks up each child by id, wraps the
 * included toolbar in its own binding, and returns the result or throws an exception naming the
 * first missing id. Because the toolbar is exposed as a nested binding rather than a view, its
 * children are reached through toolbarContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

/**
 * A view binding for {@code activity_trade_review.xml} view file.
 */
@SuppressWarnings("all")
public final class TradeReviewBinding implements ViewBinding {
    
    /**
     * The root view hosting other views.
     */
    @NonNull
    private final ConstraintLayout root;
    
    /**
     * The right arrow text view.
     */
    @NonNull
    public final TextView arrowRight;
    
    /**
     * The confirm button.
     */
    @NonNull
    public final Button confirmButton;
    
    /**
     * The header divider view.
     */
    @NonNull
    public final LineDividerView dividerHeader;
    
    /**
     * The divider view of the minimum received row.
     */
    @NonNull
    public final LineDividerView dividerMinReceivedView;
    
    /**
     * The stability fee divider view.
     */
    @NonNull
    public final LineDividerView dividerStabilityFee;
    
    /**
     * The 'from' item view.
     */
    @NonNull
    public final GenericListItemView fromView;
    
    /**
     * The bottom guideline.
     */
    @NonNull
    public final Guideline guideBottom;
    
    /**
     * The bottom view guideline.
     */
    @NonNull
    public final Guideline guideBottomView;
    
    /**
     * The vertical center guideline.
     */
    @NonNull
    public final Guideline guideCenterVertical;
    
    /**
     * The end guideline.
     */
    @NonNull
    public final Guideline guideEnd;
    
    /**
     * The start guideline.
     */
    @NonNull
    public final Guideline guideStart;
    
    /**
     * The message text view.
     */
    @NonNull
    public final TextView messageText;
    
    /**
     * The view for the minimum received amount.
     */
    @NonNull
    public final GenericListItemView minimumReceivedView;
    
    /**
     * The view for the price impact.
     */
    @NonNull
    public final GenericListItemView priceImpactView;
    
    /**
     * The progress bar.
     */
    @NonNull
    public final ProgressBar progressBar;
    
    /**
     * The 'to' item view.
     */
    @NonNull
    public final GenericListItemView toView;
    
    /**
     * The binding of the included toolbar container.
     */
    @NonNull
    public final GenericDividerToolbarBinding toolbarContainer;
    
    /**
     * Takes the toolbar as an already built nested binding, not as a View. bind must therefore
     * bind the included layout before calling this.
     */
    private TradeReviewBinding(@NonNull ConstraintLayout root, @NonNull TextView arrowRight, @NonNull Button confirmButton,
            @NonNull LineDividerView dividerHeader, @NonNull LineDividerView dividerMinReceivedView,
            @NonNull LineDividerView dividerStabilityFee, @NonNull GenericListItemView fromView,
            @NonNull Guideline guideBottom, @NonNull Guideline guideBottomView,
            @NonNull Guideline guideCenterVertical, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
            @NonNull TextView messageText, @NonNull GenericListItemView minimumReceivedView,
            @NonNull GenericListItemView priceImpactView, @NonNull ProgressBar progressBar,
            @NonNull GenericListItemView toView, @NonNull GenericDividerToolbarBinding toolbarContainer) {
        this.root = root;
        this.arrowRight = arrowRight;
        this.confirmButton = confirmButton;
        this.dividerHeader = dividerHeader;
        this.dividerMinReceivedView = dividerMinReceivedView;
        this.dividerStabilityFee = dividerStabilityFee;
        this.fromView = fromView;
        this.guideBottom = guideBottom;
        this.guideBottomView = guideBottomView;
        this.guideCenterVertical = guideCenterVertical;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.messageText = messageText;
        this.minimumReceivedView = minimumReceivedView;
        this.priceImpactView = priceImpactView;
        this.progressBar = progressBar;
        this.toView = toView;
        this.toolbarContainer = toolbarContainer;
    }

    /**
     * Returns the screen's top view, the same object that was passed to bind, typed as
     * ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TradeReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the view is inflated without parent layout parameters
        // and is left unattached. The caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes LayoutInflater return the inflated top view rather than the parent,
        // which is the view bind needs.
        View root = inflater.inflate(R.layout.activity_trade_review, parent, false);
        // The view is added only in this branch, so a non-null parent is required whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeReviewBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            // The layout id is arrow_right in snake case while the field is arrowRight. If this
            // view is missing, the exception therefore names arrow_right.
            id = R.id.arrow_right;
            TextView arrowRight = ViewBindings.findChildViewById(rootView, id);
            if (arrowRight == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.dividerHeader;
            LineDividerView dividerHeader = ViewBindings.findChildViewById(rootView, id);
            if (dividerHeader == null) {
                break missingId;
            }

            id = R.id.dividerMinReceivedView;
            LineDividerView dividerMinReceivedView = ViewBindings.findChildViewById(rootView, id);
            if (dividerMinReceivedView == null) {
                break missingId;
            }

            id = R.id.dividerStabilityFee;
            LineDividerView dividerStabilityFee = ViewBindings.findChildViewById(rootView, id);
            if (dividerStabilityFee == null) {
                break missingId;
            }

            id = R.id.fromView;
            GenericListItemView fromView = ViewBindings.findChildViewById(rootView, id);
            if (fromView == null) {
                break missingId;
            }

            id = R.id.guideBottom;
            Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
            if (guideBottom == null) {
                break missingId;
            }

            id = R.id.guideBottomView;
            Guideline guideBottomView = ViewBindings.findChildViewById(rootView, id);
            if (guideBottomView == null) {
                break missingId;
            }

            id = R.id.guideCenterVertical;
            Guideline guideCenterVertical = ViewBindings.findChildViewById(rootView, id);
            if (guideCenterVertical == null) {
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

            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.minimumReceivedView;
            GenericListItemView minimumReceivedView = ViewBindings.findChildViewById(rootView, id);
            if (minimumReceivedView == null) {
                break missingId;
            }

            id = R.id.priceImpactView;
            GenericListItemView priceImpactView = ViewBindings.findChildViewById(rootView, id);
            if (priceImpactView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toView;
            GenericListItemView toView = ViewBindings.findChildViewById(rootView, id);
            if (toView == null) {
                break missingId;
            }

            id = R.id.toolbarContainer;
            // Looked up as a plain View because only the included layout's top view is needed
            // here. Its own children are resolved on the next step.
            View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            // The nested binding, not the raw view, goes into the result. Any exception from this
            // bind propagates from here, after every other child of this screen was already found.
            GenericDividerToolbarBinding binding_toolbarContainer = GenericDividerToolbarBinding.bind(toolbarContainer);

            // The root cast comes last, so a top view that is not a ConstraintLayout gives
            // ClassCastException only after every lookup has succeeded.
            return new TradeReviewBinding((ConstraintLayout) rootView, arrowRight, confirmButton, dividerHeader,
                    dividerMinReceivedView, dividerStabilityFee, fromView, guideBottom, guideBottomView,
                    guideCenterVertical, guideEnd, guideStart, messageText, minimumReceivedView, priceImpactView,
                    progressBar, toView, binding_toolbarContainer);
        }
        // For example, a layout without progressBar produces a message ending in
        // ":id/progressBar". Only the first missing id in lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
