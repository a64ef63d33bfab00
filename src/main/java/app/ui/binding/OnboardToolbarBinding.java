/*
 * Binds a toolbar layout's menu Button, back navigation TextView and title TextView to typed
 * fields. inflate builds R.layout.view_onboard_toolbar and passes the root to bind. bind throws a
 * NullPointerException naming the first of the three IDs it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class OnboardToolbarBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button actionMenuButton;

    public final TextView backNavigationIcon;

    public final TextView toolbarTitle;

    private OnboardToolbarBinding(ConstraintLayout rootView, Button actionMenuButton,
                                  TextView backNavigationIcon, TextView toolbarTitle) {
        this.rootView = rootView;
        this.actionMenuButton = actionMenuButton;
        this.backNavigationIcon = backNavigationIcon;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true; if parent is null, no layout params are
     * built for the root.
     */
    public static OnboardToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot is false, so inflate returns the toolbar's own root, which bind needs; any
        // attaching is done on the next step.
        View root = inflater.inflate(R.layout.view_onboard_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root that was attached above stays in parent.
        return bind(root);
    }

    public static OnboardToolbarBinding bind(View rootView) {
        int id;
        id = R.id.actionMenuButton;
        Button actionMenuButton = ((Button) ViewBindings.findChildViewById(rootView, id));
        if (actionMenuButton != null) {
            id = R.id.backNavigationIcon;
            TextView backNavigationIcon = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (backNavigationIcon != null) {
                id = R.id.toolbarTitle;
                TextView toolbarTitle = ((TextView) ViewBindings.findChildViewById(rootView, id));
                if (toolbarTitle != null) {
                    // The root is cast only after all three children are found; a root of another
                    // class throws ClassCastException here.
                    return new OnboardToolbarBinding((ConstraintLayout) rootView, actionMenuButton, backNavigationIcon, toolbarTitle);
                }
            }
        }
        // id is whichever of actionMenuButton, backNavigationIcon or toolbarTitle was looked up
        // last, so the message names the first one missing.
        String missingId = rootView.getResources(). getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
