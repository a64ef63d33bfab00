/*
 * Holds typed references to the views of the wallet-connection layout, so callers reach them
 * without repeating id lookups. The static bind method is the only way to build an instance. It
 * looks up each of seventeen children by id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. Otherwise it casts the root to ConstraintLayout
 * and passes the root and all seventeen views to the private constructor. Every field is final, so
 * the references never change once bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class ConnectWalletBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, as the ViewBinding contract requires; it is the very
   * view handed to bind, not the result of a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionConnectWallet;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing this
   * one field shows or hides several views at once.
   */
  @NonNull
  public final Group connectingGroup;

  @NonNull
  public final LineDividerView dividerTextConnectingTo;

  @NonNull
  public final LineDividerView dividerTitleView;

  @NonNull
  public final LineDividerView dividerWalletAddressView;

  /**
   * Guidelines draw nothing; other views are constrained to them, so moving a guideline at runtime
   * shifts every view attached to it.
   */
  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ImageView imagePrimary;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final GenericListItemView permittedAccountsView;

  @NonNull
  public final GenericListItemView requestsApprovalView;

  @NonNull
  public final TextView textConnectingTo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvInterface;

  @NonNull
  public final GenericListItemView walletAddressView;

  /**
   * Private, so instances come only from bind, where every argument has already passed its null
   * check; that check is what backs the NonNull annotations on the fields.
   */
  private ConnectWalletBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionConnectWallet,
      @NonNull Group connectingGroup, @NonNull LineDividerView dividerTextConnectingTo,
      @NonNull LineDividerView dividerTitleView, @NonNull LineDividerView dividerWalletAddressView,
      @NonNull Guideline guideBottom, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull Guideline guideTop, @NonNull ImageView imagePrimary, @NonNull ImageView ivIcon,
      @NonNull GenericListItemView permittedAccountsView,
      @NonNull GenericListItemView requestsApprovalView, @NonNull TextView textConnectingTo,
      @NonNull TextView titleText, @NonNull TextView tvInterface,
      @NonNull GenericListItemView walletAddressView) {
    this.rootView = rootView;
    this.actionConnectWallet = actionConnectWallet;
    this.connectingGroup = connectingGroup;
    this.dividerTextConnectingTo = dividerTextConnectingTo;
    this.dividerTitleView = dividerTitleView;
    this.dividerWalletAddressView = dividerWalletAddressView;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.imagePrimary = imagePrimary;
    this.ivIcon = ivIcon;
    this.permittedAccountsView = permittedAccountsView;
    this.requestsApprovalView = requestsApprovalView;
    this.textConnectingTo = textConnectingTo;
    this.titleText = titleText;
    this.tvInterface = tvInterface;
    this.walletAddressView = walletAddressView;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves every required child before constructing anything, so a partly filled binding is
   * never returned. ViewBindings.findChildViewById searches the children of rootView, not rootView
   * itself. Absent ids end in NullPointerException, and a root that is not a ConstraintLayout ends
   * in ClassCastException.
   */
  @NonNull
  public static ConnectWalletBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block gives each null check a single exit: break skips the return and lands on
    // the throw below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.actionConnectWallet;
      // findChildViewById is generic, so the cast to Button happens at this assignment; a view
      // with this id but of another type throws ClassCastException here instead of producing the
      // missing-view message.
      Button actionConnectWallet = ViewBindings.findChildViewById(rootView, id);
      if (actionConnectWallet == null) {
        break missingId;
      }

      id = R.id.connectingGroup;
      Group connectingGroup = ViewBindings.findChildViewById(rootView, id);
      if (connectingGroup == null) {
        break missingId;
      }

      id = R.id.dividerTextConnectingTo;
      LineDividerView dividerTextConnectingTo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTextConnectingTo == null) {
        break missingId;
      }

      id = R.id.dividerTitleView;
      LineDividerView dividerTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitleView == null) {
        break missingId;
      }

      id = R.id.dividerWalletAddressView;
      LineDividerView dividerWalletAddressView = ViewBindings.findChildViewById(rootView, id);
      if (dividerWalletAddressView == null) {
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

      id = R.id.guideTop;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.imagePrimary;
      ImageView imagePrimary = ViewBindings.findChildViewById(rootView, id);
      if (imagePrimary == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.permittedAccountsView;
      GenericListItemView permittedAccountsView = ViewBindings.findChildViewById(rootView, id);
      if (permittedAccountsView == null) {
        break missingId;
      }

      id = R.id.requestsApprovalView;
      GenericListItemView requestsApprovalView = ViewBindings.findChildViewById(rootView, id);
      if (requestsApprovalView == null) {
        break missingId;
      }

      id = R.id.textConnectingTo;
      TextView textConnectingTo = ViewBindings.findChildViewById(rootView, id);
      if (textConnectingTo == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvInterface;
      TextView tvInterface = ViewBindings.findChildViewById(rootView, id);
      if (tvInterface == null) {
        break missingId;
      }

      id = R.id.walletAddressView;
      GenericListItemView walletAddressView = ViewBindings.findChildViewById(rootView, id);
      if (walletAddressView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root is cast last, so a root of the
      // wrong type surfaces only after every id has been found.
      return new ConnectWalletBinding((ConstraintLayout) rootView, actionConnectWallet,
          connectingGroup, dividerTextConnectingTo, dividerTitleView, dividerWalletAddressView,
          guideBottom, guideEnd, guideStart, guideTop, imagePrimary, ivIcon, permittedAccountsView,
          requestsApprovalView, textConnectingTo, titleText, tvInterface, walletAddressView);
    }
    // getResourceName returns the package:type/entry form, so an absent ivIcon is reported with a
    // name ending in id/ivIcon instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
