/*
 * Holds typed references to the children of the activity_earn layout: an error view, a progress
 * bar, a RecyclerView, a swipe-to-refresh container and an included toolbar, all under a
 * ConstraintLayout root. inflate builds the view tree and hands its root to bind. bind finds each
 * child by id in alphabetical order, wraps the toolbar in its own binding, and throws before any
 * object exists if a child is absent. Fields are final, so one binding stays tied to one view
 * tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;

public final class ActivityEarnBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericErrorView genericErrorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerEarn;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Holds the nested binding for the included toolbar layout, not the raw included view.
   */
  @NonNull
  public final ToolbarBinding2 toolbarContainer;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private ActivityEarnBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericErrorView genericErrorView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerEarn, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull ToolbarBinding2 toolbarContainer) {
    this.rootView = rootView;
    this.genericErrorView = genericErrorView;
    this.progressBar = progressBar;
    this.recyclerEarn = recyclerEarn;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEarnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block gives all failed lookups one exit. Example: if recyclerEarn and
    // swipeToRefresh are both absent, the break happens at recyclerEarn, so id still holds
    // R.id.recyclerEarn and only that name reaches the message.
    missingId: {
      id = R.id.genericErrorView;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when no descendant carries the id.
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerEarn;
      RecyclerView recyclerEarn = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEarn == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Fetched as a plain View because it is the root of an included layout; typed access comes
      // from the nested binding built next.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding2 binding_toolbarContainer = ToolbarBinding2.bind(toolbarContainer);

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here, after every lookup has passed.
      return new ActivityEarnBinding((ConstraintLayout) rootView, genericErrorView, progressBar,
          recyclerEarn, swipeToRefresh, binding_toolbarContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build the root's layout params, but attachment
    // stays false here and is done by hand below.
    View root = inflater.inflate(R.layout.activity_earn, parent, false);
    // parent is dereferenced only on this branch, so passing true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
