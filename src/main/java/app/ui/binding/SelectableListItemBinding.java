/*
 * Binds a selectable list item whose ConstraintLayout root contains a GenericListItemView and a
 * RadioButton. bind looks up those two children by id and throws NullPointerException naming the
 * first one missing. It reuses the root itself as the rootLayout field rather than searching for
 * it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

public final class SelectableListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericListItemView genericListItemView;

  @NonNull
  public final RadioButton radioButton;

  /**
   * Always the same object as rootView; it is filled from the root in bind, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private SelectableListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericListItemView genericListItemView, @NonNull RadioButton radioButton,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.genericListItemView = genericListItemView;
    this.radioButton = radioButton;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.genericListItemView;
      GenericListItemView genericListItemView = ViewBindings.findChildViewById(rootView, id);
      if (genericListItemView == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById only searches below it; a root of any
      // other type throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      // rootLayout is passed twice so the one root view fills both rootView and the public
      // rootLayout field.
      return new SelectableListItemBinding(rootLayout, genericListItemView, radioButton,
          rootLayout);
    }
    // Only the two child lookups can break here, so the name is either genericListItemView or
    // radioButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
