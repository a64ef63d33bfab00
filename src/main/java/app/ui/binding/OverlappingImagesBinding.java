/*
 * Binds a small layout of overlapping circular images: three numbered images, a badge image and a
 * text view held as moreText. inflate builds the tree from the layout resource and passes its root
 * to bind. bind finds the five children by id and hands them to the private constructor, or throws
 * an exception that names the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OverlappingImagesBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageBadge;

  @NonNull
  public final CircleImageView imageOne;

  @NonNull
  public final CircleImageView imageThree;

  @NonNull
  public final CircleImageView imageTwo;

  @NonNull
  public final TextView moreText;

  /**
   * Private, so it is reached only from bind, after every child was found.
   */
  private OverlappingImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageBadge, @NonNull CircleImageView imageOne,
      @NonNull CircleImageView imageThree, @NonNull CircleImageView imageTwo,
      @NonNull TextView moreText) {
    this.rootView = rootView;
    this.imageBadge = imageBadge;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise addView is called on it.
   */
  @NonNull
  public static OverlappingImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout's own root, which bind
    // needs, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_overlapping_circular_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlappingImagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imageBadge;
      CircleImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = R.id.imageOne;
      CircleImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // imageThree is looked up before imageTwo, matching the field order. If both are missing,
      // the error names imageThree.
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

      id = R.id.moreText;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // lookups have passed.
      return new OverlappingImagesBinding((ConstraintLayout) rootView, imageBadge, imageOne,
          imageThree, imageTwo, moreText);
    }
    // Turns the id of the first failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
