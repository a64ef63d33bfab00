/*
 * Wraps a view that is itself a RangeSelectionView and does no child lookups: the root and
 * rangeSelection both refer to that same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentenix.features.generic.presentation.customview.RangeSelectionView;

public final class RangeSelectionBinding2 implements ViewBinding {
  @NonNull
  private final RangeSelectionView rootView;

  @NonNull
  public final RangeSelectionView rangeSelection;

  private RangeSelectionBinding2(@NonNull RangeSelectionView rootView,
      @NonNull RangeSelectionView rangeSelection) {
    this.rootView = rootView;
    this.rangeSelection = rangeSelection;
  }

  @Override
  @NonNull
  public RangeSelectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static RangeSelectionBinding2 bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView; a non-null view of another type
    // instead fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RangeSelectionView rangeSelection = (RangeSelectionView) rootView;

    return new RangeSelectionBinding2((RangeSelectionView) rootView, rangeSelection);
  }
}
