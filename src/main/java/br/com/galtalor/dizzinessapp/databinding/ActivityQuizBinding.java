/*
 * Binds the activity_quiz layout to typed fields. inflate creates the tree unattached, optionally
 * adds it to a parent and hands the root to bind. bind finds nine required child views (a button,
 * three card views, a progress bar and four text views) and keeps them with the LinearLayout root
 * in one holder that cannot change. bind can also wrap a tree inflated elsewhere, as long as it
 * has all nine IDs.
 */
package br.com.galtalor.dizzinessapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galtalor.dizzinessapp.R;

/**
 * Holds the views of the activity_quiz layout.
 */
public final class ActivityQuizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final ProgressBar questionPB;

  @NonNull
  public final TextView textMaybe;

  @NonNull
  public final TextView textNo;

  @NonNull
  public final TextView textYes;

  @NonNull
  public final TextView tvQuestion;

  private ActivityQuizBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext, @NonNull CardView cardView, @NonNull CardView cardView2, @NonNull CardView cardView3, @NonNull ProgressBar questionPB, @NonNull TextView textMaybe, @NonNull TextView textNo, @NonNull TextView textYes, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.questionPB = questionPB;
    this.textMaybe = textMaybe;
    this.textNo = textNo;
    this.textYes = textYes;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the root itself comes back. addView below attaches it
    // only when asked, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves id naming the first missing view in this
    // order. The constructor runs only when all nine views are found.
    missingId: {
      id = R.id.btnNext;
      // findChildViewById searches the root's descendants by ID. If a view has the ID but a
      // different class, the assignment fails with ClassCastException rather than returning null.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.questionPB;
      ProgressBar questionPB = ViewBindings.findChildViewById(rootView, id);
      if (questionPB == null) {
        break missingId;
      }

      id = R.id.textMaybe;
      TextView textMaybe = ViewBindings.findChildViewById(rootView, id);
      if (textMaybe == null) {
        break missingId;
      }

      id = R.id.textNo;
      TextView textNo = ViewBindings.findChildViewById(rootView, id);
      if (textNo == null) {
        break missingId;
      }

      id = R.id.textYes;
      TextView textYes = ViewBindings.findChildViewById(rootView, id);
      if (textYes == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The layout's top element has to be a LinearLayout for this cast to succeed.
      return new ActivityQuizBinding((LinearLayout) rootView, btnNext, cardView, cardView2, cardView3, questionPB, textMaybe, textNo, textYes, tvQuestion);
    }
    // The message carries the resource entry name, for example one ending in id/tvQuestion when
    // that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
