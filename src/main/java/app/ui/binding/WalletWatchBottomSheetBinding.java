/*
 * Binds a bottom sheet whose root is a LinearLayout holding a header divider, one list item view
 * and a RecyclerView of options. inflate builds the tree from the layout resource and passes the
 * root to bind. bind finds the three children by id and either builds the holder or throws an
 * exception that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class WalletWatchBottomSheetBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so getRoot returns that type and bind casts the root to it. A root
   * of any other type throws ClassCastException once all three lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineDividerView dividerHeader;

  /**
   * Filled from the id genericListItemView, not from an id named listItemView.
   */
  @NonNull
  public final GenericListItemView listItemView;

  @NonNull
  public final RecyclerView optionsList;

  private WalletWatchBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LineDividerView dividerHeader, @NonNull GenericListItemView listItemView,
      @NonNull RecyclerView optionsList) {
    this.rootView = rootView;
    this.dividerHeader = dividerHeader;
    this.listItemView = listItemView;
    this.optionsList = optionsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletWatchBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true. Attach set to false here keeps the
    // returned view as the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.dialog_wallet_watch_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletWatchBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dividerHeader;
      LineDividerView dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      // The id genericListItemView differs from the field name listItemView, and the layout must
      // use the id.
      id = R.id.genericListItemView;
      GenericListItemView listItemView = ViewBindings.findChildViewById(rootView, id);
      if (listItemView == null) {
        break missingId;
      }

      id = R.id.optionsList;
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      return new WalletWatchBottomSheetBinding((LinearLayout) rootView, dividerHeader,
          listItemView, optionsList);
    }
    // id names whichever of the three lookups failed first, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
