/*
 * Binds an existing group list item view: it finds an included list item and wraps it in its own
 * GenericListItemBinding, then finds a spacer view, and returns both with the root. There is no
 * inflate method here, so the caller must supply an already inflated view to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentenix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GenericGroupListItemBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * A nested binding rather than a View: callers reach the included item's children through it.
   */
  public final GenericListItemBinding genericGroupListItem;

  public final View spaceView;

  private GenericGroupListItemBinding(ConstraintLayout root,
      GenericListItemBinding genericGroupListItem, View spaceView) {
    this.root = root;
    this.genericGroupListItem = genericGroupListItem;
    this.spaceView = spaceView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static GenericGroupListItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.genericGroupListItem;
      View genericGroupListItem = ViewBindings.findChildViewById(rootView, id);
      if (genericGroupListItem == null) {
        break missingId;
      }
      // The found child becomes the root of the nested binding; this runs before the spaceView
      // lookup, so the included item is bound even when bind later throws for spaceView.
      GenericListItemBinding binding_genericGroupListItem = GenericListItemBinding.bind(genericGroupListItem);

      id = R.id.spaceView;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      return new GenericGroupListItemBinding((ConstraintLayout) rootView, binding_genericGroupListItem, spaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
