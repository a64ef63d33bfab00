/*
 * Gives typed access to the two texts and the top and bottom connector views of a timeline row
 * laid out in a ConstraintLayout. bind looks up the four ids in a fixed order: act text,
 * description, bottom line, top line. It stops at the first one that is absent, and builds the
 * binding only when all four are found. Nothing is cached outside the instance, so each bind call
 * searches the view tree again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/**
 * A view binding class for the layout 'item_timeline.xml': one row of an activity timeline.
 */
public final class ItemTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textAct;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final View timelineLineBottom;

  @NonNull
  public final View timelineLineTop;

  private ItemTimelineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textAct,
      @NonNull TextView textDescription, @NonNull View timelineLineBottom,
      @NonNull View timelineLineTop) {
    this.rootView = rootView;
    this.textAct = textAct;
    this.textDescription = textDescription;
    this.timelineLineBottom = timelineLineBottom;
    this.timelineLineTop = timelineLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id still set to the failed lookup. For example, a layout without
    // timelineLineTop passes the first three checks and reports that id's resource name.
    missingId: {
      id = R.id.textAct;
      TextView textAct = ViewBindings.findChildViewById(rootView, id);
      if (textAct == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.timelineLineBottom;
      View timelineLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (timelineLineBottom == null) {
        break missingId;
      }

      id = R.id.timelineLineTop;
      View timelineLineTop = ViewBindings.findChildViewById(rootView, id);
      if (timelineLineTop == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other type throws ClassCastException, even though
      // every child was found.
      return new ItemTimelineBinding((ConstraintLayout) rootView, textAct, textDescription,
          timelineLineBottom, timelineLineTop);
    }
    // getResourceName gives the package:type/entry form of the id, which is more readable in a
    // crash than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
