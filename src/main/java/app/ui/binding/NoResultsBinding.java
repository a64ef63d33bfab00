/*
 * Binds a view for an empty result: a ConstraintLayout root with a Guideline and two TextViews
 * held as noResultsView and noResultsSubtitle. Its inflate routes through bind, which can also be
 * called directly with a root created elsewhere. Unlike some other bindings here, there is no
 * single-argument inflate, so callers must pass a parent, or null, explicitly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class NoResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final TextView noResultsSubtitle;

  @NonNull
  public final TextView noResultsView;

  private NoResultsBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideCenter,
      @NonNull TextView noResultsSubtitle, @NonNull TextView noResultsView) {
    this.rootView = rootView;
    this.guideCenter = guideCenter;
    this.noResultsSubtitle = noResultsSubtitle;
    this.noResultsView = noResultsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks guideCenter, then noResultsSubtitle, then noResultsView. The first one absent is the
   * one named in the exception, for example ":id/guideCenter" when every view is missing.
   */
  @NonNull
  public static NoResultsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.guideCenter;
      Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.noResultsSubtitle;
      TextView noResultsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noResultsSubtitle == null) {
        break missingId;
      }

      id = R.id.noResultsView;
      TextView noResultsView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsView == null) {
        break missingId;
      }

      return new NoResultsBinding((ConstraintLayout) rootView, guideCenter, noResultsSubtitle,
          noResultsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates view_no_results without attaching and then attaches by hand when asked. The parent's
   * layout parameters still apply, and bind receives the layout root rather than the parent. A
   * null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static NoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_no_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
