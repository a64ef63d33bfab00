/*
 * Binds the fragment_home_tab_positions layout, whose root is a SwipeRefreshLayout holding a
 * RecyclerView. inflate creates the tree and delegates to bind. bind requires only the
 * recyclerPosition child; the root is reused as the swipe layout rather than looked up by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rentenix.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class HomeTabPositionsBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final RecyclerView recyclerPosition;

  /**
   * Refers to the same object as rootView; bind passes the root in for both constructor arguments.
   */
  public final SwipeRefreshLayout swipeRefresh;

  private HomeTabPositionsBinding(SwipeRefreshLayout rootView, RecyclerView recyclerPosition,
      SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerPosition = recyclerPosition;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets attach set to false so it returns the layout root. The root is added to
   * parent only when attachToParent is true, and that case needs a non-null parent or addView
   * throws NullPointerException.
   */
  public static HomeTabPositionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_tab_positions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The recycler lookup is the only one that can fail with the missing-view error. The root casts
   * come afterwards, so a root of another type throws ClassCastException only once the child is
   * found.
   */
  public static HomeTabPositionsBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerPosition;
      RecyclerView recyclerPosition = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerPosition == null) {
        break missingId;
      }

      // The root view itself is the swipe-to-refresh layout.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new HomeTabPositionsBinding((SwipeRefreshLayout) rootView, recyclerPosition,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
