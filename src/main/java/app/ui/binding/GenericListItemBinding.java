package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

/**
 * Binds a ConstraintLayout root that has one GenericListItemView child. The layout field exposes
 * the root itself.
 */
public final class GenericListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericListItemView genericListItemView;

  @NonNull
  public final ConstraintLayout layout;

  private GenericListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericListItemView genericListItemView, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.genericListItemView = genericListItemView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.genericListItemView;
      GenericListItemView genericListItemView = ViewBindings.findChildViewById(rootView, id);
      if (genericListItemView == null) {
        break missingId;
      }

      // layout and rootView are the same object, so changes made through either field affect one
      // view.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new GenericListItemBinding((ConstraintLayout) rootView, genericListItemView, layout);
    }
    // The message carries the full resource name, such as "…:id/genericListItemView", rather than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
