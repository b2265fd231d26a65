/*
 * Binds the fragment_card_patient_chart_line layout, whose root is a ScrollView, to 23 typed view
 * references. inflate builds the tree and hands the root to bind. bind looks up each required
 * child in declaration order, stopping at the first that is absent and throwing with its resource
 * name. When all are found it builds one holder whose fields are final and non-null. Callers can
 * then read the chart, check boxes, text views, progress bar and card directly, with no further
 * lookups.
 */
package br.com.galtalor.dizzinessapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galtalor.dizzinessapp.R;

import com.github.mikephil.charting.charts.LineChart;

public final class FragmentCardPatientChartLineBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the ScrollView type that bind casts to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btGo;

  @NonNull
  public final ImageButton btnInfo;

  /**
   * LineChart comes from the MPAndroidChart library; bind only checks that a view of this class
   * exists under the id, it does not configure the chart.
   */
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
  public final TextView emotionalTV;

  @NonNull
  public final TextView fisicTV;

  @NonNull
  public final TextView funcionalTV;

  @NonNull
  public final ImageView imgvNoSessionError;

  @NonNull
  public final TextView labelEmotionalTV;

  @NonNull
  public final TextView labelFisicTV;

  @NonNull
  public final TextView labelFuncionalTV;

  @NonNull
  public final TextView labelNameTV;

  @NonNull
  public final TextView labelTotalTV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final ProgressBar progressInfo;

  @NonNull
  public final TextView totalTV;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final CardView useInfoCV;

  /**
   * Private; only bind calls it, after all 23 lookups have returned non-null views, so the
   * constructor itself performs no checks.
   */
  private FragmentCardPatientChartLineBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btGo, @NonNull ImageButton btnInfo, @NonNull LineChart chartData,
      @NonNull CheckBox checkEm, @NonNull CheckBox checkFi, @NonNull CheckBox checkFu,
      @NonNull CheckBox checkTotal, @NonNull TextView emotionalTV, @NonNull TextView fisicTV,
      @NonNull TextView funcionalTV, @NonNull ImageView imgvNoSessionError,
      @NonNull TextView labelEmotionalTV, @NonNull TextView labelFisicTV,
      @NonNull TextView labelFuncionalTV, @NonNull TextView labelNameTV,
      @NonNull TextView labelTotalTV, @NonNull TextView nameTV, @NonNull ProgressBar progressInfo,
      @NonNull TextView totalTV, @NonNull TextView tvError, @NonNull TextView tvErrorMsg,
      @NonNull TextView txtInfo, @NonNull CardView useInfoCV) {
    this.rootView = rootView;
    this.btGo = btGo;
    this.btnInfo = btnInfo;
    this.chartData = chartData;
    this.checkEm = checkEm;
    this.checkFi = checkFi;
    this.checkFu = checkFu;
    this.checkTotal = checkTotal;
    this.emotionalTV = emotionalTV;
    this.fisicTV = fisicTV;
    this.funcionalTV = funcionalTV;
    this.imgvNoSessionError = imgvNoSessionError;
    this.labelEmotionalTV = labelEmotionalTV;
    this.labelFisicTV = labelFisicTV;
    this.labelFuncionalTV = labelFuncionalTV;
    this.labelNameTV = labelNameTV;
    this.labelTotalTV = labelTotalTV;
    this.nameTV = nameTV;
    this.progressInfo = progressInfo;
    this.totalTV = totalTV;
    this.tvError = tvError;
    this.tvErrorMsg = tvErrorMsg;
    this.txtInfo = txtInfo;
    this.useInfoCV = useInfoCV;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView instance that bind passed in, so repeated calls give one view.
    return rootView;
  }

  @NonNull
  public static FragmentCardPatientChartLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardPatientChartLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; a true attachToParent adds the root
    // with addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_card_patient_chart_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardPatientChartLineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step sets id first and breaks on null, so a failed lookup leaves id on that view: if
    // bt_go and btnInfo exist but chart_data does not, id is R.id.chart_data and the checks for
    // the remaining 20 views never run.
    missingId: {
      id = R.id.bt_go;
      AppCompatButton btGo = ViewBindings.findChildViewById(rootView, id);
      if (btGo == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.chart_data;
      // The lookup's result type is inferred from this declaration, so a view with the chart_data
      // id that is not a LineChart fails with ClassCastException here, before the null check.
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

      id = R.id.emotionalTV;
      TextView emotionalTV = ViewBindings.findChildViewById(rootView, id);
      if (emotionalTV == null) {
        break missingId;
      }

      id = R.id.fisicTV;
      TextView fisicTV = ViewBindings.findChildViewById(rootView, id);
      if (fisicTV == null) {
        break missingId;
      }

      id = R.id.funcionalTV;
      TextView funcionalTV = ViewBindings.findChildViewById(rootView, id);
      if (funcionalTV == null) {
        break missingId;
      }

      id = R.id.imgvNoSessionError;
      ImageView imgvNoSessionError = ViewBindings.findChildViewById(rootView, id);
      if (imgvNoSessionError == null) {
        break missingId;
      }

      id = R.id.labelEmotionalTV;
      TextView labelEmotionalTV = ViewBindings.findChildViewById(rootView, id);
      if (labelEmotionalTV == null) {
        break missingId;
      }

      id = R.id.labelFisicTV;
      TextView labelFisicTV = ViewBindings.findChildViewById(rootView, id);
      if (labelFisicTV == null) {
        break missingId;
      }

      id = R.id.labelFuncionalTV;
      TextView labelFuncionalTV = ViewBindings.findChildViewById(rootView, id);
      if (labelFuncionalTV == null) {
        break missingId;
      }

      id = R.id.labelNameTV;
      TextView labelNameTV = ViewBindings.findChildViewById(rootView, id);
      if (labelNameTV == null) {
        break missingId;
      }

      id = R.id.labelTotalTV;
      TextView labelTotalTV = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.progress_info;
      // The same type rule holds for the other non-TextView fields: progress_info must be a
      // ProgressBar, and useInfoCV below must be an AndroidX CardView.
      ProgressBar progressInfo = ViewBindings.findChildViewById(rootView, id);
      if (progressInfo == null) {
        break missingId;
      }

      id = R.id.totalTV;
      TextView totalTV = ViewBindings.findChildViewById(rootView, id);
      if (totalTV == null) {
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

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.useInfoCV;
      // Last lookup: useInfoCV is reached only after the 22 earlier ids were all found, so if it
      // and an earlier view are both missing, only the earlier one is reported.
      CardView useInfoCV = ViewBindings.findChildViewById(rootView, id);
      if (useInfoCV == null) {
        break missingId;
      }

      // The layout's root must be a ScrollView for this cast, otherwise ClassCastException is
      // thrown even though every child exists.
      return new FragmentCardPatientChartLineBinding((ScrollView) rootView, btGo, btnInfo,
          chartData, checkEm, checkFi, checkFu, checkTotal, emotionalTV, fisicTV, funcionalTV,
          imgvNoSessionError, labelEmotionalTV, labelFisicTV, labelFuncionalTV, labelNameTV,
          labelTotalTV, nameTV, progressInfo, totalTV, tvError, tvErrorMsg, txtInfo, useInfoCV);
    }
    // getResourceName maps the id left by the failing step to a package:type/entry name, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
