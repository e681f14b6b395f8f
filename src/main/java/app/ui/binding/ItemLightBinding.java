/*
 * Holds typed references to one item layout: an image, a text view and the root LinearLayout,
 * which is also exposed as container. The inflate overloads build the view tree from a layout
 * resource and hand it to bind. bind looks up each required child by ID and throws if one is
 * absent, so a returned binding has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.badlogic.gdx.backends.android.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ItemLightBinding implements ViewBinding {
    private final LinearLayout root;

    public final ImageView icon;

    /**
     * Same object as root, because bind fills both from the cast root view.
     */
    public final LinearLayout container;

    public final AppCompatTextView text;

    private ItemLightBinding(LinearLayout root, ImageView icon, LinearLayout container,
            AppCompatTextView text) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Builds a detached tree: with no parent, the layout_ attributes on the root element have
     * nothing to apply to.
     */
    public static ItemLightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemLightBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new root; with true it would return
        // parent, and bind would then search the wrong view. Passing parent still lets its layout
        // params be generated.
        View root = inflater.inflate(com.sytenia.christmaslivewallpaper.R.layout.item_light, parent, false);
        // With attachToParent true, a null parent fails here on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLightBinding bind(View rootView) {
        // Reassigned before each lookup, so after a break it still holds the ID of the first child
        // that was not found.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout; this runs only after
            // icon was found.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.text;
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ItemLightBinding((LinearLayout) rootView, icon, container, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
