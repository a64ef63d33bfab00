/*
 * Binds a CoordinatorLayout-rooted layout holding an AppBarLayout, a LineDividerView, a
 * RecyclerView and a TextView. The single inflate overload reads the layout resource and passes
 * its root to bind. bind resolves the four children in a fixed order and returns the holder, or
 * throws a NullPointerException naming the first missing id. Several public fields carry names
 * that differ from the ids they are found by.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.google.android.material.appbar.AppBarLayout;

/** Class that implements {@link ViewBinding}. */
public final class FragmentFeaturedZenteTixBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout root;

  /**
   * Found by id appbar. featuredZenteTixList comes from rvFeaturedZenteTix and nativeText from
   * txtNative, so edits to the layout must match those ids, not these field names.
   */
  @NonNull public final AppBarLayout appBar;

  @NonNull public final LineDividerView dividerHeader;

  @NonNull public final RecyclerView featuredZenteTixList;

  @NonNull public final TextView nativeText;

  private FragmentFeaturedZenteTixBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull LineDividerView dividerHeader,
      @NonNull RecyclerView featuredZenteTixList, @NonNull TextView nativeText) {
    this.root = root;
    this.appBar = appBar;
    this.dividerHeader = dividerHeader;
    this.featuredZenteTixList = featuredZenteTixList;
    this.nativeText = nativeText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /** Inflates and binds a ViewBinding for the given LayoutInflater. */
  @NonNull
  public static FragmentFeaturedZenteTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource inflated is fragment_featured_chain_apps. Attaching is done separately
    // below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_featured_chain_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given root view and ViewBinding to an inflated XML layout. */
  @NonNull
  public static FragmentFeaturedZenteTixBinding bind(@NonNull View rootView) {
    int id;
    // Order is appbar, dividerHeader, rvFeaturedZenteTix, txtNative; when several are absent, only
    // the first missing one in that order is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.dividerHeader;
      LineDividerView dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      id = R.id.rvFeaturedZenteTix;
      RecyclerView featuredZenteTixList = ViewBindings.findChildViewById(rootView, id);
      if (featuredZenteTixList == null) {
        break missingId;
      }

      id = R.id.txtNative;
      TextView nativeText = ViewBindings.findChildViewById(rootView, id);
      if (nativeText == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, unlike the ConstraintLayout roots in the other
      // bindings; any other class throws ClassCastException.
      return new FragmentFeaturedZenteTixBinding((CoordinatorLayout) rootView, appBar, dividerHeader, featuredZenteTixList, nativeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
