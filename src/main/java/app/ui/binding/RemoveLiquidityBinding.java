/*
 * Collects the views of the liquidity-removal screen: headers, four percentage shortcuts and their
 * group, the amount slider, list-item rows, dividers, guidelines, the action button, a scroll view
 * and a nested app-bar binding. inflate builds the activity layout unattached and hands its root
 * to bind. bind resolves each child in a fixed order, binds the app bar through its own binding
 * class, and returns a binding only when every lookup succeeded. The first absent ID ends the
 * lookups and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.google.android.material.slider.Slider;

public final class RemoveLiquidityBinding implements ViewBinding {
    /**
     * Root of the layout, a ConstraintLayout; the scroll view below is a separate child found by
     * ID, not this root.
     */
    private final ConstraintLayout rootView;

    public final TextView addLiquidityConfirmTitle;

    /**
     * Holds the binding returned by AppBarToolbarBinding.bind for the child with ID appbar, not a
     * plain view.
     */
    public final AppBarToolbarBinding appBar;

    public final TextView btn100Percent;

    public final TextView btn25Percent;

    public final TextView btn50Percent;

    public final TextView btn75Percent;

    public final LineDividerView dividerButtonView;

    public final LineDividerView dividerPooledTokenView;

    public final LineDividerView dividerTokenPostView;

    public final LineDividerView dividerTokenView;

    /**
     * Guidelines are invisible ConstraintLayout anchors; holding them lets code read or change the
     * positions other views are constrained to.
     */
    public final Guideline guide3QuarterStart;

    public final Guideline guideCenter;

    public final Guideline guideEnd;

    public final Guideline guideQuarterStart;

    public final Guideline guideStart;

    /**
     * A ConstraintLayout Group; changing its visibility applies to every view it references, so
     * those views change together through this one field.
     */
    public final Group percentButtonGroup;

    public final GenericListItemView poolSharedView;

    public final TextView poolTokenValues;

    public final GenericListItemView pooledTokenView;

    public final Button removeLiquidityButton;

    /**
     * Material Slider; its value must lie between its valueFrom and valueTo bounds, or setting it
     * throws.
     */
    public final Slider removeLiquiditySlider;

    /**
     * Child scroll view found by ID; the root remains the ConstraintLayout.
     */
    public final ScrollView rootScrollView;

    public final GenericListItemView token0View;

    public final GenericListItemView token1View;

    public final TextView tokenPostRemovalHeader;

    public final TextView tokenReceiveHeader;

    /**
     * Private so instances come only from bind, which passes an argument here only after finding
     * it non-null.
     */
    private RemoveLiquidityBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull TextView addLiquidityConfirmTitle,
                                   @NonNull AppBarToolbarBinding appBar, @NonNull TextView btn100Percent,
                                   @NonNull TextView btn25Percent, @NonNull TextView btn50Percent,
                                   @NonNull TextView btn75Percent,
                                   @NonNull LineDividerView dividerButtonView,
                                   @NonNull LineDividerView dividerPooledTokenView,
                                   @NonNull LineDividerView dividerTokenPostView,
                                   @NonNull LineDividerView dividerTokenView,
                                   @NonNull Guideline guide3QuarterStart, @NonNull Guideline guideCenter,
                                   @NonNull Guideline guideEnd,
                                   @NonNull Guideline guideQuarterStart, @NonNull Guideline guideStart,
                                   @NonNull Group percentButtonGroup,
                                   @NonNull GenericListItemView poolSharedView,
                                   @NonNull TextView poolTokenValues,
                                   @NonNull GenericListItemView pooledTokenView,
                                   @NonNull Button removeLiquidityButton,
                                   @NonNull Slider removeLiquiditySlider,
                                   @NonNull ScrollView rootScrollView,
                                   @NonNull GenericListItemView token0View,
                                   @NonNull GenericListItemView token1View,
                                   @NonNull TextView tokenPostRemovalHeader,
                                   @NonNull TextView tokenReceiveHeader) {
        this.rootView = rootView;
        this.addLiquidityConfirmTitle = addLiquidityConfirmTitle;
        this.appBar = appBar;
        this.btn100Percent = btn100Percent;
        this.btn25Percent = btn25Percent;
        this.btn50Percent = btn50Percent;
        this.btn75Percent = btn75Percent;
        this.dividerButtonView = dividerButtonView;
        this.dividerPooledTokenView = dividerPooledTokenView;
        this.dividerTokenPostView = dividerTokenPostView;
        this.dividerTokenView = dividerTokenView;
        this.guide3QuarterStart = guide3QuarterStart;
        this.guideCenter = guideCenter;
        this.guideEnd = guideEnd;
        this.guideQuarterStart = guideQuarterStart;
        this.guideStart = guideStart;
        this.percentButtonGroup = percentButtonGroup;
        this.poolSharedView = poolSharedView;
        this.poolTokenValues = poolTokenValues;
        this.pooledTokenView = pooledTokenView;
        this.removeLiquidityButton = removeLiquidityButton;
        this.removeLiquiditySlider = removeLiquiditySlider;
        this.rootScrollView = rootScrollView;
        this.token0View = token0View;
        this.token1View = token1View;
        this.tokenPostRemovalHeader = tokenPostRemovalHeader;
        this.tokenReceiveHeader = tokenReceiveHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoveLiquidityBinding inflate(@NonNull LayoutInflater inflater) {
        // Form with no parent: the view is neither attached nor given parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoveLiquidityBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout's own root, which bind needs;
        // attaching happens afterwards through addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_remove_liquidity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoveLiquidityBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the throw after the block can name the view that failed.
        int id;
        missingId:
        {
            id = R.id.addLiquidityConfirmTitle;
            TextView addLiquidityConfirmTitle = ViewBindings.findChildViewById(rootView, id);
            if (addLiquidityConfirmTitle == null) {
                break missingId;
            }

            // Looked up as a plain View because it is handed to its own binding class below rather
            // than used as a single widget.
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            // Runs only after the app bar root was found; if this nested bind throws, the
            // remaining lookups here never run.
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appbar);

            id = R.id.btn100Percent;
            TextView btn100Percent = ViewBindings.findChildViewById(rootView, id);
            if (btn100Percent == null) {
                break missingId;
            }

            id = R.id.btn25Percent;
            TextView btn25Percent = ViewBindings.findChildViewById(rootView, id);
            if (btn25Percent == null) {
                break missingId;
            }

            id = R.id.btn50Percent;
            TextView btn50Percent = ViewBindings.findChildViewById(rootView, id);
            if (btn50Percent == null) {
                break missingId;
            }

            id = R.id.btn75Percent;
            TextView btn75Percent = ViewBindings.findChildViewById(rootView, id);
            if (btn75Percent == null) {
                break missingId;
            }

            id = R.id.dividerButtonView;
            LineDividerView dividerButtonView = ViewBindings.findChildViewById(rootView, id);
            if (dividerButtonView == null) {
                break missingId;
            }

            id = R.id.dividerPooledTokenView;
            LineDividerView dividerPooledTokenView = ViewBindings.findChildViewById(rootView, id);
            if (dividerPooledTokenView == null) {
                break missingId;
            }

            id = R.id.dividerTokenPostView;
            LineDividerView dividerTokenPostView = ViewBindings.findChildViewById(rootView, id);
            if (dividerTokenPostView == null) {
                break missingId;
            }

            id = R.id.dividerTokenView;
            LineDividerView dividerTokenView = ViewBindings.findChildViewById(rootView, id);
            if (dividerTokenView == null) {
                break missingId;
            }

            id = R.id.guide3QuarterStart;
            Guideline guide3QuarterStart = ViewBindings.findChildViewById(rootView, id);
            if (guide3QuarterStart == null) {
                break missingId;
            }

            id = R.id.guideCenter;
            Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
            if (guideCenter == null) {
                break missingId;
            }

            id = R.id.guideEnd;
            Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.guideQuarterStart;
            Guideline guideQuarterStart = ViewBindings.findChildViewById(rootView, id);
            if (guideQuarterStart == null) {
                break missingId;
            }

            id = R.id.guideStart;
            Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
            if (guideStart == null) {
                break missingId;
            }

            // The Group is looked up like any other child, so a layout without it fails bind just
            // as a missing visible view would.
            id = R.id.percentButtonGroup;
            Group percentButtonGroup = ViewBindings.findChildViewById(rootView, id);
            if (percentButtonGroup == null) {
                break missingId;
            }

            id = R.id.poolSharedView;
            GenericListItemView poolSharedView = ViewBindings.findChildViewById(rootView, id);
            if (poolSharedView == null) {
                break missingId;
            }

            id = R.id.poolTokenValues;
            TextView poolTokenValues = ViewBindings.findChildViewById(rootView, id);
            if (poolTokenValues == null) {
                break missingId;
            }

            id = R.id.pooledTokenView;
            GenericListItemView pooledTokenView = ViewBindings.findChildViewById(rootView, id);
            if (pooledTokenView == null) {
                break missingId;
            }

            id = R.id.removeLiquidityButton;
            // The action button is a Button, unlike the four percentage shortcuts, which are
            // TextViews.
            Button removeLiquidityButton = ViewBindings.findChildViewById(rootView, id);
            if (removeLiquidityButton == null) {
                break missingId;
            }

            id = R.id.removeLiquiditySlider;
            Slider removeLiquiditySlider = ViewBindings.findChildViewById(rootView, id);
            if (removeLiquiditySlider == null) {
                break missingId;
            }

            id = R.id.rootScrollView;
            ScrollView rootScrollView = ViewBindings.findChildViewById(rootView, id);
            if (rootScrollView == null) {
                break missingId;
            }

            // token0View and token1View share a type, so only their IDs tell them apart; swapping
            // the IDs in the layout would swap which row each field points to.
            id = R.id.token0View;
            GenericListItemView token0View = ViewBindings.findChildViewById(rootView, id);
            if (token0View == null) {
                break missingId;
            }

            id = R.id.token1View;
            GenericListItemView token1View = ViewBindings.findChildViewById(rootView, id);
            if (token1View == null) {
                break missingId;
            }

            id = R.id.tokenPostRemovalHeader;
            TextView tokenPostRemovalHeader = ViewBindings.findChildViewById(rootView, id);
            if (tokenPostRemovalHeader == null) {
                break missingId;
            }

            id = R.id.tokenReceiveHeader;
            TextView tokenReceiveHeader = ViewBindings.findChildViewById(rootView, id);
            if (tokenReceiveHeader == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded; the cast requires the layout root to
            // be a ConstraintLayout.
            return new RemoveLiquidityBinding((ConstraintLayout) rootView, addLiquidityConfirmTitle,
                    appBar, btn100Percent, btn25Percent, btn50Percent, btn75Percent, dividerButtonView,
                    dividerPooledTokenView, dividerTokenPostView, dividerTokenView, guide3QuarterStart,
                    guideCenter, guideEnd, guideQuarterStart, guideStart, percentButtonGroup,
                    poolSharedView, poolTokenValues, pooledTokenView, removeLiquidityButton,
                    removeLiquiditySlider, rootScrollView, token0View, token1View, tokenPostRemovalHeader,
                    tokenReceiveHeader);
        }
        // Control arrives here solely through a break, with id naming the first missing view in
        // the order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
