/*
 * Binds the view_badge_label layout, whose root is itself the single TextView, so no child lookup
 * is done.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentenix.R;

public final class BadgeLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView badgeLabel;

  private BadgeLabelBinding(@NonNull TextView rootView, @NonNull TextView badgeLabel) {
    this.rootView = rootView;
    this.badgeLabel = badgeLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Only a three-argument inflate exists; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BadgeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_badge_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeLabelBinding bind(@NonNull View rootView) {
    // Explicit check because casting null succeeds in Java, so nothing below would otherwise
    // reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // badgeLabel and rootView are the same object; a root that is not a TextView fails here with
    // ClassCastException.
    TextView badgeLabel = (TextView) rootView;

    return new BadgeLabelBinding((TextView) rootView, badgeLabel);
  }
}
