/*
 * Binds the activity_frontier_webview layout: a ConstraintLayout root with a progress bar, a
 * swipe-to-refresh layout, a web view and an included toolbar. Callers inflate through either
 * inflate overload or pass an existing view to bind. bind finds each child, wraps the toolbar view
 * in its own binding, and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rentenix.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class Market implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Holds the nested binding created from the view found under R.id.toolbarContainer, not that raw
   * view.
   */
  public final GenericDividerToolbarBinding toolbarContainer;

  public final WebView webView;

  private Market(ConstraintLayout rootView, ProgressBar progressBar,
      SwipeRefreshLayout swipeToRefresh,
      GenericDividerToolbarBinding toolbarContainer, WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbarContainer = toolbarContainer;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout params from a parent and stays
   * detached.
   */
  public static Market inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false for the inflater so the returned view is the layout root. The root is
   * then added to parent here only when asked, which needs a non-null parent.
   */
  public static Market inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_frontier_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static Market bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The nested bind runs only after the container is known to be present. It runs before the
      // webView lookup, so any exception it raises surfaces ahead of a missing webView report.
      GenericDividerToolbarBinding binding_toolbarContainer = GenericDividerToolbarBinding.bind(toolbarContainer);

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new Market((ConstraintLayout) rootView, progressBar, swipeToRefresh,
          binding_toolbarContainer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
