/*
 * Wraps an already inflated section header whose ConstraintLayout root holds a divider, an image
 * and two title texts. bind is the only way to obtain an instance. It resolves the four children
 * by ID and either returns a binding with all of them set or throws, naming the first one missing.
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
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LineDividerView child looked up under the sectionDivider ID, the first lookup in bind.
   */
  @NonNull
  public final LineDividerView sectionDivider;

  @NonNull
  public final ImageView sectionImage;

  @NonNull
  public final TextView sectionTitlePrimary;

  @NonNull
  public final TextView sectionTitleSecondary;

  private SectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineDividerView sectionDivider, @NonNull ImageView sectionImage,
      @NonNull TextView sectionTitlePrimary, @NonNull TextView sectionTitleSecondary) {
    this.rootView = rootView;
    this.sectionDivider = sectionDivider;
    this.sectionImage = sectionImage;
    this.sectionTitlePrimary = sectionTitlePrimary;
    this.sectionTitleSecondary = sectionTitleSecondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The four lookups run divider, image, primary title, secondary title. If the image and a
    // title are both missing, only the image's ID is reported.
    missingId: {
      id = R.id.sectionDivider;
      LineDividerView sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = R.id.sectionImage;
      ImageView sectionImage = ViewBindings.findChildViewById(rootView, id);
      if (sectionImage == null) {
        break missingId;
      }

      id = R.id.sectionTitlePrimary;
      TextView sectionTitlePrimary = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitlePrimary == null) {
        break missingId;
      }

      id = R.id.sectionTitleSecondary;
      TextView sectionTitleSecondary = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleSecondary == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so missing-child errors take precedence
      // over a root of the wrong type.
      return new SectionHeaderBinding((ConstraintLayout) rootView, sectionDivider, sectionImage,
          sectionTitlePrimary, sectionTitleSecondary);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
