/*
 * Binds the activity_result layout. inflate builds the tree unattached and adds it to a parent
 * only on request. bind resolves six required children, five text views and one button, and keeps
 * them with the LinearLayout root in final fields. It throws NullPointerException naming the first
 * ID it cannot find, so every one of these views must exist in the layout with a matching type.
 */
package br.com.galtalor.dizzinessapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galtalor.dizzinessapp.R;

/**
 * Holds the views of the activity_result layout.
 */
public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emPtsText;

  @NonNull
  public final TextView fiPtsText;

  @NonNull
  public final TextView fuPtsText;

  @NonNull
  public final Button keepBtn;

  @NonNull
  public final TextView situationTV;

  @NonNull
  public final TextView totalPtsText;

  private ActivityResultBinding(@NonNull LinearLayout rootView, @NonNull TextView emPtsText, @NonNull TextView fiPtsText, @NonNull TextView fuPtsText, @NonNull Button keepBtn, @NonNull TextView situationTV, @NonNull TextView totalPtsText) {
    this.rootView = rootView;
    this.emPtsText = emPtsText;
    this.fiPtsText = fiPtsText;
    this.fuPtsText = fuPtsText;
    this.keepBtn = keepBtn;
    this.situationTV = situationTV;
    this.totalPtsText = totalPtsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater, which keeps the
    // return value the inflated root. With true it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and leaves id set to the view that was not
    // found. The checks go in field order, from emPtsText through totalPtsText.
    missingId: {
      id = R.id.emPtsText;
      // Returns null when no descendant has this ID; a view with the ID but another type fails the
      // cast instead.
      TextView emPtsText = ViewBindings.findChildViewById(rootView, id);
      if (emPtsText == null) {
        break missingId;
      }

      id = R.id.fiPtsText;
      TextView fiPtsText = ViewBindings.findChildViewById(rootView, id);
      if (fiPtsText == null) {
        break missingId;
      }

      id = R.id.fuPtsText;
      TextView fuPtsText = ViewBindings.findChildViewById(rootView, id);
      if (fuPtsText == null) {
        break missingId;
      }

      id = R.id.keepBtn;
      Button keepBtn = ViewBindings.findChildViewById(rootView, id);
      if (keepBtn == null) {
        break missingId;
      }

      id = R.id.situationTV;
      TextView situationTV = ViewBindings.findChildViewById(rootView, id);
      if (situationTV == null) {
        break missingId;
      }

      id = R.id.totalPtsText;
      TextView totalPtsText = ViewBindings.findChildViewById(rootView, id);
      if (totalPtsText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires a LinearLayout root.
      return new ActivityResultBinding((LinearLayout) rootView, emPtsText, fiPtsText, fuPtsText, keepBtn, situationTV, totalPtsText);
    }
    // Turns the numeric ID into its package:type/entry name so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
