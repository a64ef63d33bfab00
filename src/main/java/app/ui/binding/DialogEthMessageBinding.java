/*
 * Holds typed references to the views of the dialog_eth_message layout: an approve button, title
 * and subtitle texts, a data row, a loader group with its subtext and dots animation, and four
 * guidelines. inflate builds the view tree and hands it to bind. bind finds each required child in
 * a fixed order and either constructs the binding or throws, naming the first child it could not
 * find. Callers keep the returned object and read its public final fields, which are set once in
 * the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.DotsLoadingView;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEthMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnMessageApprove;

    @NonNull
    public final GenericListItemView ethMessageDataValue;

    @NonNull
    public final TextView ethMessageSubtitle;

    @NonNull
    public final TextView ethMessageTitle;

    @NonNull
    public final TextView messageLoaderSubtext;

    @NonNull
    public final ConstraintLayout messageSignLoader;

    @NonNull
    public final DotsLoadingView transferDots;

    /**
     * Not looked up by id: bind assigns the cast root itself, so container and getRoot() return
     * the same view.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Guideline guideCenter;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideImageStart;

    @NonNull
    public final Guideline guideStart;

    /**
     * Private, so instances come only from bind after every lookup succeeded. The parameter order
     * differs from the field declaration order, so adding a view needs matching edits here, in the
     * assignments and in the call inside bind.
     */
    private DialogEthMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMessageApprove,
                                    @NonNull GenericListItemView ethMessageDataValue,
                                    @NonNull TextView ethMessageSubtitle, @NonNull TextView ethMessageTitle,
                                    @NonNull Guideline guideCenter, @NonNull Guideline guideEnd,
                                    @NonNull Guideline guideImageStart, @NonNull Guideline guideStart,
                                    @NonNull TextView messageLoaderSubtext,
                                    @NonNull ConstraintLayout messageSignLoader,
                                    @NonNull DotsLoadingView transferDots,
                                    @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.btnMessageApprove = btnMessageApprove;
        this.ethMessageDataValue = ethMessageDataValue;
        this.ethMessageSubtitle = ethMessageSubtitle;
        this.ethMessageTitle = ethMessageTitle;
        this.guideCenter = guideCenter;
        this.guideEnd = guideEnd;
        this.guideImageStart = guideImageStart;
        this.guideStart = guideStart;
        this.messageLoaderSubtext = messageLoaderSubtext;
        this.messageSignLoader = messageSignLoader;
        this.transferDots = transferDots;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEthMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root that bind needs, while
        // parent still supplies layout params. The addView below attaches the view only when
        // asked, and it dereferences parent, so parent must not be null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_eth_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child raises the exception even though the view
        // may already have been added to parent.
        return bind(root);
    }

    /**
     * Each lookup writes its id into id before searching. A null result breaks out of the labelled
     * block, which skips the return and lands on the throw. Example: if ethMessageTitle and
     * transferDots are both missing, the fourth lookup breaks first, so the message names
     * ethMessageTitle and transferDots is never searched.
     */
    @NonNull
    public static DialogEthMessageBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the id that was looked up last.
        int id;
        // The label gives every failed lookup one shared exit to the error code after the block,
        // so the throw is written once.
        missingId: {
            id = R.id.btnMessageApprove;
            Button btnMessageApprove = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnMessageApprove == null) {
                break missingId;
            }

            id = R.id.ethMessageDataValue;
            GenericListItemView ethMessageDataValue = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
            if (ethMessageDataValue == null) {
                break missingId;
            }

            id = R.id.ethMessageSubtitle;
            TextView ethMessageSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ethMessageSubtitle == null) {
                break missingId;
            }

            id = R.id.ethMessageTitle;
            TextView ethMessageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ethMessageTitle == null) {
                break missingId;
            }

            id = R.id.guideCenter;
            Guideline guideCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideCenter == null) {
                break missingId;
            }

            id = R.id.guideEnd;
            Guideline guideEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.guideImageStart;
            Guideline guideImageStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideImageStart == null) {
                break missingId;
            }

            id = R.id.guideStart;
            Guideline guideStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id.messageLoaderSubtext;
            TextView messageLoaderSubtext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageLoaderSubtext == null) {
                break missingId;
            }

            id = R.id.messageSignLoader;
            ConstraintLayout messageSignLoader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageSignLoader == null) {
                break missingId;
            }

            id = R.id.transferDots;
            DotsLoadingView transferDots = (DotsLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (transferDots == null) {
                break missingId;
            }

            // The root is reused rather than searched for, because findChildViewById skips the
            // view it is given and looks only below it. This cast throws ClassCastException if the
            // layout root is not a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new DialogEthMessageBinding((ConstraintLayout) rootView, btnMessageApprove,
                    ethMessageDataValue, ethMessageSubtitle, ethMessageTitle, guideCenter, guideEnd, guideImageStart,
                    guideStart, messageLoaderSubtext, messageSignLoader, transferDots, container);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null. Any missing required child ends here as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
