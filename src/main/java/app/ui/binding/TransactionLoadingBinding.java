/*
 * Binds the transaction loading screen: a list item content view, three guidelines, an animation
 * view and a text view for the transaction hash. inflate builds the tree from its layout resource
 * and passes the root to bind. bind looks up the six children in order and builds the holder, or
 * throws an exception that names the first id that is absent. The root must be a ConstraintLayout,
 * since both paths cast it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

public final class TransactionLoadingBinding implements ViewBinding {
  /**
   * The root given to bind, returned by getRoot. It is not exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericListItemView contentView;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView tvTransactionHash;

  /**
   * Private, so every instance comes from bind with all six children present.
   */
  private TransactionLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericListItemView contentView, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull LottieAnimationView loadingAnimation, @NonNull TextView tvTransactionHash) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.loadingAnimation = loadingAnimation;
    this.tvTransactionHash = tvTransactionHash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null. Inflating with attach set to false and
   * adding the root afterwards keeps bind working on the layout's own root rather than on parent.
   */
  @NonNull
  public static TransactionLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transaction_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw after the root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static TransactionLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.contentView;
      GenericListItemView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.guideTop;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.tvTransactionHash;
      TextView tvTransactionHash = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionHash == null) {
        break missingId;
      }

      // Reached only when none of the six lookups returned null. The cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new TransactionLoadingBinding((ConstraintLayout) rootView, contentView, guideEnd,
          guideStart, guideTop, loadingAnimation, tvTransactionHash);
    }
    // If, say, both guideTop and tvTransactionHash were absent, id would hold guideTop here,
    // because the block is left at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
