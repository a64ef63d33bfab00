/*
 * Holds typed references to the views of a coordinator-rooted screen: a tab strip, a pager, a net
 * asset view, a frame container and a toolbar. bind resolves them once from a root that was
 * inflated elsewhere. Callers pass that root to bind and then reach each child through the public
 * final fields instead of looking it up again. Every field is set once by the private constructor,
 * so the binding stays tied to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericNetAssetView;
import com.google.android.material.tabs.TabLayout;

public final class AssetTabsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout assetTabLayout;

  @NonNull
  public final ViewPager2 assetViewPager;

  /**
   * Not looked up by ID: bind fills it with the root view itself.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final GenericNetAssetView genericNetAssetView;

  @NonNull
  public final FrameLayout tokensContainer;

  @NonNull
  public final Toolbar toolbar;

  private AssetTabsBinding(@NonNull CoordinatorLayout rootView, @NonNull TabLayout assetTabLayout,
      @NonNull ViewPager2 assetViewPager, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull GenericNetAssetView genericNetAssetView, @NonNull FrameLayout tokensContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.assetTabLayout = assetTabLayout;
    this.assetViewPager = assetViewPager;
    this.coordinatorLayout = coordinatorLayout;
    this.genericNetAssetView = genericNetAssetView;
    this.tokensContainer = tokensContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetTabsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.assetTabLayout;
      TabLayout assetTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (assetTabLayout == null) {
        break missingId;
      }

      id = R.id.assetViewPager;
      ViewPager2 assetViewPager = ViewBindings.findChildViewById(rootView, id);
      if (assetViewPager == null) {
        break missingId;
      }

      // The root doubles as the coordinatorLayout field. A root that is not a CoordinatorLayout
      // throws ClassCastException here, after the first two lookups have already succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.genericNetAssetView;
      GenericNetAssetView genericNetAssetView = ViewBindings.findChildViewById(rootView, id);
      if (genericNetAssetView == null) {
        break missingId;
      }

      id = R.id.tokensContainer;
      FrameLayout tokensContainer = ViewBindings.findChildViewById(rootView, id);
      if (tokensContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AssetTabsBinding((CoordinatorLayout) rootView, assetTabLayout, assetViewPager,
          coordinatorLayout, genericNetAssetView, tokensContainer, toolbar);
    }
    // Reached only through a break, while id still holds the ID that failed. For example, a
    // missing toolbar after four successful lookups reports the toolbar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
