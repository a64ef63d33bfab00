/*
 * Binds a market actions screen: a header item with divider, two RecyclerViews with their captions
 * and a divider between them, a swipe-to-refresh layout, a scroll view, an error view and an
 * included toolbar. inflate builds the tree from its layout resource and calls bind. bind makes
 * thirteen child lookups in a fixed order and returns a binding with every field set, or throws
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class OddzMarketActionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GenericErrorView genericErrorView;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final LineDividerView headerDivider;

    @NonNull
    public final GenericListItemView headerView;

    /**
     * Filled from the view whose id is rootView, not an id matching the field name, so it is the
     * rootView id in the layout that must name a NestedScrollView.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LineDividerView rvDivider;

    @NonNull
    public final RecyclerView rvExpire;

    @NonNull
    public final RecyclerView rvTrade;

    @NonNull
    public final SwipeRefreshLayout swipeToRefresh;

    /**
     * Holds the nested binding for the included toolbar, not the raw include view.
     */
    @NonNull
    public final SubTitleLogoBinding toolbarContainer;

    @NonNull
    public final TextView txtExpiringBy;

    @NonNull
    public final TextView txtSelectTrade;

    private OddzMarketActionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull GenericErrorView genericErrorView,
            @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
            @NonNull LineDividerView headerDivider, @NonNull GenericListItemView headerView,
            @NonNull NestedScrollView scrollView, @NonNull LineDividerView rvDivider,
            @NonNull RecyclerView rvExpire, @NonNull RecyclerView rvTrade,
            @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull SubTitleLogoBinding toolbarContainer,
            @NonNull TextView txtExpiringBy, @NonNull TextView txtSelectTrade) {
        this.rootView = rootView;
        this.genericErrorView = genericErrorView;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.headerDivider = headerDivider;
        this.headerView = headerView;
        this.scrollView = scrollView;
        this.rvDivider = rvDivider;
        this.rvExpire = rvExpire;
        this.rvTrade = rvTrade;
        this.swipeToRefresh = swipeToRefresh;
        this.toolbarContainer = toolbarContainer;
        this.txtExpiringBy = txtExpiringBy;
        this.txtSelectTrade = txtSelectTrade;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OddzMarketActionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach, so the inflated root carries no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OddzMarketActionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; with attachToRoot false it returns the new root
        // itself, which bind needs, and parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_oddz_market_actions, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent. The root is added after inflation
            // and before bind, so a bind failure leaves the view already attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OddzMarketActionsBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id first, so the error path below reports the id of the step that
        // broke out.
        int id;
        missingId:
        {
            id = R.id.genericErrorView;
            // The generic lookup casts to the declared type on assignment, so a view of the wrong
            // class under this id throws ClassCastException rather than the missing-view message.
            GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
            if (genericErrorView == null) {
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

            id = R.id.headerDivider;
            LineDividerView headerDivider = ViewBindings.findChildViewById(rootView, id);
            if (headerDivider == null) {
                break missingId;
            }

            id = R.id.headerView;
            GenericListItemView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.rootView;
            // Looked up with R.id.rootView; a layout lacking that id fails here even if a
            // NestedScrollView exists under another id.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.rvDivider;
            LineDividerView rvDivider = ViewBindings.findChildViewById(rootView, id);
            if (rvDivider == null) {
                break missingId;
            }

            id = R.id.rvExpire;
            RecyclerView rvExpire = ViewBindings.findChildViewById(rootView, id);
            if (rvExpire == null) {
                break missingId;
            }

            id = R.id.rvTrade;
            RecyclerView rvTrade = ViewBindings.findChildViewById(rootView, id);
            if (rvTrade == null) {
                break missingId;
            }

            id = R.id.swipeToRefresh;
            SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeToRefresh == null) {
                break missingId;
            }

            id = R.id.toolbarContainer;
            // Fetched as a plain View because only the nested binding below inspects its contents.
            View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            // The toolbar is an include and becomes a SubTitleLogoBinding. A view missing inside it
            // makes SubTitleLogoBinding.bind throw with its own id before the remaining lookups here
            // run.
            SubTitleLogoBinding binding_toolbarContainer = SubTitleLogoBinding.bind(toolbarContainer);

            id = R.id.txtExpiringBy;
            TextView txtExpiringBy = ViewBindings.findChildViewById(rootView, id);
            if (txtExpiringBy == null) {
                break missingId;
            }

            id = R.id.txtSelectTrade;
            TextView txtSelectTrade = ViewBindings.findChildViewById(rootView, id);
            if (txtSelectTrade == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a wrong root type is reported only
            // once every child has been found.
            return new OddzMarketActionsBinding((ConstraintLayout) rootView, genericErrorView,
                    guideEnd, guideStart, headerDivider, headerView, scrollView, rvDivider,
                    rvExpire, rvTrade, swipeToRefresh, binding_toolbarContainer, txtExpiringBy,
                    txtSelectTrade);
        }
        // Resolves the numeric id into its package, type and entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
