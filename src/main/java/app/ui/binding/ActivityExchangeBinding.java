/*
 * Gives typed access to the views of the activity_exchange layout. inflate builds the view tree
 * and passes its root to bind. bind looks up three required children by id, wraps the two included
 * sub-layouts in their own binding classes and returns an immutable holder. If any child is
 * absent, bind throws a NullPointerException naming that id instead of returning a partial
 * binding.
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

public final class ActivityExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoachMarkBinding coachMarkView;

  @NonNull
  public final FrameLayout exchangeContainer;

  @NonNull
  public final ToolbarContainerBinding2 toolbarContainer;

  private ActivityExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoachMarkBinding coachMarkView, @NonNull FrameLayout exchangeContainer,
      @NonNull ToolbarContainerBinding2 toolbarContainer) {
    this.rootView = rootView;
    this.coachMarkView = coachMarkView;
    this.exchangeContainer = exchangeContainer;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root gets no container layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here; attaching happens below, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    missingId: {
      id = R.id.coachMarkView;
      View coachMarkView = ViewBindings.findChildViewById(rootView, id);
      if (coachMarkView == null) {
        break missingId;
      }
      // The field keeps this binding rather than the raw View, so callers reach the included
      // layout's children through it.
      CoachMarkBinding binding_coachMarkView = CoachMarkBinding.bind(coachMarkView);

      id = R.id.exchangeContainer;
      FrameLayout exchangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeContainer == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarContainerBinding2 binding_toolbarContainer = ToolbarContainerBinding2.bind(toolbarContainer);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityExchangeBinding((ConstraintLayout) rootView, binding_coachMarkView,
          exchangeContainer, binding_toolbarContainer);
    }
    // Only reached by a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
