/*
 * Binds the transfer-progress view layout to typed fields: two guidelines, a Lottie loading
 * animation, a container for steps and two title labels. inflate builds the tree from
 * view_transfer_v2 and hands the root to bind. bind looks up each child by id in a fixed order,
 * throws on the first one missing, and otherwise returns a binding whose fields are all non-null.
 * There is no single-argument inflate, so callers always state the parent and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.rentenix.R;

public final class TransferViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  /**
   * A LottieAnimationView; the binding only holds the reference and neither starts nor stops the
   * animation.
   */
  @NonNull
  public final LottieAnimationView imgLoading;

  /**
   * The binding adds no children to this container; it only exposes it.
   */
  @NonNull
  public final LinearLayout stepsContainer;

  @NonNull
  public final TextView titlePrimary;

  @NonNull
  public final TextView titleSecondary;

  private TransferViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull LottieAnimationView imgLoading,
      @NonNull LinearLayout stepsContainer, @NonNull TextView titlePrimary,
      @NonNull TextView titleSecondary) {
    this.rootView = rootView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.imgLoading = imgLoading;
    this.stepsContainer = stepsContainer;
    this.titlePrimary = titlePrimary;
    this.titleSecondary = titleSecondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be resolved against it, while attaching
    // is left to the check below.
    View root = inflater.inflate(R.layout.view_transfer_v2, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferViewBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each lookup sets id and breaks on null; success returns from inside the block, so the code
    // after it runs only when a view is missing, and only the first one in this sequence is
    // reported.
    missingId: {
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

      id = R.id.imgLoading;
      LottieAnimationView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.stepsContainer;
      LinearLayout stepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepsContainer == null) {
        break missingId;
      }

      id = R.id.titlePrimary;
      TextView titlePrimary = ViewBindings.findChildViewById(rootView, id);
      if (titlePrimary == null) {
        break missingId;
      }

      id = R.id.titleSecondary;
      TextView titleSecondary = ViewBindings.findChildViewById(rootView, id);
      if (titleSecondary == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all six lookups succeed; a root of another
      // type throws ClassCastException.
      return new TransferViewBinding((ConstraintLayout) rootView, guideEnd, guideStart, imgLoading,
          stepsContainer, titlePrimary, titleSecondary);
    }
    // Converts the failing id into its resource name so the exception names the view instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
