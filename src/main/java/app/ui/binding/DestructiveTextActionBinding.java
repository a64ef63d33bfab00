/*
 * Wraps destructive_text_action: the three-argument inflate creates the layout and passes its root
 * to bind. bind finds textAction and returns a binding, or throws with the resource name of the
 * missing id. No inflate without a parent is offered.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/**
 * A list footer with one action text in the destructive colour (destructive_text_action): a
 * FrameLayout holding the TextView textAction.
 */
public final class DestructiveTextActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textAction;

  private DestructiveTextActionBinding(@NonNull FrameLayout rootView, @NonNull TextView textAction) {
    this.rootView = rootView;
    this.textAction = textAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DestructiveTextActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true requires a non-null parent; the inflater itself never attaches, so
    // the returned root is the FrameLayout.
    View root = inflater.inflate(R.layout.destructive_text_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestructiveTextActionBinding bind(@NonNull View rootView) {
    // With a single required view no labelled block is needed; the check throws directly.
    int id = R.id.textAction;
    TextView textAction = ViewBindings.findChildViewById(rootView, id);
    if (textAction == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DestructiveTextActionBinding((FrameLayout) rootView, textAction);
  }
}
