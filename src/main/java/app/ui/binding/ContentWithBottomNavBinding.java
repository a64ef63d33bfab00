/*
 * Binds a ConstraintLayout screen shell holding a bottom navigation bar, a content frame and a
 * nested toolbar container. bind looks each required child up by ID in a fixed order, wraps the
 * toolbar container in its own ToolbarContainerBinding, and returns a holder of final fields. The
 * root view doubles as contentLayout. The first ID found missing stops the lookups and is reported
 * through a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View Binding for a layout with a content frame and bottom navigation */
public final class ContentWithBottomNavBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final BottomNavigationView bottomNavigationView;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final FrameLayout contentFrame;

  @NonNull public final ToolbarContainerBinding toolbarContainer;

  private ContentWithBottomNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout contentFrame,
      @NonNull ToolbarContainerBinding toolbarContainer) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.contentLayout = contentLayout;
    this.contentFrame = contentFrame;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWithBottomNavBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and leaves id set to the last ID tried,
    // which is the missing one. For example, if both contentFrame and toolbarContainer are absent,
    // the message names only contentFrame.
    missingId:
    {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // This is not a lookup: the root is cast and reused. A root that is not a ConstraintLayout
      // throws ClassCastException here, after the bottom navigation check has passed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(
          toolbarContainer);

      return new ContentWithBottomNavBinding((ConstraintLayout) rootView, bottomNavigationView,
          contentLayout, contentFrame, binding_toolbarContainer);
    }
    // getResourceName turns the integer ID into its package:type/entry form so the message is
    // readable; the method ends in this throw and never returns a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
