/*
 * Wraps an existing card view tree with a CardView root and exposes its six children as public
 * final fields. It has no inflate method, unlike the other bindings here, so callers must obtain
 * the view elsewhere and pass it to bind. bind either resolves every child by id or throws before
 * any instance is created.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GenericListItemCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final GenericListItemView genericListItemView;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final TextView tvCheveron;

  @NonNull
  public final ImageView watermarkDrawable;

  /**
   * Private, so instances come only from bind, after all six lookups have returned non-null views.
   */
  private GenericListItemCardBinding(@NonNull CardView rootView,
      @NonNull GenericListItemView genericListItemView, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull Guideline guideTop, @NonNull TextView tvCheveron,
      @NonNull ImageView watermarkDrawable) {
    this.rootView = rootView;
    this.genericListItemView = genericListItemView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.tvCheveron = tvCheveron;
    this.watermarkDrawable = watermarkDrawable;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView passed to bind, not a lookup result.
    return rootView;
  }

  @NonNull
  public static GenericListItemCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one breaks out with its id.
    int id;
    // On the first null result control leaves this block with id set to that view's resource id;
    // for example, a tree without tvCheveron stops after four successful lookups and never checks
    // watermarkDrawable.
    missingId: {
      id = R.id.genericListItemView;
      GenericListItemView genericListItemView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (genericListItemView == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.guideTop;
      Guideline guideTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.tvCheveron;
      TextView tvCheveron = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheveron == null) {
        break missingId;
      }

      id = R.id.watermarkDrawable;
      ImageView watermarkDrawable = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (watermarkDrawable == null) {
        break missingId;
      }

      // bind checks only the children; the root itself must be a CardView or this cast throws
      // ClassCastException.
      return new GenericListItemCardBinding((CardView) rootView, genericListItemView, guideEnd,
          guideStart, guideTop, tvCheveron, watermarkDrawable);
    }
    // Runs only after a break from the block above, turning the failing id into its resource name
    // so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
