/*
 * Binds the views of the pinch-to-zoom screen layout, four guidelines, a close view and a
 * PhotoView, to typed fields. Both inflate overloads create the tree and pass its root to bind,
 * which looks up each required id in order, throws for the first one missing, and otherwise
 * constructs the binding. The root is exposed twice, through getRoot() and the container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rentenix.R;
import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PinchToZoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final TextView imageClose;

  @NonNull
  public final PhotoView photoView;

  /**
   * Not looked up by id: bind sets it to the same root object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout container;

  private PinchToZoomBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideBottom,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull TextView imageClose, @NonNull PhotoView photoView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.imageClose = imageClose;
    this.photoView = photoView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the returned root stays detached until the caller adds it.
   */
  @NonNull
  public static PinchToZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinchToZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root, not the parent, while a non-null
    // parent still gives layout parameters; when attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.activity_pinch_to_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinchToZoomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id set to its resource id, leading to the
    // throw after it.
    missingId: {
      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, R.id.guideBottom);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, R.id.guideEnd);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, R.id.guideStart);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.guideTop;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, R.id.guideTop);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.imageClose;
      // imageClose is a TextView despite its name; a view of another class under this id would
      // throw ClassCastException at this assignment.
      TextView imageClose = ViewBindings.findChildViewById(rootView, R.id.imageClose);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, R.id.photoView);
      if (photoView == null) {
        break missingId;
      }

      // Same object as the root passed to the constructor, cast to ConstraintLayout; a root of
      // another class fails here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new PinchToZoomBinding((ConstraintLayout) rootView, guideBottom, guideEnd, guideStart,
          guideTop, imageClose, photoView, container);
    }
    // getResourceName returns the package:type/entry form, e.g. ending in id/photoView when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
