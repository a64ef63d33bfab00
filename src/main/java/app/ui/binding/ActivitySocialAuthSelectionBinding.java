/*
 * Collects the views of activity_social_auth_selection into typed fields. bind checks the
 * placeholder, progress bar, list and toolbar in that order and throws on the first one missing,
 * naming its resource id. inflate only creates the root view, attaches it to the parent when
 * asked, and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.OnBoardingToolbar;

/**
 * Binds activity_social_auth_selection: the toolbar, the list of sign-in providers, and the progress
 * bar with the veil shown over the list while a wallet is imported.
 */
public final class ActivitySocialAuthSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any class with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View placeholderView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final OnBoardingToolbar toolbar;

  private ActivitySocialAuthSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull View placeholderView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull OnBoardingToolbar toolbar) {
    this.rootView = rootView;
    this.placeholderView = placeholderView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialAuthSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialAuthSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; with false the inflater returns the new root, which
    // bind needs, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_social_auth_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialAuthSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported: if both the list and the toolbar are absent,
    // the exception names recyclerView.
    missingId: {
      id = R.id.placeholderView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      OnBoardingToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one; the
      // children found are stored as they are.
      return new ActivitySocialAuthSelectionBinding((ConstraintLayout) rootView, placeholderView,
          progressBar, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
