/*
 * Gives typed, final references to the views of the send-token screen layout, so callers never
 * look views up by id. Either inflate creates the layout and hands the new root to bind, or bind
 * is called on a root that already exists. bind finds each required child in a fixed order and
 * builds the instance with all of them at once. The toolbar area is exposed as its own nested
 * binding, not as a plain view. Every field is set only by the private constructor, which only
 * bind calls after all lookups succeed, so an instance always holds a complete set of views.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.HelperEditText;
import com.rentenix.features.generic.presentation.customview.HelperSelectionText;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class SendTokenBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to ConstraintLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button continueButton;

    /**
     * Filled from the child with id dividerEnterQtyView. The other two dividers likewise drop the
     * View suffix of their ids.
     */
    @NonNull
    public final LineDividerView dividerEnterQty;

    @NonNull
    public final LineDividerView dividerEnterToAddress;

    @NonNull
    public final LineDividerView dividerToken;

    @NonNull
    public final HelperEditText enterQtyView;

    @NonNull
    public final HelperEditText enterToAddressView;

    @NonNull
    public final GenericErrorView genericErrorView;

    @NonNull
    public final Guideline guideBottom;

    @NonNull
    public final Guideline guideCenterVertical;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final HelperEditText memoIdField;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Filled from the child with id rvRecentlySentAddress, so search the layout for that id rather
     * than for the field name.
     */
    @NonNull
    public final RecyclerView recentlySentAddressList;

    @NonNull
    public final TextView selectedTokenValue;

    @NonNull
    public final TextView setMaxView;

    @NonNull
    public final Barrier shimmerTokenBarrier;

    @NonNull
    public final ShimmerFrameLayout shimmerTokenContainer;

    @NonNull
    public final HelperSelectionText tokenView;

    /**
     * A nested binding rather than a view. bind wraps the child with id toolbarContainer through
     * GenericDividerToolbarBinding.bind, and the toolbar's own views are reached through this
     * object.
     */
    @NonNull
    public final GenericDividerToolbarBinding toolbarContainer;

    @NonNull
    public final TextView tvMaxFee;

    /**
     * Stores the references without checking them. Non-null values rely on bind having tested each
     * one before calling here.
     */
    private SendTokenBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueButton,
                             @NonNull LineDividerView dividerEnterQty,
                             @NonNull LineDividerView dividerEnterToAddress,
                             @NonNull LineDividerView dividerToken,
                             @NonNull HelperEditText enterQtyView,
                             @NonNull HelperEditText enterToAddressView,
                             @NonNull GenericErrorView genericErrorView, @NonNull Guideline guideBottom,
                             @NonNull Guideline guideCenterVertical, @NonNull Guideline guideEnd,
                             @NonNull Guideline guideStart, @NonNull HelperEditText memoIdField,
                             @NonNull ProgressBar progressBar, @NonNull RecyclerView recentlySentAddressList,
                             @NonNull TextView selectedTokenValue, @NonNull TextView setMaxView,
                             @NonNull Barrier shimmerTokenBarrier,
                             @NonNull ShimmerFrameLayout shimmerTokenContainer,
                             @NonNull HelperSelectionText tokenView,
                             @NonNull GenericDividerToolbarBinding toolbarContainer,
                             @NonNull TextView tvMaxFee) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.dividerEnterQty = dividerEnterQty;
        this.dividerEnterToAddress = dividerEnterToAddress;
        this.dividerToken = dividerToken;
        this.enterQtyView = enterQtyView;
        this.enterToAddressView = enterToAddressView;
        this.genericErrorView = genericErrorView;
        this.guideBottom = guideBottom;
        this.guideCenterVertical = guideCenterVertical;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.memoIdField = memoIdField;
        this.progressBar = progressBar;
        this.recentlySentAddressList = recentlySentAddressList;
        this.selectedTokenValue = selectedTokenValue;
        this.setMaxView = setMaxView;
        this.shimmerTokenBarrier = shimmerTokenBarrier;
        this.shimmerTokenContainer = shimmerTokenContainer;
        this.tokenView = tokenView;
        this.toolbarContainer = toolbarContainer;
        this.tvMaxFee = tvMaxFee;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false. The root is therefore not attached anywhere and gets
     * no layout params from a container.
     */
    @NonNull
    public static SendTokenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendTokenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from the parent, while attaching stays under this method's control.
        View root = inflater.inflate(R.layout.activity_send_token, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so a freshly inflated layout goes through the same
        // required-view checks as an existing one.
        return bind(root);
    }

    @NonNull
    public static SendTokenBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id being
        // searched, so the single throw after the block can name it.
        missingId: {
            // The order of lookups decides what is reported. If both continueButton and tvMaxFee
            // are absent, only continueButton is named.
            id = R.id.continueButton;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.dividerEnterQtyView;
            LineDividerView dividerEnterQtyView = ViewBindings.findChildViewById(rootView, id);
            if (dividerEnterQtyView == null) {
                break missingId;
            }

            id = R.id.dividerEnterToAddressView;
            LineDividerView dividerEnterToAddressView = ViewBindings.findChildViewById(rootView, id);
            if (dividerEnterToAddressView == null) {
                break missingId;
            }

            id = R.id.dividerTokenView;
            LineDividerView dividerTokenView = ViewBindings.findChildViewById(rootView, id);
            if (dividerTokenView == null) {
                break missingId;
            }

            id = R.id.enterQtyView;
            HelperEditText enterQtyView = ViewBindings.findChildViewById(rootView, id);
            if (enterQtyView == null) {
                break missingId;
            }

            id = R.id.enterToAddressView;
            HelperEditText enterToAddressView = ViewBindings.findChildViewById(rootView, id);
            if (enterToAddressView == null) {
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

            id = R.id.memoIdField;
            HelperEditText memoIdField = ViewBindings.findChildViewById(rootView, id);
            if (memoIdField == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rvRecentlySentAddress;
            RecyclerView rvRecentlySentAddress = ViewBindings.findChildViewById(rootView, id);
            if (rvRecentlySentAddress == null) {
                break missingId;
            }

            id = R.id.selectedTokenValue;
            TextView selectedTokenValue = ViewBindings.findChildViewById(rootView, id);
            if (selectedTokenValue == null) {
                break missingId;
            }

            id = R.id.setMaxView;
            TextView setMaxView = ViewBindings.findChildViewById(rootView, id);
            if (setMaxView == null) {
                break missingId;
            }

            // These two layout ids use underscores, while their fields use camelCase names.
            id = R.id.shimmer_token_barrier;
            Barrier shimmerTokenBarrier = ViewBindings.findChildViewById(rootView, id);
            if (shimmerTokenBarrier == null) {
                break missingId;
            }

            id = R.id.shimmer_token_container;
            ShimmerFrameLayout shimmerTokenContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerTokenContainer == null) {
                break missingId;
            }

            id = R.id.tokenView;
            HelperSelectionText tokenView = ViewBindings.findChildViewById(rootView, id);
            if (tokenView == null) {
                break missingId;
            }

            id = R.id.toolbarContainer;
            // Fetched as a plain View because it is passed straight to the nested binding's bind,
            // which builds the typed toolbar binding from it.
            View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            // Runs before tvMaxFee is checked. Any exception thrown by the nested bind leaves this
            // method unchanged, ahead of the missing-view message below.
            GenericDividerToolbarBinding binding_toolbarContainer = GenericDividerToolbarBinding.bind(toolbarContainer);

            id = R.id.tvMaxFee;
            TextView tvMaxFee = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxFee == null) {
                break missingId;
            }

            // Reached only after all twenty-one children are found. The cast throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new SendTokenBinding((ConstraintLayout) rootView, continueButton,
                    dividerEnterQtyView, dividerEnterToAddressView, dividerTokenView, enterQtyView,
                    enterToAddressView, genericErrorView, guideBottom, guideCenterVertical, guideEnd,
                    guideStart, memoIdField, progressBar, rvRecentlySentAddress, selectedTokenValue,
                    setMaxView, shimmerTokenBarrier, shimmerTokenContainer, tokenView,
                    binding_toolbarContainer, tvMaxFee);
        }
        // Reached only through a break. getResourceName turns the remembered numeric id into the
        // package:type/entry form, so a missing dividerTokenView gives a name ending in
        // id/dividerTokenView.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException whose message is this fixed prefix
        // followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
