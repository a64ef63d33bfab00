/*
 * Inflates the activity_pool_token_list_picker layout and binds four children of its
 * ConstraintLayout root: an error view, a RecyclerView, a search toolbar and a shimmer
 * placeholder. Both inflate overloads end in bind. bind resolves the children in a fixed order and
 * constructs the binding only after all four are found. The binding holds only references, and
 * nothing here decides which of these views is shown.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.GenericSearchToolbar;

public final class PoolTokenListPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericErrorView genericErrorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GenericSearchToolbar searchToolbar;

  /**
   * A ShimmerFrameLayout, a container that draws an animated highlight over its children. Starting
   * and stopping that animation is done through this field.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLoader;

  private PoolTokenListPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericErrorView genericErrorView, @NonNull RecyclerView recyclerView,
      @NonNull GenericSearchToolbar searchToolbar, @NonNull ShimmerFrameLayout shimmerLoader) {
    this.rootView = rootView;
    this.genericErrorView = genericErrorView;
    this.recyclerView = recyclerView;
    this.searchToolbar = searchToolbar;
    this.shimmerLoader = shimmerLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root comes back detached.
   */
  @NonNull
  public static PoolTokenListPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolTokenListPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false. parent only contributes layout
    // parameters during inflation, and the return value stays the layout root. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_pool_token_list_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolTokenListPickerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Example: a layout lacking shimmerLoader passes the first three lookups. id is left as
    // R.id.shimmerLoader, and the exception ends with ":id/shimmerLoader".
    missingId: {
      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      GenericSearchToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.shimmerLoader;
      ShimmerFrameLayout shimmerLoader = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoader == null) {
        break missingId;
      }

      return new PoolTokenListPickerBinding((ConstraintLayout) rootView, genericErrorView,
          recyclerView, searchToolbar, shimmerLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
