/*
 * Binds a list row layout made of a generic list item view, four guidelines, two icons and a
 * vertical divider to typed fields. bind takes an existing row view, looks up each child by id,
 * and throws if any is missing. The root doubles as the layout field, so the binding hands out one
 * object through two names. There is no inflate method, so the row must already be inflated, and
 * its root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

public final class LinkoutListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericListItemView genericListItemView;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ImageView linkoutIcon;

  /**
   * Not looked up by id: bind sets it to rootView cast, so layout and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView thumbIcon;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View verticalDivider;

  private LinkoutListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericListItemView genericListItemView, @NonNull Guideline guideBottom,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull ImageView linkoutIcon, @NonNull ConstraintLayout layout,
      @NonNull ImageView thumbIcon, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.genericListItemView = genericListItemView;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.linkoutIcon = linkoutIcon;
    this.layout = layout;
    this.thumbIcon = thumbIcon;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkoutListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure path after the block can name the view
    // that was missing.
    int id;
    // Lookups run in order and the first null breaks out; a successful pass returns from inside,
    // so the code after the block runs only on failure.
    missingId: {
      id = R.id.genericListItemView;
      GenericListItemView genericListItemView = ViewBindings.findChildViewById(rootView, id);
      if (genericListItemView == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.guideTop;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.linkoutIcon;
      ImageView linkoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkoutIcon == null) {
        break missingId;
      }

      // The cast runs mid-sequence, after the first six lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here; once it passes, the same cast in the
      // return cannot fail.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.thumbIcon;
      ImageView thumbIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbIcon == null) {
        break missingId;
      }

      id = R.id.verticalDivider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      return new LinkoutListItemBinding((ConstraintLayout) rootView, genericListItemView,
          guideBottom, guideEnd, guideStart, guideTop, linkoutIcon, layout, thumbIcon,
          verticalDivider);
    }
    // Converts the stored id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
