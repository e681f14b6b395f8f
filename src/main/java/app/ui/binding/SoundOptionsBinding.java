/*
 * Binds a sound settings panel rooted at a LinearLayout: an arrow image, an icon button, six
 * RadioCheckBoxView options, a hideable layout and a label. bind looks up ten children in a fixed
 * order and returns a binding only when all resolve; the first null result ends the search and
 * becomes an exception naming that ID. The binding stores the six options without linking them to
 * each other.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sytenia.christmaslivewallpaper.R;

import staticClasses.customs.ImageButtonView;
import staticClasses.customs.RadioCheckBoxView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class SoundOptionsBinding implements ViewBinding {
    private final LinearLayout root;

    public final AppCompatImageView arrowSoundView;

    public final ImageButtonView iconSoundOptionsButton;

    /**
     * melody1Button through melody5Button map to R.id.melody1 through R.id.melody5 in number
     * order, and noMelodyButton maps to R.id.noMelody.
     */
    public final RadioCheckBoxView melody1Button;

    public final RadioCheckBoxView melody2Button;

    public final RadioCheckBoxView melody3Button;

    public final RadioCheckBoxView melody4Button;

    public final RadioCheckBoxView melody5Button;

    public final RadioCheckBoxView noMelodyButton;

    public final LinearLayout soundHideable;

    public final AppCompatTextView soundOptionsText;

    private SoundOptionsBinding(LinearLayout root, AppCompatImageView arrowSoundView,
            ImageButtonView iconSoundOptionsButton, RadioCheckBoxView melody1Button,
            RadioCheckBoxView melody2Button, RadioCheckBoxView melody3Button,
            RadioCheckBoxView melody4Button, RadioCheckBoxView melody5Button,
            RadioCheckBoxView noMelodyButton, LinearLayout soundHideable,
            AppCompatTextView soundOptionsText) {
        this.root = root;
        this.arrowSoundView = arrowSoundView;
        this.iconSoundOptionsButton = iconSoundOptionsButton;
        this.melody1Button = melody1Button;
        this.melody2Button = melody2Button;
        this.melody3Button = melody3Button;
        this.melody4Button = melody4Button;
        this.melody5Button = melody5Button;
        this.noMelodyButton = noMelodyButton;
        this.soundHideable = soundHideable;
        this.soundOptionsText = soundOptionsText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SoundOptionsBinding bind(View rootView) {
        // Updated before each of the ten lookups. For example, if melody3 is missing, melody1 and
        // melody2 were found, melody4 onward are never checked, and id holds R.id.melody3 at the
        // break.
        int id;
        missingId: {
            id = R.id.arrowSound;
            AppCompatImageView arrowSoundView = ViewBindings.findChildViewById(rootView, id);
            if (arrowSoundView == null) {
                break missingId;
            }

            id = R.id.iconSoundOptions;
            ImageButtonView iconSoundOptionsButton = ViewBindings.findChildViewById(rootView, id);
            if (iconSoundOptionsButton == null) {
                break missingId;
            }

            id = R.id.melody1;
            RadioCheckBoxView melody1Button = ViewBindings.findChildViewById(rootView, id);
            if (melody1Button == null) {
                break missingId;
            }

            id = R.id.melody2;
            RadioCheckBoxView melody2Button = ViewBindings.findChildViewById(rootView, id);
            if (melody2Button == null) {
                break missingId;
            }

            id = R.id.melody3;
            RadioCheckBoxView melody3Button = ViewBindings.findChildViewById(rootView, id);
            if (melody3Button == null) {
                break missingId;
            }

            id = R.id.melody4;
            RadioCheckBoxView melody4Button = ViewBindings.findChildViewById(rootView, id);
            if (melody4Button == null) {
                break missingId;
            }

            id = R.id.melody5;
            RadioCheckBoxView melody5Button = ViewBindings.findChildViewById(rootView, id);
            if (melody5Button == null) {
                break missingId;
            }

            // noMelody is checked after all five numbered options, so it is reported missing only
            // when those five exist.
            id = R.id.noMelody;
            RadioCheckBoxView noMelodyButton = ViewBindings.findChildViewById(rootView, id);
            if (noMelodyButton == null) {
                break missingId;
            }

            id = R.id.soundHideable;
            LinearLayout soundHideable = ViewBindings.findChildViewById(rootView, id);
            if (soundHideable == null) {
                break missingId;
            }

            id = R.id.soundOptionsText;
            AppCompatTextView soundOptionsText = ViewBindings.findChildViewById(rootView, id);
            if (soundOptionsText == null) {
                break missingId;
            }

            // Six RadioCheckBoxView arguments sit in a row here, and the constructor cannot tell
            // them apart, so their order alone decides which field each button lands in.
            return new SoundOptionsBinding((LinearLayout) rootView, arrowSoundView, iconSoundOptionsButton, melody1Button, melody2Button, melody3Button, melody4Button, melody5Button, noMelodyButton, soundHideable, soundOptionsText);
        }
        // Resolves the int ID to its package:type/entry name for the message; an ID unknown to
        // these resources would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
