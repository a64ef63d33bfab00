/*
 * Binds a row layout, a ConstraintLayout holding a title TextView with an ImageView and a spacer
 * view on each side. inflate creates the row from R.layout.item_generic_text_view and hands it to
 * bind. bind resolves the five children by ID and fails with a NullPointerException naming the
 * first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/** View Binding for the item_generic_text_view layout */
public final class ItemGenericTextViewBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView leftImage;

  /**
   * Typed only as View, so any widget class fits here as long as its ID matches; the same holds
   * for rightSpace.
   */
  @NonNull public final View leftSpace;

  @NonNull public final ImageView rightImage;

  @NonNull public final View rightSpace;

  /**
   * Filled from R.id.textTitle, so the lookup key is the layout ID, not this field name; renaming
   * either side must keep the pairing in step.
   */
  @NonNull public final TextView titleText;

  private ItemGenericTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftImage, @NonNull View leftSpace, @NonNull ImageView rightImage,
      @NonNull View rightSpace, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.leftSpace = leftSpace;
    this.rightImage = rightImage;
    this.rightSpace = rightSpace;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. With true, the row is attached by
   * addView after inflation, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static ItemGenericTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_generic_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericTextViewBinding bind(@NonNull View rootView) {
    // Lookups run leftImage, leftSpace, rightImage, rightSpace and then the title; a break leaves
    // id on the first one found null, and the message reports that ID only.
    int id;
    missingId:
    {
      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.leftSpace;
      View leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.rightSpace;
      View rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only at construction, so a root that is not a ConstraintLayout throws
      // ClassCastException after all five lookups pass.
      return new ItemGenericTextViewBinding((ConstraintLayout) rootView, leftImage, leftSpace,
          rightImage, rightSpace, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
