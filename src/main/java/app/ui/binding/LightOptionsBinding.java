/*
 * Binds a LinearLayout-rooted options panel: an arrow image, an icon button, a hideable inner
 * layout and a label. There is no inflate here, so the caller supplies an already built view. bind
 * resolves the four children in a fixed order and either returns a fully populated binding or
 * throws, naming the first absent ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sytenia.christmaslivewallpaper.R;

import staticClasses.customs.ImageButtonView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class LightOptionsBinding implements ViewBinding {
    private final LinearLayout root;

    public final AppCompatImageView arrowLightsView;

    public final ImageButtonView iconLightsOptionsButton;

    public final LinearLayout lightsHideable;

    public final AppCompatTextView lightsOptionsText;

    private LightOptionsBinding(LinearLayout root, AppCompatImageView arrowLightsView,
            ImageButtonView iconLightsOptionsButton, LinearLayout lightsHideable,
            AppCompatTextView lightsOptionsText) {
        this.root = root;
        this.arrowLightsView = arrowLightsView;
        this.iconLightsOptionsButton = iconLightsOptionsButton;
        this.lightsHideable = lightsHideable;
        this.lightsOptionsText = lightsOptionsText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Each lookup searches only under rootView. A null result jumps out of the labelled block with
     * id still set to that lookup's ID.
     */
    public static LightOptionsBinding bind(View rootView) {
        int id;
        // Leaving the block by break skips the return, so reaching the code after it means some
        // required view is missing.
        missingId: {
            id = R.id.arrowLights;
            AppCompatImageView arrowLightsView = ViewBindings.findChildViewById(rootView, id);
            if (arrowLightsView == null) {
                break missingId;
            }

            id = R.id.iconLightsOptions;
            ImageButtonView iconLightsOptionsButton = ViewBindings.findChildViewById(rootView, id);
            if (iconLightsOptionsButton == null) {
                break missingId;
            }

            id = R.id.lightsHideable;
            LinearLayout lightsHideable = ViewBindings.findChildViewById(rootView, id);
            if (lightsHideable == null) {
                break missingId;
            }

            id = R.id.lightsOptionsText;
            AppCompatTextView lightsOptionsText = ViewBindings.findChildViewById(rootView, id);
            if (lightsOptionsText == null) {
                break missingId;
            }

            // The root is cast only after all children were found, so a root of the wrong type
            // surfaces as ClassCastException rather than as the missing-view message.
            return new LightOptionsBinding((LinearLayout) rootView, arrowLightsView, iconLightsOptionsButton, lightsHideable, lightsOptionsText);
        }
        // getResourceName turns the integer ID into its full package:type/entry name for the
        // message; an ID unknown to these resources would throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
