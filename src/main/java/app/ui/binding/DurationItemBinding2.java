/*
 * Wraps the view_duration_item layout so callers get typed handles to its five required children
 * and its ConstraintLayout root. inflate builds the view tree and hands it to bind. bind looks up
 * each child in a fixed order and either returns a filled instance or throws naming the first id
 * it could not find. The constructor is private and only bind calls it, so an instance always
 * holds every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.CenterGravityTextView;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DurationItemBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CenterGravityTextView forView;

  public final GenericListItemView gainsView;

  public final Guideline guideLeft;

  public final Guideline guideRight;

  public final GenericListItemView quantityView;

  private DurationItemBinding2(ConstraintLayout rootView, CenterGravityTextView forView,
      GenericListItemView gainsView, Guideline guideLeft, Guideline guideRight,
      GenericListItemView quantityView) {
    this.rootView = rootView;
    this.forView = forView;
    this.gainsView = gainsView;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.quantityView = quantityView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false so the inflater returns the layout's own root rather than
   * parent, while parent still supplies layout params. The root is then added by hand when asked,
   * which requires a non-null parent.
   */
  public static DurationItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_duration_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order forView, gainsView, guideLeft, guideRight, quantityView, and only the
   * first absent one is reported because the break leaves the block at once. For example, with
   * forView and gainsView present but guideLeft absent, id still equals R.id.guideLeft when
   * control reaches the throw.
   */
  public static DurationItemBinding2 bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.forView;
      CenterGravityTextView forView = (CenterGravityTextView) ViewBindings.findChildViewById(rootView, id);
      if (forView == null) {
        break missingId;
      }

      id = R.id.gainsView;
      GenericListItemView gainsView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (gainsView == null) {
        break missingId;
      }

      id = R.id.guideLeft;
      Guideline guideLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guideRight;
      Guideline guideRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.quantityView;
      GenericListItemView quantityView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      return new DurationItemBinding2((ConstraintLayout) rootView, forView, gainsView, guideLeft,
          guideRight, quantityView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
