/*
 * Binds a list-item layout whose ConstraintLayout root holds a generic list item, an icon and a
 * word label. Only bind is offered, so the view must be inflated elsewhere. bind finds three
 * children by id and throws a NullPointerException naming the first one missing. The root is
 * exposed twice, through getRoot and as secondaryIconItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

public final class SecondaryIconItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericListItemView genericListItemView;

  /**
   * The same object as rootView; bind assigns it by casting the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout secondaryIconItem;

  @NonNull
  public final ImageView secondaryIcon;

  @NonNull
  public final TextView secondaryIconWord;

  /**
   * Only bind calls this, after the null checks that make the NonNull annotations hold.
   */
  private SecondaryIconItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericListItemView genericListItemView,
      @NonNull ConstraintLayout secondaryIconItem, @NonNull ImageView secondaryIcon,
      @NonNull TextView secondaryIconWord) {
    this.rootView = rootView;
    this.genericListItemView = genericListItemView;
    this.secondaryIconItem = secondaryIconItem;
    this.secondaryIcon = secondaryIcon;
    this.secondaryIconWord = secondaryIconWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryIconItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.genericListItemView;
      GenericListItemView genericListItemView = ViewBindings.findChildViewById(rootView, id);
      if (genericListItemView == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of another type throws ClassCastException before
      // secondaryIcon is searched for.
      ConstraintLayout secondaryIconItem = (ConstraintLayout) rootView;

      id = R.id.secondaryIcon;
      ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      id = R.id.secondaryIconWord;
      TextView secondaryIconWord = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIconWord == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the first one has passed.
      return new SecondaryIconItemBinding((ConstraintLayout) rootView, genericListItemView,
          secondaryIconItem, secondaryIcon, secondaryIconWord);
    }
    // id holds R.id.genericListItemView, R.id.secondaryIcon or R.id.secondaryIconWord. The cast in between does not
    // change it.
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix plus the resource name forms the whole message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
