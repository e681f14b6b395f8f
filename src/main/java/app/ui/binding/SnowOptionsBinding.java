/*
 * Binds a snow settings panel rooted at a LinearLayout: an arrow image, an icon button, a hideable
 * layout, a label, four SpaceBarView controls and a nested SnowDirectionBinding for an included
 * sub-layout. bind resolves nine children in a fixed order. When it reaches the included view, it
 * binds that subtree at once through SnowDirectionBinding.bind, and any exception from that call
 * propagates before the later lookups run. A null at any step jumps to the error path, which
 * reports the ID of the failed lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sytenia.christmaslivewallpaper.R;

import staticClasses.customs.ImageButtonView;
import staticClasses.customs.SpaceBarView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class SnowOptionsBinding implements ViewBinding {
    private final LinearLayout root;

    public final AppCompatImageView arrowSnowView;

    public final ImageButtonView iconSnowOptionsButton;

    /**
     * Holds the nested binding object rather than the included View.
     */
    public final SnowDirectionBinding snowDirection;

    public final LinearLayout snowHideable;

    /**
     * The four SpaceBarView fields come from IDs without the SpaceBar suffix; for example,
     * snowIntensitySpaceBar is found under R.id.snowIntensity.
     */
    public final SpaceBarView snowIntensitySpaceBar;

    public final SpaceBarView snowOpacitySpaceBar;

    public final AppCompatTextView snowOptionsText;

    public final SpaceBarView snowSizeSpaceBar;

    public final SpaceBarView snowVelocitySpaceBar;

    private SnowOptionsBinding(LinearLayout root, AppCompatImageView arrowSnowView,
            ImageButtonView iconSnowOptionsButton, SnowDirectionBinding snowDirection,
            LinearLayout snowHideable, SpaceBarView snowIntensitySpaceBar,
            SpaceBarView snowOpacitySpaceBar, AppCompatTextView snowOptionsText,
            SpaceBarView snowSizeSpaceBar, SpaceBarView snowVelocitySpaceBar) {
        this.root = root;
        this.arrowSnowView = arrowSnowView;
        this.iconSnowOptionsButton = iconSnowOptionsButton;
        this.snowDirection = snowDirection;
        this.snowHideable = snowHideable;
        this.snowIntensitySpaceBar = snowIntensitySpaceBar;
        this.snowOpacitySpaceBar = snowOpacitySpaceBar;
        this.snowOptionsText = snowOptionsText;
        this.snowSizeSpaceBar = snowSizeSpaceBar;
        this.snowVelocitySpaceBar = snowVelocitySpaceBar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SnowOptionsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.arrowSnow;
            AppCompatImageView arrowSnowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowSnowView == null) {
                break missingId;
            }

            id = R.id.iconSnowOptions;
            ImageButtonView iconSnowOptionsButton = ViewBindings.findChildViewById(rootView, id);
            if (iconSnowOptionsButton == null) {
                break missingId;
            }

            id = R.id.snowDirection;
            // Found as a plain View, since only SnowDirectionBinding.bind needs its concrete type.
            View snowDirection = ViewBindings.findChildViewById(rootView, id);
            if (snowDirection == null) {
                break missingId;
            }
            // Called as soon as the include is found. An exception from it leaves the remaining
            // six lookups, snowHideable through snowVelocity, unrun.
            SnowDirectionBinding binding_snowDirection = SnowDirectionBinding.bind(snowDirection);

            id = R.id.snowHideable;
            LinearLayout snowHideable = ViewBindings.findChildViewById(rootView, id);
            if (snowHideable == null) {
                break missingId;
            }

            id = R.id.snowIntensity;
            SpaceBarView snowIntensitySpaceBar = ViewBindings.findChildViewById(rootView, id);
            if (snowIntensitySpaceBar == null) {
                break missingId;
            }

            id = R.id.snowOpacity;
            SpaceBarView snowOpacitySpaceBar = ViewBindings.findChildViewById(rootView, id);
            if (snowOpacitySpaceBar == null) {
                break missingId;
            }

            id = R.id.snowOptionsText;
            AppCompatTextView snowOptionsText = ViewBindings.findChildViewById(rootView, id);
            if (snowOptionsText == null) {
                break missingId;
            }

            id = R.id.snowSize;
            SpaceBarView snowSizeSpaceBar = ViewBindings.findChildViewById(rootView, id);
            if (snowSizeSpaceBar == null) {
                break missingId;
            }

            id = R.id.snowVelocity;
            SpaceBarView snowVelocitySpaceBar = ViewBindings.findChildViewById(rootView, id);
            if (snowVelocitySpaceBar == null) {
                break missingId;
            }

            // The arguments follow the constructor's order, which is alphabetical by ID and places
            // snowOptionsText between the opacity and size bars. Swapping two SpaceBarView
            // arguments would still compile.
            return new SnowOptionsBinding((LinearLayout) rootView, arrowSnowView, iconSnowOptionsButton, binding_snowDirection, snowHideable, snowIntensitySpaceBar, snowOpacitySpaceBar, snowOptionsText, snowSizeSpaceBar, snowVelocitySpaceBar);
        }
        // Reached only by break, with id naming the failed lookup. For example, if the first seven
        // lookups succeed and snowSize is missing, the message ends with that ID's entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
