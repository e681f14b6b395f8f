/*
 * Binds a RelativeLayout-rooted bar holding two AppCompatImageButtons, a back button and a save
 * button, which bind resolves in that order from a view the caller has already inflated. A missing
 * child stops binding with an exception naming its ID; otherwise both buttons and the root are
 * kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import com.sytenia.christmaslivewallpaper.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class PickerActionsBinding implements ViewBinding {
    private final RelativeLayout root;

    public final AppCompatImageButton backPickerButton;

    public final AppCompatImageButton savePickerButton;

    private PickerActionsBinding(RelativeLayout root,
            AppCompatImageButton backPickerButton,
            AppCompatImageButton savePickerButton) {
        this.root = root;
        this.backPickerButton = backPickerButton;
        this.savePickerButton = savePickerButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * If backPicker is missing, savePicker is never looked up, so the error names only the first
     * gap.
     */
    public static PickerActionsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.backPicker;
            AppCompatImageButton backPickerButton = ViewBindings.findChildViewById(rootView, id);
            if (backPickerButton == null) {
                break missingId;
            }

            id = R.id.savePicker;
            AppCompatImageButton savePickerButton = ViewBindings.findChildViewById(rootView, id);
            if (savePickerButton == null) {
                break missingId;
            }

            // Throws ClassCastException here if the root is not a RelativeLayout.
            return new PickerActionsBinding((RelativeLayout) rootView, backPickerButton, savePickerButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
