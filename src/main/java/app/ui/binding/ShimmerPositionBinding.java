/*
 * Binds a ConstraintLayout root that wraps one shimmer container, found by the id
 * shimmerPositionContainer. bind is the only factory, so the caller inflates first. With a single
 * child to check, bind tests it directly instead of using a labelled block.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rentenix.R;

public final class ShimmerPositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, cast to ConstraintLayout. It is the same object as rootView, not a separate
   * child.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private ShimmerPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPositionBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a root of another type fails with ClassCastException
    // before the shimmer child is checked.
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;

    int id = R.id.shimmerPositionContainer;
    ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
    if (shimmerContainer == null) {
      // Turns the id into its resource name so the message names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ShimmerPositionBinding((ConstraintLayout) rootView, containerLayout,
        shimmerContainer);
  }
}
