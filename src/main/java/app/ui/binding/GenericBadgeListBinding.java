/*
 * Wraps an existing ConstraintLayout view whose one required child is an included badge item
 * layout. bind finds the include by id and binds it with ImageBadgeItemBinding. It returns a
 * binding whose container field is the root itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class GenericBadgeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageBadgeItemBinding badgeItem;

  @NonNull
  public final ConstraintLayout container;

  private GenericBadgeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageBadgeItemBinding badgeItem, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.badgeItem = badgeItem;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericBadgeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.genericBadgeListItem;
      // A plain View because it is an included layout's root; the nested ImageBadgeItemBinding
      // built from it is stored in badgeItem.
      View genericBadgeListItem = ViewBindings.findChildViewById(rootView, id);
      if (genericBadgeListItem == null) {
        break missingId;
      }
      ImageBadgeItemBinding binding_genericBadgeListItem = ImageBadgeItemBinding.bind(genericBadgeListItem);

      // No lookup here: container is the root view cast, so container and getRoot return the same
      // object. A root that is not a ConstraintLayout throws ClassCastException at this line.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new GenericBadgeListBinding((ConstraintLayout) rootView, binding_genericBadgeListItem,
          container);
    }
    // genericBadgeListItem is the only lookup that can fail, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
