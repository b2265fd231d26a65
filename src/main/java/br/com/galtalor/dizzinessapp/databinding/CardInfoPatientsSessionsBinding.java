/*
 * Binds the card_info_patients_sessions layout, a CardView with date, minutes-done and position
 * text views, to typed fields. Either inflate overload inflates the layout and calls bind. bind
 * takes the card from the root, checks for the three text views in order and throws a
 * NullPointerException naming the first missing one.
 */
package br.com.galtalor.dizzinessapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galtalor.dizzinessapp.R;

public final class CardInfoPatientsSessionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView, since bind fills both from the root.
   */
  @NonNull
  public final CardView cvPatientInfo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMinutesDone;

  @NonNull
  public final TextView tvPosition;

  private CardInfoPatientsSessionsBinding(@NonNull CardView rootView,
      @NonNull CardView cvPatientInfo, @NonNull TextView tvDate, @NonNull TextView tvMinutesDone,
      @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.cvPatientInfo = cvPatientInfo;
    this.tvDate = tvDate;
    this.tvMinutesDone = tvMinutesDone;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoPatientsSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInfoPatientsSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; this method adds it itself when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.card_info_patients_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfoPatientsSessionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // No search is needed because the root is the card. This cast, like the one in the return,
      // fails with ClassCastException for any other view type.
      CardView cvPatientInfo = (CardView) rootView;

      // id is assigned before each lookup so that the error path reports the id of the first text
      // view missing. For example, if tvDate and tvMinutesDone are present but tvPosition is
      // absent, id holds R.id.tvPosition.
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMinutesDone;
      TextView tvMinutesDone = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutesDone == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      return new CardInfoPatientsSessionsBinding((CardView) rootView, cvPatientInfo, tvDate,
          tvMinutesDone, tvPosition);
    }
    // Turns the failed id into its resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
