/*
 * Gives typed, final references to the views of the transaction-failure layout under a
 * ConstraintLayout root. inflate creates the layout unattached, adds it to the parent only on
 * request, and then passes it to bind. bind searches the six required children in a fixed order
 * and stops at the first absent one. Callers take the root from getRoot and its parts from the
 * public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

public final class TransactionFailureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GenericListItemView contentView;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final Guideline guideTop;

    /**
     * Filled from the child with id ivFailure. retryText likewise comes from the child with id
     * tvRetry.
     */
    @NonNull
    public final ImageView failureIcon;

    @NonNull
    public final TextView retryText;

    private TransactionFailureBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull GenericListItemView contentView,
                                      @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
                                      @NonNull Guideline guideTop, @NonNull ImageView failureIcon,
                                      @NonNull TextView retryText) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.guideTop = guideTop;
        this.failureIcon = failureIcon;
        this.retryText = retryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is then called on it.
     * With a null parent and false, the root is returned unattached and without parent-derived
     * layout params.
     */
    @NonNull
    public static TransactionFailureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_transaction_failure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionFailureBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing is reported by its resource name.
        int id;
        // Each break leaves id at the lookup that failed. If guideTop is absent, the message names
        // guideTop even when ivFailure and tvRetry are missing too.
        missingId: {
            id = R.id.contentView;
            GenericListItemView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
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

            id = R.id.ivFailure;
            ImageView ivFailure = ViewBindings.findChildViewById(rootView, id);
            if (ivFailure == null) {
                break missingId;
            }

            id = R.id.tvRetry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The cast requires the root to be a
            // ConstraintLayout and otherwise throws ClassCastException.
            return new TransactionFailureBinding((ConstraintLayout) rootView, contentView, guideEnd,
                    guideStart, guideTop, ivFailure, tvRetry);
        }
        // getResourceName converts the remembered id into its full resource name for the exception
        // message thrown next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
