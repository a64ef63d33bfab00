/*
 * Binds the token details screen, a ConstraintLayout root holding an app bar, an error view, a
 * progress bar and a RecyclerView. inflate builds the tree from activity_ethereum_token_details
 * and hands it to bind. bind resolves each child by ID and wraps the app bar in its own nested
 * binding. The private constructor is called only from bind, so every public field is non-null and
 * fixed once an instance exists.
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

public final class EthereumTokenDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view, built from the appBar child during bind.
   */
  @NonNull
  public final AppBarToolbarBinding appBar;

  @NonNull
  public final GenericErrorView genericErrorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTokenDetails;

  private EthereumTokenDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarToolbarBinding appBar, @NonNull GenericErrorView genericErrorView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvTokenDetails) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.genericErrorView = genericErrorView;
    this.progressBar = progressBar;
    this.rvTokenDetails = rvTokenDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EthereumTokenDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EthereumTokenDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the new root is returned rather than parent. When
    // attachToParent is true, the root is added by hand afterwards, and parent can still supply
    // layout params during inflation.
    View root = inflater.inflate(R.layout.activity_ethereum_token_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EthereumTokenDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar's own children are resolved by its binding's bind before the remaining lookups
      // continue.
      AppBarToolbarBinding binding_appBar = AppBarToolbarBinding.bind(appBar);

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

      id = R.id.rvTokenDetails;
      RecyclerView rvTokenDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvTokenDetails == null) {
        break missingId;
      }

      return new EthereumTokenDetailsBinding((ConstraintLayout) rootView, binding_appBar,
          genericErrorView, progressBar, rvTokenDetails);
    }
    // Only the first failing ID is reported. For example, if both progressBar and rvTokenDetails
    // are absent, the message names progressBar, since lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
