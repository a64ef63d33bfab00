/*
 * Binds the flipped list item layout to a holder with one final field for each view it uses: four
 * rows of title and subtitle text, three circular and three square images, and the guides,
 * barriers and dividers that place them. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind looks up every child by id and passes them all to the private
 * constructor. Callers can also call bind directly on a view they already inflated. bind either
 * returns a fully filled holder or throws, so every public field is non-null once an instance
 * exists.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FlippedListItemBinding implements ViewBinding {
  /**
   * The root view that bind received, cast to ConstraintLayout. getRoot returns it, and rootLayout
   * refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierDivider;

  @NonNull
  public final Barrier barrierImage;

  @NonNull
  public final View dividerBarrierSpacing;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideVertical;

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
   * Same object as rootView. bind casts the root a second time to fill it instead of looking up a
   * child, so no separate view plays this role.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final GenericTextView textRowFourSubTitle;

  @NonNull
  public final GenericTextView textRowFourTitle;

  @NonNull
  public final GenericTextView textRowOneSubTitle;

  @NonNull
  public final GenericTextView textRowOneTitle;

  @NonNull
  public final GenericTextView textRowThreeSubTitle;

  @NonNull
  public final GenericTextView textRowThreeTitle;

  @NonNull
  public final GenericTextView textRowTwoSubTitle;

  @NonNull
  public final GenericTextView textRowTwoTitle;

  @NonNull
  public final View verticalDottedDivider;

  /**
   * Private, so instances come only from bind. It stores the views as given and checks nothing,
   * relying on bind to have rejected any null first.
   */
  private FlippedListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierDivider, @NonNull Barrier barrierImage,
      @NonNull View dividerBarrierSpacing, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull Guideline guideVertical,
      @NonNull CircleImageView imageOne, @NonNull ImageView imageSquareOne,
      @NonNull ImageView imageSquareThree, @NonNull ImageView imageSquareTwo,
      @NonNull CircleImageView imageThree, @NonNull CircleImageView imageTwo,
      @NonNull ConstraintLayout rootLayout, @NonNull GenericTextView textRowFourSubTitle,
      @NonNull GenericTextView textRowFourTitle, @NonNull GenericTextView textRowOneSubTitle,
      @NonNull GenericTextView textRowOneTitle, @NonNull GenericTextView textRowThreeSubTitle,
      @NonNull GenericTextView textRowThreeTitle, @NonNull GenericTextView textRowTwoSubTitle,
      @NonNull GenericTextView textRowTwoTitle, @NonNull View verticalDottedDivider) {
    this.rootView = rootView;
    this.barrierDivider = barrierDivider;
    this.barrierImage = barrierImage;
    this.dividerBarrierSpacing = dividerBarrierSpacing;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideVertical = guideVertical;
    this.imageOne = imageOne;
    this.imageSquareOne = imageSquareOne;
    this.imageSquareThree = imageSquareThree;
    this.imageSquareTwo = imageSquareTwo;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.rootLayout = rootLayout;
    this.textRowFourSubTitle = textRowFourSubTitle;
    this.textRowFourTitle = textRowFourTitle;
    this.textRowOneSubTitle = textRowOneSubTitle;
    this.textRowOneTitle = textRowOneTitle;
    this.textRowThreeSubTitle = textRowThreeSubTitle;
    this.textRowThreeTitle = textRowThreeTitle;
    this.textRowTwoSubTitle = textRowTwoSubTitle;
    this.textRowTwoTitle = textRowTwoTitle;
    this.verticalDottedDivider = verticalDottedDivider;
  }

  /**
   * Returns the root this holder was built from, which is the view a caller attaches or displays.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null, or the
   * addView call below throws a NullPointerException.
   */
  @NonNull
  public static FlippedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // params while returning the layout's own root, not the parent. bind needs that root, and the
    // optional attach is done by hand just below.
    View root = inflater.inflate(R.layout.item_generic_list_view_flipped, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If any child is missing, bind throws here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stops at the first absent one. For example, if both
   * imageTwo and textRowOneTitle were missing from the layout, the error would name imageTwo,
   * because it is checked earlier. The root must be a ConstraintLayout, since it is cast for both
   * rootView and rootLayout.
   */
  @NonNull
  public static FlippedListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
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

      id = R.id.dividerBarrierSpacing;
      View dividerBarrierSpacing = ViewBindings.findChildViewById(rootView, id);
      if (dividerBarrierSpacing == null) {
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

      // This is a cast, not a lookup, so it cannot leave the block through the missing-view path.
      // A root of any other type throws ClassCastException here, and only after the twelve lookups
      // above have passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      // Reached only when all twenty-one lookups succeeded. The root is passed twice, once as
      // rootView and once, already cast, as rootLayout.
      return new FlippedListItemBinding((ConstraintLayout) rootView, barrierDivider, barrierImage,
          dividerBarrierSpacing, guideEnd, guideStart, guideVertical, imageOne, imageSquareOne,
          imageSquareThree, imageSquareTwo, imageThree, imageTwo, rootLayout, textRowFourSubTitle,
          textRowFourTitle, textRowOneSubTitle, textRowOneTitle, textRowThreeSubTitle,
          textRowThreeTitle, textRowTwoSubTitle, textRowTwoTitle, verticalDottedDivider);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into
    // the resource's full name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that drops or renames one of these ids therefore fails here on the first bind,
    // rather than later where the field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
