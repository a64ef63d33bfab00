/*
 * Binds a list-item layout whose ConstraintLayout root holds many children. There are ten
 * GenericTextView texts named for rows one to four, three CircleImageView and three square
 * ImageView images, two Barriers, a ShimmerFrameLayout and two plain divider Views. inflate
 * creates the layout, attaches it on request and passes the root to bind. bind resolves twenty-one
 * children by id and takes the root itself as container, throwing a NullPointerException that
 * names the first missing id. The root is stored twice, privately as rootView for getRoot and
 * publicly as container, so both refer to one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GenericListItemBinding4 implements ViewBinding {
  /**
   * Same object as container; getRoot reads this field rather than container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierDivider;

  @NonNull
  public final Barrier barrierImage;

  @NonNull
  public final View dividerBarrierSpacing;

  /**
   * imageOne, imageTwo and imageThree are CircleImageView, while the imageSquare fields with
   * matching numbers are plain ImageView, so code that sets images must pick the field of the
   * right type.
   */
  @NonNull
  public final CircleImageView imageOne;

  @NonNull
  public final ImageView imageSquareOne;

  @NonNull
  public final ImageView imageSquareThree;

  @NonNull
  public final ImageView imageSquareTwo;

  @NonNull
  public final CircleImageView imageThree;

  @NonNull
  public final CircleImageView imageTwo;

  /**
   * The root view of this layout.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The only ShimmerFrameLayout here; it is found by id as a child and is not the root.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerRowTwoTitle;

  @NonNull
  public final GenericTextView textRowFourSubTitle;

  @NonNull
  public final GenericTextView textRowFourTitle;

  @NonNull
  public final GenericTextView textRowOneMessage;

  @NonNull
  public final GenericTextView textRowOneSubTitle;

  @NonNull
  public final GenericTextView textRowOneTitle;

  @NonNull
  public final GenericTextView textRowThreeSubTitle;

  @NonNull
  public final GenericTextView textRowThreeTitle;

  @NonNull
  public final GenericTextView textRowTwoMessage;

  @NonNull
  public final GenericTextView textRowTwoSubTitle;

  @NonNull
  public final GenericTextView textRowTwoTitle;

  /**
   * Typed as plain View, as is dividerBarrierSpacing, so only View methods are available through
   * these fields without a cast.
   */
  @NonNull
  public final View verticalDottedDivider;

  /**
   * Receives the root twice, as rootView and as container; bind passes the same cast view for
   * both.
   */
  private GenericListItemBinding4(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierDivider,
      @NonNull Barrier barrierImage, @NonNull View dividerBarrierSpacing,
      @NonNull CircleImageView imageOne, @NonNull ImageView imageSquareOne,
      @NonNull ImageView imageSquareThree, @NonNull ImageView imageSquareTwo,
      @NonNull CircleImageView imageThree, @NonNull CircleImageView imageTwo,
      @NonNull ConstraintLayout container, @NonNull ShimmerFrameLayout shimmerRowTwoTitle,
      @NonNull GenericTextView textRowFourSubTitle, @NonNull GenericTextView textRowFourTitle,
      @NonNull GenericTextView textRowOneMessage, @NonNull GenericTextView textRowOneSubTitle,
      @NonNull GenericTextView textRowOneTitle, @NonNull GenericTextView textRowThreeSubTitle,
      @NonNull GenericTextView textRowThreeTitle, @NonNull GenericTextView textRowTwoMessage,
      @NonNull GenericTextView textRowTwoSubTitle, @NonNull GenericTextView textRowTwoTitle,
      @NonNull View verticalDottedDivider) {
    this.rootView = rootView;
    this.barrierDivider = barrierDivider;
    this.barrierImage = barrierImage;
    this.dividerBarrierSpacing = dividerBarrierSpacing;
    this.imageOne = imageOne;
    this.imageSquareOne = imageSquareOne;
    this.imageSquareThree = imageSquareThree;
    this.imageSquareTwo = imageSquareTwo;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.container = container;
    this.shimmerRowTwoTitle = shimmerRowTwoTitle;
    this.textRowFourSubTitle = textRowFourSubTitle;
    this.textRowFourTitle = textRowFourTitle;
    this.textRowOneMessage = textRowOneMessage;
    this.textRowOneSubTitle = textRowOneSubTitle;
    this.textRowOneTitle = textRowOneTitle;
    this.textRowThreeSubTitle = textRowThreeSubTitle;
    this.textRowThreeTitle = textRowThreeTitle;
    this.textRowTwoMessage = textRowTwoMessage;
    this.textRowTwoSubTitle = textRowTwoSubTitle;
    this.textRowTwoTitle = textRowTwoTitle;
    this.verticalDottedDivider = verticalDottedDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers pass parent explicitly; a null parent gives a detached root with no parent
   * LayoutParams.
   */
  @NonNull
  public static GenericListItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root; if attaching is requested,
    // it is done with addView.
    View root = inflater.inflate(R.layout.item_generic_list_view, parent, false);
    // A true attachToParent with a null parent fails inside addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericListItemBinding4 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each of the twenty-one child lookups follows the same pattern, and the first null jumps past
    // the return to the throw below.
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

      id = R.id.dividerBarrierSpacing;
      View dividerBarrierSpacing = ViewBindings.findChildViewById(rootView, id);
      if (dividerBarrierSpacing == null) {
        break missingId;
      }

      id = R.id.imageOne;
      CircleImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageSquareOne;
      ImageView imageSquareOne = ViewBindings.findChildViewById(rootView, id);
      if (imageSquareOne == null) {
        break missingId;
      }

      id = R.id.imageSquareThree;
      ImageView imageSquareThree = ViewBindings.findChildViewById(rootView, id);
      if (imageSquareThree == null) {
        break missingId;
      }

      id = R.id.imageSquareTwo;
      ImageView imageSquareTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageSquareTwo == null) {
        break missingId;
      }

      id = R.id.imageThree;
      CircleImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      CircleImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // Needs no id lookup because container is the root itself. The cast comes midway, so a root
      // that is not a ConstraintLayout throws ClassCastException once the nine views before it are
      // found, before shimmerRowTwoTitle is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.shimmerRowTwoTitle;
      ShimmerFrameLayout shimmerRowTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRowTwoTitle == null) {
        break missingId;
      }

      id = R.id.textRowFourSubTitle;
      GenericTextView textRowFourSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRowFourSubTitle == null) {
        break missingId;
      }

      id = R.id.textRowFourTitle;
      GenericTextView textRowFourTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRowFourTitle == null) {
        break missingId;
      }

      id = R.id.textRowOneMessage;
      GenericTextView textRowOneMessage = ViewBindings.findChildViewById(rootView, id);
      if (textRowOneMessage == null) {
        break missingId;
      }

      id = R.id.textRowOneSubTitle;
      GenericTextView textRowOneSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRowOneSubTitle == null) {
        break missingId;
      }

      id = R.id.textRowOneTitle;
      GenericTextView textRowOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRowOneTitle == null) {
        break missingId;
      }

      id = R.id.textRowThreeSubTitle;
      GenericTextView textRowThreeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRowThreeSubTitle == null) {
        break missingId;
      }

      id = R.id.textRowThreeTitle;
      GenericTextView textRowThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRowThreeTitle == null) {
        break missingId;
      }

      id = R.id.textRowTwoMessage;
      GenericTextView textRowTwoMessage = ViewBindings.findChildViewById(rootView, id);
      if (textRowTwoMessage == null) {
        break missingId;
      }

      id = R.id.textRowTwoSubTitle;
      GenericTextView textRowTwoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRowTwoSubTitle == null) {
        break missingId;
      }

      id = R.id.textRowTwoTitle;
      GenericTextView textRowTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRowTwoTitle == null) {
        break missingId;
      }

      id = R.id.verticalDottedDivider;
      View verticalDottedDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDottedDivider == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; both casts yield the same object, so
      // container and getRoot refer to one view.
      return new GenericListItemBinding4((ConstraintLayout) rootView, barrierDivider, barrierImage,
          dividerBarrierSpacing, imageOne, imageSquareOne, imageSquareThree, imageSquareTwo,
          imageThree, imageTwo, container, shimmerRowTwoTitle, textRowFourSubTitle, textRowFourTitle,
          textRowOneMessage, textRowOneSubTitle, textRowOneTitle, textRowThreeSubTitle,
          textRowThreeTitle, textRowTwoMessage, textRowTwoSubTitle, textRowTwoTitle,
          verticalDottedDivider);
    }
    // Example: if textRowThreeTitle is absent, every lookup through textRowThreeSubTitle succeeds,
    // id then holds R.id.textRowThreeTitle, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
