/*
 * Wraps the stepper wizard item layout and gives typed access to its description and title texts,
 * its image, and lytParent. lytParent is the root RelativeLayout itself rather than a child, so it
 * and getRoot return the same object. The inflate methods build the tree and call bind, which
 * checks the three child ids before calling the private constructor. bind throws if any of those
 * ids is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galtalor.dizzinessapp.R;

public final class ItemStepperWizardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout lytParent;

  @NonNull
  public final TextView title;

  /**
   * rootView and lytParent receive the same object from bind.
   */
  private ItemStepperWizardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description, @NonNull ImageView image, @NonNull RelativeLayout lytParent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.lytParent = lytParent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepperWizardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the item is returned detached, and the root's layout_ attributes are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepperWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the returned view is the item root. A parent is
    // required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_stepper_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStepperWizardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only description, image and title are looked up. A missing one leaves its id in id for the
    // message, and checks stop at the first failure.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is taken directly instead of being searched for, because the lookups above and
      // below search the root's children, not the root itself. This cast runs before title is
      // checked, so a non-RelativeLayout root throws ClassCastException even if title is also
      // missing.
      RelativeLayout lytParent = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemStepperWizardBinding((RelativeLayout) rootView, description, image, lytParent,
          title);
    }
    // Reached only by a break. The id is turned into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
