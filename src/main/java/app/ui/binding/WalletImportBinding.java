/*
 * Holds the views of the wallet import screen, whose root is a NestedScrollView: an onboarding
 * toolbar with a divider, import-type tabs, an input field, a password field, a progress bar and
 * three guidelines. inflate offers a no-parent form and a parent form; both inflate unattached and
 * pass the root to bind. bind resolves the children in declaration order. A missing child stops
 * the lookups and raises a NullPointerException with its resource name; otherwise every field of
 * the new binding is non-null.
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
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.rentenix.features.generic.presentation.customview.OnBoardingToolbar;
import com.google.android.material.tabs.TabLayout;

public final class WalletImportBinding implements ViewBinding {
    /**
     * The root is a NestedScrollView here, so getRoot returns that type rather than a
     * ConstraintLayout.
     */
    private final NestedScrollView rootView;

    public final LineDividerView dividerToolbar;

    public final Guideline guideEnd;

    public final Guideline guideStart;

    public final Guideline guideTop;

    public final TabLayout importTypeTabs;

    /**
     * inputFieldView and passwordFieldView share the HelperEditText type, so only their IDs tell
     * them apart; mixing up the IDs in the layout would bind each field to the other's view.
     */
    public final HelperEditText inputFieldView;

    public final HelperEditText passwordFieldView;

    public final ProgressBar progressBar;

    public final OnBoardingToolbar toolbarContainer;

    private WalletImportBinding(@NonNull NestedScrollView rootView,
                                @NonNull LineDividerView dividerToolbar, @NonNull Guideline guideEnd,
                                @NonNull Guideline guideStart, @NonNull Guideline guideTop,
                                @NonNull TabLayout importTypeTabs,
                                @NonNull HelperEditText inputFieldView,
                                @NonNull HelperEditText passwordFieldView,
                                @NonNull ProgressBar progressBar,
                                @NonNull OnBoardingToolbar toolbarContainer) {
        this.rootView = rootView;
        this.dividerToolbar = dividerToolbar;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.guideTop = guideTop;
        this.importTypeTabs = importTypeTabs;
        this.inputFieldView = inputFieldView;
        this.passwordFieldView = passwordFieldView;
        this.progressBar = progressBar;
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletImportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller is left to add the returned root
        // to the view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletImportBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps the returned view equal to the layout's own root, which bind
        // needs; with attachToParent true the root is added to parent afterwards, so parent must
        // not be null.
        View root = inflater.inflate(R.layout.activity_wallet_import, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletImportBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so the failure path can name it.
        int id;
        missingId:
        {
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

            id = R.id.importTypeTabs;
            TabLayout importTypeTabs = ViewBindings.findChildViewById(rootView, id);
            if (importTypeTabs == null) {
                break missingId;
            }

            id = R.id.inputFieldView;
            HelperEditText inputFieldView = ViewBindings.findChildViewById(rootView, id);
            if (inputFieldView == null) {
                break missingId;
            }

            id = R.id.passwordFieldView;
            HelperEditText passwordFieldView = ViewBindings.findChildViewById(rootView, id);
            if (passwordFieldView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Last lookup; getting past it means all children exist.
            id = R.id.toolbarContainer;
            OnBoardingToolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            // The cast requires a NestedScrollView root; any other root type throws
            // ClassCastException here.
            return new WalletImportBinding((NestedScrollView) rootView, dividerToolbar, guideEnd,
                    guideStart, guideTop, importTypeTabs, inputFieldView, passwordFieldView,
                    progressBar, toolbarContainer);
        }
        // getResourceName itself throws if the ID is unknown to the resources, and that exception
        // then replaces the missing-view message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
