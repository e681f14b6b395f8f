/*
 * Binds a preview screen rooted at a RelativeLayout: three ImageButtonViews, two
 * AppCompatImageButtons, and previewLayout, which is the root itself rather than a looked-up
 * child. bind checks five children in a fixed order and either returns the binding with every
 * field set or throws, naming the first missing ID. The caller supplies the view; nothing is
 * inflated here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import com.sytenia.christmaslivewallpaper.R;

import staticClasses.customs.ImageButtonView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class PreviewBinding implements ViewBinding {
    private final RelativeLayout root;

    public final ImageButtonView adFreePreviewButton;

    public final AppCompatImageButton backPreviewButton;

    public final AppCompatImageButton galleryButton;

    /**
     * Points at the same object as root.
     */
    public final RelativeLayout previewLayout;

    public final ImageButtonView sharePreviewButton;

    public final ImageButtonView showPreviewSetButton;

    private PreviewBinding(RelativeLayout root, ImageButtonView adFreePreviewButton,
            AppCompatImageButton backPreviewButton, AppCompatImageButton galleryButton,
            RelativeLayout previewLayout, ImageButtonView sharePreviewButton,
            ImageButtonView showPreviewSetButton) {
        this.root = root;
        this.adFreePreviewButton = adFreePreviewButton;
        this.backPreviewButton = backPreviewButton;
        this.galleryButton = galleryButton;
        this.previewLayout = previewLayout;
        this.sharePreviewButton = sharePreviewButton;
        this.showPreviewSetButton = showPreviewSetButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Lookups are assigned to different view classes (ImageButtonView, AppCompatImageButton), so a
     * child with a matching ID but another class throws ClassCastException at its assignment.
     */
    public static PreviewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.adFreePreview;
            ImageButtonView adFreePreviewButton = ViewBindings.findChildViewById(rootView, id);
            if (adFreePreviewButton == null) {
                break missingId;
            }

            id = R.id.backPreview;
            AppCompatImageButton backPreviewButton = ViewBindings.findChildViewById(rootView, id);
            if (backPreviewButton == null) {
                break missingId;
            }

            id = R.id.gallery;
            AppCompatImageButton galleryButton = ViewBindings.findChildViewById(rootView, id);
            if (galleryButton == null) {
                break missingId;
            }

            // The root is cast here, after three lookups have passed, so a root that is not a
            // RelativeLayout throws ClassCastException only when adFreePreview, backPreview and
            // gallery all exist.
            RelativeLayout previewLayout = (RelativeLayout) rootView;

            id = R.id.sharePreview;
            ImageButtonView sharePreviewButton = ViewBindings.findChildViewById(rootView, id);
            if (sharePreviewButton == null) {
                break missingId;
            }

            id = R.id.showPreviewSet;
            ImageButtonView showPreviewSetButton = ViewBindings.findChildViewById(rootView, id);
            if (showPreviewSetButton == null) {
                break missingId;
            }

            // previewLayout and the cast root are the same reference, passed twice.
            return new PreviewBinding((RelativeLayout) rootView, adFreePreviewButton, backPreviewButton, galleryButton, previewLayout, sharePreviewButton, showPreviewSetButton);
        }
        // Reached only through a break; id still holds the ID of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
