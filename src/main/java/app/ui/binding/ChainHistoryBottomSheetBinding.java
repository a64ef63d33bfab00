/*
 * Binds a bottom-sheet layout holding a header divider, one generic list item, four guidelines and
 * a RecyclerView of options. inflate takes a parent and an attach flag, creates the view tree from
 * the layout resource and passes its root to bind. bind resolves each child by id in a fixed
 * order. It either builds the binding or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class ChainHistoryBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineDividerView dividerHeader;

  @NonNull
  public final GenericListItemView genericListItem;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final RecyclerView optionsList;

  private ChainHistoryBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineDividerView dividerHeader, @NonNull GenericListItemView genericListItem,
      @NonNull Guideline guideBottom, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull Guideline guideTop, @NonNull RecyclerView optionsList) {
    this.rootView = rootView;
    this.dividerHeader = dividerHeader;
    this.genericListItem = genericListItem;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.optionsList = optionsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChainHistoryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the sheet's own root; the parent, if any, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.dialog_chain_history_bottom_sheet, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChainHistoryBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id left at the id that was not found;
    // reaching the return means all seven children exist.
    missingId: {
      id = R.id.dividerHeader;
      LineDividerView dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      id = R.id.genericListItemView;
      // The field is genericListItem but the layout id is genericListItemView, so renaming the id
      // in the layout means changing this line.
      GenericListItemView genericListItem = ViewBindings.findChildViewById(rootView, id);
      if (genericListItem == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      // Guidelines are ConstraintLayout helper views, yet each is required like any other child: a
      // layout without guideBottom makes bind throw.
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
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

      id = R.id.guideTop;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.optionsList;
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new ChainHistoryBottomSheetBinding((ConstraintLayout) rootView, dividerHeader,
          genericListItem, guideBottom, guideEnd, guideStart, guideTop, optionsList);
    }
    // If guideEnd is the first view not found, id still equals R.id.guideEnd here, so the message
    // names it. guideStart, guideTop and optionsList are then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
