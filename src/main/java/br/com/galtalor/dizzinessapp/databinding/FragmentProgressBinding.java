/*
 * Wraps the progress-screen layout, whose root is a CardView, and gives typed access to its info
 * button, line chart, four check boxes, progress bar and info text. Both inflate methods build the
 * view tree and pass its root to bind, and bind is the only caller of the private constructor.
 * Because bind looks up every child by id before constructing, every public field is non-null once
 * an instance exists. A layout that lacks any of these ids makes bind throw rather than return a
 * partial binding.
 */
package br.com.galtalor.dizzinessapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galtalor.dizzinessapp.R;

import com.github.mikephil.charting.charts.LineChart;

public final class FragmentProgressBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type narrows the View declared by
   * ViewBinding to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnInfo;

  @NonNull
  public final LineChart chartData;

  @NonNull
  public final CheckBox checkEm;

  @NonNull
  public final CheckBox checkFi;

  @NonNull
  public final CheckBox checkFu;

  @NonNull
  public final CheckBox checkTotal;

  @NonNull
  public final ProgressBar progressInfo;

  @NonNull
  public final TextView txtInfo;

  /**
   * Only bind reaches this, after each view has been found, so the fields are assigned exactly
   * once and never hold null.
   */
  private FragmentProgressBinding(@NonNull CardView rootView, @NonNull ImageButton btnInfo,
      @NonNull LineChart chartData, @NonNull CheckBox checkEm, @NonNull CheckBox checkFi,
      @NonNull CheckBox checkFu, @NonNull CheckBox checkTotal, @NonNull ProgressBar progressInfo,
      @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.chartData = chartData;
    this.checkEm = checkEm;
    this.checkFi = checkFi;
    this.checkFu = checkFu;
    this.checkTotal = checkTotal;
    this.progressInfo = progressInfo;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means nothing is attached, and the root's layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and that root is what bind needs. Attaching is then done by hand below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so on any break id names the first missing
    // view. For example, if check_fi is absent, the message ends with its resource name, such as
    // br.com.galtalor.dizzinessapp:id/check_fi, and check_fu, check_total, progress_info and
    // txt_info are never checked.
    missingId: {
      id = R.id.btnInfo;
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.chart_data;
      LineChart chartData = ViewBindings.findChildViewById(rootView, id);
      if (chartData == null) {
        break missingId;
      }

      id = R.id.check_em;
      CheckBox checkEm = ViewBindings.findChildViewById(rootView, id);
      if (checkEm == null) {
        break missingId;
      }

      id = R.id.check_fi;
      CheckBox checkFi = ViewBindings.findChildViewById(rootView, id);
      if (checkFi == null) {
        break missingId;
      }

      id = R.id.check_fu;
      CheckBox checkFu = ViewBindings.findChildViewById(rootView, id);
      if (checkFu == null) {
        break missingId;
      }

      id = R.id.check_total;
      CheckBox checkTotal = ViewBindings.findChildViewById(rootView, id);
      if (checkTotal == null) {
        break missingId;
      }

      id = R.id.progress_info;
      ProgressBar progressInfo = ViewBindings.findChildViewById(rootView, id);
      if (progressInfo == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CardView. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentProgressBinding((CardView) rootView, btnInfo, chartData, checkEm, checkFi,
          checkFu, checkTotal, progressInfo, txtInfo);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
