/*
 * Holds typed references to every view of the custom gas bottom sheet, so callers can reach the
 * save button, the gas limit, gas price and nonce editors, the total row, the header, the dividers
 * and the guidelines without doing their own lookups. inflate builds the view tree from the layout
 * and passes its top view to bind. bind can also be called on a tree that was inflated elsewhere.
 * bind looks up each of the fourteen children by id in a fixed order, then either returns a
 * binding that holds all of them plus the root or throws an exception naming the first id it could
 * not find. All fields are final and set once, so a binding always refers to exactly one view
 * tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.HelperEditText;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

/**
 * A view binding for {@code dialog_custom_gas_bottomsheet.xml} view file.
 */
@SuppressWarnings("all")
public final class CustomGasBottomSheetBinding implements ViewBinding {
    
    /**
     * The root view hosting other views.
     */
    @NonNull
    private final ConstraintLayout root;
    
    /**
     * The save button.
     */
    @NonNull
    public final Button btnSave;
    
    /**
     * The divider view of the gas limit row.
     */
    @NonNull
    public final LineDividerView gasLimitDividerView;
    
    /**
     * The helper edit text view for the gas limit value.
     */
    @NonNull
    public final HelperEditText gasLimitValueView;
    
    /**
     * The divider view of the gas price row.
     */
    @NonNull
    public final LineDividerView gasPriceDividerView;
    
    /**
     * The helper edit text view for the gas price.
     */
    @NonNull
    public final HelperEditText gasPriceLabelView;
    
    /**
     * The view showing the total gas value.
     */
    @NonNull
    public final GenericListItemView gasTotalValueView;
    
    /**
     * The bottom guideline.
     */
    @NonNull
    public final Guideline guideBottom;
    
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
     * The top guideline.
     */
    @NonNull
    public final Guideline guideTop;
    
    /**
     * The divider of the header view.
     */
    @NonNull
    public final LineDividerView headerDividerView;
    
    /**
     * The header view of this bottom sheet.
     */
    @NonNull
    public final GenericListItemView headerView;
    
    /**
     * The divider view of the nonce row.
     */
    @NonNull
    public final LineDividerView nonceDividerView;
    
    /**
     * The helper edit text view for the nonce value.
     */
    @NonNull
    public final HelperEditText nonceValueView;
    
    /**
     * Private, so the only way to get an instance is through bind. bind passes each reference only
     * after its lookup returned non-null, and the non-null annotations rest on that.
     */
    private CustomGasBottomSheetBinding(@NonNull ConstraintLayout root, @NonNull Button btnSave,
            @NonNull LineDividerView gasLimitDividerView, @NonNull HelperEditText gasLimitValueView,
            @NonNull LineDividerView gasPriceDividerView, @NonNull HelperEditText gasPriceLabelView,
            @NonNull GenericListItemView gasTotalValueView, @NonNull Guideline guideBottom,
            @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
            @NonNull LineDividerView headerDividerView, @NonNull GenericListItemView headerView,
            @NonNull LineDividerView nonceDividerView, @NonNull HelperEditText nonceValueView) {
        this.root = root;
        this.btnSave = btnSave;
        this.gasLimitDividerView = gasLimitDividerView;
        this.gasLimitValueView = gasLimitValueView;
        this.gasPriceDividerView = gasPriceDividerView;
        this.gasPriceLabelView = gasPriceLabelView;
        this.gasTotalValueView = gasTotalValueView;
        this.guideBottom = guideBottom;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.guideTop = guideTop;
        this.headerDividerView = headerDividerView;
        this.headerView = headerView;
        this.nonceDividerView = nonceDividerView;
        this.nonceValueView = nonceValueView;
    }

    /**
     * Returns the same object that was given to bind, typed as ConstraintLayout. This is the view
     * to use as the sheet's content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CustomGasBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is forced to false here so that LayoutInflater returns the layout's own
        // top view rather than the parent, which is the view bind needs. The parent still supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.dialog_custom_gas_bottomsheet, parent, false);
        // The view is added manually when attachToParent is true, so in that case parent must be
        // non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the view has already been added to
        // the parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static CustomGasBottomSheetBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be named in the exception.
        int id;
        // Any failed lookup breaks out of this labeled block. That skips the return and falls
        // through to the throw below, with id still holding the id that was not found.
        missingId: {
            id = R.id.btnSave;
            // ViewBindings.findChildViewById searches only the descendants of rootView, never
            // rootView itself, and returns null when rootView is not a ViewGroup. In that case
            // this very first lookup already fails.
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.gasLimitDividerView;
            LineDividerView gasLimitDividerView = ViewBindings.findChildViewById(rootView, id);
            if (gasLimitDividerView == null) {
                break missingId;
            }

            id = R.id.gasLimitValueView;
            HelperEditText gasLimitValueView = ViewBindings.findChildViewById(rootView, id);
            if (gasLimitValueView == null) {
                break missingId;
            }

            id = R.id.gasPriceDividerView;
            LineDividerView gasPriceDividerView = ViewBindings.findChildViewById(rootView, id);
            if (gasPriceDividerView == null) {
                break missingId;
            }

            id = R.id.gasPriceLabelView;
            HelperEditText gasPriceLabelView = ViewBindings.findChildViewById(rootView, id);
            if (gasPriceLabelView == null) {
                break missingId;
            }

            id = R.id.gasTotalValueView;
            GenericListItemView gasTotalValueView = ViewBindings.findChildViewById(rootView, id);
            if (gasTotalValueView == null) {
                break missingId;
            }

            // Guidelines only position other views, yet they are required like every other child:
            // removing one from the layout makes bind throw.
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

            id = R.id.guideTop;
            Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
            if (guideTop == null) {
                break missingId;
            }

            id = R.id.headerDividerView;
            LineDividerView headerDividerView = ViewBindings.findChildViewById(rootView, id);
            if (headerDividerView == null) {
                break missingId;
            }

            id = R.id.headerView;
            GenericListItemView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.nonceDividerView;
            LineDividerView nonceDividerView = ViewBindings.findChildViewById(rootView, id);
            if (nonceDividerView == null) {
                break missingId;
            }

            id = R.id.nonceValueView;
            HelperEditText nonceValueView = ViewBindings.findChildViewById(rootView, id);
            if (nonceValueView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all fourteen lookups succeed. A top
            // view of another type therefore ends in ClassCastException rather than the
            // missing-view error.
            return new CustomGasBottomSheetBinding((ConstraintLayout) rootView, btnSave, gasLimitDividerView,
                    gasLimitValueView, gasPriceDividerView, gasPriceLabelView, gasTotalValueView, guideBottom,
                    guideEnd, guideStart, guideTop, headerDividerView, headerView, nonceDividerView, nonceValueView);
        }
        // getResourceName turns the numeric id back into its full resource name. For example, a
        // missing gasPriceLabelView gives a message ending in ":id/gasPriceLabelView". Only the
        // first missing view in lookup order is reported, even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
