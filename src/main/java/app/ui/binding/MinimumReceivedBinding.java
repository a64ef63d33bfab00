/*
 * Creates or wraps R.layout.minimum_received and exposes its badge, list item, progress bar and
 * secondary text view. Both inflate overloads end in bind, so a view from either path goes through
 * the same id checks. bind checks in the order badgeView, minimumReceivedView, progressBar,
 * secondaryIcon, and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.rentenix.features.generic.presentation.customview.BadgeLabelView;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

import com.rentenix.R;

/**
 * Typed handles to the views of R.layout.minimum_received that have an id; every field is non-null once bind
 * returns.
 */
public final class MinimumReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeLabelView badgeView;

  @NonNull
  public final GenericListItemView minimumReceivedView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView secondaryIcon;

  private MinimumReceivedBinding(@NonNull ConstraintLayout rootView, @NonNull BadgeLabelView badgeView, @NonNull GenericListItemView minimumReceivedView, @NonNull ProgressBar progressBar, @NonNull TextView secondaryIcon) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.minimumReceivedView = minimumReceivedView;
    this.progressBar = progressBar;
    this.secondaryIcon = secondaryIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinimumReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from XML are not turned into layout
    // params, so the caller must size the view when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinimumReceivedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, and attachToRoot false makes
    // it return the inflated root rather than the parent. That root is what bind needs, and
    // attaching it is done by hand below.
    View root = inflater.inflate(R.layout.minimum_received, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinimumReceivedBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id naming the lookup that failed, and the code after the block reports it.
    missingId: {
      id = R.id.badgeView;
      BadgeLabelView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.minimumReceivedView;
      GenericListItemView minimumReceivedView = ViewBindings.findChildViewById(rootView, id);
      if (minimumReceivedView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondaryIcon;
      TextView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new MinimumReceivedBinding((ConstraintLayout) rootView, badgeView, minimumReceivedView, progressBar, secondaryIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
