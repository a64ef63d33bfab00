/*
 * Binds the activity_wallet_add layout, whose root is a NestedScrollView rather than a
 * ConstraintLayout. Its views are two HelperEditText fields, a HelperSelectionText, two progress
 * bars, three guidelines, a divider and an OnBoardingToolbar. inflate builds the tree, and bind
 * resolves ten ids in alphabetical order, constructing the binding only when every one is found.
 * The first id that resolves to null ends the pass with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.HelperEditText;
import com.rentenix.features.generic.presentation.customview.HelperSelectionText;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.rentenix.features.generic.presentation.customview.OnBoardingToolbar;

public final class WalletAddBinding implements ViewBinding {
    /**
     * Typed as NestedScrollView, so getRoot returns the scroll container and bind casts the root
     * to that class.
     */
    private final NestedScrollView rootView;

    /**
     * A second ProgressBar besides progressBar, bound under its own id; the two are separate
     * views, and both must exist for bind to succeed.
     */
    public final ProgressBar blockChainSelectionLoader;

    public final HelperSelectionText blockChainSelectionView;

    public final LineDividerView dividerToolbar;

    public final Guideline guideEnd;

    public final Guideline guideStart;

    /**
     * Together with guideStart and guideEnd, these are ConstraintLayout Guidelines: invisible
     * anchors that draw nothing but must still be present for bind to succeed.
     */
    public final Guideline guideTop;

    public final ProgressBar progressBar;

    public final OnBoardingToolbar toolbarContainer;

    public final HelperEditText walletAddressView;

    public final HelperEditText walletNameView;

    /**
     * Called only by bind, after all ten lookups succeed, so every field is non-null and final.
     */
    private WalletAddBinding(@NonNull NestedScrollView rootView,
            @NonNull ProgressBar blockChainSelectionLoader,
            @NonNull HelperSelectionText blockChainSelectionView,
            @NonNull LineDividerView dividerToolbar, @NonNull Guideline guideEnd,
            @NonNull Guideline guideStart, @NonNull Guideline guideTop, @NonNull ProgressBar progressBar,
            @NonNull OnBoardingToolbar toolbarContainer, @NonNull HelperEditText walletAddressView,
            @NonNull HelperEditText walletNameView) {
        this.rootView = rootView;
        this.blockChainSelectionLoader = blockChainSelectionLoader;
        this.blockChainSelectionView = blockChainSelectionView;
        this.dividerToolbar = dividerToolbar;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.guideTop = guideTop;
        this.progressBar = progressBar;
        this.toolbarContainer = toolbarContainer;
        this.walletAddressView = walletAddressView;
        this.walletNameView = walletNameView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching: the root gets no parent-derived layout params, and the caller
     * must place getRoot() itself.
     */
    @NonNull
    public static WalletAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent supplies layout params; false makes inflate return the scroll view
        // itself, which bind then casts.
        View root = inflater.inflate(R.layout.activity_wallet_add, parent, false);
        // A true flag needs a non-null parent. The root is added before bind runs, so it remains
        // attached if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletAddBinding bind(@NonNull View rootView) {
        // Assigned ahead of each lookup because the error path after the block reads it; assigning
        // later would name the previous view, which was found.
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId: {
            id = R.id.blockChainSelectionLoader;
            // findChildViewById looks only below rootView and casts to the declared type, so a
            // view with this id but another class throws ClassCastException instead of the
            // missing-view error.
            ProgressBar blockChainSelectionLoader = ViewBindings.findChildViewById(rootView, id);
            if (blockChainSelectionLoader == null) {
                break missingId;
            }

            id = R.id.blockChainSelectionView;
            HelperSelectionText blockChainSelectionView = ViewBindings.findChildViewById(rootView, id);
            if (blockChainSelectionView == null) {
                break missingId;
            }

            id = R.id.dividerToolbar;
            LineDividerView dividerToolbar = ViewBindings.findChildViewById(rootView, id);
            if (dividerToolbar == null) {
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

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbarContainer;
            OnBoardingToolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            id = R.id.walletAddressView;
            HelperEditText walletAddressView = ViewBindings.findChildViewById(rootView, id);
            if (walletAddressView == null) {
                break missingId;
            }

            id = R.id.walletNameView;
            HelperEditText walletNameView = ViewBindings.findChildViewById(rootView, id);
            if (walletNameView == null) {
                break missingId;
            }

            // The cast expects a NestedScrollView root; binding a tree whose root is any other
            // class throws ClassCastException here.
            return new WalletAddBinding((NestedScrollView) rootView, blockChainSelectionLoader, blockChainSelectionView, dividerToolbar, guideEnd, guideStart, guideTop, progressBar, toolbarContainer, walletAddressView, walletNameView);
        }
        // For example, if walletAddressView is absent, eight lookups succeed and id stays
        // R.id.walletAddressView; its package:type/entry name then ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
