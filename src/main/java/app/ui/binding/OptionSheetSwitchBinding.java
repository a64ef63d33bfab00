/*
 * Binds an option sheet row layout made of a generic list item and a switch, both under a
 * ConstraintLayout root. inflate creates the layout, optionally adds it to parent and then calls
 * bind. bind requires both children and throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

/**
 * A view binding for View R.layout.item_option_sheet_image_text_switch
 */
public final class OptionSheetSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final GenericListItemView genericListItemView;

  @NonNull
  public final SwitchCompat switchViewSelection;

  private OptionSheetSwitchBinding(@NonNull ConstraintLayout root,
      @NonNull GenericListItemView genericListItemView, @NonNull SwitchCompat switchViewSelection) {
    this.root = root;
    this.genericListItemView = genericListItemView;
    this.switchViewSelection = switchViewSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OptionSheetSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding manually means bind always receives the new
    // root, not parent, which the inflater would return if attaching itself.
    View root = inflater.inflate(R.layout.item_option_sheet_image_text_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionSheetSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // genericListItemView is checked first; if both children are absent, only its id appears in
    // the message.
    missingId: {
      id = R.id.genericListItemView;
      GenericListItemView genericListItemView = ViewBindings.findChildViewById(rootView, id);
      if (genericListItemView == null) {
        break missingId;
      }

      id = R.id.switchViewSelection;
      SwitchCompat switchViewSelection = ViewBindings.findChildViewById(rootView, id);
      if (switchViewSelection == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after both lookups, so a wrong root type
      // surfaces as ClassCastException.
      return new OptionSheetSwitchBinding((ConstraintLayout) rootView, genericListItemView,
          switchViewSelection);
    }
    // Only reachable via a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
