/*
 * Binds a banner layout whose ConstraintLayout root holds four guidelines, an image, and title and
 * description texts. bind looks up the seven children by id in a fixed order and constructs the
 * binding only if all are present; otherwise it throws, naming the first id not found. Inflation
 * is left to the caller, as there is no inflate helper.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.rentenix.R;

public final class PromoBannerBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout and returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideBottom;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final Guideline guideTop;

    @NonNull
    public final ImageView imgBanner;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtTitle;

    private PromoBannerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Guideline guideBottom,
            @NonNull Guideline guideEnd,
            @NonNull Guideline guideStart,
            @NonNull Guideline guideTop,
            @NonNull ImageView imgBanner,
            @NonNull TextView txtDescription,
            @NonNull TextView txtTitle
    ) {
        this.rootView = rootView;
        this.guideBottom = guideBottom;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.guideTop = guideTop;
        this.imgBanner = imgBanner;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromoBannerBinding bind(@NonNull View view) {
        // The four guidelines are required just like the visible views, so a layout lacking any of
        // them cannot be bound. The lookups also stop at the first gap: with guideBottom found and
        // guideEnd absent, the message names guideEnd.
        int id = R.id.guideBottom;
        missingId: {
            final Guideline guideBottom = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideBottom == null) {
                break missingId;
            }

            id = R.id.guideEnd;
            final Guideline guideEnd = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.guideStart;
            final Guideline guideStart = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id.guideTop;
            final Guideline guideTop = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideTop == null) {
                break missingId;
            }

            id = R.id.imgBanner;
            // Each cast assumes the declared type of the id; if imgBanner were another view type,
            // ClassCastException escapes instead of the missing-view exception.
            final ImageView imgBanner = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgBanner == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            final TextView txtDescription = (TextView) ViewBindings.findChildViewById(view, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            final TextView txtTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Only reached when all seven lookups returned non-null.
            return new PromoBannerBinding(
                    (ConstraintLayout) view,
                    guideBottom,
                    guideEnd,
                    guideStart,
                    guideTop,
                    imgBanner,
                    txtDescription,
                    txtTitle
            );
        }
        // id holds the id of the failed lookup here; getResourceName renders it as a resource name
        // for the message.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
