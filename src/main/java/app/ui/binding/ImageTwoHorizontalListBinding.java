/*
 * Binds a ConstraintLayout root whose single required child is an included layout, and wraps that
 * child in its own DualListItemBinding. bind looks the child up and throws with its resource name
 * if it is absent. It builds the nested binding, then casts the root and constructs this binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class ImageTwoHorizontalListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding rather than the child view, so the included layout's views are
   * reached through this field.
   */
  @NonNull
  public final DualListItemBinding genericImageTwoHorizontalList;

  private ImageTwoHorizontalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DualListItemBinding genericImageTwoHorizontalList) {
    this.rootView = rootView;
    this.genericImageTwoHorizontalList = genericImageTwoHorizontalList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTwoHorizontalListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The looked-up id is named layoutGenericImageTwoHorizontalList while the field is
      // genericImageTwoHorizontalList, so renaming one side does not rename the other.
      id = R.id.layoutGenericImageTwoHorizontalList;
      View layoutGenericImageTwoHorizontalList = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenericImageTwoHorizontalList == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged and does not pass through the
      // missing-id message below.
      DualListItemBinding binding_genericImageTwoHorizontalList = DualListItemBinding.bind(layoutGenericImageTwoHorizontalList);

      return new ImageTwoHorizontalListBinding((ConstraintLayout) rootView,
          binding_genericImageTwoHorizontalList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
