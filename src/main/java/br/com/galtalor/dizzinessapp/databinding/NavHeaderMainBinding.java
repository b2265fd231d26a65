/*
 * Wraps the main navigation header layout, whose root is a LinearLayout, and gives typed access to
 * its image and to the situation and user name text views. Both inflate methods produce the tree
 * and hand its root to bind. bind confirms all three children exist before calling the private
 * constructor, so every public field is non-null. An absent id makes bind throw, naming the first
 * view it could not find.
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

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final TextView navHeaderSituation;

  @NonNull
  public final TextView navHeaderUserName;

  /**
   * Reached only through bind after all lookups succeed, so the fields are set once and never hold
   * null.
   */
  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCircle,
      @NonNull TextView navHeaderSituation, @NonNull TextView navHeaderUserName) {
    this.rootView = rootView;
    this.imgCircle = imgCircle;
    this.navHeaderSituation = navHeaderSituation;
    this.navHeaderUserName = navHeaderUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The header is inflated detached, without a parent to resolve its root layout_ attributes
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the LinearLayout itself. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order imgCircle, nav_header_situation, nav_header_user_name, each
    // recording its id first. A missing nav_header_situation therefore stops the method before
    // nav_header_user_name is looked at.
    missingId: {
      id = R.id.imgCircle;
      ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.nav_header_situation;
      TextView navHeaderSituation = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderSituation == null) {
        break missingId;
      }

      id = R.id.nav_header_user_name;
      TextView navHeaderUserName = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderUserName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new NavHeaderMainBinding((LinearLayout) rootView, imgCircle, navHeaderSituation,
          navHeaderUserName);
    }
    // The recorded id is converted to its package:type/name form so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
