/*
 * Binds a ConstraintLayout layout whose only required child is an included tab layout, exposed as
 * an AssetTabsBinding. inflate builds the tree and passes the root to bind. bind finds the include
 * by id and binds it, or throws naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class HomeTabAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetTabsBinding contentHomeTabsInclude;

  /**
   * The homeTabs argument becomes the contentHomeTabsInclude field.
   */
  private HomeTabAssetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetTabsBinding homeTabs) {
    this.rootView = rootView;
    this.contentHomeTabsInclude = homeTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's root; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home_tab_assets, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabAssetsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      // The field and the id are contentHomeTabsInclude. Missing views inside the
      // include are reported by AssetTabsBinding.bind with its own ids, not here.
      id = R.id.contentHomeTabsInclude;
      @Nullable
      View contentHomeTabsInclude = ViewBindings.findChildViewById(rootView, id);
      if (contentHomeTabsInclude == null) {
        break missingId;
      }
      AssetTabsBinding binding_contentHomeTabsInclude = AssetTabsBinding.bind(contentHomeTabsInclude);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // include was already bound.
      return new HomeTabAssetsBinding((ConstraintLayout) rootView, binding_contentHomeTabsInclude);
    }
    // The include is the only lookup here, so this message can only name contentHomeTabsInclude.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
