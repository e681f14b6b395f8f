/*
 * Wraps the screen_settings layout in a holder whose root is typed only as View, so bind casts
 * nothing and accepts any root type. It exposes a reset ImageButtonView, a SmallToolbarView, a
 * RelativeLayout tBar and three nested bindings for the light, snow and sound option children.
 * content is the root itself. Both inflate overloads end in bind, which mixes plain lookups with
 * nested bind calls and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.christmaslivewallpaper.R;

import staticClasses.customs.ImageButtonView;
import staticClasses.customs.SmallToolbarView;

public final class SettingsScreenBinding implements ViewBinding {
  /**
   * Declared as plain View, so unlike the other holders no root cast can fail.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LightOptionsBinding lightsOptionsLayout;

  @NonNull
  public final ImageButtonView resetSettings;

  /**
   * Always the same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final View content;

  @NonNull
  public final SmallToolbarView settingsToolbar;

  @NonNull
  public final SnowOptionsBinding snowOptionsLayout;

  @NonNull
  public final SoundOptionsBinding soundOptionsLayout;

  @NonNull
  public final RelativeLayout tBar;

  private SettingsScreenBinding(@NonNull View rootView,
      @NonNull LightOptionsBinding lightsOptionsLayout, @NonNull ImageButtonView resetSettings,
      @NonNull View content, @NonNull SmallToolbarView settingsToolbar,
      @NonNull SnowOptionsBinding snowOptionsLayout, @NonNull SoundOptionsBinding soundOptionsLayout,
      @NonNull RelativeLayout tBar) {
    this.rootView = rootView;
    this.lightsOptionsLayout = lightsOptionsLayout;
    this.resetSettings = resetSettings;
    this.content = content;
    this.settingsToolbar = settingsToolbar;
    this.snowOptionsLayout = snowOptionsLayout;
    this.soundOptionsLayout = soundOptionsLayout;
    this.tBar = tBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsScreenBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set.
    int id;
    // The order is lights, reset, settingsToolbar, snow, sound, tBar, with each nested bind
    // running right after its own lookup. If resetSettings were missing, LightOptionsBinding.bind
    // would already have run before the failure is reported.
    missingId: {
      id = R.id.lightsOptionsLayout;
      View lightsOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightsOptionsLayout == null) {
        break missingId;
      }
      LightOptionsBinding binding_lightsOptionsLayout = LightOptionsBinding.bind(lightsOptionsLayout);

      id = R.id.resetSettings;
      ImageButtonView resetSettings = ViewBindings.findChildViewById(rootView, id);
      if (resetSettings == null) {
        break missingId;
      }

      // Plain reuse of the root with no lookup, no cast and no change to id.
      View content = rootView;

      id = R.id.settingsToolbar;
      SmallToolbarView settingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      id = R.id.snowOptionsLayout;
      View snowOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (snowOptionsLayout == null) {
        break missingId;
      }
      // Exceptions from this nested bind are not caught, so they leave the method instead of
      // producing the missing-id message.
      SnowOptionsBinding binding_snowOptionsLayout = SnowOptionsBinding.bind(snowOptionsLayout);

      id = R.id.soundOptionsLayout;
      View soundOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (soundOptionsLayout == null) {
        break missingId;
      }
      SoundOptionsBinding binding_soundOptionsLayout = SoundOptionsBinding.bind(soundOptionsLayout);

      id = R.id.tBar;
      RelativeLayout tBar = ViewBindings.findChildViewById(rootView, id);
      if (tBar == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as content.
      return new SettingsScreenBinding(rootView, binding_lightsOptionsLayout, resetSettings, content,
          settingsToolbar, binding_snowOptionsLayout, binding_soundOptionsLayout, tBar);
    }
    // id holds the last id assigned before the break, so the message names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
