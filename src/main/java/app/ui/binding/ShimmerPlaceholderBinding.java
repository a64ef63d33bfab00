/*
 * Binds a shimmer placeholder layout. The root is a ShimmerFrameLayout, and its descendants
 * include a ConstraintLayout, barriers, guidelines, a circular image and three plain View bars.
 * bind looks up ten children by id and takes the root itself by cast partway through. It throws a
 * NullPointerException naming the first child it cannot find. getRoot and shimmerRoot return the
 * same object, while rootConstraintLayout is a separate descendant found by id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rentenix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ShimmerPlaceholderBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ShimmerFrameLayout and returned by getRoot.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final Barrier barrierDivider;

  @NonNull
  public final Barrier barrierImage;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideVertical;

  @NonNull
  public final CircleImageView imageOne;

  /**
   * Found by id like the other children, unlike shimmerRoot, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerRoot;

  /**
   * This and the two text-row fields below are typed only as View, so any view carrying the id
   * satisfies the lookup and callers get no TextView methods.
   */
  @NonNull
  public final View textMessage;

  @NonNull
  public final View textRowOneTitle;

  @NonNull
  public final View textRowTwoTitleOne;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ShimmerPlaceholderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull Barrier barrierDivider, @NonNull Barrier barrierImage, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull Guideline guideVertical,
      @NonNull CircleImageView imageOne, @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull ShimmerFrameLayout shimmerRoot, @NonNull View textMessage,
      @NonNull View textRowOneTitle, @NonNull View textRowTwoTitleOne) {
    this.rootView = rootView;
    this.barrierDivider = barrierDivider;
    this.barrierImage = barrierImage;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideVertical = guideVertical;
    this.imageOne = imageOne;
    this.rootConstraintLayout = rootConstraintLayout;
    this.shimmerRoot = shimmerRoot;
    this.textMessage = textMessage;
    this.textRowOneTitle = textRowOneTitle;
    this.textRowTwoTitleOne = textRowTwoTitleOne;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barrierDivider;
      Barrier barrierDivider = ViewBindings.findChildViewById(rootView, id);
      if (barrierDivider == null) {
        break missingId;
      }

      id = R.id.barrierImage;
      Barrier barrierImage = ViewBindings.findChildViewById(rootView, id);
      if (barrierImage == null) {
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

      id = R.id.guideVertical;
      Guideline guideVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideVertical == null) {
        break missingId;
      }

      id = R.id.imageOne;
      CircleImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.rootConstraintLayout;
      ConstraintLayout rootConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootConstraintLayout == null) {
        break missingId;
      }

      // The root is cast here, mid-sequence, so a root of another type throws ClassCastException
      // before the three text-row lookups run.
      ShimmerFrameLayout shimmerRoot = (ShimmerFrameLayout) rootView;

      id = R.id.textMessage;
      View textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textRowOneTitle;
      View textRowOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRowOneTitle == null) {
        break missingId;
      }

      id = R.id.textRowTwoTitleOne;
      View textRowTwoTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (textRowTwoTitleOne == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; this cannot fail once the earlier cast has
      // passed.
      return new ShimmerPlaceholderBinding((ShimmerFrameLayout) rootView, barrierDivider,
          barrierImage, guideEnd, guideStart, guideVertical, imageOne, rootConstraintLayout,
          shimmerRoot, textMessage, textRowOneTitle, textRowTwoTitleOne);
    }
    // id still holds the failed lookup, since the cast between lookups never reassigns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
