/*
 * Binds the dialog_add_liquidity_confirmation layout, rooted in a NestedScrollView, to thirteen
 * required views. These are text views, a button, three dividers, a guideline, two
 * GenericListItemViews and two CircleImageViews. Only the three-argument inflate and bind are
 * offered. inflate builds the layout unattached, optionally adds it to a parent, and then runs
 * bind. bind resolves each ID in a fixed order and throws a NullPointerException naming the first
 * absent view, so no binding is ever built with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The Dialog add liquidity confirmation binding.
 */
public final class DialogAddLiquidityConfirmationBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot. Typed as NestedScrollView because bind casts the root
     * to that class.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The Add liquidity confirm title.
     */
    @NonNull
    public final TextView addLiquidityConfirmTitle;

    /**
     * The Add liquidity token info.
     */
    @NonNull
    public final TextView addLiquidityTokenInfo;

    /**
     * The Btn confirm supply.
     */
    @NonNull
    public final Button btnConfirmSupply;

    /**
     * The Divider 1.
     */
    @NonNull
    public final LineDividerView divider1;

    /**
     * The Divider 2.
     */
    @NonNull
    public final LineDividerView divider2;

    /**
     * The Divider 3.
     */
    @NonNull
    public final LineDividerView divider3;

    /**
     * The Guide bottom.
     */
    @NonNull
    public final Guideline guideBottom;

    /**
     * The Label asset selection.
     */
    @NonNull
    public final TextView labelAssetSelection;

    /**
     * The Pool token values.
     */
    @NonNull
    public final TextView poolTokenValues;

    /**
     * The Price view.
     */
    @NonNull
    public final GenericListItemView priceView;

    /**
     * The Share of pool.
     */
    @NonNull
    public final GenericListItemView shareOfPool;

    /**
     * The Token 0 image view.
     */
    @NonNull
    public final CircleImageView token0ImageView;

    /**
     * The Token 1 image view.
     */
    @NonNull
    public final CircleImageView token1ImageView;

    /**
     * Reached only from bind after all thirteen lookups have returned non-null views.
     */
    private DialogAddLiquidityConfirmationBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView addLiquidityConfirmTitle,
            @NonNull TextView addLiquidityTokenInfo, @NonNull Button btnConfirmSupply,
            @NonNull LineDividerView divider1, @NonNull LineDividerView divider2,
            @NonNull LineDividerView divider3, @NonNull Guideline guideBottom,
            @NonNull TextView labelAssetSelection, @NonNull TextView poolTokenValues,
            @NonNull GenericListItemView priceView, @NonNull GenericListItemView shareOfPool,
            @NonNull CircleImageView token0ImageView, @NonNull CircleImageView token1ImageView) {
        this.rootView = rootView;
        this.addLiquidityConfirmTitle = addLiquidityConfirmTitle;
        this.addLiquidityTokenInfo = addLiquidityTokenInfo;
        this.btnConfirmSupply = btnConfirmSupply;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.guideBottom = guideBottom;
        this.labelAssetSelection = labelAssetSelection;
        this.poolTokenValues = poolTokenValues;
        this.priceView = priceView;
        this.shareOfPool = shareOfPool;
        this.token0ImageView = token0ImageView;
        this.token1ImageView = token1ImageView;
    }

    /**
     * Returns the NestedScrollView root, so callers need no cast to reach scroll-view methods.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflate dialog add liquidity confirmation binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the dialog add liquidity confirmation binding
     */
    @NonNull
    public static DialogAddLiquidityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With no one-argument overload, callers with no container pass null and false, which
        // skips addView. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_add_liquidity_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the layout root, not the parent, because the inflater was told not to
        // attach.
        return bind(root);
    }

    /**
     * Bind dialog add liquidity confirmation binding.
     *
     * @param rootView the root view
     * @return the dialog add liquidity confirmation binding
     */
    @NonNull
    public static DialogAddLiquidityConfirmationBinding bind(@NonNull View rootView) {
        // Receives the ID of whichever lookup failed; read only after a break.
        int id;
        // Every failed lookup exits this labeled block to the shared throw; a full set of views
        // returns from inside it.
        missingId:
        {
            // findChildViewById searches only below rootView. Order matters for reporting: the
            // first null result stops the scan.
            TextView addLiquidityConfirmTitle = ViewBindings.findChildViewById(rootView, R.id.addLiquidityConfirmTitle);
            if (addLiquidityConfirmTitle == null) {
                id = R.id.addLiquidityConfirmTitle;
                break missingId;
            }

            TextView addLiquidityTokenInfo = ViewBindings.findChildViewById(rootView, R.id.addLiquidityTokenInfo);
            if (addLiquidityTokenInfo == null) {
                id = R.id.addLiquidityTokenInfo;
                break missingId;
            }

            Button btnConfirmSupply = ViewBindings.findChildViewById(rootView, R.id.btnConfirmSupply);
            if (btnConfirmSupply == null) {
                id = R.id.btnConfirmSupply;
                break missingId;
            }

            // The three dividers share a type but have separate IDs; divider1 is checked first, so
            // it is reported when all three are absent.
            LineDividerView divider1 = ViewBindings.findChildViewById(rootView, R.id.divider1);
            if (divider1 == null) {
                id = R.id.divider1;
                break missingId;
            }

            LineDividerView divider2 = ViewBindings.findChildViewById(rootView, R.id.divider2);
            if (divider2 == null) {
                id = R.id.divider2;
                break missingId;
            }

            LineDividerView divider3 = ViewBindings.findChildViewById(rootView, R.id.divider3);
            if (divider3 == null) {
                id = R.id.divider3;
                break missingId;
            }

            Guideline guideBottom = ViewBindings.findChildViewById(rootView, R.id.guideBottom);
            if (guideBottom == null) {
                id = R.id.guideBottom;
                break missingId;
            }

            TextView labelAssetSelection = ViewBindings.findChildViewById(rootView, R.id.labelAssetSelection);
            if (labelAssetSelection == null) {
                id = R.id.labelAssetSelection;
                break missingId;
            }

            TextView poolTokenValues = ViewBindings.findChildViewById(rootView, R.id.poolTokenValues);
            if (poolTokenValues == null) {
                id = R.id.poolTokenValues;
                break missingId;
            }

            GenericListItemView priceView = ViewBindings.findChildViewById(rootView, R.id.priceView);
            if (priceView == null) {
                id = R.id.priceView;
                break missingId;
            }

            GenericListItemView shareOfPool = ViewBindings.findChildViewById(rootView, R.id.shareOfPool);
            if (shareOfPool == null) {
                id = R.id.shareOfPool;
                break missingId;
            }

            // token0ImageView is checked before token1ImageView; if both are missing, only
            // token0ImageView appears in the message.
            CircleImageView token0ImageView = ViewBindings.findChildViewById(rootView, R.id.token0ImageView);
            if (token0ImageView == null) {
                id = R.id.token0ImageView;
                break missingId;
            }

            CircleImageView token1ImageView = ViewBindings.findChildViewById(rootView, R.id.token1ImageView);
            if (token1ImageView == null) {
                id = R.id.token1ImageView;
                break missingId;
            }

            // Casts the root to NestedScrollView; any other root type throws ClassCastException
            // here, after every lookup has passed.
            return new DialogAddLiquidityConfirmationBinding((NestedScrollView) rootView,
                    addLiquidityConfirmTitle, addLiquidityTokenInfo, btnConfirmSupply, divider1,
                    divider2, divider3, guideBottom, labelAssetSelection, poolTokenValues, priceView,
                    shareOfPool, token0ImageView, token1ImageView);
        }
        // Converts the recorded ID to its resource name, for example one ending in id/priceView,
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
