/*
 * Wraps the sessions layout, whose root is a RelativeLayout, and gives typed access to its button,
 * its image, its RecyclerView and its two error text views. The inflate methods create the tree
 * and hand its root to bind. Bind resolves all five children by id before calling the private
 * constructor, so every public field is non-null. If any id is absent, bind throws a
 * NullPointerException naming the first one it failed to find.
 */
package br.com.galtalor.dizzinessapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galtalor.dizzinessapp.R;

public final class FragmentSessionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btGo;

  @NonNull
  public final ImageView imgvNoSessionError;

  @NonNull
  public final RecyclerView rvPatientsSessions;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorMsg;

  /**
   * Only bind calls this, after every view has been found, so none of the stored references is
   * null.
   */
  private FragmentSessionsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btGo, @NonNull ImageView imgvNoSessionError,
      @NonNull RecyclerView rvPatientsSessions, @NonNull TextView tvError,
      @NonNull TextView tvErrorMsg) {
    this.rootView = rootView;
    this.btGo = btGo;
    this.imgvNoSessionError = imgvNoSessionError;
    this.rvPatientsSessions = rvPatientsSessions;
    this.tvError = tvError;
    this.tvErrorMsg = tvErrorMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and its root layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so root is the RelativeLayout itself and can
    // be cast in bind. A true attachToParent requires a non-null parent, since addView is called
    // on it directly.
    View root = inflater.inflate(R.layout.fragment_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids are checked in the order bt_go, imgvNoSessionError, rvPatientsSessions, tvError,
    // tvErrorMsg, and id always holds the one being tried. If both error texts are missing, only
    // tvError is reported, because the break happens at the first failure.
    missingId: {
      id = R.id.bt_go;
      AppCompatButton btGo = ViewBindings.findChildViewById(rootView, id);
      if (btGo == null) {
        break missingId;
      }

      id = R.id.imgvNoSessionError;
      ImageView imgvNoSessionError = ViewBindings.findChildViewById(rootView, id);
      if (imgvNoSessionError == null) {
        break missingId;
      }

      id = R.id.rvPatientsSessions;
      RecyclerView rvPatientsSessions = ViewBindings.findChildViewById(rootView, id);
      if (rvPatientsSessions == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException even when all
      // five children exist.
      return new FragmentSessionsBinding((RelativeLayout) rootView, btGo, imgvNoSessionError,
          rvPatientsSessions, tvError, tvErrorMsg);
    }
    // Only the break path gets here. id still holds the failed lookup, which getResourceName
    // renders as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
