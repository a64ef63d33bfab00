/*
 * Binds the view tree of the CDP-creation screen layout to typed fields. inflate builds the tree
 * from the activity_create_kava_cdp layout and passes its root to bind. bind looks up each
 * required child by id, wraps the toolbar container in its own nested binding, and passes
 * everything to the private constructor. If any view is missing, bind throws instead of returning,
 * so every reference a caller reads through this object has been found and is non-null. Callers
 * set up the screen through getRoot and then reach buttons, labels and the progress overlay
 * through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

public final class CreateKavaCdpActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableKavaView;

  @NonNull
  public final TextView bnbWalletAddress;

  @NonNull
  public final TextView bnbWalletName;

  @NonNull
  public final TextView changeBnbWallet;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView currentStage;

  @NonNull
  public final ImageView currentStageSuccess;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView kavaHeader;

  @NonNull
  public final TextView kavaWalletDetails;

  @NonNull
  public final GenericListItemView mintUsdxView;

  @NonNull
  public final TextView nextStage;

  @NonNull
  public final FrameLayout progressBar;

  /**
   * Not a view but a nested binding, built in bind from the view whose id is toolbarContainer;
   * that binding's own bind decides which views the container must hold.
   */
  @NonNull
  public final GenericDividerToolbarBinding toolbar;

  @NonNull
  public final Button transferButton;

  @NonNull
  public final Button transferMoreButton;

  @NonNull
  public final LinearLayout transferPendingView;

  @NonNull
  public final Barrier transferStateBarrier;

  private CreateKavaCdpActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableKavaView, @NonNull TextView bnbWalletAddress,
      @NonNull TextView bnbWalletName, @NonNull TextView changeBnbWallet,
      @NonNull Button continueButton, @NonNull TextView currentStage,
      @NonNull ImageView currentStageSuccess, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull ImageView kavaHeader,
      @NonNull TextView kavaWalletDetails, @NonNull GenericListItemView mintUsdxView,
      @NonNull TextView nextStage, @NonNull FrameLayout progressBar,
      @NonNull GenericDividerToolbarBinding toolbar, @NonNull Button transferButton,
      @NonNull Button transferMoreButton, @NonNull LinearLayout transferPendingView,
      @NonNull Barrier transferStateBarrier) {
    this.rootView = rootView;
    this.availableKavaView = availableKavaView;
    this.bnbWalletAddress = bnbWalletAddress;
    this.bnbWalletName = bnbWalletName;
    this.changeBnbWallet = changeBnbWallet;
    this.continueButton = continueButton;
    this.currentStage = currentStage;
    this.currentStageSuccess = currentStageSuccess;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.kavaHeader = kavaHeader;
    this.kavaWalletDetails = kavaWalletDetails;
    this.mintUsdxView = mintUsdxView;
    this.nextStage = nextStage;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.transferButton = transferButton;
    this.transferMoreButton = transferMoreButton;
    this.transferPendingView = transferPendingView;
    this.transferStateBarrier = transferStateBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateKavaCdpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is never attached
    // here; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateKavaCdpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attach set to false so the inflater can resolve the root's
    // layout params against it, while attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_create_kava_cdp, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root in both overloads, so a layout missing any required
    // id fails here rather than later on first use.
    return bind(root);
  }

  @NonNull
  public static CreateKavaCdpActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each step assigns id before its lookup and breaks on null; success returns from inside the
    // block, so the code after it runs only on failure. Lookups run in this fixed order, so if
    // several views are missing only the first one in this sequence is reported.
    missingId: {
      id = R.id.availableKavaView;
      TextView availableKavaView = ViewBindings.findChildViewById(rootView, id);
      if (availableKavaView == null) {
        break missingId;
      }

      id = R.id.bnbWalletAddress;
      TextView bnbWalletAddress = ViewBindings.findChildViewById(rootView, id);
      if (bnbWalletAddress == null) {
        break missingId;
      }

      id = R.id.bnbWalletName;
      TextView bnbWalletName = ViewBindings.findChildViewById(rootView, id);
      if (bnbWalletName == null) {
        break missingId;
      }

      id = R.id.changeBnbWallet;
      TextView changeBnbWallet = ViewBindings.findChildViewById(rootView, id);
      if (changeBnbWallet == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.currentStage;
      TextView currentStage = ViewBindings.findChildViewById(rootView, id);
      if (currentStage == null) {
        break missingId;
      }

      id = R.id.currentStageSuccess;
      ImageView currentStageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (currentStageSuccess == null) {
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

      id = R.id.kavaHeader;
      ImageView kavaHeader = ViewBindings.findChildViewById(rootView, id);
      if (kavaHeader == null) {
        break missingId;
      }

      id = R.id.kavaWalletDetails;
      TextView kavaWalletDetails = ViewBindings.findChildViewById(rootView, id);
      if (kavaWalletDetails == null) {
        break missingId;
      }

      id = R.id.mintUsdxView;
      GenericListItemView mintUsdxView = ViewBindings.findChildViewById(rootView, id);
      if (mintUsdxView == null) {
        break missingId;
      }

      id = R.id.nextStage;
      TextView nextStage = ViewBindings.findChildViewById(rootView, id);
      if (nextStage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The container is fetched as a plain View and handed to the nested binding, which may throw
      // its own missing-view error for ids inside the toolbar before the later lookups here run.
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      GenericDividerToolbarBinding binding_toolbar = GenericDividerToolbarBinding.bind(toolbarContainer);

      id = R.id.transferButton;
      Button transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      id = R.id.transferMoreButton;
      Button transferMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (transferMoreButton == null) {
        break missingId;
      }

      id = R.id.transferPendingView;
      LinearLayout transferPendingView = ViewBindings.findChildViewById(rootView, id);
      if (transferPendingView == null) {
        break missingId;
      }

      id = R.id.transferStateBarrier;
      Barrier transferStateBarrier = ViewBindings.findChildViewById(rootView, id);
      if (transferStateBarrier == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeded; a root of another
      // type throws ClassCastException here.
      return new CreateKavaCdpActivityBinding((ConstraintLayout) rootView, availableKavaView,
          bnbWalletAddress, bnbWalletName, changeBnbWallet, continueButton, currentStage,
          currentStageSuccess, guideEnd, guideStart, kavaHeader, kavaWalletDetails, mintUsdxView,
          nextStage, progressBar, binding_toolbar, transferButton, transferMoreButton,
          transferPendingView, transferStateBarrier);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so a missing
    // kavaHeader is reported by its id name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
