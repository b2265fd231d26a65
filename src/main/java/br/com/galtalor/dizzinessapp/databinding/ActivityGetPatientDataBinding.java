/*
 * Binds the patient data form's layout, which has two EditText inputs, four labels, a finalize
 * button and a guideline. The layout is inflated through either inflate overload and its root goes
 * to bind. bind looks up all eight views in order and builds the object only when none is absent.
 * Otherwise it throws a NullPointerException that names the first absent resource.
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

public final class ActivityGetPatientDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinalize;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final TextView lblDataNasc;

  @NonNull
  public final TextView lblEmail;

  @NonNull
  public final TextView lblNome;

  @NonNull
  public final TextView lblinfoData;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtNome;

  /**
   * Only bind calls this constructor, after all eight views were found, so every field is
   * non-null.
   */
  private ActivityGetPatientDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinalize, @NonNull Guideline guideline13, @NonNull TextView lblDataNasc,
      @NonNull TextView lblEmail, @NonNull TextView lblNome, @NonNull TextView lblinfoData,
      @NonNull EditText txtEmail, @NonNull EditText txtNome) {
    this.rootView = rootView;
    this.btnFinalize = btnFinalize;
    this.guideline13 = guideline13;
    this.lblDataNasc = lblDataNasc;
    this.lblEmail = lblEmail;
    this.lblNome = lblNome;
    this.lblinfoData = lblinfoData;
    this.txtEmail = txtEmail;
    this.txtNome = txtNome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetPatientDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetPatientDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root rather than the parent. The parent
    // is used only for layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_get_patient_data, parent, false);
    // A null parent combined with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first records its resource in id. The first null result ends the labeled block,
   * and the views after it are not looked up.
   */
  @NonNull
  public static ActivityGetPatientDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnFinalize;
      Button btnFinalize = ViewBindings.findChildViewById(rootView, id);
      if (btnFinalize == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.lblDataNasc;
      TextView lblDataNasc = ViewBindings.findChildViewById(rootView, id);
      if (lblDataNasc == null) {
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

      id = R.id.lblinfoData;
      TextView lblinfoData = ViewBindings.findChildViewById(rootView, id);
      if (lblinfoData == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityGetPatientDataBinding((ConstraintLayout) rootView, btnFinalize, guideline13,
          lblDataNasc, lblEmail, lblNome, lblinfoData, txtEmail, txtNome);
    }
    // For example, if txtEmail is the first absent view, id equals R.id.txtEmail and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
