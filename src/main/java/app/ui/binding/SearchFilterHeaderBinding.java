/*
 * Binds a search filter header layout: an applied-filter label, a clear icon, a background view, a
 * list item view, two guidelines and a Group. Only bind is offered, so the caller obtains the
 * inflated view and passes it in. bind looks up the seven children in declaration order and throws
 * a NullPointerException naming the first id it cannot find; otherwise it returns a binding whose
 * fields are all non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchFilterHeaderBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView appliedFilter;

  public final ImageView clearFilter;

  /**
   * Held as a plain View, so bind accepts any view type under this id; the typed lookups fail with
   * ClassCastException if their view has a different type.
   */
  public final View fakeSearchFilterBg;

  public final GenericListItemView genericHeaderListItemView;

  public final Guideline guideEnd;

  public final Guideline guideStart;

  /**
   * A ConstraintLayout Group; changing its visibility changes that of every view it references.
   */
  public final Group searchFilterGroup;

  private SearchFilterHeaderBinding(ConstraintLayout root, TextView appliedFilter,
      ImageView clearFilter, View fakeSearchFilterBg, GenericListItemView genericHeaderListItemView,
      Guideline guideEnd, Guideline guideStart, Group searchFilterGroup) {
    this.root = root;
    this.appliedFilter = appliedFilter;
    this.clearFilter = clearFilter;
    this.fakeSearchFilterBg = fakeSearchFilterBg;
    this.genericHeaderListItemView = genericHeaderListItemView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.searchFilterGroup = searchFilterGroup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SearchFilterHeaderBinding bind(View rootView) {
    // Kept outside the labeled block so it still holds the failed id when a break lands at the
    // throw.
    int id;
    missingId: {
      id = R.id.appliedFilter;
      TextView appliedFilter = ViewBindings.findChildViewById(rootView, id);
      if (appliedFilter == null) {
        break missingId;
      }

      id = R.id.clearFilter;
      ImageView clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.fakeSearchFilterBg;
      View fakeSearchFilterBg = ViewBindings.findChildViewById(rootView, id);
      if (fakeSearchFilterBg == null) {
        break missingId;
      }

      id = R.id.genericHeaderListItemView;
      GenericListItemView genericHeaderListItemView = ViewBindings.findChildViewById(rootView, id);
      if (genericHeaderListItemView == null) {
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

      id = R.id.searchFilterGroup;
      Group searchFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterGroup == null) {
        break missingId;
      }

      return new SearchFilterHeaderBinding((ConstraintLayout) rootView, appliedFilter, clearFilter,
          fakeSearchFilterBg, genericHeaderListItemView, guideEnd, guideStart, searchFilterGroup);
    }
    // Resolves the failed numeric id to its resource name so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
