/*
 * Shows a patient's dizziness questionnaire history as a line chart, with a severity summary of
 * the newest session. onCreateView binds the views and checkbox listeners. onViewCreated parses
 * the patient from the "patient" JSON argument, sorts its sessions by date and fills the per-score
 * lists and month labels, and onStart and onResume then draw the total series. The four checkboxes
 * act as one choice: each click redraws the chart with a single series and leaves one box checked.
 * With no sessions, an error panel replaces the chart, and its text and action depend on
 * connectivity and user type.
 */
package br.com.galtalor.dizzinessapp.scenes.patientResults

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import br.com.galtalor.dizzinessapp.R
import br.com.galtalor.dizzinessapp.activity.patient.QuizActivity
import br.com.galtalor.dizzinessapp.databinding.FragmentCardPatientChartLineBinding
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser
import br.com.galtalor.dizzinessapp.model.model.Paciente
import br.com.galtalor.libraries.Network
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale

/**
 * run() is called directly from onStart and onResume, so it executes on whatever thread calls
 * those methods.
 */
class CardPatientFragmentChartLines : Fragment(), Runnable, DefaultLifecycleObserver {
    private var paciente //paciente que vai passar os dados (Obtido por JSON)
            : Paciente? = null

    //vars de construção
    private var dataset //dados dos eixos x e y
            : LineDataSet? = null
    /**
     * Rebuilt on each drawChart call, so it holds one data set at a time.
     */
    private var dataSets //dataset final
            : MutableList<ILineDataSet>? = null

    //views
    private var check_em //checkbox emocional
            : CheckBox? = null
    private var check_fu //checkbox funcional
            : CheckBox? = null
    private var check_fi //checkbox fisico
            : CheckBox? = null
    private var check_total //checkbox total
            : CheckBox? = null
    private var txtInfo //txt informativo
            : TextView? = null
    private var progress_info //progress
            : ProgressBar? = null

    //informações sobre o gráfico
    private val lineWidth = 3f
    /**
     * Indexed by Date.month, which counts from 0, so index 0 is January.
     */
    private val meses = arrayOf(
        "Jan",
        "Fev",
        "Mar",
        "Abr",
        "Mai",
        "Jun",
        "Jul",
        "Ago",
        "Set",
        "Out",
        "Nov",
        "Dez"
    )
    /**
     * The four lists run in parallel, one entry per session in date order: index i of each list is
     * the same session and becomes the chart's x value i. valuesEM allows null, so drawChart
     * asserts non-null when reading it.
     */
    private val valuesEM = ArrayList<Int?>()
    private val valuesFI = ArrayList<Int>()
    private val valuesFU = ArrayList<Int>()
    private val valuesTotal = ArrayList<Int>()

    /**
     * Reused across draws and cleared at the start of each drawChart.
     */
    private var entries = ArrayList<Entry?>()

    /**
     * Each instance draws into its own chart view and labels it with its own months.
     */
    private var lineChart //gráfico
            : LineChart? = null

    //informações sobre o gráfico
    private val mesAxis = ArrayList<String>() //ARRAY DE MESES

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that span throws.
     */
    private var _binding: FragmentCardPatientChartLineBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView reads the binding, so it must run after inflate.
        _binding = FragmentCardPatientChartLineBinding.inflate(inflater, container, false)
        val root: View = binding.root
        initView()
        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments; the patient
        // arrives as a JSON string under the "patient" key.
        paciente = Gson().fromJson(requireArguments().getString("patient"), Paciente::class.java)
        if (paciente!!.getmDHI().size > 0) {
            if (paciente!!.getmDHI().size != 0) {
                // Sorting happens here, before initPatientInfo reads last() and before onStart
                // draws, which is what lets later code take list order as date order.
                calculaDados()
            }
        } else {
            // With no sessions the value lists stay empty, and onStart, onResume and concluido
            // skip drawing by checking the same size.
            showError(view)
        }
        initPatientInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Only the chart reference is cleared; the checkbox and text fields keep their old views
        // until initView reassigns them.
        lineChart = null
    }

  private fun initPatientInfo() {
      binding.nameTV.text = paciente?.nome ?: ""
      if (paciente!!.getmDHI()!!.size > 0) {
          // Reads last() after calculaDados sorted the list by date, so this is the newest
          // session. Total 0..30 is weak (blue), 31..60 moderate (orange), anything else,
          // negatives included, severe (red).
          when (paciente!!.getmDHI().last().total) {
              in 0..30 -> {
                  binding.totalTV.text = getString(R.string.weak_color)
                  binding.totalTV.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_500))
              }
              in 31..60 -> {
                  binding.totalTV.text = getString(R.string.moderate_color)
                  binding.totalTV.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange_500))
              }
              else -> {
                  binding.totalTV.text = getString(R.string.severe_color)
                  binding.totalTV.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_500))
              }
          }
          // Emotional and functional scores share the same bands: 0..14 none, 15..24 moderate, and
          // anything else grave. For example, em 20 gives the moderate text.
          binding.emotionalTV.text = when (paciente!!.getmDHI().last().em) {
              in 0..14 -> {
                  getString(R.string.inexistente)
              }
              in 15..24 -> {
                  getString(R.string.moderate_color)
              }
              else -> {
                  getString(R.string.grave)
              }
          }
          binding.funcionalTV.text = when (paciente!!.getmDHI().last().fu) {
              in 0..14 -> {
                  getString(R.string.inexistente)
              }
              in 15..24 -> {
                  getString(R.string.moderate_color)
              }
              else -> {
                  getString(R.string.grave)
              }
          }
          // The physical bands are lower: 0..9, then 10..16, then grave. So fi 12 reads moderate,
          // where em 12 would read none.
          binding.fisicTV.text = when (paciente!!.getmDHI().last().fi) {
              in 0..9 -> {
                  getString(R.string.inexistente)
              }
              in 10..16 -> {
                  getString(R.string.moderate_color)
              }
              else -> {
                  getString(R.string.grave)
              }
          }
      } else {
          // Only reached with an empty session list; every field shows a dash.
          binding.totalTV.text = getString(R.string.dash)
          binding.fisicTV.text = getString(R.string.dash)
          binding.funcionalTV.text = getString(R.string.dash)
          binding.emotionalTV.text = getString(R.string.dash)
      }
  }

    private fun showError(v: View) {
        // Binds the same views that initView binds, then hides the chart and all four checkboxes.
        lineChart = binding.chartData
        txtInfo = binding.txtInfo
        progress_info =binding.progressInfo
        check_em = binding.checkEm
        check_fi = binding.checkFi
        check_fu = binding.checkFu
        check_total = binding.checkTotal
        lineChart!!.visibility = View.INVISIBLE
        check_fu!!.visibility = View.INVISIBLE
        check_fi!!.visibility = View.INVISIBLE
        check_em!!.visibility = View.INVISIBLE
        check_total!!.visibility = View.INVISIBLE
        val imgvNoSessionError = binding.imgvNoSessionError
        val tvError = binding.tvError
        val tvErrorMsg = binding.tvErrorMsg
        val btGo = binding.btGo

        imgvNoSessionError.visibility = View.VISIBLE
        tvError.visibility = View.VISIBLE
        tvErrorMsg.visibility = View.VISIBLE
        // Online, the message depends on the user type: type 1 gets a wait-for-an-evaluation text,
        // and any other type gets a button into the quiz. Offline, the image and both texts switch
        // to a connection error.
        if (Network.isOnline(requireContext())) {
            if (CurrentUser.getInstance().usuario.userType == 1) {
                tvError.text = "Paciente ainda não fez avaliação!"
                tvErrorMsg.text = "Volte quando o paciente tiver feito uma avaliação"
            } else {
                btGo.visibility = View.VISIBLE
                btGo.setOnClickListener {
                    startActivity(Intent(activity, QuizActivity::class.java))
                    // finish() removes the host activity, so leaving the quiz does not return to
                    // this screen.
                    requireActivity().finish()
                }
            }
        } else {
            Picasso.get().load(R.drawable.ic_wifi).into(imgvNoSessionError)
            tvError.text = getString(R.string.error_conection)
            tvErrorMsg.text = getString(R.string.error_msg_connection)
        }
    }

    /**
     * Shows the processing state and then restores the chart view; both steps happen inside this
     * one call.
     */
    override fun run() {
        inicia()
        concluido()
    }

    private fun inicia() {
        progress_info!!.visibility = View.VISIBLE //deixa a progressbar visível

        //desaparece o chart
        lineChart!!.visibility = View.INVISIBLE
        txtInfo!!.visibility = View.VISIBLE
        txtInfo!!.text = "Processando os dados..."
    }

    /**
     * Fills the four value lists and the month labels from the sessions, after sorting the list
     * that getmDHI() returns.
     */
    private fun calculaDados() {
        //*******************RECEBE O ARRAY********************** */
        val mDHIS = paciente!!.getmDHI()

        // ordenando os dados de acordo com a data das avaliações
        Collections.sort(mDHIS) { o1, o2 ->
            val f = SimpleDateFormat("d/M/yyyy", Locale.US)
            try {
                // Dates are day/month/year, and a missing leading zero is accepted. An unparsable
                // date aborts the sort with IllegalArgumentException.
                return@sort f.parse(o1!!.date)!!.compareTo(f.parse(o2!!.date))
            } catch (e: ParseException) {
                throw IllegalArgumentException(e)
            }
        }

        // descarta os dados de um cálculo anterior
        valuesEM.clear()
        // Clearing first keeps a repeated call from appending a second copy of every session.
        valuesFI.clear()
        valuesFU.clear()
        valuesTotal.clear()
        mesAxis.clear()

        //INICIALIZANDO PARA DATA ATUAL PORQUE NO IF DO FOREACH SÓ ENTRA SE for OUTRO ano
        val calendar = Calendar.getInstance()
        // Sessions from the current year get a bare month label; sessions from other years get the
        // month plus a two-digit year.
        val currentYear = calendar[Calendar.YEAR]

        //----------------------------------
        for (mDHI in mDHIS!!) {
            val mes = getMesDaSessao(mDHI.date)
            val ano = getYear(mDHI.date)

            //criando o array
            valuesEM.add(mDHI.em)
            valuesFI.add(mDHI.fi)
            valuesFU.add(mDHI.fu)
            valuesTotal.add(mDHI.total)

            //----------------------------------
            if (ano != currentYear) {
                // For example, a session on 5/3/2022 outside the current year yields "Mar/22",
                // since 2022 % 2000 is 22.
                mesAxis.add(meses[mes] + "/" + ano % 2000)
            } else {
                mesAxis.add(meses[mes])
            }
        }
    }

    /**
     * Date.month is zero-based, matching the meses index; a parse failure returns -1.
     */
    private fun getMesDaSessao(_data: String): Int { //metodo para extrair o mes de uma data
        val f = SimpleDateFormat("d/M/yyyy")
        return try {
            f.parse(_data).month
        } catch (e: ParseException) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Returns -1 on a parse failure. A null parse result leaves the calendar at the current time,
     * so the current year is returned.
     */
    private fun getYear(date: String): Int {
        val f = SimpleDateFormat("d/M/yyyy")
        return try {
            val d = f.parse(date)
            val cal = Calendar.getInstance()
            if (d != null) {
                cal.time = d
            }
            cal[Calendar.YEAR]
        } catch (e: ParseException) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Shows the chart, unless the error state stands in its place, and hides the progress state,
     * then draws the total series again with only its checkbox checked.
     */
    private fun concluido() {
        progress_info!!.visibility = View.INVISIBLE
        if (paciente!!.getmDHI().size > 0) lineChart!!.visibility = View.VISIBLE
        txtInfo!!.visibility = View.INVISIBLE
        check_total!!.isChecked = true
        // Resetting the checkboxes makes them match the TOTAL series drawn next.
        listOf(check_em, check_fi, check_fu).forEach { it!!.isChecked = false }

        //INDEX TOTAL
        if (paciente!!.getmDHI().size > 0) drawChart(TOTAL)
    }

    /**
     * onStart and onResume both rebuild the chart as TOTAL, and run() checks the total checkbox.
     */
    override fun onStart() {
        super<Fragment>.onStart()
        run()
        //INDEX TOTAL
        if (paciente!!.getmDHI().size > 0) drawChart(TOTAL)
    }

    override fun onResume() {
        super<Fragment>.onResume()
        run()
        //INDEX TOTAL
        if (paciente!!.getmDHI().size > 0) drawChart(TOTAL)
    }

    /**
     * Turns one score list into points (x is the session index, y is the score), styles them in
     * that series' colour and replaces the chart's data. A type outside the four codes leaves the
     * points empty, the label blank and the colour 0.
     */
    private fun drawChart(type: Short) {

        //CONFIG
        entries.clear()
        var label = ""
        var color = 0
        var i: Int
        val size: Int

        //VERIFICA O TIPO E AS CORES
        if (type == TOTAL) {
            i = 0
            size = valuesTotal.size
            while (i < size) {
                entries.add(Entry(i.toFloat(), valuesTotal[i].toFloat()))
                i++
            }
            color = resources.getColor(R.color.total_data)
            label = "TOTAL"
        } else if (type == EM) {
            i = 0
            size = valuesEM.size
            while (i < size) {
                entries.add(Entry(i.toFloat(), valuesEM[i]!!.toFloat()))
                i++
            }
            color = resources.getColor(R.color.em_data)
            label = "EMOCIONAL"


        } else if (type == FI) {
            i = 0
            size = valuesFI.size
            while (i < size) {
                entries.add(Entry(i.toFloat(), valuesFI[i].toFloat()))
                i++
            }
            color = resources.getColor(R.color.fi_data)
            label = "FISICO"
        } else if (type == FU) {
            i = 0
            size = valuesFU.size
            while (i < size) {
                entries.add(Entry(i.toFloat(), valuesFU[i].toFloat()))
                i++
            }
            color = resources.getColor(R.color.fu_data)
            label = "FUNCIONAL"
        }

        //DEFININDO CONFIGURAÇÕES DE DATASET
        dataset = LineDataSet(entries, label) // add entries to dataset
        dataset!!.lineWidth = lineWidth
        dataset!!.color = color
        dataset!!.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        dataset!!.fillColor = color
        dataset!!.valueTextColor = color
        dataset!!.setCircleColorHole(color)
        dataset!!.setCircleColor(color)

        dataSets = ArrayList()
        dataSets!!.add(dataset!!)

        //DESCRIÇÃO
        val description = Description()
        description.text = ""

        //DATA
        val data = LineData(dataSets)

        //AJUSTANDO O CHART DEFINITIVAMENTE
        lineChart!!.setTouchEnabled(false)
        // With touch off and a blank description, the chart is view-only and has no caption.
        lineChart!!.description = description
        lineChart!!.setDrawBorders(false)
        lineChart!!.setDrawGridBackground(false)
        lineChart!!.data = data
        lineChart!!.invalidate()

        //FORMATTER
        val formatter: IAxisValueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase): String {
                // Labels are looked up by integer x. The positions -1 and size, one step outside
                // the data, reuse the first and last labels. For example, with three sessions, x 3
                // shows mesAxis[2].
                return if (value.toInt() == -1) {
                    mesAxis[0]
                } else if (value.toInt() == mesAxis.size) {
                    mesAxis.last()
                } else mesAxis[value.toInt()]
            }
        }
        val xAxis = lineChart!!.xAxis
        xAxis.setDrawLabels(true)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        // Granularity 1 keeps x labels on whole indices, so each label maps to one entry of
        // mesAxis.
        xAxis.granularity = 1f
        xAxis.valueFormatter = formatter // Set formatted values
        val leftAxis = lineChart!!.axisLeft
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawGridLines(false)
        // Leaves 25 percent headroom above the highest point, while the left axis labels and line
        // stay hidden.
        leftAxis.spaceTop = 25f
        leftAxis.setDrawAxisLine(false)
        val rightAxis = lineChart!!.axisRight
        rightAxis.spaceTop = 25f

        // Hide y right
        rightAxis.setDrawAxisLine(false)
    }

    //BOTÕES**********************************************************************************
    private fun initView() {
        lineChart = binding.chartData
        txtInfo = binding.txtInfo
        progress_info = binding.progressInfo
        check_em = binding.checkEm
        check_fi = binding.checkFi
        check_fu = binding.checkFu
        check_total = binding.checkTotal

        //CONFIG BOTÕES************************************
        check_fu!!.setOnClickListener { v ->
            if ((v as CheckBox).isChecked) {
                // A click that checks this box clears the other three. A click that unchecks it is
                // undone in the else branch, so a series is always selected and the same series is
                // redrawn.
                check_em!!.isChecked = false
                check_fi!!.isChecked = false
                check_total!!.isChecked = false
                drawChart(FU)
            } else {
                check_fu!!.isChecked = true
                drawChart(FU)
            }
        }
        // Same single-choice rule as the functional box, applied to the total series.
        check_total!!.setOnClickListener { v ->
            if ((v as CheckBox).isChecked) {
                check_em!!.isChecked = false
                check_fu!!.isChecked = false
                check_fi!!.isChecked = false
                drawChart(TOTAL)
            } else {
                check_total!!.isChecked = true
                drawChart(TOTAL)
            }
        }
        // Same single-choice rule, applied to the emotional series.
        check_em!!.setOnClickListener { v ->
            if ((v as CheckBox).isChecked) {
                check_fi!!.isChecked = false
                check_fu!!.isChecked = false
                check_total!!.isChecked = false
                drawChart(EM)
            } else {
                check_em!!.isChecked = true
                drawChart(EM)
            }
        }
        // Same single-choice rule, applied to the physical series.
        check_fi!!.setOnClickListener { v ->
            if ((v as CheckBox).isChecked) {
                check_em!!.isChecked = false
                check_fu!!.isChecked = false
                check_total!!.isChecked = false
                drawChart(FI)
            } else {
                check_fi!!.isChecked = true
                drawChart(FI)
            }
        }
    }

    companion object {
        //tipos do gráfico
        private const val EM: Short = 0
        private const val FI: Short = 1
        private const val FU: Short = 2
        private const val TOTAL: Short = 3
    }
}
