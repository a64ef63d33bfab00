/*
 * Collects the ten required children of layout_gas_view, from the speed chip group to the L1 fee
 * row, into one object with a ConstraintLayout root. inflate builds the layout without attaching
 * it, adds it to parent on request, and passes the root to bind. bind searches the ids in
 * declaration order and returns only when every view exists. Otherwise it throws
 * NullPointerException naming the first missing view, so a layout change that drops or renames any
 * of these ids fails at bind time rather than on first use.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

/**
 * The gas tab of the review screen: the speed chips, the chosen fee, the L1 fee, the gasless
 * switch and the additional details. All views are required.
 */
public final class GasViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup gasToggleGroup;

  @NonNull
  public final TextView textGasFeeChain;

  @NonNull
  public final ImageView gasEdit;

  @NonNull
  public final GenericListItemView gweiView;

  @NonNull
  public final GenericListItemView gasModeView;

  @NonNull
  public final TextView additionalDetailsView;

  @NonNull
  public final TextView additionalDetailsDataHeading;

  @NonNull
  public final TextView additionalDetailsDataView;

  /**
   * A ConstraintLayout Group is found by id like any other view; it has no children of its own but
   * controls the visibility of the views it references.
   */
  @NonNull
  public final Group additionalDetailsGroup;

  @NonNull
  public final GenericListItemView l1FeeView;

  private GasViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup gasToggleGroup,
      @NonNull TextView textGasFeeChain,
      @NonNull ImageView gasEdit,
      @NonNull GenericListItemView gweiView,
      @NonNull GenericListItemView gasModeView,
      @NonNull TextView additionalDetailsView,
      @NonNull TextView additionalDetailsDataHeading,
      @NonNull TextView additionalDetailsDataView,
      @NonNull Group additionalDetailsGroup,
      @NonNull GenericListItemView l1FeeView) {
    this.rootView = rootView;
    this.gasToggleGroup = gasToggleGroup;
    this.textGasFeeChain = textGasFeeChain;
    this.gasEdit = gasEdit;
    this.gweiView = gweiView;
    this.gasModeView = gasModeView;
    this.additionalDetailsView = additionalDetailsView;
    this.additionalDetailsDataHeading = additionalDetailsDataHeading;
    this.additionalDetailsDataView = additionalDetailsDataView;
    this.additionalDetailsGroup = additionalDetailsGroup;
    this.l1FeeView = l1FeeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GasViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent stays false in this call so that the inflated root, not parent, is returned
    // and bound.
    View root = inflater.inflate(R.layout.layout_gas_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GasViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Ids are checked in the same order as the constructor's arguments; for example, if only
    // gweiView and l1FeeView are absent, the message names gweiView because the search stops
    // there.
    missingId: {
      id = R.id.gasToggleGroup;
      ChipGroup gasToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (gasToggleGroup == null) {
        break missingId;
      }

      id = R.id.textGasFeeChain;
      TextView textGasFeeChain = ViewBindings.findChildViewById(rootView, id);
      if (textGasFeeChain == null) {
        break missingId;
      }

      id = R.id.gasEdit;
      ImageView gasEdit = ViewBindings.findChildViewById(rootView, id);
      if (gasEdit == null) {
        break missingId;
      }

      id = R.id.gweiView;
      GenericListItemView gweiView = ViewBindings.findChildViewById(rootView, id);
      if (gweiView == null) {
        break missingId;
      }

      id = R.id.gasModeView;
      GenericListItemView gasModeView = ViewBindings.findChildViewById(rootView, id);
      if (gasModeView == null) {
        break missingId;
      }

      id = R.id.additionalDetailsView;
      TextView additionalDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (additionalDetailsView == null) {
        break missingId;
      }

      id = R.id.additionalDetailsDataHeading;
      TextView additionalDetailsDataHeading = ViewBindings.findChildViewById(rootView, id);
      if (additionalDetailsDataHeading == null) {
        break missingId;
      }

      id = R.id.additionalDetailsDataView;
      TextView additionalDetailsDataView = ViewBindings.findChildViewById(rootView, id);
      if (additionalDetailsDataView == null) {
        break missingId;
      }

      id = R.id.additionalDetailsGroup;
      Group additionalDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (additionalDetailsGroup == null) {
        break missingId;
      }

      id = R.id.l1FeeView;
      GenericListItemView l1FeeView = ViewBindings.findChildViewById(rootView, id);
      if (l1FeeView == null) {
        break missingId;
      }

      // All ten lookups succeeded here; the root cast requires the layout's top element to be a
      // ConstraintLayout.
      return new GasViewBinding((ConstraintLayout) rootView, gasToggleGroup, textGasFeeChain, gasEdit, gweiView, gasModeView, additionalDetailsView, additionalDetailsDataHeading, additionalDetailsDataView, additionalDetailsGroup, l1FeeView);
    }
    // getResourceName gives the full package:id/name form, so the message names the id, for
    // example l1FeeView, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
