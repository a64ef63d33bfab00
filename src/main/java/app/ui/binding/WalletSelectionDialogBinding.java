/*
 * Gives typed, final references to the views of the wallet selection dialog layout under a
 * ConstraintLayout root. inflate builds the layout unattached, adds it to the parent only on
 * request, and then calls bind. bind finds five children in order and fails on the first one that
 * is absent. Three of the public fields take their own names rather than the layout ids they are
 * filled from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class WalletSelectionDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    /**
     * Typed as TextView and filled from the child with id ivAddWallet, so the layout element with
     * that id must be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView addWalletIcon;

    /**
     * Filled from the child with id rvWallets. walletsTitle likewise comes from the child with id
     * tvWallets.
     */
    @NonNull
    public final RecyclerView walletsList;

    @NonNull
    public final TextView walletsTitle;

    private WalletSelectionDialogBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
                                         @NonNull TextView addWalletIcon,
                                         @NonNull RecyclerView walletsList,
                                         @NonNull TextView walletsTitle) {
        this.rootView = rootView;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.addWalletIcon = addWalletIcon;
        this.walletsList = walletsList;
        this.walletsTitle = walletsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it directly.
     */
    @NonNull
    public static WalletSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_wallet_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletSelectionDialogBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing is reported by its resource name.
        int id;
        // Each break keeps id at the failed lookup. If ivAddWallet is missing, it is named even
        // when rvWallets and tvWallets are also absent.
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

            id = R.id.ivAddWallet;
            TextView ivAddWallet = ViewBindings.findChildViewById(rootView, id);
            if (ivAddWallet == null) {
                break missingId;
            }

            id = R.id.rvWallets;
            RecyclerView rvWallets = ViewBindings.findChildViewById(rootView, id);
            if (rvWallets == null) {
                break missingId;
            }

            id = R.id.tvWallets;
            TextView tvWallets = ViewBindings.findChildViewById(rootView, id);
            if (tvWallets == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The cast throws ClassCastException when
            // the root is not a ConstraintLayout.
            return new WalletSelectionDialogBinding((ConstraintLayout) rootView, guideEnd, guideStart,
                    ivAddWallet, rvWallets, tvWallets);
        }
        // Converts the remembered id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
