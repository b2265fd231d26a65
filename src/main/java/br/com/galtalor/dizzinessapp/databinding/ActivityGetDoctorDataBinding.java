/*
 * Binds the doctor data form's layout, which holds three labelled EditText fields, a title, a next
 * button and a guideline. Both inflate overloads inflate the layout and pass the root to bind.
 * bind requires nine of the views and throws a NullPointerException naming the first absent one.
 * The subtitle label is the one exception: it is looked up without a check and may be null in the
 * result.
 */
package br.com.galtalor.dizzinessapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galtalor.dizzinessapp.R;

public final class ActivityGetDoctorDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final TextView lblEmail;

  @NonNull
  public final TextView lblNome;

  @NonNull
  public final TextView lblRP;

  /**
   * The only field that may be null. Callers must check it before use, because bind stores
   * whatever the lookup returned.
   */
  @Nullable
  public final TextView lblSubTitle;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtNome;

  @NonNull
  public final EditText txtRP;

  /**
   * lblSubTitle is the only argument that bind may pass as null. Every other argument has already
   * passed a null check.
   */
  private ActivityGetDoctorDataBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Guideline guideline6, @NonNull TextView lblEmail, @NonNull TextView lblNome,
      @NonNull TextView lblRP, @Nullable TextView lblSubTitle, @NonNull TextView lblTitle,
      @NonNull EditText txtEmail, @NonNull EditText txtNome, @NonNull EditText txtRP) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.guideline6 = guideline6;
    this.lblEmail = lblEmail;
    this.lblNome = lblNome;
    this.lblRP = lblRP;
    this.lblSubTitle = lblSubTitle;
    this.lblTitle = lblTitle;
    this.txtEmail = txtEmail;
    this.txtNome = txtNome;
    this.txtRP = txtRP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetDoctorDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetDoctorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag false, so the returned View is the ConstraintLayout itself.
    // When requested, the root is then added to the parent by hand.
    View root = inflater.inflate(R.layout.activity_get_doctor_data, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which ID the exception reports. For example, if both lblNome and txtRP
   * are absent, the message names lblNome.
   */
  @NonNull
  public static ActivityGetDoctorDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.lblEmail;
      TextView lblEmail = ViewBindings.findChildViewById(rootView, id);
      if (lblEmail == null) {
        break missingId;
      }

      id = R.id.lblNome;
      TextView lblNome = ViewBindings.findChildViewById(rootView, id);
      if (lblNome == null) {
        break missingId;
      }

      id = R.id.lblRP;
      TextView lblRP = ViewBindings.findChildViewById(rootView, id);
      if (lblRP == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      TextView lblSubTitle = ViewBindings.findChildViewById(rootView, R.id.lblSubTitle);

      // The subtitle lookup does not touch id, so id is set again here before the next required
      // lookup.
      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtNome;
      EditText txtNome = ViewBindings.findChildViewById(rootView, id);
      if (txtNome == null) {
        break missingId;
      }

      id = R.id.txtRP;
      EditText txtRP = ViewBindings.findChildViewById(rootView, id);
      if (txtRP == null) {
        break missingId;
      }

      // All nine required views were found, and lblSubTitle may be null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityGetDoctorDataBinding((ConstraintLayout) rootView, btnNext, guideline6,
          lblEmail, lblNome, lblRP, lblSubTitle, lblTitle, txtEmail, txtNome, txtRP);
    }
    // id holds only required IDs, so the subtitle can never appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
