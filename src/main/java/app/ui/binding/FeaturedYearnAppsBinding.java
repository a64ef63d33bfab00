/*
 * Gives typed access to a screen holding a RecyclerView and an included toolbar. inflate builds
 * activity_featured_yearn_apps and passes its root to bind. bind finds each required child in a
 * fixed order and wraps the toolbar view in its own ToolbarLayoutBinding. If a child is absent,
 * bind stops at the first gap and throws with that view's resource name.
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

public final class FeaturedYearnAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView featuredYearnAppsList;

  @NonNull
  public final ToolbarLayoutBinding toolbarContainer;

  private FeaturedYearnAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView featuredYearnAppsList,
      @NonNull ToolbarLayoutBinding toolbarContainer) {
    this.rootView = rootView;
    this.featuredYearnAppsList = featuredYearnAppsList;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedYearnAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout attributes are not applied until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedYearnAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_featured_yearn_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedYearnAppsBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first missing view,
    // and later views are never checked.
    int id;
    missingId: {
      id = R.id.rvFeaturedYEarnApps;
      RecyclerView featuredYearnAppsList = ViewBindings.findChildViewById(rootView, id);
      if (featuredYearnAppsList == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The included toolbar is bound with the found view as its root, so its children are
      // resolved only inside that subtree.
      ToolbarLayoutBinding binding_toolbarContainer = ToolbarLayoutBinding.bind(toolbarContainer);

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after both children were found.
      return new FeaturedYearnAppsBinding((ConstraintLayout) rootView, featuredYearnAppsList,
          binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
