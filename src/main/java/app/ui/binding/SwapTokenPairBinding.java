/*
 * Holds typed references to a layout with two CircleImageView children, four text views, one
 * ImageView and two guidelines, all under a ConstraintLayout root. Callers pass an already
 * inflated root to bind. bind checks the nine child ids in declaration order and returns the
 * holder only when every one is present; otherwise it throws an exception naming the first missing
 * id. The cast root is kept privately and handed back by getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SwapTokenPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library; the view under
   * R.id.fromImageOne must be that class for bind's assignment to succeed.
   */
  @NonNull
  public final CircleImageView fromImageOne;

  @NonNull
  public final TextView fromTextSubTitle;

  @NonNull
  public final TextView fromTextTitle;

  @NonNull
  public final Guideline guideEndImage;

  @NonNull
  public final Guideline guideStartImage;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final CircleImageView toImageOne;

  @NonNull
  public final TextView toTextSubTitle;

  @NonNull
  public final TextView toTextTitle;

  private SwapTokenPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView fromImageOne, @NonNull TextView fromTextSubTitle,
      @NonNull TextView fromTextTitle, @NonNull Guideline guideEndImage,
      @NonNull Guideline guideStartImage, @NonNull ImageView ivMiddle,
      @NonNull CircleImageView toImageOne, @NonNull TextView toTextSubTitle,
      @NonNull TextView toTextTitle) {
    this.rootView = rootView;
    this.fromImageOne = fromImageOne;
    this.fromTextSubTitle = fromTextSubTitle;
    this.fromTextTitle = fromTextTitle;
    this.guideEndImage = guideEndImage;
    this.guideStartImage = guideStartImage;
    this.ivMiddle = ivMiddle;
    this.toImageOne = toImageOne;
    this.toTextSubTitle = toTextSubTitle;
    this.toTextTitle = toTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * id always names the lookup in progress. With fromImageOne through guideStartImage present but
   * ivMiddle absent, the block exits after five successful lookups and the message names ivMiddle.
   */
  @NonNull
  public static SwapTokenPairBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.fromImageOne;
      // findChildViewById returns a result typed to the variable, so a view of another class under
      // this id throws ClassCastException here rather than breaking out.
      CircleImageView fromImageOne = ViewBindings.findChildViewById(rootView, id);
      if (fromImageOne == null) {
        break missingId;
      }

      id = R.id.fromTextSubTitle;
      TextView fromTextSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromTextSubTitle == null) {
        break missingId;
      }

      id = R.id.fromTextTitle;
      TextView fromTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromTextTitle == null) {
        break missingId;
      }

      id = R.id.guideEndImage;
      Guideline guideEndImage = ViewBindings.findChildViewById(rootView, id);
      if (guideEndImage == null) {
        break missingId;
      }

      id = R.id.guideStartImage;
      Guideline guideStartImage = ViewBindings.findChildViewById(rootView, id);
      if (guideStartImage == null) {
        break missingId;
      }

      id = R.id.ivMiddle;
      ImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.toImageOne;
      CircleImageView toImageOne = ViewBindings.findChildViewById(rootView, id);
      if (toImageOne == null) {
        break missingId;
      }

      id = R.id.toTextSubTitle;
      TextView toTextSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (toTextSubTitle == null) {
        break missingId;
      }

      id = R.id.toTextTitle;
      TextView toTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (toTextTitle == null) {
        break missingId;
      }

      // The constructor receives every lookup result unchanged; the root cast throws if the layout
      // root is not a ConstraintLayout.
      return new SwapTokenPairBinding((ConstraintLayout) rootView, fromImageOne, fromTextSubTitle,
          fromTextTitle, guideEndImage, guideStartImage, ivMiddle, toImageOne, toTextSubTitle,
          toTextTitle);
    }
    // Only reached through a break, so id holds the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
