/*
 * Holds direct references to a ConstraintLayout root, a RecyclerView and a nested toolbar binding,
 * so callers do not repeat view lookups. Either inflate overload builds the view tree from the
 * layout and passes its root to bind. bind looks up each required child by id, wraps the toolbar
 * view in its own binding, and builds the immutable holder. A missing child ends in a
 * NullPointerException that names the absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/** Class that implements {@link ViewBinding}. */
public final class ActivityFeaturedAlpacaFinanceBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final RecyclerView featuredAppsList;

  /**
   * Holds the binding that GenericDividerToolbarBinding.bind returns for the toolbar view, not the
   * raw view.
   */
  @NonNull public final GenericDividerToolbarBinding toolbarContainer;

  private ActivityFeaturedAlpacaFinanceBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView featuredAppsList,
      @NonNull GenericDividerToolbarBinding toolbarContainer) {
    this.root = root;
    this.featuredAppsList = featuredAppsList;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** Inflates and binds a ViewBinding for the given LayoutInflater. */
  @NonNull
  public static ActivityFeaturedAlpacaFinanceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the inflated root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  /** Inflates and binds a ViewBinding for the given LayoutInflater. */
  @NonNull
  public static ActivityFeaturedAlpacaFinanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach here because the flag passed is false, and the parent only
    // supplies layout params. Attaching happens below, so bind still gets the layout's own root.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_featured_alpaca_finance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given root view and ViewBinding to an inflated XML layout. */
  @NonNull
  public static ActivityFeaturedAlpacaFinanceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first missing view.
    // For example, if the list and the toolbar are both absent, rvFeaturedApps is the id reported.
    missingId: {
      id = R.id.rvFeaturedApps;
      RecyclerView featuredAppsList = ViewBindings.findChildViewById(rootView, id);
      if (featuredAppsList == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      GenericDividerToolbarBinding binding_toolbarContainer = GenericDividerToolbarBinding.bind(toolbarContainer);

      return new ActivityFeaturedAlpacaFinanceBinding((ConstraintLayout) rootView, featuredAppsList, binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
