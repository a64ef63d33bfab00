/*
 * Wraps a row whose ConstraintLayout root is exposed twice, through getRoot and as itemContainer,
 * together with four required children. bind is the only factory here: callers inflate the row
 * themselves and pass its root. bind resolves each child id in a fixed order and either constructs
 * the holder or throws an exception naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.GenericOverlappedImagesView;

public final class ImageListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.barrierImage; the field and id names differ, so renaming one does not rename
   * the other.
   */
  @NonNull
  public final Barrier imageBarrier;

  /**
   * Bound from R.id.genericListItemView, not from an id spelled like the field.
   */
  @NonNull
  public final GenericListItemView listItemView;

  @NonNull
  public final GenericOverlappedImagesView overlappedImagesView;

  @NonNull
  public final ImageView primaryImage;

  // The root layout, also exposed as its own field.
  @NonNull
  public final ConstraintLayout itemContainer;

  private ImageListItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier imageBarrier,
      @NonNull GenericListItemView listItemView,
      @NonNull GenericOverlappedImagesView overlappedImagesView,
      @NonNull ImageView primaryImage, @NonNull ConstraintLayout itemContainer) {
    this.rootView = rootView;
    this.imageBarrier = imageBarrier;
    this.listItemView = listItemView;
    this.overlappedImagesView = overlappedImagesView;
    this.primaryImage = primaryImage;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the row's own root, not its parent. The four lookups run in order; for example, a root
   * lacking only primaryImage passes the first three checks and then fails naming primaryImage.
   */
  @NonNull
  public static ImageListItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.barrierImage;
      Barrier imageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imageBarrier == null) {
        break missingId;
      }

      id = R.id.genericListItemView;
      GenericListItemView listItemView = ViewBindings.findChildViewById(rootView, id);
      if (listItemView == null) {
        break missingId;
      }

      id = R.id.overlappedImagesView;
      GenericOverlappedImagesView overlappedImagesView = ViewBindings.findChildViewById(rootView, id);
      if (overlappedImagesView == null) {
        break missingId;
      }

      id = R.id.primaryImage;
      ImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      // Same object as rootView, so itemContainer and getRoot refer to one view; the cast fails
      // with ClassCastException for a root that is not a ConstraintLayout.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;
      return new ImageListItemBinding((ConstraintLayout) rootView, imageBarrier, listItemView,
          overlappedImagesView, primaryImage, itemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
