/*
 * Gives typed access to the views of the activity_oddz_position_detail layout. inflate creates the
 * tree and passes its root to bind, which finds each required child by id, turns the two included
 * layouts into OptionsBinding and SubTitleLogoBinding instances, and builds the binding through
 * the private constructor. A child that cannot be found stops bind with a NullPointerException
 * naming its id, so a returned binding has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityOddzPositionDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button actionContinue;

  /**
   * Looked up under R.id.exercisePostionGroup, whose spelling differs from this field's name;
   * renaming the field does not change the lookup, and only the layout's id has to match.
   */
  public final Group exercisePositionGroup;

  public final GenericErrorView genericErrorView;

  public final Guideline guideBottom;

  public final Guideline guideEnd;

  public final Guideline guideStart;

  public final LineDividerView headerDivider;

  /**
   * headerGroup and exercisePositionGroup are ConstraintLayout Groups, so setting the visibility
   * of one applies it to all views it references.
   */
  public final Group headerGroup;

  public final GenericListItemView headerView;

  /**
   * Nested binding for the included layout with id oddz_option_detail; its inner views are read
   * through its fields, not found again here.
   */
  public final OptionsBinding oddzOptionDetail;

  public final LineDividerView rvDivider;

  public final RecyclerView rvExercisePosition;

  /**
   * Nested binding for the included toolbar, built by SubTitleLogoBinding.bind in bind rather than
   * stored as a plain View.
   */
  public final SubTitleLogoBinding toolbarContainer;

  public final TextView txtExercisePosition;

  public final GenericListItemView youReceiveView;

  /**
   * Arguments are matched by position; the two Groups, the two LineDividerViews and the two
   * GenericListItemViews share types, so a swap in bind would compile and silently cross the
   * fields.
   */
  private ActivityOddzPositionDetailBinding(ConstraintLayout rootView, Button actionContinue,
      Group exercisePositionGroup, GenericErrorView genericErrorView,
      Guideline guideBottom, Guideline guideEnd, Guideline guideStart,
      LineDividerView headerDivider, Group headerGroup,
      GenericListItemView headerView, OptionsBinding oddzOptionDetail,
      LineDividerView rvDivider, RecyclerView rvExercisePosition,
      SubTitleLogoBinding toolbarContainer, TextView txtExercisePosition,
      GenericListItemView youReceiveView) {
    this.rootView = rootView;
    this.actionContinue = actionContinue;
    this.exercisePositionGroup = exercisePositionGroup;
    this.genericErrorView = genericErrorView;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.headerDivider = headerDivider;
    this.headerGroup = headerGroup;
    this.headerView = headerView;
    this.oddzOptionDetail = oddzOptionDetail;
    this.rvDivider = rvDivider;
    this.rvExercisePosition = rvExercisePosition;
    this.toolbarContainer = toolbarContainer;
    this.txtExercisePosition = txtExercisePosition;
    this.youReceiveView = youReceiveView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityOddzPositionDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflater.inflate gets false for attaching and uses parent only for layout params; addView then
   * attaches if asked, which requires a non-null parent.
   */
  public static ActivityOddzPositionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_oddz_position_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOddzPositionDetailBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // A break skips the return and falls to the throw with id still set to the failed lookup. For
    // example, if actionContinue and the group are found but genericErrorView is not, id is
    // R.id.genericErrorView and the later lookups never run.
    missingId: {
      id = R.id.actionContinue;
      Button actionContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionContinue == null) {
        break missingId;
      }

      id = R.id.exercisePostionGroup;
      Group exercisePositionGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (exercisePositionGroup == null) {
        break missingId;
      }

      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = (GenericErrorView) ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      LineDividerView headerDivider = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.headerGroup;
      Group headerGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.headerView;
      GenericListItemView headerView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.oddz_option_detail;
      // Only the included layout's presence is checked here; its children are resolved by
      // OptionsBinding.bind on the next step.
      View oddzOptionDetail = ViewBindings.findChildViewById(rootView, id);
      if (oddzOptionDetail == null) {
        break missingId;
      }
      OptionsBinding binding_oddzOptionDetail = OptionsBinding.bind(oddzOptionDetail);

      id = R.id.rvDivider;
      LineDividerView rvDivider = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDivider == null) {
        break missingId;
      }

      id = R.id.rvExercisePosition;
      RecyclerView rvExercisePosition = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvExercisePosition == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      SubTitleLogoBinding binding_toolbarContainer = SubTitleLogoBinding.bind(toolbarContainer);

      id = R.id.txtExercisePosition;
      TextView txtExercisePosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtExercisePosition == null) {
        break missingId;
      }

      id = R.id.youReceiveView;
      GenericListItemView youReceiveView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (youReceiveView == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout throws ClassCastException if bind was given a
      // root of another type, even after every child was found.
      return new ActivityOddzPositionDetailBinding((ConstraintLayout) rootView, actionContinue, exercisePositionGroup,
          genericErrorView, guideBottom, guideEnd, guideStart, headerDivider, headerGroup,
          headerView, binding_oddzOptionDetail, rvDivider, rvExercisePosition,
          binding_toolbarContainer, txtExercisePosition, youReceiveView);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers handling a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
