/*
 * Binds the card_info_patients layout, a CardView holding one guideline and two text views, to
 * typed fields. The inflate overloads inflate the layout and hand it to bind. bind looks up the
 * three children in order and throws a NullPointerException naming the first one that is missing.
 */
package br.com.galtalor.dizzinessapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galtalor.dizzinessapp.R;

public final class CardInfoPatientsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView. bind takes it from the root cast rather than from a child
   * lookup.
   */
  @NonNull
  public final CardView cvPatientInfo;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  private CardInfoPatientsBinding(@NonNull CardView rootView, @NonNull CardView cvPatientInfo,
      @NonNull Guideline guideline10, @NonNull TextView textView17,
      @NonNull TextView textView18) {
    this.rootView = rootView;
    this.cvPatientInfo = cvPatientInfo;
    this.guideline10 = guideline10;
    this.textView17 = textView17;
    this.textView18 = textView18;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoPatientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInfoPatientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. If attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.card_info_patients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfoPatientsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The card is the root itself, so no lookup is done and nothing can be missing here. A root
      // that is not a CardView throws ClassCastException.
      CardView cvPatientInfo = (CardView) rootView;

      // id is set before each search so that on a break it holds the id that was not found. For
      // example, it holds R.id.textView17 when guideline10 exists but textView17 does not.
      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      return new CardInfoPatientsBinding((CardView) rootView, cvPatientInfo, guideline10, textView17,
          textView18);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
