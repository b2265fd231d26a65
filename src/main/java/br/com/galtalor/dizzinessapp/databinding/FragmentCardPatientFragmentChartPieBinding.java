/*
 * Binds the fragment_card_patient_fragment_chart_pie layout, rooted at a CardView, to a PieChart
 * and two text views. inflate creates the tree, and bind finds the three children by id. It
 * returns them with the root, or throws naming the first id it cannot find.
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

import com.github.mikephil.charting.charts.PieChart;

public final class FragmentCardPatientFragmentChartPieBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CardView, matching the cast in bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PieChart chartPie;

  @NonNull
  public final TextView txtQtd;

  @NonNull
  public final TextView txtTitle;

  private FragmentCardPatientFragmentChartPieBinding(@NonNull CardView rootView,
      @NonNull PieChart chartPie, @NonNull TextView txtQtd, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.chartPie = chartPie;
    this.txtQtd = txtQtd;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardPatientFragmentChartPieBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the card is inflated with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardPatientFragmentChartPieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the card with addView after inflating, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_card_patient_fragment_chart_pie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardPatientFragmentChartPieBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Three lookups run in the order chart_pie, txtQtd, txtTitle; if txtQtd is absent, id stays
    // R.id.txtQtd and txtTitle is never looked up.
    missingId: {
      id = R.id.chart_pie;
      PieChart chartPie = ViewBindings.findChildViewById(rootView, id);
      if (chartPie == null) {
        break missingId;
      }

      id = R.id.txtQtd;
      TextView txtQtd = ViewBindings.findChildViewById(rootView, id);
      if (txtQtd == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the layout root to be a
      // CardView, otherwise ClassCastException is thrown here.
      return new FragmentCardPatientFragmentChartPieBinding((CardView) rootView, chartPie, txtQtd,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
