package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

/**
 * Typed handles to a list item layout with a ConstraintLayout root that has one GenericListItemView
 * child. It is built only through bind, so the layout must be inflated elsewhere. The layout and
 * container fields expose the root itself.
 */
public final class GenericListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineDividerView bottomDivider;

  @NonNull
  public final GenericListItemView genericListItemView;

  @NonNull
  public final TextView groupHeader;

  @NonNull
  public final View groupSeparator;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout layout;

  private GenericListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineDividerView bottomDivider, @NonNull GenericListItemView genericListItemView,
      @NonNull TextView groupHeader, @NonNull View groupSeparator, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.genericListItemView = genericListItemView;
    this.groupHeader = groupHeader;
    this.groupSeparator = groupSeparator;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.container = container;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves six children in declaration order. The first one not found ends the search and is
   * named in the exception. A found view of the wrong class throws ClassCastException at its
   * cast.
   */
  @NonNull
  public static GenericListItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      LineDividerView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.genericListItemView;
      GenericListItemView genericListItemView = ViewBindings.findChildViewById(rootView, id);
      if (genericListItemView == null) {
        break missingId;
      }

      id = R.id.groupHeader;
      TextView groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.groupSeparator;
      // Unlike the other lookups there is no cast here, so any view class under
      // groupSeparator binds without error.
      View groupSeparator = ViewBindings.findChildViewById(rootView, id);
      if (groupSeparator == null) {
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

      // container, layout and rootView are the same object, so changes made through any of them
      // affect one view. They need no lookup and cannot be the missing view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new GenericListItemBinding((ConstraintLayout) rootView, bottomDivider,
          genericListItemView, groupHeader, groupSeparator, guideEnd, guideStart, container,
          container);
    }
    // The message carries the full resource name, such as "…:id/genericListItemView", rather than
    // the raw integer id. Only the first absent view is reported, even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
