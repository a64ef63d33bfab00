/*
 * Binds an existing toolbar container and offers bind but no inflate method. bind finds the end
 * guideline, two menu text views and a nested title view, in that order. It wraps the nested view
 * in ToolbarBinding, and it throws with the resource name of the first required view that is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class ToolbarContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final TextView menuItemWalletConnect;

  @NonNull
  public final TextView menuItemWalletSwitch;

  /**
   * This is a nested binding rather than a view. Its own views are reached through it, and its
   * root view through toolbarTitle.getRoot().
   */
  @NonNull
  public final ToolbarBinding toolbarTitle;

  private ToolbarContainerBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideEnd,
      @NonNull TextView menuItemWalletConnect, @NonNull TextView menuItemWalletSwitch,
      @NonNull ToolbarBinding toolbarTitle) {
    this.rootView = rootView;
    this.guideEnd = guideEnd;
    this.menuItemWalletConnect = menuItemWalletConnect;
    this.menuItemWalletSwitch = menuItemWalletSwitch;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContainerBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so if only menuItemWalletSwitch is missing, the first two
    // checks pass and the message names menuItemWalletSwitch.
    int id;
    missingId: {
      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.menuItemWalletConnect;
      TextView menuItemWalletConnect = ViewBindings.findChildViewById(rootView, id);
      if (menuItemWalletConnect == null) {
        break missingId;
      }

      id = R.id.menuItemWalletSwitch;
      TextView menuItemWalletSwitch = ViewBindings.findChildViewById(rootView, id);
      if (menuItemWalletSwitch == null) {
        break missingId;
      }

      // The layout id is toolbarTitleView while the field is toolbarTitle. The view found here
      // becomes the root passed to ToolbarBinding.bind.
      id = R.id.toolbarTitleView;
      View toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }
      // This runs only after the null check, so ToolbarBinding.bind never receives null from here.
      // Its lookups inside that subtree happen after the three checks above have passed.
      ToolbarBinding binding_toolbarTitle = ToolbarBinding.bind(toolbarTitle);

      return new ToolbarContainerBinding((ConstraintLayout) rootView, guideEnd,
          menuItemWalletConnect, menuItemWalletSwitch, binding_toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
