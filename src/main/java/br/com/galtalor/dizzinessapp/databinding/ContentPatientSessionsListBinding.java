/*
 * Binds the content_patient_sessions_list layout, a RelativeLayout whose only bound child is the
 * toolbar with id my_toolbar. The inflate overloads inflate the layout and hand it to bind. With a
 * single required view, bind checks it directly instead of using a labeled block.
 */
package br.com.galtalor.dizzinessapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galtalor.dizzinessapp.R;

public final class ContentPatientSessionsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Its id in the layout is my_toolbar.
   */
  @NonNull
  public final Toolbar myToolbar;

  private ContentPatientSessionsListBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar myToolbar) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPatientSessionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPatientSessionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater. It is added here only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.content_patient_sessions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPatientSessionsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.

    Toolbar myToolbar = ViewBindings.findChildViewById(rootView, R.id.my_toolbar);
    // A missing toolbar throws a NullPointerException whose message carries the resource name of
    // my_toolbar.
    if (myToolbar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.my_toolbar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new ContentPatientSessionsListBinding((RelativeLayout) rootView, myToolbar);
  }
}
