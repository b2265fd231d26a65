/*
 * Binds the dialog_light layout to typed view references: inflate creates the tree and delegates
 * to bind, which resolves ten required children in field order and keeps them with the root in a
 * holder whose fields are all final. The lookup fails fast, so a layout change that drops or
 * retypes one of these ids breaks at bind time rather than later, when the field is used.
 */
package br.com.galtalor.dizzinessapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galtalor.dizzinessapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btClose;

  @NonNull
  public final AppCompatButton btKeep;

  /**
   * CircleImageView comes from an external library, so the layout's image element must be that
   * class for the assignment in bind to succeed.
   */
  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView situationLBLTV;

  @NonNull
  public final TextView situationTV;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEMPoint;

  @NonNull
  public final TextView tvFIPoint;

  @NonNull
  public final TextView tvFUPoint;

  @NonNull
  public final TextView tvTotalPoint;

  /**
   * Private; bind is the only caller, and it passes views only after each null check has passed.
   */
  private DialogLightBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btClose,
      @NonNull AppCompatButton btKeep, @NonNull CircleImageView image,
      @NonNull TextView situationLBLTV, @NonNull TextView situationTV, @NonNull TextView title,
      @NonNull TextView tvEMPoint, @NonNull TextView tvFIPoint, @NonNull TextView tvFUPoint,
      @NonNull TextView tvTotalPoint) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btKeep = btKeep;
    this.image = image;
    this.situationLBLTV = situationLBLTV;
    this.situationTV = situationTV;
    this.title = title;
    this.tvEMPoint = tvEMPoint;
    this.tvFIPoint = tvFIPoint;
    this.tvFUPoint = tvFUPoint;
    this.tvTotalPoint = tvTotalPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than to the inflater; addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLightBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in the same order as the fields, and only the first absent id is reported: if
    // both image and title are missing, the exception names image, because the break at image
    // skips the rest.
    missingId: {
      id = R.id.bt_close;
      ImageButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_keep;
      AppCompatButton btKeep = ViewBindings.findChildViewById(rootView, id);
      if (btKeep == null) {
        break missingId;
      }

      id = R.id.image;
      // The lookup is generic, so a view found under this id but of another class fails with
      // ClassCastException at this assignment and never reaches the null check.
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.situationLBLTV;
      TextView situationLBLTV = ViewBindings.findChildViewById(rootView, id);
      if (situationLBLTV == null) {
        break missingId;
      }

      id = R.id.situationTV;
      TextView situationTV = ViewBindings.findChildViewById(rootView, id);
      if (situationTV == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvEMPoint;
      TextView tvEMPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvEMPoint == null) {
        break missingId;
      }

      id = R.id.tvFIPoint;
      TextView tvFIPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvFIPoint == null) {
        break missingId;
      }

      id = R.id.tvFUPoint;
      TextView tvFUPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvFUPoint == null) {
        break missingId;
      }

      id = R.id.tvTotalPoint;
      TextView tvTotalPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPoint == null) {
        break missingId;
      }

      return new DialogLightBinding((LinearLayout) rootView, btClose, btKeep, image, situationLBLTV,
          situationTV, title, tvEMPoint, tvFIPoint, tvFUPoint, tvTotalPoint);
    }
    // id still holds the value set by the step that broke out, so its resource name identifies the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
