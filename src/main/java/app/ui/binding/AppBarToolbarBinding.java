/*
 * Gives typed access to an inflated app bar and to the toolbar layout included inside it. bind
 * casts the root to AppBarLayout, finds the child under R.id.includeToolbar and hands it to
 * ToolbarBinding2.bind. If that child is absent, bind throws a NullPointerException naming the ID
 * instead of returning a binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.google.android.material.appbar.AppBarLayout;

/** View Binding for an app bar layout with an included toolbar */
public final class AppBarToolbarBinding implements ViewBinding {
  @NonNull private final AppBarLayout rootView;

  @NonNull public final AppBarLayout appBarLayout;

  @NonNull public final ToolbarBinding2 includedToolbar;

  private AppBarToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ToolbarBinding2 includedToolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.includedToolbar = includedToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The root itself serves as appBarLayout, so that field and getRoot() return the same
      // object. This cast runs before any lookup, so a root of another type throws
      // ClassCastException first.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.includeToolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      ToolbarBinding2 binding_includedToolbar = ToolbarBinding2.bind(includedToolbar);

      return new AppBarToolbarBinding((AppBarLayout) rootView, appBarLayout,
          binding_includedToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
