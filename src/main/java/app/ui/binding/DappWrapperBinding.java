/*
 * Gives typed access to a pull-to-refresh root and the Web3View inside it. inflate builds
 * view_dapp_wrapper and passes the root to bind. bind casts the root and looks up the one required
 * child, throwing if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.dapp.web3.Web3View;

public final class DappWrapperBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final Web3View web3View;

  private DappWrapperBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull Web3View web3View) {
    this.rootView = rootView;
    this.swipeToRefresh = swipeToRefresh;
    this.web3View = web3View;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DappWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching happens
    // separately below, so attachToParent alone decides it, and a true value needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_dapp_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DappWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a SwipeRefreshLayout, before any child lookup
      // runs.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.web3View;
      Web3View web3View = ViewBindings.findChildViewById(rootView, id);
      if (web3View == null) {
        break missingId;
      }

      return new DappWrapperBinding((SwipeRefreshLayout) rootView, swipeRefreshLayout, web3View);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
