/*
 * Holds typed references to a line chart, three guidelines and two generic list items, all under
 * one ConstraintLayout root. There is no inflate method here, so callers must supply an already
 * inflated view to bind. bind checks each required child in turn and throws a NullPointerException
 * on the first one missing. contentLayout and root end up as the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.github.mikephil.charting.charts.LineChart;

/**
 * A view binding for a layout with a line chart and two list items.
 */
public final class ChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LineChart graph;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final GenericListItemView primaryGenericListItem;

  /**
   * Not a child lookup: bind sets this to the root view itself, so it can never be the id reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final GenericListItemView secondaryGenericListItem;

  private ChartBinding(@NonNull ConstraintLayout root, @NonNull LineChart graph,
      @NonNull Guideline guideCenter, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull GenericListItemView primaryGenericListItem, @NonNull ConstraintLayout contentLayout,
      @NonNull GenericListItemView secondaryGenericListItem) {
    this.root = root;
    this.graph = graph;
    this.guideCenter = guideCenter;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.primaryGenericListItem = primaryGenericListItem;
    this.contentLayout = contentLayout;
    this.secondaryGenericListItem = secondaryGenericListItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Lookups run in the order graph, guideCenter, guideEnd, guideStart, primaryGenericListItem,
    // secondaryGenericListItem; the thrown message names whichever fails first, even if later ones
    // are also absent.
    missingId: {
      id = R.id.graph;
      LineChart graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      id = R.id.guideCenter;
      Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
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

      id = R.id.primaryGenericListItem;
      GenericListItemView primaryGenericListItem = ViewBindings.findChildViewById(rootView, id);
      if (primaryGenericListItem == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the first five children were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.secondaryGenericListItem;
      GenericListItemView secondaryGenericListItem = ViewBindings.findChildViewById(rootView, id);
      if (secondaryGenericListItem == null) {
        break missingId;
      }

      return new ChartBinding((ConstraintLayout) rootView, graph, guideCenter, guideEnd, guideStart,
          primaryGenericListItem, contentLayout, secondaryGenericListItem);
    }
    // Turns the numeric id back into its resource name so the message identifies the missing view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
