/*
 * Binds a ConstraintLayout-rooted layout holding two TextViews, a header and a subheader. Both
 * inflate overloads build the tree and pass it to bind. bind finds the two children by id,
 * headerText first, and returns the holder. Otherwise it throws a NullPointerException with the
 * missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/** Class that implements {@link ViewBinding}. */
public final class ViewCustomMarkerBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final TextView headerText;

  @NonNull public final TextView subHeaderText;

  private ViewCustomMarkerBinding(@NonNull ConstraintLayout root, @NonNull TextView headerText,
      @NonNull TextView subHeaderText) {
    this.root = root;
    this.headerText = headerText;
    this.subHeaderText = subHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** Inflates and binds a ViewBinding for the given LayoutInflater. */
  @NonNull
  public static ViewCustomMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  /** Inflates and binds a ViewBinding for the given LayoutInflater. */
  @NonNull
  public static ViewCustomMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so bind always receives the inflated root. A true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_custom_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given root view and ViewBinding to an inflated XML layout. */
  @NonNull
  public static ViewCustomMarkerBinding bind(@NonNull View rootView) {
    int id;
    // If both TextViews are missing, headerText is reported, because its lookup comes first and
    // breaks out before subHeaderText is tried.
    missingId: {
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.subHeaderText;
      TextView subHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ViewCustomMarkerBinding((ConstraintLayout) rootView, headerText, subHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
