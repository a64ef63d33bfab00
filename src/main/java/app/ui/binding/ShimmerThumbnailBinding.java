/*
 * Binds a shimmer placeholder layout whose root is a ShimmerFrameLayout holding a name placeholder
 * view and a round thumbnail. There is no inflate here, so callers pass an already inflated view
 * to bind. bind requires name and thumbnail and throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rentenix.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding for a shimmer placeholder with a name and a round thumbnail.
 */
public final class ShimmerThumbnailBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout root;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View name;

  /**
   * Same object as root: bind assigns it from rootView by cast, not by an id lookup.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final CircleImageView thumbnail;

  private ShimmerThumbnailBinding(@NonNull ShimmerFrameLayout root, @NonNull View name,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull CircleImageView thumbnail) {
    this.root = root;
    this.name = name;
    this.shimmerContainer = shimmerContainer;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerThumbnailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.name;
      View name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast falls between the two lookups, so a wrong root type fails with ClassCastException
      // only after name was found.
      ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) rootView;

      id = R.id.thumbnail;
      CircleImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new ShimmerThumbnailBinding((ShimmerFrameLayout) rootView, name, shimmerContainer,
          thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
