/*
 * Binds an already-built list row and offers no inflate method, so callers must supply a root
 * created elsewhere. bind looks up four required children in order and uses the root itself as the
 * content layout. It throws at the first missing child, naming that child's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericListItemView genericListItem;

  @NonNull
  public final CircleImageView imageBadge;

  @NonNull
  public final CircleImageView imageOne;

  /**
   * This is not a separate child: bind assigns the root itself, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView secondaryIcon;

  private ListItemBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericListItemView genericListItem, @NonNull CircleImageView imageBadge,
      @NonNull CircleImageView imageOne, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView secondaryIcon) {
    this.rootView = rootView;
    this.genericListItem = genericListItem;
    this.imageBadge = imageBadge;
    this.imageOne = imageOne;
    this.contentLayout = contentLayout;
    this.secondaryIcon = secondaryIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is genericListItemView while the field is genericListItem. Renaming the view
      // in the layout means updating this id.
      id = R.id.genericListItemView;
      GenericListItemView genericListItem = ViewBindings.findChildViewById(rootView, id);
      if (genericListItem == null) {
        break missingId;
      }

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

      // This cast happens before secondaryIcon is looked up. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even if secondaryIcon is also missing, so the
      // missing-id message never appears in that case.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.secondaryIcon;
      ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      return new ListItemBadgeBinding((ConstraintLayout) rootView, genericListItem, imageBadge,
          imageOne, contentLayout, secondaryIcon);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
