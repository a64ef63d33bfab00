/*
 * Binds the activity_manage_assets layout: a ConstraintLayout root holding a progress bar, a
 * RecyclerView, a GenericSearchToolbar, a swipe-to-refresh container and a TextView. inflate
 * creates the tree and passes its root to bind. bind resolves each of the five children by id and
 * either returns a binding with every field set or throws NullPointerException naming the first id
 * it could not find. Unlike the toolbar in the earn binding, the search toolbar here is a typed
 * view found directly, with no nested binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericSearchToolbar;

public final class ActivityManageAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerManageAssets;

  /**
   * A custom view found directly by id, so its type must match the view declared under that id in
   * the layout.
   */
  @NonNull
  public final GenericSearchToolbar searchToolbar;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView tvTokenCount;

  /**
   * All five views are stored exactly as bind found them; nothing here checks or changes them.
   */
  private ActivityManageAssetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerManageAssets,
      @NonNull GenericSearchToolbar searchToolbar, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull TextView tvTokenCount) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerManageAssets = recyclerManageAssets;
    this.searchToolbar = searchToolbar;
    this.swipeToRefresh = swipeToRefresh;
    this.tvTokenCount = tvTokenCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageAssetsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of field name, and that order decides which id the error
    // reports. Example: if only tvTokenCount is missing, the four earlier lookups succeed and the
    // break happens with id equal to R.id.tvTokenCount.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerManageAssets;
      RecyclerView recyclerManageAssets = ViewBindings.findChildViewById(rootView, id);
      if (recyclerManageAssets == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      GenericSearchToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tvTokenCount;
      TextView tvTokenCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenCount == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and throws ClassCastException for any other type.
      return new ActivityManageAssetsBinding((ConstraintLayout) rootView, progressBar,
          recyclerManageAssets, searchToolbar, swipeToRefresh, tvTokenCount);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityManageAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the inflater never attaches the root itself.
    View root = inflater.inflate(R.layout.activity_manage_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw after the root was already added to parent when attachToParent was true.
    return bind(root);
  }
}
