/*
 * Binds the stake redelegation screen, a ConstraintLayout root holding a redelegate button, from,
 * to and quantity rows, dividers, guidelines, two progress bars, a group, an arrow, three labels
 * and a toolbar container. inflate builds activity_stake_redelegation and passes the root to bind.
 * bind resolves seventeen children by ID in alphabetical order and wraps the toolbar container in
 * a nested GenericDividerToolbarBinding. Every public field is final and set once by the private
 * constructor, which only bind calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class StakeRedelegationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bRedelegate;

  @NonNull
  public final LineDividerView dividerFromColumnsView;

  @NonNull
  public final LineDividerView dividerQtyView;

  @NonNull
  public final GenericListItemView fromColumns;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivDownArrow;

  /**
   * progressBar and toProgress are two distinct ProgressBar children with separate IDs; code that
   * must stop loading has to target the right one.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GenericListItemView qtyView;

  @NonNull
  public final GenericListItemView toColumns;

  /**
   * A ConstraintLayout Group looked up by its own ID like any other child; bind treats it as
   * required.
   */
  @NonNull
  public final Group toLayoutGroup;

  @NonNull
  public final ProgressBar toProgress;

  /**
   * Held as a nested binding, not a View; the lookups inside it run during bind.
   */
  @NonNull
  public final GenericDividerToolbarBinding toolbarContainer;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTo;

  /**
   * Private, so an instance can be obtained only through bind or inflate, which pass every
   * argument non-null.
   */
  private StakeRedelegationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bRedelegate, @NonNull LineDividerView dividerFromColumnsView,
      @NonNull LineDividerView dividerQtyView, @NonNull GenericListItemView fromColumns,
      @NonNull Guideline guideBottom, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull ImageView ivDownArrow, @NonNull ProgressBar progressBar,
      @NonNull GenericListItemView qtyView, @NonNull GenericListItemView toColumns,
      @NonNull Group toLayoutGroup, @NonNull ProgressBar toProgress,
      @NonNull GenericDividerToolbarBinding toolbarContainer, @NonNull TextView tvChange,
      @NonNull TextView tvFrom, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.bRedelegate = bRedelegate;
    this.dividerFromColumnsView = dividerFromColumnsView;
    this.dividerQtyView = dividerQtyView;
    this.fromColumns = fromColumns;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivDownArrow = ivDownArrow;
    this.progressBar = progressBar;
    this.qtyView = qtyView;
    this.toColumns = toColumns;
    this.toLayoutGroup = toLayoutGroup;
    this.toProgress = toProgress;
    this.toolbarContainer = toolbarContainer;
    this.tvChange = tvChange;
    this.tvFrom = tvFrom;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StakeRedelegationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StakeRedelegationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root. When parent is given, the inflater
    // uses it only to build layout params.
    View root = inflater.inflate(R.layout.activity_stake_redelegation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StakeRedelegationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each break leaves id at the failing child. For example, if bRedelegate is absent, none of
      // the other sixteen lookups run.
      id = R.id.bRedelegate;
      Button bRedelegate = ViewBindings.findChildViewById(rootView, id);
      if (bRedelegate == null) {
        break missingId;
      }

      id = R.id.dividerFromColumnsView;
      LineDividerView dividerFromColumnsView = ViewBindings.findChildViewById(rootView, id);
      if (dividerFromColumnsView == null) {
        break missingId;
      }

      id = R.id.dividerQtyView;
      LineDividerView dividerQtyView = ViewBindings.findChildViewById(rootView, id);
      if (dividerQtyView == null) {
        break missingId;
      }

      id = R.id.fromColumns;
      GenericListItemView fromColumns = ViewBindings.findChildViewById(rootView, id);
      if (fromColumns == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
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

      id = R.id.ivDownArrow;
      ImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qtyView;
      GenericListItemView qtyView = ViewBindings.findChildViewById(rootView, id);
      if (qtyView == null) {
        break missingId;
      }

      id = R.id.toColumns;
      GenericListItemView toColumns = ViewBindings.findChildViewById(rootView, id);
      if (toColumns == null) {
        break missingId;
      }

      // Group is a View with its own ID, so the same lookup finds it as it finds the other
      // children.
      id = R.id.toLayoutGroup;
      Group toLayoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (toLayoutGroup == null) {
        break missingId;
      }

      id = R.id.toProgress;
      ProgressBar toProgress = ViewBindings.findChildViewById(rootView, id);
      if (toProgress == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Looked up as a plain View and passed on, since the field stores its binding rather than
      // the view itself.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // This nested bind runs before tvChange, tvFrom and tvTo are looked up.
      GenericDividerToolbarBinding binding_toolbarContainer = GenericDividerToolbarBinding.bind(toolbarContainer);

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the nested toolbar binding in
      // place of the raw container view. Swapping two arguments of the same type, such as guideEnd
      // and guideStart, would compile but bind the wrong views.
      return new StakeRedelegationBinding((ConstraintLayout) rootView, bRedelegate,
          dividerFromColumnsView, dividerQtyView, fromColumns, guideBottom, guideEnd, guideStart,
          ivDownArrow, progressBar, qtyView, toColumns, toLayoutGroup, toProgress,
          binding_toolbarContainer, tvChange, tvFrom, tvTo);
    }
    // Example: with only tvTo missing, sixteen lookups succeed and the message names tvTo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
