/*
 * Binds the activity_kava_payback layout to typed fields: buttons, text views, an input field, an
 * image, a Group, list-item rows with their dividers, an error view, a progress bar, guidelines
 * and a nested toolbar binding. Both inflate variants build the tree and pass its root to bind.
 * bind resolves thirty view ids one after another and constructs the binding only once every
 * lookup has returned a view. The view under R.id.toolbarContainer is wrapped by
 * GenericDividerToolbarBinding.bind in the middle of that pass, before txtDetails is looked up. A
 * missing id ends binding with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.HelperEditText;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class KavaPaybackBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and reached only through getRoot; bind casts it to
     * ConstraintLayout before storing it.
     */
    private final ConstraintLayout rootView;

    public final Button actionFullPayback;

    public final TextView addFeeButton;

    /**
     * A ConstraintLayout Group draws nothing itself, and changing its visibility applies to every
     * view it references, so this field switches that whole set of views together.
     */
    public final Group addFeeView;

    public final GenericListItemView collateralizationView;

    public final GenericListItemView debtView;

    public final LineDividerView dividerAssetValue;

    public final LineDividerView dividerCollateralizationView;

    public final LineDividerView dividerDebtView;

    public final LineDividerView dividerInputValueView;

    public final LineDividerView dividerLiquidationPriceView;

    public final LineDividerView dividerMinimumRatioView;

    public final TextView feeAdded;

    public final TextView feeText;

    public final ImageView feesIncludedMessage;

    public final GenericErrorView genericErrorView;

    /**
     * The three guidelines are invisible anchors inside the ConstraintLayout that other views are
     * constrained to. They are looked up like any other view, so each must exist in the layout
     * even though it draws nothing.
     */
    public final Guideline guideBottom;

    public final Guideline guideEnd;

    public final Guideline guideStart;

    /**
     * Typed with the CircleImageView library class, so the element under R.id.imageSymbol must be
     * that class or a subclass; otherwise the assignment in bind throws ClassCastException.
     */
    public final CircleImageView imageSymbol;

    public final HelperEditText inputValue;

    public final GenericListItemView liquidationPriceView;

    public final GenericListItemView minimumRatioView;

    public final Button primaryActionButton;

    public final ProgressBar progressBar;

    public final TextView setMaxView;

    public final TextView textAmount;

    public final TextView textAsset;

    public final TextView textSymbol;

    /**
     * Holds a nested binding, not a view; its root is the view found under R.id.toolbarContainer.
     */
    public final GenericDividerToolbarBinding toolbarContainer;

    public final TextView txtDetails;

    /**
     * Only bind calls this, and only after all thirty lookups returned non-null, so each public
     * field is non-null for the life of the binding; all fields are final and never reassigned.
     */
    private KavaPaybackBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button actionFullPayback, @NonNull TextView addFeeButton,
            @NonNull Group addFeeView, @NonNull GenericListItemView collateralizationView,
            @NonNull GenericListItemView debtView, @NonNull LineDividerView dividerAssetValue,
            @NonNull LineDividerView dividerCollateralizationView,
            @NonNull LineDividerView dividerDebtView,
            @NonNull LineDividerView dividerInputValueView,
            @NonNull LineDividerView dividerLiquidationPriceView,
            @NonNull LineDividerView dividerMinimumRatioView, @NonNull TextView feeAdded,
            @NonNull TextView feeText, @NonNull ImageView feesIncludedMessage,
            @NonNull GenericErrorView genericErrorView, @NonNull Guideline guideBottom,
            @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
            @NonNull CircleImageView imageSymbol, @NonNull HelperEditText inputValue,
            @NonNull GenericListItemView liquidationPriceView,
            @NonNull GenericListItemView minimumRatioView, @NonNull Button primaryActionButton,
            @NonNull ProgressBar progressBar, @NonNull TextView setMaxView,
            @NonNull TextView textAmount, @NonNull TextView textAsset, @NonNull TextView textSymbol,
            @NonNull GenericDividerToolbarBinding toolbarContainer, @NonNull TextView txtDetails) {
        this.rootView = rootView;
        this.actionFullPayback = actionFullPayback;
        this.addFeeButton = addFeeButton;
        this.addFeeView = addFeeView;
        this.collateralizationView = collateralizationView;
        this.debtView = debtView;
        this.dividerAssetValue = dividerAssetValue;
        this.dividerCollateralizationView = dividerCollateralizationView;
        this.dividerDebtView = dividerDebtView;
        this.dividerInputValueView = dividerInputValueView;
        this.dividerLiquidationPriceView = dividerLiquidationPriceView;
        this.dividerMinimumRatioView = dividerMinimumRatioView;
        this.feeAdded = feeAdded;
        this.feeText = feeText;
        this.feesIncludedMessage = feesIncludedMessage;
        this.genericErrorView = genericErrorView;
        this.guideBottom = guideBottom;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.imageSymbol = imageSymbol;
        this.inputValue = inputValue;
        this.liquidationPriceView = liquidationPriceView;
        this.minimumRatioView = minimumRatioView;
        this.primaryActionButton = primaryActionButton;
        this.progressBar = progressBar;
        this.setMaxView = setMaxView;
        this.textAmount = textAmount;
        this.textAsset = textAsset;
        this.textSymbol = textSymbol;
        this.toolbarContainer = toolbarContainer;
        this.txtDetails = txtDetails;
    }

    /**
     * Returns the exact view that bind received, typed as ConstraintLayout, so callers get the
     * inflated root itself.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no parent-derived layout params and is not attached anywhere,
     * so the caller must place getRoot() itself.
     */
    @NonNull
    public static KavaPaybackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KavaPaybackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params suited to it. attachToRoot stays
        // false so that inflate returns the layout's own root rather than parent, and that root is
        // what bind needs.
        View root = inflater.inflate(R.layout.activity_kava_payback, parent, false);
        // Attaching happens here, not inside inflate; a true flag with a null parent fails at
        // addView before any binding takes place.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already added to parent when bind runs, so it stays attached even if bind
        // throws.
        return bind(root);
    }

    /**
     * Resolves every required child of rootView by id and checks each for null in turn. The first
     * absent id ends the lookups and is reported by name, and no partial binding is ever returned.
     */
    @NonNull
    public static KavaPaybackBinding bind(@NonNull View rootView) {
        // Reassigned ahead of every lookup so that, after a break, it still holds the id whose
        // lookup came back null.
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId: {
            // Lookups run in alphabetical order of the id names, so if both feeText and txtDetails
            // were absent, only feeText would be reported. findChildViewById casts to the declared
            // type, so a view with the right id but a different class fails here with
            // ClassCastException, not the missing-view message.
            id = R.id.actionFullPayback;
            Button actionFullPayback = ViewBindings.findChildViewById(rootView, id);
            if (actionFullPayback == null) {
                break missingId;
            }

            id = R.id.addFeeButton;
            TextView addFeeButton = ViewBindings.findChildViewById(rootView, id);
            if (addFeeButton == null) {
                break missingId;
            }

            id = R.id.addFeeView;
            Group addFeeView = ViewBindings.findChildViewById(rootView, id);
            if (addFeeView == null) {
                break missingId;
            }

            id = R.id.collateralizationView;
            GenericListItemView collateralizationView = ViewBindings.findChildViewById(rootView, id);
            if (collateralizationView == null) {
                break missingId;
            }

            id = R.id.debtView;
            GenericListItemView debtView = ViewBindings.findChildViewById(rootView, id);
            if (debtView == null) {
                break missingId;
            }

            id = R.id.dividerAssetValue;
            LineDividerView dividerAssetValue = ViewBindings.findChildViewById(rootView, id);
            if (dividerAssetValue == null) {
                break missingId;
            }

            id = R.id.dividerCollateralizationView;
            LineDividerView dividerCollateralizationView = ViewBindings.findChildViewById(rootView, id);
            if (dividerCollateralizationView == null) {
                break missingId;
            }

            id = R.id.dividerDebtView;
            LineDividerView dividerDebtView = ViewBindings.findChildViewById(rootView, id);
            if (dividerDebtView == null) {
                break missingId;
            }

            id = R.id.dividerInputValueView;
            LineDividerView dividerInputValueView = ViewBindings.findChildViewById(rootView, id);
            if (dividerInputValueView == null) {
                break missingId;
            }

            id = R.id.dividerLiquidationPriceView;
            LineDividerView dividerLiquidationPriceView = ViewBindings.findChildViewById(rootView, id);
            if (dividerLiquidationPriceView == null) {
                break missingId;
            }

            id = R.id.dividerMinimumRatioView;
            LineDividerView dividerMinimumRatioView = ViewBindings.findChildViewById(rootView, id);
            if (dividerMinimumRatioView == null) {
                break missingId;
            }

            id = R.id.feeAdded;
            TextView feeAdded = ViewBindings.findChildViewById(rootView, id);
            if (feeAdded == null) {
                break missingId;
            }

            id = R.id.feeText;
            TextView feeText = ViewBindings.findChildViewById(rootView, id);
            if (feeText == null) {
                break missingId;
            }

            id = R.id.feesIncludedMessage;
            ImageView feesIncludedMessage = ViewBindings.findChildViewById(rootView, id);
            if (feesIncludedMessage == null) {
                break missingId;
            }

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

            id = R.id.imageSymbol;
            CircleImageView imageSymbol = ViewBindings.findChildViewById(rootView, id);
            if (imageSymbol == null) {
                break missingId;
            }

            id = R.id.inputValue;
            HelperEditText inputValue = ViewBindings.findChildViewById(rootView, id);
            if (inputValue == null) {
                break missingId;
            }

            id = R.id.liquidationPriceView;
            GenericListItemView liquidationPriceView = ViewBindings.findChildViewById(rootView, id);
            if (liquidationPriceView == null) {
                break missingId;
            }

            id = R.id.minimumRatioView;
            GenericListItemView minimumRatioView = ViewBindings.findChildViewById(rootView, id);
            if (minimumRatioView == null) {
                break missingId;
            }

            id = R.id.primaryActionButton;
            Button primaryActionButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryActionButton == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.setMaxView;
            TextView setMaxView = ViewBindings.findChildViewById(rootView, id);
            if (setMaxView == null) {
                break missingId;
            }

            id = R.id.textAmount;
            TextView textAmount = ViewBindings.findChildViewById(rootView, id);
            if (textAmount == null) {
                break missingId;
            }

            id = R.id.textAsset;
            TextView textAsset = ViewBindings.findChildViewById(rootView, id);
            if (textAsset == null) {
                break missingId;
            }

            id = R.id.textSymbol;
            TextView textSymbol = ViewBindings.findChildViewById(rootView, id);
            if (textSymbol == null) {
                break missingId;
            }

            id = R.id.toolbarContainer;
            // Kept as a plain View, because this view is only handed to
            // GenericDividerToolbarBinding.bind, and the constructor stores the binding that call
            // returns.
            View toolbarContainerView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainerView == null) {
                break missingId;
            }
            // This call runs before txtDetails is looked up, so any exception raised inside it
            // surfaces ahead of a missing txtDetails.
            GenericDividerToolbarBinding toolbarContainer = GenericDividerToolbarBinding.bind(toolbarContainerView);

            id = R.id.txtDetails;
            TextView txtDetails = ViewBindings.findChildViewById(rootView, id);
            if (txtDetails == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, so a root of another type fails with
            // ClassCastException, and only after all thirty lookups have succeeded.
            return new KavaPaybackBinding((ConstraintLayout) rootView, actionFullPayback, addFeeButton, addFeeView, collateralizationView, debtView, dividerAssetValue, dividerCollateralizationView, dividerDebtView, dividerInputValueView, dividerLiquidationPriceView, dividerMinimumRatioView, feeAdded, feeText, feesIncludedMessage, genericErrorView, guideBottom, guideEnd, guideStart, imageSymbol, inputValue, liquidationPriceView, minimumRatioView, primaryActionButton, progressBar, setMaxView, textAmount, textAsset, textSymbol, toolbarContainer, txtDetails);
        }
        // Reached only through a break. For example, if progressBar is missing, twenty-three
        // lookups succeed and id stays R.id.progressBar; getResourceName turns that int into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
