/*
 * Wraps an existing ConstraintLayout list item view around a single GenericListItemView. bind
 * finds that child by id and builds the binding, or throws naming the id when it is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

public final class PortfolioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericListItemView portfolio;

  private PortfolioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericListItemView portfolio) {
    this.rootView = rootView;
    this.portfolio = portfolio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.portfolio;
      // This is the only lookup, so any missing-view failure reports the portfolio id.
      GenericListItemView portfolio = ViewBindings.findChildViewById(rootView, id);
      if (portfolio == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException even
      // though the child was found.
      return new PortfolioItemBinding((ConstraintLayout) rootView, portfolio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
