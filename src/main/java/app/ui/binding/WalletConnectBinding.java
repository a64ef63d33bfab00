/*
 * Gives typed access to two guidelines, an ImageView and two text views inside a ConstraintLayout
 * root. Callers supply an already inflated root to bind, which checks the five ids in order and
 * throws on the first missing one; getRoot then returns that same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class WalletConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivWalletConnect;

  @NonNull
  public final TextView scanQRCode;

  @NonNull
  public final TextView tvActiveConnections;

  /**
   * Private, so only bind creates instances, and only after every view was found.
   */
  private WalletConnectBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull ImageView ivWalletConnect,
      @NonNull TextView scanQRCode, @NonNull TextView tvActiveConnections) {
    this.rootView = rootView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivWalletConnect = ivWalletConnect;
    this.scanQRCode = scanQRCode;
    this.tvActiveConnections = tvActiveConnections;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups go guideEnd, guideStart, ivWalletConnect, scanQRCode, then tvActiveConnections. If
   * only tvActiveConnections is absent, four lookups succeed before the block is left and the
   * message names tvActiveConnections.
   */
  @NonNull
  public static WalletConnectBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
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

      id = R.id.ivWalletConnect;
      ImageView ivWalletConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletConnect == null) {
        break missingId;
      }

      id = R.id.scanQRCode;
      TextView scanQRCode = ViewBindings.findChildViewById(rootView, id);
      if (scanQRCode == null) {
        break missingId;
      }

      id = R.id.tvActiveConnections;
      TextView tvActiveConnections = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveConnections == null) {
        break missingId;
      }

      // Built only once all five checks pass; a root that is not a ConstraintLayout fails the cast
      // with ClassCastException.
      return new WalletConnectBinding((ConstraintLayout) rootView, guideEnd, guideStart,
          ivWalletConnect, scanQRCode, tvActiveConnections);
    }
    // getResourceName turns the int id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
