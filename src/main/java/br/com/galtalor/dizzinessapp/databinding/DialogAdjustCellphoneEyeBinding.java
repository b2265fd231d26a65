/*
 * Binds the dialog_adjust_cellphone_eye layout, a LinearLayout holding a button, a content text,
 * an icon, a nested action layout and a title, to typed fields. Both inflate overloads inflate the
 * layout and call bind. bind finds the five children in a fixed order and throws a
 * NullPointerException naming the first missing one, so a returned binding holds no nulls.
 */
package br.com.galtalor.dizzinessapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galtalor.dizzinessapp.R;

public final class DialogAdjustCellphoneEyeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btGo;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  /**
   * A separate LinearLayout found beneath the root, not the root itself.
   */
  @NonNull
  public final LinearLayout lytAction;

  @NonNull
  public final TextView title;

  private DialogAdjustCellphoneEyeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btGo, @NonNull TextView content, @NonNull ImageView icon,
      @NonNull LinearLayout lytAction, @NonNull TextView title) {
    this.rootView = rootView;
    this.btGo = btGo;
    this.content = content;
    this.icon = icon;
    this.lytAction = lytAction;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdjustCellphoneEyeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdjustCellphoneEyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params. When
    // attachToParent is true, this method adds the view, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_adjust_cellphone_eye, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdjustCellphoneEyeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id to id before searching, so the error path reports the first child
    // not found. For example, if bt_go, content and icon are found but lyt_action is not, id holds
    // R.id.lyt_action.
    missingId: {
      // The resource ids here use underscores (bt_go, lyt_action) while the fields are camelCase.
      // Renaming an id in the layout means changing it in bind, not just the field.
      id = R.id.bt_go;
      AppCompatButton btGo = ViewBindings.findChildViewById(rootView, id);
      if (btGo == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lyt_action;
      LinearLayout lytAction = ViewBindings.findChildViewById(rootView, id);
      if (lytAction == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new DialogAdjustCellphoneEyeBinding((LinearLayout) rootView, btGo, content, icon,
          lytAction, title);
    }
    // Converts the failed numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
