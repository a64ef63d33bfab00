/*
 * Binds the fragment_transaction_transfer_progress layout: a ConstraintLayout root with a single
 * TransferViewV2 child. inflate creates the tree and hands its root to bind. bind finds the child
 * by id and either returns the binding or throws NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.TransferViewV2;

public final class TransactionTransferProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TransferViewV2 transferView;

  private TransactionTransferProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransferViewV2 transferView) {
    this.rootView = rootView;
    this.transferView = transferView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionTransferProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.transferView;
      // Null here means no descendant of the root has R.id.transferView, and control drops to the
      // throw below.
      TransferViewV2 transferView = ViewBindings.findChildViewById(rootView, id);
      if (transferView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new TransactionTransferProgressBinding((ConstraintLayout) rootView, transferView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransactionTransferProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the inflater does not attach the root.
    View root = inflater.inflate(R.layout.fragment_transaction_transfer_progress, parent, false);
    // Attachment happens only on request, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may still throw here, after the root has already been added to parent.
    return bind(root);
  }
}
