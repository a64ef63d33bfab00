/*
 * Exposes the view_lending layout as sixteen typed final fields: list items, dividers, guidelines
 * and header texts under a ConstraintLayout root. inflate creates the tree under an optional
 * parent, attaches it by hand if asked, and hands it to bind; bind can also be called on a tree
 * inflated elsewhere. bind looks each child up in the order the fields are declared and leaves its
 * labeled block at the first null, throwing a NullPointerException that names that id. Only when
 * all sixteen are found does it cast the root and call the private constructor.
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
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class LendingViewBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericListItemView aprView;

  /**
   * This and the six other LineDividerView fields are each a separate required child, so removing
   * any one from the layout makes bind throw.
   */
  @NonNull
  public final LineDividerView dividerApr;

  @NonNull
  public final LineDividerView dividerHistory;

  @NonNull
  public final LineDividerView dividerInterest;

  @NonNull
  public final LineDividerView dividerLendingStatus;

  @NonNull
  public final LineDividerView dividerLocked;

  @NonNull
  public final LineDividerView dividerSavingsHeader;

  @NonNull
  public final LineDividerView dividerTitle;

  /**
   * The guideEnd and guideStart ids are shared with other layouts; the lookup searches only within
   * the rootView given to bind, so views in other trees are not matched.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final TextView historyHeader;

  @NonNull
  public final GenericListItemView lendTitleView;

  @NonNull
  public final GenericListItemView lockedView;

  @NonNull
  public final TextView savingsHeader;

  @NonNull
  public final GenericListItemView savingsView;

  @NonNull
  public final TextView textLendingStatus;

  /**
   * Parameters must stay in the same order as the call in bind. Several share a type, such as the
   * seven dividers, so swapped arguments would still compile and silently mix up fields.
   */
  private LendingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericListItemView aprView, @NonNull LineDividerView dividerApr,
      @NonNull LineDividerView dividerHistory, @NonNull LineDividerView dividerInterest,
      @NonNull LineDividerView dividerLendingStatus, @NonNull LineDividerView dividerLocked,
      @NonNull LineDividerView dividerSavingsHeader, @NonNull LineDividerView dividerTitle,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull TextView historyHeader,
      @NonNull GenericListItemView lendTitleView, @NonNull GenericListItemView lockedView,
      @NonNull TextView savingsHeader, @NonNull GenericListItemView savingsView,
      @NonNull TextView textLendingStatus) {
    this.rootView = rootView;
    this.aprView = aprView;
    this.dividerApr = dividerApr;
    this.dividerHistory = dividerHistory;
    this.dividerInterest = dividerInterest;
    this.dividerLendingStatus = dividerLendingStatus;
    this.dividerLocked = dividerLocked;
    this.dividerSavingsHeader = dividerSavingsHeader;
    this.dividerTitle = dividerTitle;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.historyHeader = historyHeader;
    this.lendTitleView = lendTitleView;
    this.lockedView = lockedView;
    this.savingsHeader = savingsHeader;
    this.savingsView = savingsView;
    this.textLendingStatus = textLendingStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here; callers with no parent pass null and false.
   */
  @NonNull
  public static LendingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes inflate return the layout root, which bind expects, while parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.view_lending, parent, false);
    // A true attachToParent with a null parent fails at addView, so it needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LendingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each result is cast to the declared type on assignment, so a view of the wrong type throws
      // ClassCastException instead of being reported as missing.
      id = R.id.aprView;
      GenericListItemView aprView = ViewBindings.findChildViewById(rootView, id);
      if (aprView == null) {
        break missingId;
      }

      id = R.id.dividerApr;
      LineDividerView dividerApr = ViewBindings.findChildViewById(rootView, id);
      if (dividerApr == null) {
        break missingId;
      }

      id = R.id.dividerHistory;
      LineDividerView dividerHistory = ViewBindings.findChildViewById(rootView, id);
      if (dividerHistory == null) {
        break missingId;
      }

      id = R.id.dividerInterest;
      LineDividerView dividerInterest = ViewBindings.findChildViewById(rootView, id);
      if (dividerInterest == null) {
        break missingId;
      }

      id = R.id.dividerLendingStatus;
      LineDividerView dividerLendingStatus = ViewBindings.findChildViewById(rootView, id);
      if (dividerLendingStatus == null) {
        break missingId;
      }

      id = R.id.dividerLocked;
      LineDividerView dividerLocked = ViewBindings.findChildViewById(rootView, id);
      if (dividerLocked == null) {
        break missingId;
      }

      id = R.id.dividerSavingsHeader;
      LineDividerView dividerSavingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerSavingsHeader == null) {
        break missingId;
      }

      id = R.id.dividerTitle;
      LineDividerView dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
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

      id = R.id.historyHeader;
      TextView historyHeader = ViewBindings.findChildViewById(rootView, id);
      if (historyHeader == null) {
        break missingId;
      }

      id = R.id.lendTitleView;
      GenericListItemView lendTitleView = ViewBindings.findChildViewById(rootView, id);
      if (lendTitleView == null) {
        break missingId;
      }

      id = R.id.lockedView;
      GenericListItemView lockedView = ViewBindings.findChildViewById(rootView, id);
      if (lockedView == null) {
        break missingId;
      }

      id = R.id.savingsHeader;
      TextView savingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (savingsHeader == null) {
        break missingId;
      }

      id = R.id.savingsView;
      GenericListItemView savingsView = ViewBindings.findChildViewById(rootView, id);
      if (savingsView == null) {
        break missingId;
      }

      // The sixteenth and last lookup; passing it means every required child exists.
      id = R.id.textLendingStatus;
      TextView textLendingStatus = ViewBindings.findChildViewById(rootView, id);
      if (textLendingStatus == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of another type fails here with
      // ClassCastException.
      return new LendingViewBinding((ConstraintLayout) rootView, aprView, dividerApr, dividerHistory,
          dividerInterest, dividerLendingStatus, dividerLocked, dividerSavingsHeader, dividerTitle,
          guideEnd, guideStart, historyHeader, lendTitleView, lockedView, savingsHeader, savingsView,
          textLendingStatus);
    }
    // For example, if the layout lacks dividerLocked, the five lookups before it succeed, the
    // sixth breaks out with id set to R.id.dividerLocked, and the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
