/*
 * Binds the activity_ethereum_lending_assets layout. inflate builds the view tree and hands its
 * root to bind. bind finds the content group, error view, loader, asset list and toolbar container
 * by ID, then wraps the toolbar container in its own nested GenericDividerToolbarBinding. Both
 * inflate overloads end in bind, so each path yields either a binding with all fields set or an
 * exception naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;

public final class EthereumLendingAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final GenericErrorView genericErrorView;

  /**
   * Looked up under the pbLoader ID, not under an ID matching the field name.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Looked up under the rvEthereumAssets ID.
   */
  @NonNull
  public final RecyclerView ethereumAssetsList;

  /**
   * Holds a nested binding rather than a view; that binding's root is the view with the
   * toolbarContainer ID.
   */
  @NonNull
  public final GenericDividerToolbarBinding toolbar;

  private EthereumLendingAssetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group contentGroup, @NonNull GenericErrorView genericErrorView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView ethereumAssetsList,
      @NonNull GenericDividerToolbarBinding toolbar) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.genericErrorView = genericErrorView;
    this.progressBar = progressBar;
    this.ethereumAssetsList = ethereumAssetsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EthereumLendingAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EthereumLendingAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent while leaving the view detached. Attaching is done by hand just below, so bind always
    // receives the inflated root itself. parent must be non-null whenever attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ethereum_lending_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EthereumLendingAssetsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentGroup;
      // Lookups run in alphabetical order of ID, which decides which ID is reported when several
      // are missing.
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvEthereumAssets;
      RecyclerView ethereumAssetsList = ViewBindings.findChildViewById(rootView, id);
      if (ethereumAssetsList == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the toolbar container. Nothing here catches
      // its exceptions, so a failure inside it propagates out of this bind unchanged.
      GenericDividerToolbarBinding binding_toolbar = GenericDividerToolbarBinding.bind(toolbar);

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type would surface.
      return new EthereumLendingAssetsBinding((ConstraintLayout) rootView, contentGroup,
          genericErrorView, progressBar, ethereumAssetsList, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
