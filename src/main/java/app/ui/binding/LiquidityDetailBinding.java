/*
 * Binds a detail screen whose ConstraintLayout root holds add and remove buttons, a nested app bar
 * binding, five GenericListItemView rows, five LineDividerView dividers and four guidelines.
 * inflate and inflateWithParent inflate that layout and pass its root to bind, and bind can also
 * be called on an existing tree. bind checks the seventeen children by id in the order the fields
 * are declared. It returns an instance only when every one resolves, and otherwise throws an
 * exception naming the first absent id. The resulting fields are final references into the tree
 * returned by getRoot.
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

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiquidityDetailBinding implements ViewBinding {
    /**
     * The root passed to bind, kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button addLiquidityButton;

    /**
     * A nested binding for the child with id appbar, so toolbar views are reached as fields of
     * appbar rather than directly here.
     */
    @NonNull
    public final AppBarToolbarBinding appbar;

    @NonNull
    public final LineDividerView dividerFeesEarnedView;

    @NonNull
    public final LineDividerView dividerNetReturnView;

    @NonNull
    public final LineDividerView dividerPoolGainsView;

    @NonNull
    public final LineDividerView dividerPooledView;

    @NonNull
    public final LineDividerView dividerTokenSymbolView;

    @NonNull
    public final GenericListItemView feesEarnedView;

    @NonNull
    public final Guideline guideBottom;

    @NonNull
    public final Guideline guideCenter;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final GenericListItemView netReturnView;

    @NonNull
    public final GenericListItemView poolGainsView;

    @NonNull
    public final GenericListItemView pooledView;

    @NonNull
    public final Button removeLiquidityButton;

    @NonNull
    public final GenericListItemView tokenSymbolView;

    /**
     * Private so instances come only from bind, which has already confirmed every argument was
     * found and is non-null.
     */
    private LiquidityDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button addLiquidityButton,
            @NonNull AppBarToolbarBinding appbar,
            @NonNull LineDividerView dividerFeesEarnedView,
            @NonNull LineDividerView dividerNetReturnView,
            @NonNull LineDividerView dividerPoolGainsView,
            @NonNull LineDividerView dividerPooledView,
            @NonNull LineDividerView dividerTokenSymbolView,
            @NonNull GenericListItemView feesEarnedView,
            @NonNull Guideline guideBottom,
            @NonNull Guideline guideCenter,
            @NonNull Guideline guideEnd,
            @NonNull Guideline guideStart,
            @NonNull GenericListItemView netReturnView,
            @NonNull GenericListItemView poolGainsView,
            @NonNull GenericListItemView pooledView,
            @NonNull Button removeLiquidityButton,
            @NonNull GenericListItemView tokenSymbolView
    ) {
        this.rootView = rootView;
        this.addLiquidityButton = addLiquidityButton;
        this.appbar = appbar;
        this.dividerFeesEarnedView = dividerFeesEarnedView;
        this.dividerNetReturnView = dividerNetReturnView;
        this.dividerPoolGainsView = dividerPoolGainsView;
        this.dividerPooledView = dividerPooledView;
        this.dividerTokenSymbolView = dividerTokenSymbolView;
        this.feesEarnedView = feesEarnedView;
        this.guideBottom = guideBottom;
        this.guideCenter = guideCenter;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.netReturnView = netReturnView;
        this.poolGainsView = poolGainsView;
        this.pooledView = pooledView;
        this.removeLiquidityButton = removeLiquidityButton;
        this.tokenSymbolView = tokenSymbolView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiquidityDetailBinding bind(@NonNull View view) {
        // id is reassigned before each lookup and read only after a break, so the exception names
        // exactly the view that failed. With addLiquidityButton and appbar present but
        // dividerFeesEarnedView absent, the message names dividerFeesEarnedView and none of the
        // later fourteen views are looked up.
        int id = R.id.addLiquidityButton;
        missingId: {
            final Button addLiquidityButton = (Button) ViewBindings.findChildViewById(view, id);
            if (addLiquidityButton == null) {
                break missingId;
            }

            id = R.id.appbar;
            // Kept as a plain View because it is only handed to AppBarToolbarBinding.bind, which
            // does its own lookups within that subtree.
            final View appbar = ViewBindings.findChildViewById(view, id);
            if (appbar == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so whatever AppBarToolbarBinding.bind does with
            // the appbar subtree happens even if a later view here turns out to be absent.
            final AppBarToolbarBinding appbarBinding = AppBarToolbarBinding.bind(appbar);

            id = R.id.dividerFeesEarnedView;
            // Each cast assumes the layout declares the id with this type; a mismatch throws
            // ClassCastException rather than taking the missing-view path.
            final LineDividerView dividerFeesEarnedView = (LineDividerView) ViewBindings.findChildViewById(view, id);
            if (dividerFeesEarnedView == null) {
                break missingId;
            }

            id = R.id.dividerNetReturnView;
            final LineDividerView dividerNetReturnView = (LineDividerView) ViewBindings.findChildViewById(view, id);
            if (dividerNetReturnView == null) {
                break missingId;
            }

            id = R.id.dividerPoolGainsView;
            final LineDividerView dividerPoolGainsView = (LineDividerView) ViewBindings.findChildViewById(view, id);
            if (dividerPoolGainsView == null) {
                break missingId;
            }

            id = R.id.dividerPooledView;
            final LineDividerView dividerPooledView = (LineDividerView) ViewBindings.findChildViewById(view, id);
            if (dividerPooledView == null) {
                break missingId;
            }

            id = R.id.dividerTokenSymbolView;
            final LineDividerView dividerTokenSymbolView = (LineDividerView) ViewBindings.findChildViewById(view, id);
            if (dividerTokenSymbolView == null) {
                break missingId;
            }

            id = R.id.feesEarnedView;
            final GenericListItemView feesEarnedView = (GenericListItemView) ViewBindings.findChildViewById(view, id);
            if (feesEarnedView == null) {
                break missingId;
            }

            // Guidelines are looked up like any other child, so a layout without guideBottom
            // cannot be bound at all.
            id = R.id.guideBottom;
            final Guideline guideBottom = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideBottom == null) {
                break missingId;
            }

            id = R.id.guideCenter;
            final Guideline guideCenter = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideCenter == null) {
                break missingId;
            }

            id = R.id.guideEnd;
            final Guideline guideEnd = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.guideStart;
            final Guideline guideStart = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id.netReturnView;
            final GenericListItemView netReturnView = (GenericListItemView) ViewBindings.findChildViewById(view, id);
            if (netReturnView == null) {
                break missingId;
            }

            id = R.id.poolGainsView;
            final GenericListItemView poolGainsView = (GenericListItemView) ViewBindings.findChildViewById(view, id);
            if (poolGainsView == null) {
                break missingId;
            }

            id = R.id.pooledView;
            final GenericListItemView pooledView = (GenericListItemView) ViewBindings.findChildViewById(view, id);
            if (pooledView == null) {
                break missingId;
            }

            id = R.id.removeLiquidityButton;
            final Button removeLiquidityButton = (Button) ViewBindings.findChildViewById(view, id);
            if (removeLiquidityButton == null) {
                break missingId;
            }

            id = R.id.tokenSymbolView;
            final GenericListItemView tokenSymbolView = (GenericListItemView) ViewBindings.findChildViewById(view, id);
            if (tokenSymbolView == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed; the root must itself be a
            // ConstraintLayout or this cast throws.
            return new LiquidityDetailBinding(
                    (ConstraintLayout) view,
                    addLiquidityButton,
                    appbarBinding,
                    dividerFeesEarnedView,
                    dividerNetReturnView,
                    dividerPoolGainsView,
                    dividerPooledView,
                    dividerTokenSymbolView,
                    feesEarnedView,
                    guideBottom,
                    guideCenter,
                    guideEnd,
                    guideStart,
                    netReturnView,
                    poolGainsView,
                    pooledView,
                    removeLiquidityButton,
                    tokenSymbolView
            );
        }
        // Runs only when a lookup broke out of the block; getResourceName converts the integer id
        // into a readable resource name for the message.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LiquidityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no layout params from a parent and is
        // attached nowhere; the caller must add it to a hierarchy, for example through
        // setContentView.
        return LiquidityDetailBinding.inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LiquidityDetailBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attachment is done separately
        // below, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_liquidity_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any addView, and getRoot returns the inflated view, not the
        // parent.
        return LiquidityDetailBinding.bind(root);
    }
}
