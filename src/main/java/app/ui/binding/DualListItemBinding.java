/*
 * Binds a list row layout that holds two nested sub-layouts with an image between them. bind looks
 * up each child by id, wraps the two sub-layout roots in their own binding types, and returns an
 * object holding them with the ConstraintLayout root. There is no inflate here, so the caller must
 * already have the row's view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class DualListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first and second items are bindings of different types, ImageBadgeItemBinding and
   * ImageBadgeBinding, so each exposes a different set of child views.
   */
  @NonNull
  public final ImageBadgeItemBinding firstGenericListItemView;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ImageBadgeBinding secondGenericListItemView;

  private DualListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageBadgeItemBinding firstGenericListItemView, @NonNull ImageView ivMiddle,
      @NonNull ImageBadgeBinding secondGenericListItemView) {
    this.rootView = rootView;
    this.firstGenericListItemView = firstGenericListItemView;
    this.ivMiddle = ivMiddle;
    this.secondGenericListItemView = secondGenericListItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstGenericListItemView;
      View firstGenericListItemView = ViewBindings.findChildViewById(rootView, id);
      if (firstGenericListItemView == null) {
        break missingId;
      }
      // The nested bind runs before ivMiddle is looked up, so a view missing inside the first
      // sub-layout is reported by that binding before any lookup below it.
      ImageBadgeItemBinding binding_firstGenericListItemView = ImageBadgeItemBinding.bind(firstGenericListItemView);

      id = R.id.ivMiddle;
      ImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.secondGenericListItemView;
      View secondGenericListItemView = ViewBindings.findChildViewById(rootView, id);
      if (secondGenericListItemView == null) {
        break missingId;
      }
      ImageBadgeBinding binding_secondGenericListItemView = ImageBadgeBinding.bind(secondGenericListItemView);

      return new DualListItemBinding((ConstraintLayout) rootView,
          binding_firstGenericListItemView, ivMiddle, binding_secondGenericListItemView);
    }
    // id still holds the lookup that failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
