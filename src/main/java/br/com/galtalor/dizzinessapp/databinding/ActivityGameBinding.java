/*
 * Binds the game screen's layout, with one final field for each of its six child views: three
 * image buttons, a GIF view and two text views. Both inflate overloads inflate the layout and pass
 * the root to bind. bind looks up each ID in turn and throws a NullPointerException naming the
 * first ID that is absent.
 */
package br.com.galtalor.dizzinessapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galtalor.dizzinessapp.R;

import com.cunoraz.gifview.library.GifView;

public final class ActivityGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backgroundSoundIMGV;

  @NonNull
  public final GifView gifRollet;

  @NonNull
  public final ImageButton imgbCloseGame;

  @NonNull
  public final ImageButton imgbState;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvState;

  /**
   * Called only from bind, after all six lookups returned non-null.
   */
  private ActivityGameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backgroundSoundIMGV, @NonNull GifView gifRollet,
      @NonNull ImageButton imgbCloseGame, @NonNull ImageButton imgbState,
      @NonNull TextView tvCountDownTime, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.backgroundSoundIMGV = backgroundSoundIMGV;
    this.gifRollet = gifRollet;
    this.imgbCloseGame = imgbCloseGame;
    this.imgbState = imgbState;
    this.tvCountDownTime = tvCountDownTime;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false on purpose, so that inflate returns the layout's own root and not
    // the parent. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to that view's resource. A break therefore jumps to the
    // message lines with the ID of the view that could not be found.
    missingId: {
      id = R.id.backgroundSoundIMGV;
      ImageButton backgroundSoundIMGV = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSoundIMGV == null) {
        break missingId;
      }

      id = R.id.gifRollet;
      GifView gifRollet = ViewBindings.findChildViewById(rootView, id);
      if (gifRollet == null) {
        break missingId;
      }

      id = R.id.imgbCloseGame;
      ImageButton imgbCloseGame = ViewBindings.findChildViewById(rootView, id);
      if (imgbCloseGame == null) {
        break missingId;
      }

      id = R.id.imgbState;
      ImageButton imgbState = ViewBindings.findChildViewById(rootView, id);
      if (imgbState == null) {
        break missingId;
      }

      id = R.id.tvCountDownTime;
      TextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityGameBinding((RelativeLayout) rootView, backgroundSoundIMGV, gifRollet,
          imgbCloseGame, imgbState, tvCountDownTime, tvState);
    }
    // For example, if gifRollet is absent, the first lookup has succeeded, id equals
    // R.id.gifRollet, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
