/*
 * Gives typed, final references to the views of the wallet seed verification layout, whose root is
 * a NestedScrollView. Both inflate overloads end in bind, and the root is attached to a parent
 * only when the caller asks for it. bind finds ten children in a fixed order and builds the
 * instance only when every one is present. The three word entry fields sit alongside a
 * ConstraintLayout Group and an OnBoardingToolbar. The toolbar is held as a plain view, not as a
 * nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.HelperEditText;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.rentenix.features.generic.presentation.customview.OnBoardingToolbar;

public final class WalletSeedVerificationBinding implements ViewBinding {
    /**
     * The cast in bind throws ClassCastException unless the layout's top element is a
     * NestedScrollView. Changing the root element therefore means changing this type as well.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LineDividerView dividerToolbar;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final Guideline guideTop;

    /**
     * The OnBoardingToolbar view itself, found directly by id. This differs from the send-token
     * binding, where the same id is wrapped in a nested binding.
     */
    @NonNull
    public final OnBoardingToolbar toolbarContainer;

    @NonNull
    public final TextView toolbarSubTitle;

    @NonNull
    public final HelperEditText word1View;

    @NonNull
    public final HelperEditText word2View;

    @NonNull
    public final HelperEditText word3View;

    /**
     * A ConstraintLayout Group. Like the Guidelines it is a helper with no content of its own, yet
     * bind still requires it to be present.
     */
    @NonNull
    public final Group wordViews;

    private WalletSeedVerificationBinding(@NonNull NestedScrollView rootView,
                                          @NonNull LineDividerView dividerToolbar,
                                          @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
                                          @NonNull Guideline guideTop,
                                          @NonNull OnBoardingToolbar toolbarContainer,
                                          @NonNull TextView toolbarSubTitle,
                                          @NonNull HelperEditText word1View,
                                          @NonNull HelperEditText word2View,
                                          @NonNull HelperEditText word3View, @NonNull Group wordViews) {
        this.rootView = rootView;
        this.dividerToolbar = dividerToolbar;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.guideTop = guideTop;
        this.toolbarContainer = toolbarContainer;
        this.toolbarSubTitle = toolbarSubTitle;
        this.word1View = word1View;
        this.word2View = word2View;
        this.word3View = word3View;
        this.wordViews = wordViews;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletSeedVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletSeedVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can derive layout params for the root. Attaching
        // happens below and only on request.
        View root = inflater.inflate(R.layout.activity_wallet_seed_verification, parent, false);
        // parent must be non-null here, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletSeedVerificationBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing is reported by its resource name.
        int id;
        // A failed lookup breaks out with id still holding the id being searched, so the shared
        // throw after the block can turn it into a name.
        missingId: {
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

            id = R.id.toolbarContainer;
            OnBoardingToolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            id = R.id.toolbarSubTitle;
            TextView toolbarSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSubTitle == null) {
                break missingId;
            }

            // The word fields are searched in order: word1View, then word2View, then word3View. If
            // word2View and word3View are both missing, only word2View is named.
            id = R.id.word1View;
            HelperEditText word1View = ViewBindings.findChildViewById(rootView, id);
            if (word1View == null) {
                break missingId;
            }

            id = R.id.word2View;
            HelperEditText word2View = ViewBindings.findChildViewById(rootView, id);
            if (word2View == null) {
                break missingId;
            }

            id = R.id.word3View;
            HelperEditText word3View = ViewBindings.findChildViewById(rootView, id);
            if (word3View == null) {
                break missingId;
            }

            id = R.id.wordViews;
            Group wordViews = ViewBindings.findChildViewById(rootView, id);
            if (wordViews == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. The cast throws ClassCastException if
            // the root is not a NestedScrollView.
            return new WalletSeedVerificationBinding((NestedScrollView) rootView, dividerToolbar,
                    guideEnd, guideStart, guideTop, toolbarContainer, toolbarSubTitle, word1View,
                    word2View, word3View, wordViews);
        }
        // getResourceName maps the remembered numeric id to its full package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
