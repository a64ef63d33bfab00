/*
 * Gives typed access to the fragment_oddz layout, whose root is a SwipeRefreshLayout. inflate
 * creates the tree and delegates to bind, which finds three children by id and throws a
 * NullPointerException naming the first missing one. The root is exposed twice, through getRoot
 * and through the swipeRefreshLayout field, and both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;

public final class FragmentOddzBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final GenericErrorView genericErrorView;

  @NonNull
  public final Guideline guideBottom;

  /**
   * Filled from the constructor parameter recyclerView, whose name differs from the field's.
   */
  @NonNull
  public final RecyclerView recyclerviewOddz;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentOddzBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull GenericErrorView genericErrorView, @NonNull Guideline guideBottom,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.genericErrorView = genericErrorView;
    this.guideBottom = guideBottom;
    this.recyclerviewOddz = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOddzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout root, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_oddz, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOddzBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.recyclerviewOddz;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself, not a child: it is cast rather than looked up, so the field and getRoot
      // share one object. A root of another type throws ClassCastException here.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentOddzBinding((SwipeRefreshLayout) rootView, genericErrorView, guideBottom,
          recyclerView, swipeRefreshLayout);
    }
    // id holds whichever of the three lookups returned null, and its resource name completes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
