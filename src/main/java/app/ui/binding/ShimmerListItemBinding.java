/*
 * Binds a list-item layout whose ConstraintLayout root wraps a shimmer container and a
 * GenericListItemView. bind finds the two children by ID and reuses the root itself as the shimmer
 * field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

public final class ShimmerListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the genericListItemView ID, whose name differs from this field's name.
   */
  @NonNull
  public final GenericListItemView genericListItem;

  /**
   * Same object as the private root; bind does no separate lookup for it.
   */
  @NonNull
  public final ConstraintLayout shimmer;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ShimmerListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericListItemView genericListItem, @NonNull ConstraintLayout shimmer,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.genericListItem = genericListItem;
    this.shimmer = shimmer;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.genericListItemView;
      GenericListItemView genericListItem = ViewBindings.findChildViewById(rootView, id);
      if (genericListItem == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root that is not a ConstraintLayout fails here
      // only after genericListItemView was found.
      ConstraintLayout shimmer = (ConstraintLayout) rootView;

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new ShimmerListItemBinding((ConstraintLayout) rootView, genericListItem, shimmer,
          shimmerLayout);
    }
    // Reports genericListItemView or shimmerLayout, whichever ID id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
