/*
 * Wraps the card_info_header_patients layout so callers get its button, photo and four text views
 * as typed fields instead of searching for them. Both inflate overloads inflate the layout and
 * pass the result to bind; a view that is already inflated can go straight to bind. bind finds
 * every listed child and builds the instance, or throws a NullPointerException naming the first
 * child that is missing, so a returned binding has no null fields.
 */
package br.com.galtalor.dizzinessapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galtalor.dizzinessapp.R;

public final class CardInfoHeaderPatientsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnVerSessoes;

  @NonNull
  public final ImageView imvPatientPhoto;

  @NonNull
  public final TextView tvPatientAge;

  @NonNull
  public final TextView tvPatientAveragePoint;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvPatientTotalSession;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has succeeded.
   */
  private CardInfoHeaderPatientsBinding(@NonNull CardView rootView, @NonNull Button btnVerSessoes,
      @NonNull ImageView imvPatientPhoto, @NonNull TextView tvPatientAge,
      @NonNull TextView tvPatientAveragePoint, @NonNull TextView tvPatientName,
      @NonNull TextView tvPatientTotalSession) {
    this.rootView = rootView;
    this.btnVerSessoes = btnVerSessoes;
    this.imvPatientPhoto = imvPatientPhoto;
    this.tvPatientAge = tvPatientAge;
    this.tvPatientAveragePoint = tvPatientAveragePoint;
    this.tvPatientName = tvPatientName;
    this.tvPatientTotalSession = tvPatientTotalSession;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoHeaderPatientsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInfoHeaderPatientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false so this method, not the inflater,
    // decides whether to call addView, while the parent still supplies layout params. Passing true
    // with a null parent reaches parent.addView and throws a NullPointerException.
    View root = inflater.inflate(R.layout.card_info_header_patients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfoHeaderPatientsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its resource id in id before searching, so a break leaves id naming the
    // first child not found. For example, if btnVerSessoes is found but imvPatientPhoto is not, id
    // holds R.id.imvPatientPhoto when the block exits.
    missingId: {
      id = R.id.btnVerSessoes;
      Button btnVerSessoes = ViewBindings.findChildViewById(rootView, id);
      if (btnVerSessoes == null) {
        break missingId;
      }

      id = R.id.imvPatientPhoto;
      ImageView imvPatientPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvPatientPhoto == null) {
        break missingId;
      }

      id = R.id.tvPatientAge;
      TextView tvPatientAge = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientAge == null) {
        break missingId;
      }

      id = R.id.tvPatientAveragePoint;
      TextView tvPatientAveragePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientAveragePoint == null) {
        break missingId;
      }

      id = R.id.tvPatientName;
      TextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tvPatientTotalSession;
      TextView tvPatientTotalSession = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientTotalSession == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a CardView.
      return new CardInfoHeaderPatientsBinding((CardView) rootView, btnVerSessoes, imvPatientPhoto,
          tvPatientAge, tvPatientAveragePoint, tvPatientName, tvPatientTotalSession);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
