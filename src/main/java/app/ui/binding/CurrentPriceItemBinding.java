/*
 * Holds typed references to one already-inflated item view whose root is a ConstraintLayout and
 * whose single required child is a GenericListItemView. Callers pass that view to bind. bind looks
 * the child up and throws naming its id when it is absent; otherwise it returns an instance
 * exposing both the root and the child.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CurrentPriceItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final GenericListItemView viewCurrentPrice;

  private CurrentPriceItemBinding(ConstraintLayout rootView, GenericListItemView viewCurrentPrice) {
    this.rootView = rootView;
    this.viewCurrentPrice = viewCurrentPrice;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an existing view only. rootView must be a ConstraintLayout, or the cast at construction
   * throws ClassCastException after the child lookup has already succeeded.
   */
  public static CurrentPriceItemBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.viewCurrentPrice;
      GenericListItemView viewCurrentPrice = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentPrice == null) {
        break missingId;
      }

      return new CurrentPriceItemBinding((ConstraintLayout) rootView, viewCurrentPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
