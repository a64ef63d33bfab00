/*
 * Gives typed access to the four required views of the activity_stake_validator layout under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind resolves each
 * child by id and returns an immutable holder, or throws a NullPointerException naming the first
 * id it could not find.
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
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.GenericSearchToolbar;

public final class ActivityStakeValidatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericErrorView genericErrorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCosmosValidators;

  @NonNull
  public final GenericSearchToolbar searchToolbar;

  private ActivityStakeValidatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericErrorView genericErrorView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvCosmosValidators, @NonNull GenericSearchToolbar searchToolbar) {
    this.rootView = rootView;
    this.genericErrorView = genericErrorView;
    this.progressBar = progressBar;
    this.rvCosmosValidators = rvCosmosValidators;
    this.searchToolbar = searchToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStakeValidatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and the layout root's params are not
    // generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStakeValidatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.activity_stake_validator, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStakeValidatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // The first null lookup breaks out with id still set, so later children are not looked up at
    // all.
    missingId: {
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

      id = R.id.rvCosmosValidators;
      RecyclerView rvCosmosValidators = ViewBindings.findChildViewById(rootView, id);
      if (rvCosmosValidators == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      GenericSearchToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityStakeValidatorBinding((ConstraintLayout) rootView, genericErrorView,
          progressBar, rvCosmosValidators, searchToolbar);
    }
    // getResourceName turns the numeric id into a package:type/entry string; for a missing
    // searchToolbar the message ends in id/searchToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
