/*
 * Binds the views of a connected-session layout to typed final fields, working on a view that has
 * already been inflated, since the class offers bind but no inflate method. bind looks up ten
 * children by id in a fixed order. It stops at the first one that is absent and throws a
 * NullPointerException naming it; otherwise it passes every reference to the private constructor.
 * The root itself is not looked up: it is cast to ConstraintLayout and returned by getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class ConnectedSessionBinding implements ViewBinding {
  /**
   * The view handed to bind, kept as the root and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectedSession;

  @NonNull
  public final ImageView connectedSessionMessage;

  @NonNull
  public final LineDividerView dividerDisconnect;

  @NonNull
  public final LineDividerView dividerGenericListItem;

  @NonNull
  public final GenericListItemView genericListItemView;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  /**
   * A shimmer layout found among the root's descendants; it is a separate object from the root
   * view.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLoading;

  @NonNull
  public final TextView textDisconnectSession;

  /**
   * A ConstraintLayout helper that positions siblings rather than drawing content, yet bind still
   * requires it, so its absence makes bind throw.
   */
  @NonNull
  public final Barrier viewBarrier;

  /**
   * Only bind calls this, and only after every reference has been checked for null, which is what
   * keeps the NonNull annotations true.
   */
  private ConnectedSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectedSession, @NonNull ImageView connectedSessionMessage,
      @NonNull LineDividerView dividerDisconnect, @NonNull LineDividerView dividerGenericListItem,
      @NonNull GenericListItemView genericListItemView, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull ShimmerFrameLayout shimmerLoading,
      @NonNull TextView textDisconnectSession, @NonNull Barrier viewBarrier) {
    this.rootView = rootView;
    this.connectedSession = connectedSession;
    this.connectedSessionMessage = connectedSessionMessage;
    this.dividerDisconnect = dividerDisconnect;
    this.dividerGenericListItem = dividerGenericListItem;
    this.genericListItemView = genericListItemView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.shimmerLoading = shimmerLoading;
    this.textDisconnectSession = textDisconnectSession;
    this.viewBarrier = viewBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no inflate counterpart, the caller owns inflating rootView and attaching it to any
   * parent.
   */
  @NonNull
  public static ConnectedSessionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById is generic, so its result is cast to the declared type at each
      // assignment. A view with the right id but the wrong type throws ClassCastException here
      // instead of being reported as missing.
      id = R.id.connectedSession;
      TextView connectedSession = ViewBindings.findChildViewById(rootView, id);
      if (connectedSession == null) {
        break missingId;
      }

      id = R.id.connectedSessionMessage;
      ImageView connectedSessionMessage = ViewBindings.findChildViewById(rootView, id);
      if (connectedSessionMessage == null) {
        break missingId;
      }

      id = R.id.dividerDisconnect;
      LineDividerView dividerDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (dividerDisconnect == null) {
        break missingId;
      }

      id = R.id.dividerGenericListItem;
      LineDividerView dividerGenericListItem = ViewBindings.findChildViewById(rootView, id);
      if (dividerGenericListItem == null) {
        break missingId;
      }

      id = R.id.genericListItemView;
      GenericListItemView genericListItemView = ViewBindings.findChildViewById(rootView, id);
      if (genericListItemView == null) {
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

      id = R.id.shimmerLoading;
      ShimmerFrameLayout shimmerLoading = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoading == null) {
        break missingId;
      }

      id = R.id.textDisconnectSession;
      TextView textDisconnectSession = ViewBindings.findChildViewById(rootView, id);
      if (textDisconnectSession == null) {
        break missingId;
      }

      id = R.id.viewBarrier;
      // The last lookup: getting past it means all ten children were found.
      Barrier viewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (viewBarrier == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ConnectedSessionBinding((ConstraintLayout) rootView, connectedSession,
          connectedSessionMessage, dividerDisconnect, dividerGenericListItem, genericListItemView,
          guideEnd, guideStart, shimmerLoading, textDisconnectSession, viewBarrier);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable resource name
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
