/*
 * Wraps the inflated activity_welcome_demo root and its four required children in one object that
 * an activity uses through getRoot() and the public fields. The one-argument inflate delegates to
 * the three-argument form with no parent. That form inflates, optionally attaches, and passes the
 * root to bind. bind resolves each child by id and throws NullPointerException with the resource
 * name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.OnBoardingToolbar;

/**
 * Binds activity_welcome_demo: the toolbar, the button that adds the demo wallet, the progress bar
 * and the error view.
 */
public final class ActivityWelcomeDemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionPrimary;

  @NonNull
  public final GenericErrorView genericErrorView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as OnBoardingToolbar and looked up under toolbarContainer; the view itself is stored,
   * with no nested binding.
   */
  @NonNull
  public final OnBoardingToolbar toolbarContainer;

  private ActivityWelcomeDemoBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionPrimary,
      @NonNull GenericErrorView genericErrorView, @NonNull ProgressBar progressBar,
      @NonNull OnBoardingToolbar toolbarContainer) {
    this.rootView = rootView;
    this.actionPrimary = actionPrimary;
    this.genericErrorView = genericErrorView;
    this.progressBar = progressBar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attaching, so the returned root is in no view hierarchy until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeDemoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, skips the return and reaches the throw below;
    // for example, if genericErrorView is absent, the progress bar and toolbar are never searched.
    missingId: {
      id = R.id.actionPrimary;
      Button actionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (actionPrimary == null) {
        break missingId;
      }

      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      OnBoardingToolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new ActivityWelcomeDemoBinding((ConstraintLayout) rootView, actionPrimary,
          genericErrorView, progressBar, toolbarContainer);
    }
    // This is reached only through a break, so id here always holds the id of a view that was
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
