/*
 * Wraps the doctor navigation header layout, whose root is a LinearLayout, and gives typed access
 * to its image and to the user name and crfa text views. inflate creates the tree and passes its
 * root to bind. bind finds all three children by id before calling the private constructor, so the
 * public fields are never null. A missing id makes bind throw, naming the first one not found.
 */
package br.com.galtalor.dizzinessapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galtalor.dizzinessapp.R;

public final class NavHeaderHomeDoctorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final TextView navHeaderUserCrfa;

  @NonNull
  public final TextView navHeaderUserName;

  /**
   * Called only from bind once all three views are known, so every field is assigned once and
   * holds a non-null value.
   */
  private NavHeaderHomeDoctorBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCircle,
      @NonNull TextView navHeaderUserCrfa, @NonNull TextView navHeaderUserName) {
    this.rootView = rootView;
    this.imgCircle = imgCircle;
    this.navHeaderUserCrfa = navHeaderUserCrfa;
    this.navHeaderUserName = navHeaderUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderHomeDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the header detached and ignores its root layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderHomeDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the value returned is the LinearLayout root that bind casts.
    // Attaching is done manually, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_header_home_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderHomeDoctorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is imgCircle, nav_header_user_crfa, nav_header_user_name. For example, if
    // imgCircle is absent, the message names imgCircle even if the other two are missing as well.
    missingId: {
      id = R.id.imgCircle;
      ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.nav_header_user_crfa;
      TextView navHeaderUserCrfa = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderUserCrfa == null) {
        break missingId;
      }

      id = R.id.nav_header_user_name;
      TextView navHeaderUserName = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderUserName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-view exception.
      return new NavHeaderHomeDoctorBinding((LinearLayout) rootView, imgCircle, navHeaderUserCrfa,
          navHeaderUserName);
    }
    // Only the break path arrives here, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
