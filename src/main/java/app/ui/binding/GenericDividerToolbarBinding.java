/*
 * Holds typed references to the divider and toolbar inside a LinearLayout root. bind looks up each
 * child by id in turn, and once both are found it wraps them together with the root, cast to
 * LinearLayout. If an id is not found, its resource name is thrown in a NullPointerException.
 * There is no inflate method, so callers must pass a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GenericDividerToolbarBinding implements ViewBinding {
  private final LinearLayout root;

  public final LineDividerView genericDivider;

  public final Toolbar toolbar;

  private GenericDividerToolbarBinding(LinearLayout root, LineDividerView genericDivider,
      Toolbar toolbar) {
    this.root = root;
    this.genericDivider = genericDivider;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static GenericDividerToolbarBinding bind(View rootView) {
    int id;
    // Any break leaves id holding the lookup that failed, so the message after the block names
    // that exact view.
    missingId: {
      id = R.id.genericDivider;
      LineDividerView genericDivider = ViewBindings.findChildViewById(rootView, id);
      if (genericDivider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after both lookups
      // have succeeded.
      return new GenericDividerToolbarBinding((LinearLayout) rootView, genericDivider, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
