/*
 * Binds a status row in a ConstraintLayout: a GenericListItemView, an ImageView, a
 * LottieAnimationView and a TextView, plus three Guidelines and a Barrier that only position other
 * views. bind resolves all eight children by id in alphabetical order and passes them unchanged to
 * the private constructor. When any id has no matching descendant, it throws a
 * NullPointerException carrying that id's resource name instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

public final class TransactionStatusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericListItemView contentView;

  /**
   * The three Guidelines and the Barrier are ConstraintLayout helpers that draw nothing, yet bind
   * requires each one to exist in the layout.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final Barrier iconBarrier;

  @NonNull
  public final ImageView ivSuccessFailure;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView tvTransactionHash;

  /**
   * guideEnd, guideStart and guideTop share a type, so swapping them compiles without error; the
   * order must match the call in bind.
   */
  private TransactionStatusItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericListItemView contentView, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull Guideline guideTop, @NonNull Barrier iconBarrier,
      @NonNull ImageView ivSuccessFailure, @NonNull LottieAnimationView loadingAnimation,
      @NonNull TextView tvTransactionHash) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.iconBarrier = iconBarrier;
    this.ivSuccessFailure = ivSuccessFailure;
    this.loadingAnimation = loadingAnimation;
    this.tvTransactionHash = tvTransactionHash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionStatusItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: with only loadingAnimation absent, the six lookups before it succeed, id is
    // R.id.loadingAnimation at the break, and tvTransactionHash is never searched.
    missingId: {
      id = R.id.contentView;
      // findChildViewById looks only among the root's descendants and returns null when none
      // carries the id.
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

      id = R.id.iconBarrier;
      // A Barrier is found by id like any child, so removing it from the layout makes bind throw.
      Barrier iconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconBarrier == null) {
        break missingId;
      }

      id = R.id.ivSuccessFailure;
      ImageView ivSuccessFailure = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessFailure == null) {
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

      // The cast needs a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new TransactionStatusItemBinding((ConstraintLayout) rootView, contentView, guideEnd,
          guideStart, guideTop, iconBarrier, ivSuccessFailure, loadingAnimation, tvTransactionHash);
    }
    // Gives the failing id as a package:type/entry name so the message identifies the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
