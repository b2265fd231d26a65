/*
 * Binds the card_patient layout, a CardView with a profile image and seven text views covering
 * age, last session, name, points, sessions and two situation fields. The inflate overloads
 * inflate the layout and delegate to bind. bind reads the card from the root, then looks up the
 * eight children in a fixed order. The first child not found ends the lookups with a
 * NullPointerException, so every field of a returned binding is non-null.
 */
package br.com.galtalor.dizzinessapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galtalor.dizzinessapp.R;

public final class CardPatientBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same view as rootView: bind casts the root for both instead of searching a child.
   */
  @NonNull
  public final CardView cvPatients;

  @NonNull
  public final ImageView personProfile;

  @NonNull
  public final TextView tvPatientAge;

  @NonNull
  public final TextView tvPatientLastSession;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvPatientPoints;

  @NonNull
  public final TextView tvPatientSessions;

  @NonNull
  public final TextView tvPatientSituation;

  @NonNull
  public final TextView tvPatientSituationReal;

  /**
   * Only bind calls this, after confirming all eight children exist.
   */
  private CardPatientBinding(@NonNull CardView rootView, @NonNull CardView cvPatients,
      @NonNull ImageView personProfile, @NonNull TextView tvPatientAge,
      @NonNull TextView tvPatientLastSession, @NonNull TextView tvPatientName,
      @NonNull TextView tvPatientPoints, @NonNull TextView tvPatientSessions,
      @NonNull TextView tvPatientSituation, @NonNull TextView tvPatientSituationReal) {
    this.rootView = rootView;
    this.cvPatients = cvPatients;
    this.personProfile = personProfile;
    this.tvPatientAge = tvPatientAge;
    this.tvPatientLastSession = tvPatientLastSession;
    this.tvPatientName = tvPatientName;
    this.tvPatientPoints = tvPatientPoints;
    this.tvPatientSessions = tvPatientSessions;
    this.tvPatientSituation = tvPatientSituation;
    this.tvPatientSituationReal = tvPatientSituationReal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand when attachToParent is true. That
    // path needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.card_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPatientBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is the card, so this step cannot break out of the block, but it throws
      // ClassCastException if the root is some other view type.
      CardView cvPatients = (CardView) rootView;

      // Each lookup records its id before searching. A break then leaves id set to the first
      // absent view. For example, if personProfile through tvPatientPoints are found but
      // tvPatientSessions is not, id holds R.id.tvPatientSessions and the later views are never
      // searched.
      id = R.id.personProfile;
      ImageView personProfile = ViewBindings.findChildViewById(rootView, id);
      if (personProfile == null) {
        break missingId;
      }

      id = R.id.tvPatientAge;
      TextView tvPatientAge = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientAge == null) {
        break missingId;
      }

      id = R.id.tvPatientLastSession;
      TextView tvPatientLastSession = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientLastSession == null) {
        break missingId;
      }

      id = R.id.tvPatientName;
      TextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tvPatientPoints;
      TextView tvPatientPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientPoints == null) {
        break missingId;
      }

      id = R.id.tvPatientSessions;
      TextView tvPatientSessions = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientSessions == null) {
        break missingId;
      }

      id = R.id.tvPatientSituation;
      TextView tvPatientSituation = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientSituation == null) {
        break missingId;
      }

      id = R.id.tvPatientSituationReal;
      TextView tvPatientSituationReal = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientSituationReal == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new CardPatientBinding((CardView) rootView, cvPatients, personProfile, tvPatientAge,
          tvPatientLastSession, tvPatientName, tvPatientPoints, tvPatientSessions,
          tvPatientSituation, tvPatientSituationReal);
    }
    // getResourceName converts the numeric id held in id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
