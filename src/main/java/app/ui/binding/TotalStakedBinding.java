/*
 * Wraps a total-staked layout whose ConstraintLayout root contains one GenericListItemView. bind
 * returns that item together with the root, which it stores in two fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

/**
 * Binding for a layout holding the total staked item
 */
public final class TotalStakedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind passes the one cast root for both, so layout and getRoot return
   * the identical view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final GenericListItemView totalStaked;

  private TotalStakedBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull GenericListItemView totalStaked) {
    this.rootView = rootView;
    this.layout = layout;
    this.totalStaked = totalStaked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalStakedBinding bind(@NonNull View rootView) {
    // Here the cast runs before the lookup. A root that is not a ConstraintLayout therefore throws
    // ClassCastException even when the child exists.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The child is found under the totalStakedView ID but stored in the totalStaked field.
      id = R.id.totalStakedView;
      GenericListItemView totalStaked = ViewBindings.findChildViewById(rootView, id);
      if (totalStaked == null) {
        break missingId;
      }

      return new TotalStakedBinding((ConstraintLayout) rootView, layout, totalStaked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
