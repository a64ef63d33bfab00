/*
 * Holds the parts of the activity_qr_scanner layout: a button, a CodeScannerView and the bound app
 * bar. inflate builds the tree and bind looks each part up by id, building the object only when
 * all are found and otherwise throwing a NullPointerException that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.rentenix.R;

public final class QrScannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionChooseImage;

  /**
   * Filled from the child whose id is includeAppBar, so the field name and the layout id differ.
   */
  @NonNull
  public final AppBarToolbarBinding appBar;

  @NonNull
  public final CodeScannerView scannerView;

  private QrScannerBinding(@NonNull CoordinatorLayout rootView, @NonNull Button actionChooseImage,
      @NonNull AppBarToolbarBinding appBar, @NonNull CodeScannerView scannerView) {
    this.rootView = rootView;
    this.actionChooseImage = actionChooseImage;
    this.appBar = appBar;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching happens below when requested.
    View root = inflater.inflate(R.layout.activity_qr_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrScannerBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.actionChooseImage;
      Button actionChooseImage = ViewBindings.findChildViewById(rootView, id);
      if (actionChooseImage == null) {
        break missingId;
      }

      id = R.id.includeAppBar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      // The include is checked for null before AppBarToolbarBinding.bind runs on it, so a missing
      // include reports its own id.
      AppBarToolbarBinding bindingIncludeAppBar = AppBarToolbarBinding.bind(includeAppBar);

      id = R.id.scannerView;
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException.
      return new QrScannerBinding((CoordinatorLayout) rootView, actionChooseImage,
          bindingIncludeAppBar, scannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
