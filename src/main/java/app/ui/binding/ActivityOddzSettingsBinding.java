/*
 * Turns the inflated settings layout into an object whose public final fields point at its child
 * views: a save button, two RecyclerViews, two HelperEditText inputs, a SwitchCompat with its
 * label and icon, a GenericListItemView, dividers and guidelines. The inflate overloads build the
 * tree from R.layout.activity_oddz_settings and pass its root to bind, and bind also accepts a
 * tree that already exists. bind resolves each child by id in a fixed order and wraps the included
 * toolbar in a SubTitleLogoBinding. An instance is created only when no lookup returned null; a
 * missing view ends in an exception instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.HelperEditText;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class ActivityOddzSettingsBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the view handed to bind, cast to ConstraintLayout
   * there.
   */
  private final ConstraintLayout rootView;

  public final Button actionSave;

  public final HelperEditText deadlineCustomEditText;

  public final LineDividerView dividerGT;

  public final LineDividerView dividerOT;

  public final LineDividerView dividerST;

  public final LineDividerView dividerTD;

  public final Guideline guideBottom;

  public final Guideline guideEnd;

  public final Guideline guideStart;

  public final ImageView ivGaslessTransInfo;

  public final TextView labelGaslessTransaction;

  public final GenericListItemView oddzTerms;

  public final RecyclerView rvSlipToleranceValues;

  public final RecyclerView rvTransactionDeadlineValues;

  public final HelperEditText slippageCustomEditText;

  public final SwitchCompat switchGaslessTransaction;

  public final TextView textSlippageTolerance;

  public final TextView textTransactionDeadline;

  /**
   * A nested SubTitleLogoBinding rather than a View; the toolbar's inner views are reached through
   * it.
   */
  public final SubTitleLogoBinding toolbarContainer;

  /**
   * Reachable only through bind, which has null-checked every argument first. Keep the parameter
   * order aligned with the call in bind: the four LineDividerView, two RecyclerView and two
   * HelperEditText parameters share types, so a swapped pair would compile and bind the wrong
   * views.
   */
  private ActivityOddzSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionSave, @NonNull HelperEditText deadlineCustomEditText,
      @NonNull LineDividerView dividerGT, @NonNull LineDividerView dividerOT,
      @NonNull LineDividerView dividerST, @NonNull LineDividerView dividerTD,
      @NonNull Guideline guideBottom, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull ImageView ivGaslessTransInfo, @NonNull TextView labelGaslessTransaction,
      @NonNull GenericListItemView oddzTerms, @NonNull RecyclerView rvSlipToleranceValues,
      @NonNull RecyclerView rvTransactionDeadlineValues,
      @NonNull HelperEditText slippageCustomEditText,
      @NonNull SwitchCompat switchGaslessTransaction, @NonNull TextView textSlippageTolerance,
      @NonNull TextView textTransactionDeadline, @NonNull SubTitleLogoBinding toolbarContainer) {
    this.rootView = rootView;
    this.actionSave = actionSave;
    this.deadlineCustomEditText = deadlineCustomEditText;
    this.dividerGT = dividerGT;
    this.dividerOT = dividerOT;
    this.dividerST = dividerST;
    this.dividerTD = dividerTD;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivGaslessTransInfo = ivGaslessTransInfo;
    this.labelGaslessTransaction = labelGaslessTransaction;
    this.oddzTerms = oddzTerms;
    this.rvSlipToleranceValues = rvSlipToleranceValues;
    this.rvTransactionDeadlineValues = rvTransactionDeadlineValues;
    this.slippageCustomEditText = slippageCustomEditText;
    this.switchGaslessTransaction = switchGaslessTransaction;
    this.textSlippageTolerance = textSlippageTolerance;
    this.textTransactionDeadline = textTransactionDeadline;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Returns the stored root, typed as ConstraintLayout, to fulfil ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the new root stays detached, without parent-derived LayoutParams, until the
   * caller adds getRoot() somewhere.
   */
  @NonNull
  public static ActivityOddzSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOddzSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false on purpose. parent only supplies LayoutParams, and the inflater then returns
    // the layout root itself, not parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_oddz_settings, parent, false);
    // Calls addView on parent directly, so a true attachToParent needs a non-null parent. The view
    // is attached before bind runs, so it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView and yields null for an absent id. Its generic result
   * is cast to each declared type, so a view of the wrong class under a matching id raises
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityOddzSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Each successful lookup descends one level of nesting, and the only return sits at the
    // innermost level. The first null therefore skips every remaining lookup and falls out of all
    // enclosing ifs to the code after the block, with id still holding the failed lookup's id.
    missingId: {
      // The order of lookups decides which id is reported: if both actionSave and toolbarContainer
      // are missing, only actionSave appears in the message, because the chain stops at the first
      // null.
      id = R.id.actionSave;
      Button actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave != null) {
        id = R.id.deadlineCustomEditText;
        HelperEditText deadlineCustomEditText = ViewBindings.findChildViewById(rootView, id);
        if (deadlineCustomEditText != null) {
          id = R.id.dividerGT;
          LineDividerView dividerGT = ViewBindings.findChildViewById(rootView, id);
          if (dividerGT != null) {
            id = R.id.dividerOT;
            LineDividerView dividerOT = ViewBindings.findChildViewById(rootView, id);
            if (dividerOT != null) {
              id = R.id.dividerST;
              LineDividerView dividerST = ViewBindings.findChildViewById(rootView, id);
              if (dividerST != null) {
                id = R.id.dividerTD;
                LineDividerView dividerTD = ViewBindings.findChildViewById(rootView, id);
                if (dividerTD != null) {
                  id = R.id.guideBottom;
                  Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
                  if (guideBottom != null) {
                    id = R.id.guideEnd;
                    Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
                    if (guideEnd != null) {
                      id = R.id.guideStart;
                      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
                      if (guideStart != null) {
                        id = R.id.ivGaslessTransInfo;
                        ImageView ivGaslessTransInfo = ViewBindings.findChildViewById(rootView, id);
                        if (ivGaslessTransInfo != null) {
                          id = R.id.labelGaslessTransaction;
                          TextView labelGaslessTransaction = ViewBindings.findChildViewById(rootView, id);
                          if (labelGaslessTransaction != null) {
                            id = R.id.oddzTerms;
                            GenericListItemView oddzTerms = ViewBindings.findChildViewById(rootView, id);
                            if (oddzTerms != null) {
                              id = R.id.rvSlipToleranceValues;
                              RecyclerView rvSlipToleranceValues = ViewBindings.findChildViewById(rootView, id);
                              if (rvSlipToleranceValues != null) {
                                id = R.id.rvTransactionDeadlineValues;
                                RecyclerView rvTransactionDeadlineValues = ViewBindings.findChildViewById(rootView, id);
                                if (rvTransactionDeadlineValues != null) {
                                  id = R.id.slippageCustomEditText;
                                  HelperEditText slippageCustomEditText = ViewBindings.findChildViewById(rootView, id);
                                  if (slippageCustomEditText != null) {
                                    id = R.id.switchGaslessTransaction;
                                    SwitchCompat switchGaslessTransaction = ViewBindings.findChildViewById(rootView, id);
                                    if (switchGaslessTransaction != null) {
                                      id = R.id.textSlippageTolerance;
                                      TextView textSlippageTolerance = ViewBindings.findChildViewById(rootView, id);
                                      if (textSlippageTolerance != null) {
                                        id = R.id.textTransactionDeadline;
                                        TextView textTransactionDeadline = ViewBindings.findChildViewById(rootView, id);
                                        if (textTransactionDeadline != null) {
                                          id = R.id.toolbarContainer;
                                          // Fetched as a plain View because it roots an included
                                          // layout; after the null check, the
                                          // ToolbarBinding2-style wrap via
                                          // SubTitleLogoBinding.bind is what gets stored.
                                          View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
                                          if (toolbarContainer != null) {
                                            SubTitleLogoBinding bindingToolbarContainer = SubTitleLogoBinding.bind(toolbarContainer);

                                            // Assumes the layout root is a ConstraintLayout; any
                                            // other root type throws ClassCastException here,
                                            // after every child lookup has passed.
                                            return new ActivityOddzSettingsBinding((ConstraintLayout) rootView,
                                                actionSave, deadlineCustomEditText, dividerGT, dividerOT,
                                                dividerST, dividerTD, guideBottom, guideEnd, guideStart,
                                                ivGaslessTransInfo, labelGaslessTransaction, oddzTerms,
                                                rvSlipToleranceValues, rvTransactionDeadlineValues,
                                                slippageCustomEditText, switchGaslessTransaction,
                                                textSlippageTolerance, textTransactionDeadline,
                                                bindingToolbarContainer);
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Converts the leftover numeric id into its package:id/name form. For example, a missing
    // deadlineCustomEditText stops the chain at the second level, and the message ends in
    // id/deadlineCustomEditText.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception, passed up through inflate unchanged; no partially filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
