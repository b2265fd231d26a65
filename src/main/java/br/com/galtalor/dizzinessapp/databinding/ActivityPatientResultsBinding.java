/*
 * Binds the activity_patient_results layout to typed fields. inflate builds the view tree without
 * attaching it, adds it to a parent only on request, then passes the root to bind. bind looks up
 * the toolbar, view pager and tab strip by ID and stores them with the root in final fields. If
 * any of them is absent, bind throws NullPointerException naming that ID, so the layout must keep
 * these IDs and view types.
 */
package br.com.galtalor.dizzinessapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import br.com.galtalor.dizzinessapp.R;

/**
 * Holds the views of the activity_patient_results layout.
 */
public final class ActivityPatientResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final TabLayout tabs;

  private ActivityPatientResultsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ViewPager viewpager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root instead of the parent, while a
    // non-null parent still supplies layout params. Attaching is done by hand below, so it happens
    // at most once.
    View root = inflater.inflate(R.layout.activity_patient_results, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientResultsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID that failed. Because the lookups run in order, the first missing view is the
    // one reported.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPatientResultsBinding((LinearLayout) rootView, toolbar, viewpager, tabs);
    }
    // getResourceName gives the package:type/entry form, ending in id/tabs when the tab strip is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
