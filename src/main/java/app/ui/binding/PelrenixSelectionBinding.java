/*
 * Gives typed access to the two required parts of the activity_pelrenix_selection layout: a
 * FrameLayout container and a nested toolbar binding. inflate builds the tree, can add it to a
 * parent, and passes the root to bind. bind returns a binding or throws, naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/**
 * A view binding class for the layout 'activity_pelrenix_selection.xml'.
 */
public final class PelrenixSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout pelrenixContainer;

  @NonNull
  public final GenericDividerToolbarBinding toolbar;

  private PelrenixSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout pelrenixContainer, @NonNull GenericDividerToolbarBinding toolbar) {
    this.rootView = rootView;
    this.pelrenixContainer = pelrenixContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PelrenixSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root belongs to no container.
    return PelrenixSelectionBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static PelrenixSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's root is returned, and addView below attaches it only
    // on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pelrenix_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return PelrenixSelectionBinding.bind(root);
  }

  @NonNull
  public static PelrenixSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pelrenixContainer;
      FrameLayout pelrenixContainer = ViewBindings.findChildViewById(rootView, id);
      if (pelrenixContainer == null) {
        break missingId;
      }

      // Found under the id toolbarContainer and wrapped by GenericDividerToolbarBinding.bind; any
      // exception from that nested bind propagates unchanged.
      id = R.id.toolbarContainer;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      GenericDividerToolbarBinding binding_toolbar = GenericDividerToolbarBinding.bind(toolbar);

      return new PelrenixSelectionBinding((ConstraintLayout) rootView, pelrenixContainer,
          binding_toolbar);
    }
    // For example, if pelrenixContainer is missing, the message names that id and the toolbar is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
