/*
 * Binds an existing row holding two GenericListItemView children, a vertical Guideline and an
 * ImageView; there is no inflate method. bind looks up the four children in order, casts the root
 * to ConstraintLayout once all are present, and builds the binding. The first absent child ends
 * the search and raises an exception naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

public final class TwoColumnListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is bound from the id genericColumnOneTitle. columnTwoTitle likewise comes from
   * genericColumnTwoTitle, so renaming in the layout means changing those ids in bind.
   */
  @NonNull
  public final GenericListItemView columnOneTitle;

  @NonNull
  public final GenericListItemView columnTwoTitle;

  @NonNull
  public final Guideline guideVertical;

  @NonNull
  public final ImageView imageDivider;

  private TwoColumnListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericListItemView columnOneTitle, @NonNull GenericListItemView columnTwoTitle,
      @NonNull Guideline guideVertical, @NonNull ImageView imageDivider) {
    this.rootView = rootView;
    this.columnOneTitle = columnOneTitle;
    this.columnTwoTitle = columnTwoTitle;
    this.guideVertical = guideVertical;
    this.imageDivider = imageDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoColumnListItemBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. If imageDivider is the only missing view, the first three
    // checks pass, id ends as R.id.imageDivider, and the message names that resource.
    int id;
    missingId: {
      id = R.id.genericColumnOneTitle;
      GenericListItemView columnOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (columnOneTitle == null) {
        break missingId;
      }

      id = R.id.genericColumnTwoTitle;
      GenericListItemView columnTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (columnTwoTitle == null) {
        break missingId;
      }

      id = R.id.guideVertical;
      Guideline guideVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideVertical == null) {
        break missingId;
      }

      id = R.id.imageDivider;
      ImageView imageDivider = ViewBindings.findChildViewById(rootView, id);
      if (imageDivider == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type throws ClassCastException only when
      // all four children exist.
      return new TwoColumnListItemBinding((ConstraintLayout) rootView, columnOneTitle,
          columnTwoTitle, guideVertical, imageDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
