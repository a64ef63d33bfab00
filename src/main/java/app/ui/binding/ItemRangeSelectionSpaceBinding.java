/*
 * Wraps a layout whose root is a single View with no children to look up, exposing that root both
 * as rootView and as contentView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentenix.R;

public final class ItemRangeSelectionSpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The root view of this layout.
   */
  @NonNull
  public final View contentView;

  private ItemRangeSelectionSpaceBinding(@NonNull View rootView, @NonNull View contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRangeSelectionSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_range_selection_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRangeSelectionSpaceBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only validation, and a null root fails with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentView is the root itself, so both fields and getRoot return one object.
    View contentView = rootView;

    return new ItemRangeSelectionSpaceBinding((View) rootView, contentView);
  }
}
