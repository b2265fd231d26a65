/*
 * Shows the FI, FU and EM points passed in the launching intent, their sum and a severity label.
 * onCreate inflates the view binding before calling initUi, because initUi writes into the
 * binding's views. The keep button then opens MainActivity.
 */
package br.com.galtalor.dizzinessapp.activity.patient

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.com.galtalor.dizzinessapp.R
import br.com.galtalor.dizzinessapp.databinding.ActivityResultBinding
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class ResultActivity : AppCompatActivity() {
    lateinit var firebaseDatabase: DatabaseReference

    /**
     * Point values read from the intent extras; they stay 0 until initUi runs.
     */
    private var fuPts = 0
    private var fiPts = 0
    private var emPts = 0
    private var totalPts = 0

    private lateinit var binding: ActivityResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initUi()

        CurrentUser.getInstance().usuario.nome == ""

        binding.let {
            it.keepBtn.setOnClickListener {
                // Each tap starts a new MainActivity and leaves this screen on the back stack.
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
    }

    fun initUi() {
        firebaseDatabase = FirebaseDatabase.getInstance().reference
        // The launching intent must carry extras. A missing key reads as 0, so the total still
        // adds up from the keys that are present.
        fiPts = intent.extras!!.getInt("FI")
        fuPts = intent.extras!!.getInt("FU")
        emPts = intent.extras!!.getInt("EM")
        totalPts = fiPts + fuPts + emPts

        binding.fuPtsText.text = "$fuPts pts"
        binding.fiPtsText.text = "$fiPts pts"
        binding.emPtsText.text = "$emPts pts"
        binding.totalPtsText.text = "$totalPts pts"

        // The inclusive bands pick the label. For example, FI 10 + FU 15 + EM 12 = 37 falls in
        // 31..60 and shows the moderate text. A sum of 61 or more, or a negative sum, takes the
        // severe branch.
        when (totalPts) {
            in 0..30 -> {
                binding.situationTV.text = getString(R.string.weak_color)
                binding.situationTV.setTextColor(Color.parseColor("#2196F3"))
            }
            in 31..60 -> {
                binding.situationTV.text = getString(R.string.moderate_color)
                binding.situationTV.setTextColor(Color.parseColor("#FF9800"))
            }
            else -> {
                binding.situationTV.text = getString(R.string.severe_color)
                binding.situationTV.setTextColor(Color.parseColor("#F44336"))
            }
        }
    }
}
