/*
 * Binds a LinearLayout-rooted toolbar of four AppCompatImageButtons taken from an already inflated
 * view. bind looks them up in a fixed order, each lookup guarded by a null check that breaks to
 * the error path. The constructor stores them unchanged, so a binding exists only when all four
 * were found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import com.sytenia.christmaslivewallpaper.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class PickerOptionsBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * Each button field is named after its ID plus a Button suffix; for example,
     * rotatePickerButton comes from R.id.rotatePicker.
     */
    public final AppCompatImageButton backgroundPickerButton;

    public final AppCompatImageButton flipHorizontalPickerButton;

    public final AppCompatImageButton flipVerticalPickerButton;

    public final AppCompatImageButton rotatePickerButton;

    private PickerOptionsBinding(LinearLayout root,
            AppCompatImageButton backgroundPickerButton,
            AppCompatImageButton flipHorizontalPickerButton,
            AppCompatImageButton flipVerticalPickerButton,
            AppCompatImageButton rotatePickerButton) {
        this.root = root;
        this.backgroundPickerButton = backgroundPickerButton;
        this.flipHorizontalPickerButton = flipHorizontalPickerButton;
        this.flipVerticalPickerButton = flipVerticalPickerButton;
        this.rotatePickerButton = rotatePickerButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static PickerOptionsBinding bind(View rootView) {
        // Holds the most recent ID. With flipVerticalPicker and rotatePicker both absent, the
        // first break happens at flipVerticalPicker, and the message names it.
        int id;
        missingId: {
            id = R.id.backgroundPicker;
            AppCompatImageButton backgroundPickerButton = ViewBindings.findChildViewById(rootView, id);
            if (backgroundPickerButton == null) {
                break missingId;
            }

            id = R.id.flipHorizontalPicker;
            AppCompatImageButton flipHorizontalPickerButton = ViewBindings.findChildViewById(rootView, id);
            if (flipHorizontalPickerButton == null) {
                break missingId;
            }

            id = R.id.flipVerticalPicker;
            AppCompatImageButton flipVerticalPickerButton = ViewBindings.findChildViewById(rootView, id);
            if (flipVerticalPickerButton == null) {
                break missingId;
            }

            id = R.id.rotatePicker;
            AppCompatImageButton rotatePickerButton = ViewBindings.findChildViewById(rootView, id);
            if (rotatePickerButton == null) {
                break missingId;
            }

            // All four arguments share one type, so nothing but their order matches each button to
            // its field.
            return new PickerOptionsBinding((LinearLayout) rootView, backgroundPickerButton, flipHorizontalPickerButton, flipVerticalPickerButton, rotatePickerButton);
        }
        // getResourceName maps the int back to its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
