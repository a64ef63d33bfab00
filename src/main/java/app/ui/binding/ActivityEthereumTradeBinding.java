/*
 * Wraps the views of the activity_ethereum_trade layout in one object with a typed, non-null field
 * for each view. Both inflate overloads end in bind, and callers that already hold an inflated
 * root can call bind directly. bind looks up eleven views by ID under the root in a fixed order.
 * At the first absent view it stops and throws a NullPointerException carrying that ID's resource
 * name; otherwise it casts the root to CoordinatorLayout and hands every view to the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericSearchToolbar;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * The Activity ethereum trade binding.
 */
public final class ActivityEthereumTradeBinding implements ViewBinding {
    /**
     * Layout root, kept private and exposed through getRoot. It is typed CoordinatorLayout because
     * bind casts the root to that class before constructing.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The Appbar.
     */
    @NonNull
    public final AppBarLayout appbar;

    /**
     * The Divider trade view.
     */
    @NonNull
    public final LineDividerView dividerTradeView;

    /**
     * The Guide last split.
     */
    @NonNull
    public final Guideline guideLastSplit;

    /**
     * The Progress bar.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The Search toolbar.
     */
    @NonNull
    public final GenericSearchToolbar searchToolbar;

    /**
     * The Swipe to refresh.
     */
    @NonNull
    public final SwipeRefreshLayout swipeToRefresh;

    /**
     * The Tl trade.
     */
    @NonNull
    public final TabLayout tlTrade;

    /**
     * The Txt charge.
     */
    @NonNull
    public final TextView txtCharge;

    /**
     * The Txt price.
     */
    @NonNull
    public final TextView txtPrice;

    /**
     * The Txt volume.
     */
    @NonNull
    public final TextView txtVolume;

    /**
     * The Vp trade.
     */
    @NonNull
    public final ViewPager2 vpTrade;

    private ActivityEthereumTradeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull LineDividerView dividerTradeView, @NonNull Guideline guideLastSplit,
            @NonNull ProgressBar progressBar, @NonNull GenericSearchToolbar searchToolbar,
            @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TabLayout tlTrade,
            @NonNull TextView txtCharge, @NonNull TextView txtPrice, @NonNull TextView txtVolume,
            @NonNull ViewPager2 vpTrade) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.dividerTradeView = dividerTradeView;
        this.guideLastSplit = guideLastSplit;
        this.progressBar = progressBar;
        this.searchToolbar = searchToolbar;
        this.swipeToRefresh = swipeToRefresh;
        this.tlTrade = tlTrade;
        this.txtCharge = txtCharge;
        this.txtPrice = txtPrice;
        this.txtVolume = txtVolume;
        this.vpTrade = vpTrade;
    }

    /**
     * Narrows the ViewBinding return type to CoordinatorLayout, so callers get the exact root type
     * without casting.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate activity ethereum trade binding.
     *
     * @param inflater the inflater
     * @return the activity ethereum trade binding
     */
    @NonNull
    public static ActivityEthereumTradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the layout root gets no layout params from
        // a parent container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate activity ethereum trade binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the activity ethereum trade binding
     */
    @NonNull
    public static ActivityEthereumTradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand below, so the returned view is
        // the layout root itself rather than the parent; a non-null parent still supplies layout
        // params. When attachToParent is true, parent must be non-null because addView is called
        // on it.
        View root = inflater.inflate(R.layout.activity_ethereum_trade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind activity ethereum trade binding.
     *
     * @param rootView the root view
     * @return the activity ethereum trade binding
     */
    @NonNull
    public static ActivityEthereumTradeBinding bind(@NonNull View rootView) {
        // Holds the resource ID of the first view found missing. Every break assigns it first, so
        // it is definitely assigned on the error path that reads it.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared throw below. The
        // success path returns from inside the block and never reaches the throw.
        missingId:
        {
            // findChildViewById searches below rootView. Lookups run in declaration order, so if
            // both appbar and vpTrade are absent, only appbar is reported.
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
            if (appbar == null) {
                id = R.id.appbar;
                break missingId;
            }

            LineDividerView dividerTradeView = ViewBindings.findChildViewById(rootView, R.id.dividerTradeView);
            if (dividerTradeView == null) {
                id = R.id.dividerTradeView;
                break missingId;
            }

            Guideline guideLastSplit = ViewBindings.findChildViewById(rootView, R.id.guideLastSplit);
            if (guideLastSplit == null) {
                id = R.id.guideLastSplit;
                break missingId;
            }

            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar == null) {
                id = R.id.progressBar;
                break missingId;
            }

            GenericSearchToolbar searchToolbar = ViewBindings.findChildViewById(rootView, R.id.searchToolbar);
            if (searchToolbar == null) {
                id = R.id.searchToolbar;
                break missingId;
            }

            SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, R.id.swipeToRefresh);
            if (swipeToRefresh == null) {
                id = R.id.swipeToRefresh;
                break missingId;
            }

            TabLayout tlTrade = ViewBindings.findChildViewById(rootView, R.id.tlTrade);
            if (tlTrade == null) {
                id = R.id.tlTrade;
                break missingId;
            }

            TextView txtCharge = ViewBindings.findChildViewById(rootView, R.id.txtCharge);
            if (txtCharge == null) {
                id = R.id.txtCharge;
                break missingId;
            }

            TextView txtPrice = ViewBindings.findChildViewById(rootView, R.id.txtPrice);
            if (txtPrice == null) {
                id = R.id.txtPrice;
                break missingId;
            }

            TextView txtVolume = ViewBindings.findChildViewById(rootView, R.id.txtVolume);
            if (txtVolume == null) {
                id = R.id.txtVolume;
                break missingId;
            }

            ViewPager2 vpTrade = ViewBindings.findChildViewById(rootView, R.id.vpTrade);
            if (vpTrade == null) {
                id = R.id.vpTrade;
                break missingId;
            }

            // Assumes the layout root is a CoordinatorLayout; any other root type throws
            // ClassCastException here, after all lookups have succeeded.
            return new ActivityEthereumTradeBinding((CoordinatorLayout) rootView, appbar,
                    dividerTradeView, guideLastSplit, progressBar, searchToolbar, swipeToRefresh,
                    tlTrade, txtCharge, txtPrice, txtVolume, vpTrade);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so a missing
        // tlTrade is reported by a name ending in id/tlTrade.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
