/*
 * Gives typed access to the views of the activity_transfer_bnb_kava layout, including a nested
 * toolbar binding. Each inflate method creates the layout and passes its root to bind, and bind
 * also accepts a root inflated elsewhere. bind looks up each required child in a fixed order and
 * throws on the first absent one, naming its id. After every lookup succeeds, bind wraps the
 * toolbar view in its own binding and passes everything to the private constructor, whose fields
 * are final.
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
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.rentenix.features.generic.presentation.customview.TransactionEditTextV2;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, since the constructor is private, so no field of an instance is
 * ever null.
 */
public final class ActivityTransferBnbKavaBinding implements ViewBinding {
    /**
     * The root given to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LineDividerView dividerAssetValue;

    @NonNull
    public final LineDividerView dividerInputValue;

    @NonNull
    public final LineDividerView dividerMaxFeeView;

    @NonNull
    public final LineDividerView dividerToDataView;

    @NonNull
    public final TextView fromTokenName;

    @NonNull
    public final Guideline guideBottom;

    @NonNull
    public final Guideline guideCenterVertical;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    /**
     * Declared as CircleImageView from the circleimageview library, so the layout must use that
     * class under this id or bind fails with a cast error.
     */
    @NonNull
    public final CircleImageView imageSymbol;

    @NonNull
    public final TransactionEditTextV2 inputValue;

    @NonNull
    public final GenericListItemView maxFeeView;

    @NonNull
    public final Button primaryActionButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textAsset;

    @NonNull
    public final TextView textSymbol;

    @NonNull
    public final GenericListItemView toDataView;

    @NonNull
    public final TextView toTokenName;

    /**
     * The object built by GenericDividerToolbarBinding.bind around the toolbarContainer view,
     * stored in place of the view itself.
     */
    @NonNull
    public final GenericDividerToolbarBinding toolbarContainer;

    @NonNull
    public final TextView versionNotSupportedText;

    /**
     * Stores each argument unchanged; it performs no checks, relying on bind to have rejected
     * nulls.
     */
    private ActivityTransferBnbKavaBinding(@NonNull ConstraintLayout rootView,
            @NonNull LineDividerView dividerAssetValue, @NonNull LineDividerView dividerInputValue,
            @NonNull LineDividerView dividerMaxFeeView, @NonNull LineDividerView dividerToDataView,
            @NonNull TextView fromTokenName, @NonNull Guideline guideBottom,
            @NonNull Guideline guideCenterVertical, @NonNull Guideline guideEnd,
            @NonNull Guideline guideStart, @NonNull CircleImageView imageSymbol,
            @NonNull TransactionEditTextV2 inputValue, @NonNull GenericListItemView maxFeeView,
            @NonNull Button primaryActionButton, @NonNull ProgressBar progressBar,
            @NonNull TextView textAsset, @NonNull TextView textSymbol,
            @NonNull GenericListItemView toDataView, @NonNull TextView toTokenName,
            @NonNull GenericDividerToolbarBinding toolbarContainer,
            @NonNull TextView versionNotSupportedText) {
        this.rootView = rootView;
        this.dividerAssetValue = dividerAssetValue;
        this.dividerInputValue = dividerInputValue;
        this.dividerMaxFeeView = dividerMaxFeeView;
        this.dividerToDataView = dividerToDataView;
        this.fromTokenName = fromTokenName;
        this.guideBottom = guideBottom;
        this.guideCenterVertical = guideCenterVertical;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.imageSymbol = imageSymbol;
        this.inputValue = inputValue;
        this.maxFeeView = maxFeeView;
        this.primaryActionButton = primaryActionButton;
        this.progressBar = progressBar;
        this.textAsset = textAsset;
        this.textSymbol = textSymbol;
        this.toDataView = toDataView;
        this.toTokenName = toTokenName;
        this.toolbarContainer = toolbarContainer;
        this.versionNotSupportedText = versionNotSupportedText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root that bind received.
        return rootView;
    }

    @NonNull
    public static ActivityTransferBnbKavaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root, and it carries no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransferBnbKavaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the inflater from attaching; parent, if given, only shapes
        // layout parameters, and the layout's own root is returned.
        View root = inflater.inflate(R.layout.activity_transfer_bnb_kava, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransferBnbKavaBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing is reported by its resource name.
        int id;
        // The block can end either with the return at its end or with a break, and only a break
        // leads below it, with id still holding the missing view's id.
        missingId: {
            id = R.id.dividerAssetValue;
            // findChildViewById searches beneath rootView and yields null for an absent id; a view
            // of another class than the variable's raises ClassCastException.
            LineDividerView dividerAssetValue = ViewBindings.findChildViewById(rootView, id);
            if (dividerAssetValue == null) {
                break missingId;
            }

            id = R.id.dividerInputValue;
            LineDividerView dividerInputValue = ViewBindings.findChildViewById(rootView, id);
            if (dividerInputValue == null) {
                break missingId;
            }

            id = R.id.dividerMaxFeeView;
            LineDividerView dividerMaxFeeView = ViewBindings.findChildViewById(rootView, id);
            if (dividerMaxFeeView == null) {
                break missingId;
            }

            id = R.id.dividerToDataView;
            LineDividerView dividerToDataView = ViewBindings.findChildViewById(rootView, id);
            if (dividerToDataView == null) {
                break missingId;
            }

            id = R.id.fromTokenName;
            TextView fromTokenName = ViewBindings.findChildViewById(rootView, id);
            if (fromTokenName == null) {
                break missingId;
            }

            id = R.id.guideBottom;
            Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
            if (guideBottom == null) {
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

            id = R.id.imageSymbol;
            CircleImageView imageSymbol = ViewBindings.findChildViewById(rootView, id);
            if (imageSymbol == null) {
                break missingId;
            }

            id = R.id.inputValue;
            TransactionEditTextV2 inputValue = ViewBindings.findChildViewById(rootView, id);
            if (inputValue == null) {
                break missingId;
            }

            id = R.id.maxFeeView;
            GenericListItemView maxFeeView = ViewBindings.findChildViewById(rootView, id);
            if (maxFeeView == null) {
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

            id = R.id.toDataView;
            GenericListItemView toDataView = ViewBindings.findChildViewById(rootView, id);
            if (toDataView == null) {
                break missingId;
            }

            id = R.id.toTokenName;
            TextView toTokenName = ViewBindings.findChildViewById(rootView, id);
            if (toTokenName == null) {
                break missingId;
            }

            id = R.id.toolbarContainer;
            // Fetched as a plain View, because only GenericDividerToolbarBinding.bind turns it
            // into the typed object the constructor expects.
            View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            // Runs before versionNotSupportedText is checked, so anything this call throws is
            // raised before a missing text view would be reported.
            GenericDividerToolbarBinding binding_toolbarContainer = GenericDividerToolbarBinding.bind(toolbarContainer);

            id = R.id.versionNotSupportedText;
            TextView versionNotSupportedText = ViewBindings.findChildViewById(rootView, id);
            // This is the final lookup; only the first of several absent views is ever reported.
            if (versionNotSupportedText == null) {
                break missingId;
            }

            // Reached only after every lookup has succeeded; the cast still throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ActivityTransferBnbKavaBinding((ConstraintLayout) rootView,
                    dividerAssetValue, dividerInputValue, dividerMaxFeeView, dividerToDataView,
                    fromTokenName, guideBottom, guideCenterVertical, guideEnd, guideStart,
                    imageSymbol, inputValue, maxFeeView, primaryActionButton, progressBar, textAsset,
                    textSymbol, toDataView, toTokenName, binding_toolbarContainer,
                    versionNotSupportedText);
        }
        // Converts the failed id to its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException whose message carries that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
