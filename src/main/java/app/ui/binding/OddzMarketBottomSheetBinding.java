/*
 * Binds the views of the market bottom sheet layout, two action buttons, four guidelines and a
 * list, to typed fields. inflate creates the tree and passes its root to bind, which looks each id
 * up in order, throws for the first one missing, and otherwise builds the binding through the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.rentenix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OddzMarketBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionCall;

  @NonNull
  public final Button actionPut;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  /**
   * Field name and id differ: bind finds this list under R.id.rvMarketDetails.
   */
  @NonNull
  public final RecyclerView marketDetailsList;

  private OddzMarketBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionCall, @NonNull Button actionPut, @NonNull Guideline guideBottom,
      @NonNull Guideline guideCenter, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull RecyclerView marketDetailsList) {
    this.rootView = rootView;
    this.actionCall = actionCall;
    this.actionPut = actionPut;
    this.guideBottom = guideBottom;
    this.guideCenter = guideCenter;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.marketDetailsList = marketDetailsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static OddzMarketBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root rather than the parent while still using the
    // parent's layout parameters; attaching is done manually below.
    View root = inflater.inflate(R.layout.fragment_oddz_market_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout and contain all seven ids, in whatever tree it
   * came from.
   */
  @NonNull
  public static OddzMarketBottomSheetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block to the throw, with id holding that lookup's
    // resource id.
    missingId: {
      id = R.id.actionCall;
      Button actionCall = ViewBindings.findChildViewById(rootView, R.id.actionCall);
      if (actionCall == null) {
        break missingId;
      }

      id = R.id.actionPut;
      Button actionPut = ViewBindings.findChildViewById(rootView, R.id.actionPut);
      if (actionPut == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, R.id.guideBottom);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideCenter;
      Guideline guideCenter = ViewBindings.findChildViewById(rootView, R.id.guideCenter);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, R.id.guideEnd);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, R.id.guideStart);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.rvMarketDetails;
      // The layout id is rvMarketDetails, so a missing list is reported under that name, not
      // marketDetailsList.
      RecyclerView marketDetailsList = ViewBindings.findChildViewById(rootView, R.id.rvMarketDetails);
      if (marketDetailsList == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeed; a root of another class fails this cast with
      // ClassCastException.
      return new OddzMarketBottomSheetBinding((ConstraintLayout) rootView, actionCall, actionPut,
          guideBottom, guideCenter, guideEnd, guideStart, marketDetailsList);
    }
    // getResourceName returns the package:type/entry form, so the message names the absent entry,
    // e.g. ending in id/actionPut.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
