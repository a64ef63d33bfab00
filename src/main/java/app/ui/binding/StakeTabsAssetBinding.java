/*
 * Binds the staking tab screen, a CoordinatorLayout holding an app bar, a toolbar, a TabLayout and
 * a ViewPager2, to typed references. Both inflate overloads build
 * R.layout.activity_stake_tabs_asset and defer to bind. bind finds the four children by ID and
 * throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rentenix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/** View Binding for the activity_stake_tabs_asset layout */
public final class StakeTabsAssetBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  /**
   * Found under R.id.appbar; the field name differs in case from the ID.
   */
  @NonNull public final AppBarLayout appBar;

  @NonNull public final TabLayout stakeTabs;

  @NonNull public final ViewPager2 stakeViewPager;

  @NonNull public final Toolbar toolbar;

  private StakeTabsAssetBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TabLayout stakeTabs, @NonNull ViewPager2 stakeViewPager,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.stakeTabs = stakeTabs;
    this.stakeViewPager = stakeViewPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the view gets no container layout parameters and
   * is not attached.
   */
  @NonNull
  public static StakeTabsAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StakeTabsAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false so the returned view is the layout root rather than parent.
    // The optional attach happens next with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_stake_tabs_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StakeTabsAssetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run appBar, stakeTabs, stakeViewPager, toolbar; a break leaves id on the first one
    // that is null. For example, a missing stakeTabs is reported even if toolbar is also absent.
    missingId:
    {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.stakeTabs;
      TabLayout stakeTabs = ViewBindings.findChildViewById(rootView, id);
      if (stakeTabs == null) {
        break missingId;
      }

      id = R.id.stakeViewPager;
      ViewPager2 stakeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stakeViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all four lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new StakeTabsAssetBinding((CoordinatorLayout) rootView, appBar, stakeTabs,
          stakeViewPager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
