/*
 * Binds the activity_oddz_home layout: a CoordinatorLayout root holding an app bar, a tab strip, a
 * ViewPager2 and two included sub-layouts. bind looks up the five children in order. The two
 * included ones are found as plain views and handed to their own binding classes, whose results
 * are stored in place of the raw views. Either inflate overload ends in bind, and any missing
 * child stops the process with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.rentenix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class OddzHomeBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Looked up under R.id.appbar, whose spelling differs from this field's name.
   */
  public final AppBarLayout appBar;

  /**
   * Nested binding for the included banner, built by PromoBannerBinding.bind from the view at
   * R.id.itemBanner.
   */
  public final PromoBannerBinding itemBanner;

  public final TabLayout oddzMarketTabs;

  public final ViewPager2 oddzMarketViewPager;

  public final SubTitleLogoBinding toolbarContainer;

  private OddzHomeBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      PromoBannerBinding itemBanner, TabLayout oddzMarketTabs,
      ViewPager2 oddzMarketViewPager, SubTitleLogoBinding toolbarContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.itemBanner = itemBanner;
    this.oddzMarketTabs = oddzMarketTabs;
    this.oddzMarketViewPager = oddzMarketViewPager;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static OddzHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the layout root, then attaches manually
   * only if asked. A null parent with attachToParent true makes addView throw
   * NullPointerException.
   */
  public static OddzHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_oddz_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OddzHomeBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.itemBanner;
      View itemBanner = ViewBindings.findChildViewById(rootView, id);
      if (itemBanner == null) {
        break missingId;
      }
      // Runs before the tab and pager lookups, so a failure inside the nested bind is thrown ahead
      // of any later missing-id report.
      PromoBannerBinding binding_itemBanner = PromoBannerBinding.bind(itemBanner);

      id = R.id.oddz_market_tabs;
      TabLayout oddzMarketTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (oddzMarketTabs == null) {
        break missingId;
      }

      id = R.id.oddz_market_view_pager;
      ViewPager2 oddzMarketViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (oddzMarketViewPager == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      SubTitleLogoBinding binding_toolbarContainer = SubTitleLogoBinding.bind(toolbarContainer);

      // The root is cast to CoordinatorLayout only here, after all five lookups have succeeded.
      return new OddzHomeBinding((CoordinatorLayout) rootView, appBar, binding_itemBanner,
          oddzMarketTabs, oddzMarketViewPager, binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
