/*
 * Binds a settings menu whose LinearLayout root holds four pairs, each an ImageButtonView plus a
 * LinearLayout, for lights, reset, snow and volume. bind runs eight lookups in a fixed order, each
 * button before its layout, and stops at the first one that yields null, reporting that ID by
 * name. Only when all eight resolve does it build the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.sytenia.christmaslivewallpaper.R;

import staticClasses.customs.ImageButtonView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class MainOptionsBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * Button fields carry a Button suffix that their IDs lack; for example, lightOptionsButton is
     * found under R.id.lightOptions, while the layout fields match their IDs exactly.
     */
    public final ImageButtonView lightOptionsButton;

    public final LinearLayout lightOptionsLayout;

    public final ImageButtonView resetAllButton;

    public final LinearLayout resetAllLayout;

    public final ImageButtonView snowOptionsButton;

    public final LinearLayout snowOptionsLayout;

    public final ImageButtonView volumeButton;

    public final LinearLayout volumeLayout;

    private MainOptionsBinding(LinearLayout root, ImageButtonView lightOptionsButton,
            LinearLayout lightOptionsLayout, ImageButtonView resetAllButton,
            LinearLayout resetAllLayout, ImageButtonView snowOptionsButton,
            LinearLayout snowOptionsLayout, ImageButtonView volumeButton,
            LinearLayout volumeLayout) {
        this.root = root;
        this.lightOptionsButton = lightOptionsButton;
        this.lightOptionsLayout = lightOptionsLayout;
        this.resetAllButton = resetAllButton;
        this.resetAllLayout = resetAllLayout;
        this.snowOptionsButton = snowOptionsButton;
        this.snowOptionsLayout = snowOptionsLayout;
        this.volumeButton = volumeButton;
        this.volumeLayout = volumeLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static MainOptionsBinding bind(View rootView) {
        // Reassigned before every lookup, so its value at the break is the failing ID. If both
        // lightOptions and volume were missing, only lightOptions is reported, because the search
        // stops there.
        int id;
        missingId: {
            id = R.id.lightOptions;
            ImageButtonView lightOptionsButton = ViewBindings.findChildViewById(rootView, id);
            if (lightOptionsButton == null) {
                break missingId;
            }

            id = R.id.lightOptionsLayout;
            LinearLayout lightOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (lightOptionsLayout == null) {
                break missingId;
            }

            id = R.id.resetAll;
            ImageButtonView resetAllButton = ViewBindings.findChildViewById(rootView, id);
            if (resetAllButton == null) {
                break missingId;
            }

            id = R.id.resetAllLayout;
            LinearLayout resetAllLayout = ViewBindings.findChildViewById(rootView, id);
            if (resetAllLayout == null) {
                break missingId;
            }

            id = R.id.snowOptions;
            ImageButtonView snowOptionsButton = ViewBindings.findChildViewById(rootView, id);
            if (snowOptionsButton == null) {
                break missingId;
            }

            id = R.id.snowOptionsLayout;
            LinearLayout snowOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (snowOptionsLayout == null) {
                break missingId;
            }

            id = R.id.volume;
            ImageButtonView volumeButton = ViewBindings.findChildViewById(rootView, id);
            if (volumeButton == null) {
                break missingId;
            }

            id = R.id.volumeLayout;
            LinearLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
            if (volumeLayout == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list. Pairs of neighbours
            // share a type, so a swap would still compile and wire a button to the wrong field.
            return new MainOptionsBinding((LinearLayout) rootView, lightOptionsButton, lightOptionsLayout, resetAllButton, resetAllLayout, snowOptionsButton, snowOptionsLayout, volumeButton, volumeLayout);
        }
        // Reached only through a break, with the message built from the last assigned ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
