/*
 * Binds the content_main layout, a ConstraintLayout, to typed fields. The fields are a play
 * button, six guidelines, three image buttons and an image view, all required, plus three labels,
 * three tag buttons and a text view that may be absent. The inflate overloads inflate the layout
 * and pass it to bind. bind searches the required views first and throws a NullPointerException
 * naming the first one it cannot find. It then looks up the optional views without any check, so
 * those fields can hold null in a returned binding.
 */
package br.com.galtalor.dizzinessapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galtalor.dizzinessapp.R;

public final class ContentMainBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageButton imgbDiagonal;

  @NonNull
  public final ImageButton imgbHorizontal;

  @NonNull
  public final ImageButton imgbVertical;

  @NonNull
  public final ImageView imgvRolletChoosed;

  /**
   * This and the six fields after it may hold null. Callers must check them before use, because
   * bind builds the binding whether or not these views exist.
   */
  @Nullable
  public final TextView labelDiagonal;

  @Nullable
  public final TextView labelHorizontal;

  @Nullable
  public final TextView labelVertical;

  @Nullable
  public final Button tagDiagonal;

  @Nullable
  public final Button tagHorizontal;

  @Nullable
  public final Button tagVertical;

  @Nullable
  public final TextView tv;

  /**
   * Private, so bind is the only way to build an instance, after it has found all eleven required
   * views.
   */
  private ContentMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPlay,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline8,
      @NonNull ImageButton imgbDiagonal, @NonNull ImageButton imgbHorizontal,
      @NonNull ImageButton imgbVertical, @NonNull ImageView imgvRolletChoosed,
      @Nullable TextView labelDiagonal, @Nullable TextView labelHorizontal,
      @Nullable TextView labelVertical, @Nullable Button tagDiagonal, @Nullable Button tagHorizontal,
      @Nullable Button tagVertical, @Nullable TextView tv) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline8 = guideline8;
    this.imgbDiagonal = imgbDiagonal;
    this.imgbHorizontal = imgbHorizontal;
    this.imgbVertical = imgbVertical;
    this.imgvRolletChoosed = imgvRolletChoosed;
    this.labelDiagonal = labelDiagonal;
    this.labelHorizontal = labelHorizontal;
    this.labelVertical = labelVertical;
    this.tagDiagonal = tagDiagonal;
    this.tagHorizontal = tagHorizontal;
    this.tagVertical = tagVertical;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false. This method calls addView itself
    // when the flag is true, so a true flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only the eleven required lookups can leave this block early. Each stores its id in id first,
    // so the error path names the first required view missing. For example, if btnPlay and all six
    // guidelines are found but imgbDiagonal is not, id holds R.id.imgbDiagonal.
    missingId: {
      id = R.id.btnPlay;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.imgbDiagonal;
      ImageButton imgbDiagonal = ViewBindings.findChildViewById(rootView, id);
      if (imgbDiagonal == null) {
        break missingId;
      }

      id = R.id.imgbHorizontal;
      ImageButton imgbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (imgbHorizontal == null) {
        break missingId;
      }

      id = R.id.imgbVertical;
      ImageButton imgbVertical = ViewBindings.findChildViewById(rootView, id);
      if (imgbVertical == null) {
        break missingId;
      }

      // This is the last required lookup. Past it, a failed search no longer stops the binding.
      id = R.id.imgvRolletChoosed;
      ImageView imgvRolletChoosed = ViewBindings.findChildViewById(rootView, id);
      if (imgvRolletChoosed == null) {
        break missingId;
      }

      // The following views are optional in this layout and may be null.
      TextView labelDiagonal = ViewBindings.findChildViewById(rootView, R.id.labelDiagonal);

      // These lookups pass their ids directly and never touch id, because a miss here is not
      // reported.
      TextView labelHorizontal = ViewBindings.findChildViewById(rootView, R.id.labelHorizontal);

      TextView labelVertical = ViewBindings.findChildViewById(rootView, R.id.labelVertical);

      Button tagDiagonal = ViewBindings.findChildViewById(rootView, R.id.tagDiagonal);

      Button tagHorizontal = ViewBindings.findChildViewById(rootView, R.id.tagHorizontal);

      Button tagVertical = ViewBindings.findChildViewById(rootView, R.id.tagVertical);

      TextView tv = ViewBindings.findChildViewById(rootView, R.id.tv);

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      // The seven optional views are passed as they were found, null or not.
      return new ContentMainBinding((ConstraintLayout) rootView, btnPlay, guideline, guideline2,
          guideline3, guideline4, guideline5, guideline8, imgbDiagonal, imgbHorizontal, imgbVertical,
          imgvRolletChoosed, labelDiagonal, labelHorizontal, labelVertical, tagDiagonal,
          tagHorizontal, tagVertical, tv);
    }
    // Reached only by a break from a required lookup; getResourceName makes the message show the
    // resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
