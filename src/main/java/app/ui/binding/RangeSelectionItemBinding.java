/*
 * Binds a one-view layout whose root is itself an AppCompatTextView, so there is no child lookup:
 * bind casts the root and stores it twice, as getRoot() and as textView. inflate builds the view
 * from item_range_selection and always goes through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.rentenix.R;

public final class RangeSelectionItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private RangeSelectionItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RangeSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_range_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RangeSelectionItemBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this check is the only guard against a null root, and
    // it throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an AppCompatTextView; textView and
    // rootView end up as the same object.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new RangeSelectionItemBinding((AppCompatTextView) rootView, textView);
  }
}
