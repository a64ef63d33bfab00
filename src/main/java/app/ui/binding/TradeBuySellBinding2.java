/*
 * Binds a buy and sell screen made of a TabLayout, a ViewPager2 and an included toolbar. inflate
 * builds the view tree from its layout resource and hands the root to bind. bind finds the tabs
 * and pager by id and turns the toolbar include into a GenericDividerToolbarBinding. It returns
 * the three together with the root, or throws on the first missing id. No code here links the tabs
 * to the pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rentenix.R;
import com.google.android.material.tabs.TabLayout;

public final class TradeBuySellBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout buySellTabs;

    @NonNull
    public final ViewPager2 buySellViewPager;

    /**
     * A nested binding for the included toolbar, so callers reach its children through it.
     */
    @NonNull
    public final GenericDividerToolbarBinding toolbarContainer;

    private TradeBuySellBinding2(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout buySellTabs,
            @NonNull ViewPager2 buySellViewPager,
            @NonNull GenericDividerToolbarBinding toolbarContainer) {
        this.rootView = rootView;
        this.buySellTabs = buySellTabs;
        this.buySellViewPager = buySellViewPager;
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeBuySellBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeBuySellBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new root; attaching is done
        // separately below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_trade_buy_sell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeBuySellBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.buySellTabs;
            TabLayout buySellTabs = ViewBindings.findChildViewById(rootView, id);
            if (buySellTabs == null) {
                break missingId;
            }

            id = R.id.buySellViewPager;
            ViewPager2 buySellViewPager = ViewBindings.findChildViewById(rootView, id);
            if (buySellViewPager == null) {
                break missingId;
            }

            id = R.id.toolbarContainer;
            // The include is taken as a plain View, and only its nested binding looks inside it.
            View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            // Runs after the tabs and pager are found, so a failure inside the toolbar layout
            // surfaces only when both exist.
            GenericDividerToolbarBinding binding_toolbarContainer = GenericDividerToolbarBinding.bind(toolbarContainer);

            return new TradeBuySellBinding2((ConstraintLayout) rootView, buySellTabs, buySellViewPager,
                    binding_toolbarContainer);
        }
        // Resolves the id held by the step that broke out into its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
