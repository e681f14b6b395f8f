/*
 * Inflates or wraps a dialog layout rooted at a RelativeLayout and binds its two GenericView
 * buttons and its text view. Both inflate overloads load the same layout resource and pass the
 * result to bind. bind resolves the three children in a fixed order and throws with the first
 * missing ID's name, so callers get either a complete binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.sytenia.christmaslivewallpaper.R;

import staticClasses.customs.GenericView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class UpdateAppDialogBinding implements ViewBinding {
    private final RelativeLayout root;

    public final GenericView exitUpdateButton;

    public final GenericView updateAppButton;

    public final AppCompatTextView updateTextView;

    private UpdateAppDialogBinding(RelativeLayout root, GenericView exitUpdateButton,
            GenericView updateAppButton, AppCompatTextView updateTextView) {
        this.root = root;
        this.exitUpdateButton = exitUpdateButton;
        this.updateAppButton = updateAppButton;
        this.updateTextView = updateTextView;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Builds a detached tree: with no parent, the root element's layout_ attributes have nothing
     * to apply to.
     */
    public static UpdateAppDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UpdateAppDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that the returned View is the dialog root; attaching through
        // the inflater would return parent, and bind would search that instead.
        View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
        // With attachToParent true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UpdateAppDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.exitUpdate;
            GenericView exitUpdateButton = ViewBindings.findChildViewById(rootView, id);
            if (exitUpdateButton == null) {
                break missingId;
            }

            id = R.id.updateApp;
            GenericView updateAppButton = ViewBindings.findChildViewById(rootView, id);
            if (updateAppButton == null) {
                break missingId;
            }

            id = R.id.updateText;
            AppCompatTextView updateTextView = ViewBindings.findChildViewById(rootView, id);
            if (updateTextView == null) {
                break missingId;
            }

            // The root cast runs only after all three children are found; a root of another type
            // throws ClassCastException here.
            return new UpdateAppDialogBinding((RelativeLayout) rootView, exitUpdateButton, updateAppButton, updateTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
