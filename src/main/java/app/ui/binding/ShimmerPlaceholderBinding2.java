/*
 * Wraps an included view whose root is a ShimmerFrameLayout and returns that root already typed,
 * so callers can use its shimmer methods without casting. bind only checks for null and casts;
 * there are no child lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds an included shimmer placeholder whose root is the ShimmerFrameLayout itself.
 */
public final class ShimmerPlaceholderBinding2 implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ShimmerPlaceholderBinding2(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException rather than with a missing-id
    // NullPointerException.
    return new ShimmerPlaceholderBinding2((ShimmerFrameLayout) rootView);
  }
}
