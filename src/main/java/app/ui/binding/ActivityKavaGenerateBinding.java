/*
 * Gives typed access to the views of the activity_kava_generate layout, so callers do not have to
 * look each one up by id. A caller either inflates the layout through one of the inflate methods,
 * which hand the new root to bind, or passes an already inflated root straight to bind. bind
 * resolves each required child by its resource id and stops at the first one that is absent,
 * throwing an exception that names that id. When every lookup succeeds, bind hands all the
 * references to the private constructor, and the resulting object's fields are final.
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

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.HelperEditText;
import com.rentenix.features.generic.presentation.customview.HelperSelectionText;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind can create an instance, because the constructor is private, so any instance a caller
 * holds has every field set to a non-null reference.
 */
public final class ActivityKavaGenerateBinding implements ViewBinding {
    /**
     * The view that bind was given, kept private and handed out only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HelperSelectionText assetView;

    @NonNull
    public final GenericListItemView collateralizationView;

    @NonNull
    public final LineDividerView dividerAssetValue;

    @NonNull
    public final LineDividerView dividerCollateralizationView;

    @NonNull
    public final LineDividerView dividerInputValueView;

    @NonNull
    public final LineDividerView dividerLiquidationPriceView;

    @NonNull
    public final LineDividerView dividerMinimumRatioView;

    @NonNull
    public final GenericErrorView genericErrorView;

    @NonNull
    public final Guideline guideBottom;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final HelperEditText inputValue;

    @NonNull
    public final GenericListItemView liquidationPriceView;

    @NonNull
    public final GenericListItemView minimumRatioView;

    @NonNull
    public final Button primaryActionButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView setMaxView;

    @NonNull
    public final TextView textAmount;

    /**
     * Holds the object returned by GenericDividerToolbarBinding.bind for the view with id
     * toolbarContainer, not that view itself.
     */
    @NonNull
    public final GenericDividerToolbarBinding toolbarContainer;

    @NonNull
    public final TextView txtDetails;

    /**
     * Does no checks of its own and only stores each argument; it relies on bind having already
     * rejected every null.
     */
    private ActivityKavaGenerateBinding(@NonNull ConstraintLayout rootView,
            @NonNull HelperSelectionText assetView, @NonNull GenericListItemView collateralizationView,
            @NonNull LineDividerView dividerAssetValue,
            @NonNull LineDividerView dividerCollateralizationView,
            @NonNull LineDividerView dividerInputValueView,
            @NonNull LineDividerView dividerLiquidationPriceView,
            @NonNull LineDividerView dividerMinimumRatioView,
            @NonNull GenericErrorView genericErrorView, @NonNull Guideline guideBottom,
            @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
            @NonNull HelperEditText inputValue, @NonNull GenericListItemView liquidationPriceView,
            @NonNull GenericListItemView minimumRatioView, @NonNull Button primaryActionButton,
            @NonNull ProgressBar progressBar, @NonNull TextView setMaxView,
            @NonNull TextView textAmount, @NonNull GenericDividerToolbarBinding toolbarContainer,
            @NonNull TextView txtDetails) {
        this.rootView = rootView;
        this.assetView = assetView;
        this.collateralizationView = collateralizationView;
        this.dividerAssetValue = dividerAssetValue;
        this.dividerCollateralizationView = dividerCollateralizationView;
        this.dividerInputValueView = dividerInputValueView;
        this.dividerLiquidationPriceView = dividerLiquidationPriceView;
        this.dividerMinimumRatioView = dividerMinimumRatioView;
        this.genericErrorView = genericErrorView;
        this.guideBottom = guideBottom;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.inputValue = inputValue;
        this.liquidationPriceView = liquidationPriceView;
        this.minimumRatioView = minimumRatioView;
        this.primaryActionButton = primaryActionButton;
        this.progressBar = progressBar;
        this.setMaxView = setMaxView;
        this.textAmount = textAmount;
        this.toolbarContainer = toolbarContainer;
        this.txtDetails = txtDetails;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root that was inflated or passed to bind, typed as ConstraintLayout
        // because bind cast it.
        return rootView;
    }

    @NonNull
    public static ActivityKavaGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout parameters
        // from a container and the caller must place it, for example as an activity's content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKavaGenerateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater uses parent only to build layout parameters and
        // returns the layout's own root; attaching is then done by hand, only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_kava_generate, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        // Binding runs after any attachment, so the view is already inside parent when bind checks
        // its children.
        return bind(root);
    }

    @NonNull
    public static ActivityKavaGenerateBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing is reported by its resource name.
        int id;
        // The block ends either with the return at its end or with a break, so the code after it
        // runs only when a lookup failed, and id still holds the id of the missing view.
        missingId: {
            id = R.id.assetView;
            // findChildViewById searches the views beneath rootView, not rootView itself, and
            // yields null when none carries the id; the result is cast to the variable's type, so
            // a view of another class fails with ClassCastException rather than counting as
            // missing.
            HelperSelectionText assetView = ViewBindings.findChildViewById(rootView, id);
            if (assetView == null) {
                break missingId;
            }

            id = R.id.collateralizationView;
            GenericListItemView collateralizationView = ViewBindings.findChildViewById(rootView, id);
            if (collateralizationView == null) {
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

            id = R.id.dividerInputValueView;
            LineDividerView dividerInputValueView = ViewBindings.findChildViewById(rootView, id);
            if (dividerInputValueView == null) {
                break missingId;
            }

            // The id read here is spelled dividerLiquidaitonPriceView, unlike the variable and
            // field it fills, so a search for one name will not find the other.
            id = R.id.dividerLiquidaitonPriceView;
            LineDividerView dividerLiquidationPriceView = ViewBindings.findChildViewById(rootView, id);
            if (dividerLiquidationPriceView == null) {
                break missingId;
            }

            id = R.id.dividerMinimumRatioView;
            LineDividerView dividerMinimumRatioView = ViewBindings.findChildViewById(rootView, id);
            if (dividerMinimumRatioView == null) {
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

            id = R.id.inputValue;
            HelperEditText inputValue = ViewBindings.findChildViewById(rootView, id);
            if (inputValue == null) {
                break missingId;
            }

            // Here the id liquidaitonPriceView fills the field liquidationPriceView, again with
            // different spellings.
            id = R.id.liquidaitonPriceView;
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

            id = R.id.toolbarContainer;
            // Looked up as a plain View and then passed to GenericDividerToolbarBinding.bind,
            // whose result, not this view, is what the constructor stores.
            View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            // This runs before txtDetails is checked, so anything
            // GenericDividerToolbarBinding.bind throws comes before a missing txtDetails would be
            // reported.
            GenericDividerToolbarBinding binding_toolbarContainer = GenericDividerToolbarBinding.bind(toolbarContainer);

            id = R.id.txtDetails;
            TextView txtDetails = ViewBindings.findChildViewById(rootView, id);
            if (txtDetails == null) {
                break missingId;
            }

            // Reached only after every lookup returned non-null; the cast requires the layout's
            // root to be a ConstraintLayout and throws ClassCastException for any other root.
            return new ActivityKavaGenerateBinding((ConstraintLayout) rootView, assetView,
                    collateralizationView, dividerAssetValue, dividerCollateralizationView,
                    dividerInputValueView, dividerLiquidationPriceView, dividerMinimumRatioView,
                    genericErrorView, guideBottom, guideEnd, guideStart, inputValue,
                    liquidationPriceView, minimumRatioView, primaryActionButton, progressBar,
                    setMaxView, textAmount, binding_toolbarContainer, txtDetails);
        }
        // getResourceName gives the full package:type/entry form, so if textAmount were the first
        // absent view, the name would end in id/textAmount.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing id is reported through the message of a NullPointerException, thrown here
        // rather than left to a later null access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
