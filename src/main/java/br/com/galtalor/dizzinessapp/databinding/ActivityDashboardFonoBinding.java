/*
 * Wraps the dashboard layout's view tree so that callers reach its 22 child views through typed
 * final fields instead of repeated lookups by ID. Control always ends in bind: both inflate
 * overloads inflate the layout, optionally attach it to a parent, and then hand the root to bind.
 * bind resolves each ID in a fixed order and builds the object only when every lookup succeeds. If
 * any lookup fails, bind throws a NullPointerException that names the first absent ID. Once built,
 * an instance only stores references and never changes them.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galtalor.dizzinessapp.R;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances exist only through bind, because the constructor is private. Every public field is
 * final and non-null for the life of the object.
 */
public final class ActivityDashboardFonoBinding implements ViewBinding {
  /**
   * This is the same View object that was passed to bind, cast to LinearLayout there. It is
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView anuncioTV;

  @NonNull
  public final FloatingActionButton avaliateAppFB;

  @NonNull
  public final LinearLayout avaliateAppLL;

  @NonNull
  public final CardView dataBar;

  @NonNull
  public final FloatingActionButton exitFB;

  @NonNull
  public final LinearLayout exitLL;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final FloatingActionButton inviteFriendsFB;

  @NonNull
  public final LinearLayout inviteFriendsLL;

  @NonNull
  public final FloatingActionButton myPatientsFB;

  @NonNull
  public final LinearLayout myPatientsLL;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FloatingActionButton talkToUsFB;

  @NonNull
  public final LinearLayout talkToUsLL;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalPatientsAdultTV;

  @NonNull
  public final TextView totalPatientsChildTV;

  @NonNull
  public final TextView totalPatientsTV;

  @NonNull
  public final FloatingActionButton trainFB;

  @NonNull
  public final LinearLayout trainLL;

  @NonNull
  public final TextView versionAppTV;

  private ActivityDashboardFonoBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull TextView anuncioTV, @NonNull FloatingActionButton avaliateAppFB,
      @NonNull LinearLayout avaliateAppLL, @NonNull CardView dataBar,
      @NonNull FloatingActionButton exitFB, @NonNull LinearLayout exitLL,
      @NonNull ImageView imgCircle, @NonNull FloatingActionButton inviteFriendsFB,
      @NonNull LinearLayout inviteFriendsLL, @NonNull FloatingActionButton myPatientsFB,
      @NonNull LinearLayout myPatientsLL, @NonNull NestedScrollView nestedScrollView,
      @NonNull FloatingActionButton talkToUsFB, @NonNull LinearLayout talkToUsLL,
      @NonNull Toolbar toolbar, @NonNull TextView totalPatientsAdultTV,
      @NonNull TextView totalPatientsChildTV, @NonNull TextView totalPatientsTV,
      @NonNull FloatingActionButton trainFB, @NonNull LinearLayout trainLL,
      @NonNull TextView versionAppTV) {
    this.rootView = rootView;
    this.adView = adView;
    this.anuncioTV = anuncioTV;
    this.avaliateAppFB = avaliateAppFB;
    this.avaliateAppLL = avaliateAppLL;
    this.dataBar = dataBar;
    this.exitFB = exitFB;
    this.exitLL = exitLL;
    this.imgCircle = imgCircle;
    this.inviteFriendsFB = inviteFriendsFB;
    this.inviteFriendsLL = inviteFriendsLL;
    this.myPatientsFB = myPatientsFB;
    this.myPatientsLL = myPatientsLL;
    this.nestedScrollView = nestedScrollView;
    this.talkToUsFB = talkToUsFB;
    this.talkToUsLL = talkToUsLL;
    this.toolbar = toolbar;
    this.totalPatientsAdultTV = totalPatientsAdultTV;
    this.totalPatientsChildTV = totalPatientsChildTV;
    this.totalPatientsTV = totalPatientsTV;
    this.trainFB = trainFB;
    this.trainLL = trainLL;
    this.versionAppTV = versionAppTV;
  }

  /**
   * Returns the root narrowed to LinearLayout, so callers can pass it to setContentView or use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The inflated root therefore gets no layout params from a
   * parent and is not attached to any view.
   */
  @NonNull
  public static ActivityDashboardFonoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardFonoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. With true, LayoutInflater would return the parent
    // rather than the layout's own root, and bind needs the layout's own root. A non-null parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_dashboard_fono, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, so when several views are absent the exception names the first
   * one in that order.
   */
  @NonNull
  public static ActivityDashboardFonoBinding bind(@NonNull View rootView) {
    // Reassigned before each required lookup, so that at the error exit it still holds the ID
    // whose lookup returned null.
    int id;
    // Each break leaves this block and skips the return. Control then falls through to the lines
    // that build the exception message.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.anuncioTV;
      TextView anuncioTV = ViewBindings.findChildViewById(rootView, id);
      if (anuncioTV == null) {
        break missingId;
      }

      id = R.id.avaliateAppFB;
      FloatingActionButton avaliateAppFB = ViewBindings.findChildViewById(rootView, id);
      if (avaliateAppFB == null) {
        break missingId;
      }

      id = R.id.avaliateAppLL;
      LinearLayout avaliateAppLL = ViewBindings.findChildViewById(rootView, id);
      if (avaliateAppLL == null) {
        break missingId;
      }

      // The resource ID is data_bar while the field is dataBar. Renaming the ID in the layout
      // changes which R constant has to be used here.
      id = R.id.data_bar;
      CardView dataBar = ViewBindings.findChildViewById(rootView, id);
      if (dataBar == null) {
        break missingId;
      }

      id = R.id.exitFB;
      FloatingActionButton exitFB = ViewBindings.findChildViewById(rootView, id);
      if (exitFB == null) {
        break missingId;
      }

      id = R.id.exitLL;
      LinearLayout exitLL = ViewBindings.findChildViewById(rootView, id);
      if (exitLL == null) {
        break missingId;
      }

      id = R.id.imgCircle;
      ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.inviteFriendsFB;
      FloatingActionButton inviteFriendsFB = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsFB == null) {
        break missingId;
      }

      id = R.id.inviteFriendsLL;
      LinearLayout inviteFriendsLL = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsLL == null) {
        break missingId;
      }

      id = R.id.myPatientsFB;
      FloatingActionButton myPatientsFB = ViewBindings.findChildViewById(rootView, id);
      if (myPatientsFB == null) {
        break missingId;
      }

      id = R.id.myPatientsLL;
      LinearLayout myPatientsLL = ViewBindings.findChildViewById(rootView, id);
      if (myPatientsLL == null) {
        break missingId;
      }

      // The field nestedScrollView is bound from the ID nested_scroll_view, another case where the
      // ID and the field name differ.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.talkToUsFB;
      FloatingActionButton talkToUsFB = ViewBindings.findChildViewById(rootView, id);
      if (talkToUsFB == null) {
        break missingId;
      }

      id = R.id.talkToUsLL;
      LinearLayout talkToUsLL = ViewBindings.findChildViewById(rootView, id);
      if (talkToUsLL == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalPatientsAdultTV;
      TextView totalPatientsAdultTV = ViewBindings.findChildViewById(rootView, id);
      if (totalPatientsAdultTV == null) {
        break missingId;
      }

      id = R.id.totalPatientsChildTV;
      TextView totalPatientsChildTV = ViewBindings.findChildViewById(rootView, id);
      if (totalPatientsChildTV == null) {
        break missingId;
      }

      id = R.id.totalPatientsTV;
      TextView totalPatientsTV = ViewBindings.findChildViewById(rootView, id);
      if (totalPatientsTV == null) {
        break missingId;
      }

      id = R.id.trainFB;
      FloatingActionButton trainFB = ViewBindings.findChildViewById(rootView, id);
      if (trainFB == null) {
        break missingId;
      }

      id = R.id.trainLL;
      LinearLayout trainLL = ViewBindings.findChildViewById(rootView, id);
      if (trainLL == null) {
        break missingId;
      }

      id = R.id.versionAppTV;
      TextView versionAppTV = ViewBindings.findChildViewById(rootView, id);
      if (versionAppTV == null) {
        break missingId;
      }

      // Reached only when all 22 views were found. The cast throws ClassCastException if the root
      // passed in is not a LinearLayout.
      return new ActivityDashboardFonoBinding((LinearLayout) rootView, adView, anuncioTV,
          avaliateAppFB, avaliateAppLL, dataBar, exitFB, exitLL, imgCircle, inviteFriendsFB,
          inviteFriendsLL, myPatientsFB, myPatientsLL, nestedScrollView, talkToUsFB, talkToUsLL,
          toolbar, totalPatientsAdultTV, totalPatientsChildTV, totalPatientsTV, trainFB, trainLL,
          versionAppTV);
    }
    // getResourceName gives the full name in package:type/entry form. For example, if toolbar is
    // the first absent view, id equals R.id.toolbar and the message ends with that full entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
