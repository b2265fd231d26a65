/*
 * Shows the dashboard for a Fonoaudiologo user: on creation it inflates the layout, loads a banner
 * ad, subscribes to the "user/paciente" node, wires the menu buttons and may offer a research
 * form. Every change to that node clears and refills the shared patients list with the patients
 * whose fono id matches the signed-in user. It then hands the list to SearchPatientActivity and
 * refreshes the counters. When no patient matches and the user type is 1, a dialog offers to copy
 * or share an invite. onDestroy removes the listener that getCurrentPatients registers.
 */
package br.com.galtalor.dizzinessapp.activity.doctor

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import br.com.galtalor.dizzinessapp.R
import br.com.galtalor.dizzinessapp.activity.common.LoginActivity
import br.com.galtalor.dizzinessapp.activity.patient.MainActivity
import br.com.galtalor.dizzinessapp.databinding.ActivityDashboardFonoBinding
import br.com.galtalor.dizzinessapp.model.db.DatabaseInstaceFactory
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser
import br.com.galtalor.dizzinessapp.model.domain.Session
import br.com.galtalor.dizzinessapp.model.model.Fonoaudiologo
import br.com.galtalor.dizzinessapp.model.model.Paciente
import br.com.galtalor.libraries.Email
import br.com.galtalor.libraries.Internal
import br.com.galtalor.libraries.PrefManager
import com.firebase.ui.auth.AuthUI
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class HomeDoctorActivity : AppCompatActivity() {

    private lateinit var binding : ActivityDashboardFonoBinding

    companion object {
        /**
         * Shared by every instance and refilled from scratch on each data change; initElements
         * reads its size before the first callback, so the count shown first is whatever an
         * earlier instance left, or 0.
         */
        var patients : ArrayList<Paciente> = ArrayList()
    }

    internal val database: FirebaseDatabase = DatabaseInstaceFactory.getDatabase()
    /**
     * The same reference is used both to add the listener and to remove it in onDestroy.
     */
    private var ref: DatabaseReference = database.getReference("user/paciente")
    /**
     * Assigned in getCurrentPatients during onCreate; onDestroy requires it to be set.
     */
    private lateinit var patientsListener: ValueEventListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardFonoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initElements()
        initControls()
        // The listener's callbacks arrive later, so the counters set by initElements are
        // overwritten once data loads.
        getCurrentPatients()
        initListeners()
        showQuestionDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops later callbacks from refilling the shared list and writing to the binding of a
        // destroyed activity.
        ref.removeEventListener(patientsListener)
    }

    private fun showQuestionDialog() {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Remote Config returns false for a key it has no value for, so the dialog stays off
        // unless the flag is set.
        val questionIsEnabled = mFirebaseRemoteConfig.getBoolean("question_promo_enabled")

        if (questionIsEnabled){
            val prefManager = PrefManager(this)
            // Shown only when the flag is on and the preference says the form was not yet
            // answered.
            if (!prefManager.alreadyAnswerResearch()) showResearchDialog()
        }
    }

    private fun showResearchDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_research)
        dialog.setCancelable(true)
        // The copied attributes are given wrap-content size and applied only after show(), once
        // the dialog window exists.
        val window = WindowManager.LayoutParams()
        window.copyFrom(dialog.window!!.attributes)
        window.width = WindowManager.LayoutParams.WRAP_CONTENT
        window.height = WindowManager.LayoutParams.WRAP_CONTENT
        (dialog.findViewById(R.id.bt_answer) as AppCompatButton).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://research.example/form")))
            dialog.dismiss()
            val pref = PrefManager(this)
            // Only the answer button records the preference; cancelling the dialog leaves it
            // unset, so it appears again on the next launch.
            pref.putHasAnswerSearch(true)
        }

        dialog.show()
        dialog.window!!.attributes = window
    }

    @SuppressLint("SetTextI18n")
    private fun initElements() {
        // Falls back to "fono" when the name is null.
        binding.toolbar.title = "Olá, ${CurrentUser.getInstance().usuario.nome ?: "fono"}"
        // The cast throws ClassCastException unless the current user is a Fonoaudiologo.
        binding.toolbar.subtitle = "CRFA: ${(CurrentUser.getInstance().usuario as Fonoaudiologo).crfa}"
        binding.totalPatientsTV.text = patients.size.toString()
        binding.versionAppTV.text = getString(R.string.version, "4.2.0")
    }

    /**
     * Each action has two views, an LL and an FB, with identical handlers.
     */
    private fun initListeners() {
        binding.inviteFriendsLL.setOnClickListener {
            Internal.shareAppWithCRFA(
                this,
                (CurrentUser.getInstance().usuario as Fonoaudiologo).crfa)
        }

        binding.inviteFriendsFB.setOnClickListener {
            Internal.shareAppWithCRFA(
                this,
                (CurrentUser.getInstance().usuario as Fonoaudiologo).crfa)
        }

        binding.myPatientsLL.setOnClickListener {
            goToContactsActivity()
        }

        binding.myPatientsFB.setOnClickListener {
            goToContactsActivity()
        }

        binding.trainLL.setOnClickListener {
            goToDemoActivity()
        }

        binding.trainFB.setOnClickListener {
            goToDemoActivity()
        }

        binding.talkToUsLL.setOnClickListener {
            Email.sendToTeam(this)
        }

        binding.talkToUsFB.setOnClickListener {
            Email.sendToTeam(this)
        }

        binding.avaliateAppLL.setOnClickListener {
            Internal.toEvaluate(this)
        }

        binding.avaliateAppFB.setOnClickListener {
            Internal.toEvaluate(this)
        }

        binding.exitLL.setOnClickListener {
            exit()
        }

        binding.exitFB.setOnClickListener {
            exit()
        }
    }

    private fun exit() {
        Toast.makeText(this, "Saindo...", Toast.LENGTH_SHORT).show()
        // Sign-out is asynchronous. The completion listener runs on success or failure, then opens
        // LoginActivity and finishes this screen so Back does not return to it.
        AuthUI.getInstance()
            .signOut(this)
            .addOnCompleteListener {
                Toast.makeText(applicationContext, "Até mais!", Toast.LENGTH_SHORT).show()
                val i = Intent(applicationContext, LoginActivity::class.java)
                startActivity(i)
                finish()
            }
    }

    @SuppressLint("SetTextI18n")
    private fun showShareAppToPatient() {
        try {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Olá!")
            // substring(0) yields the whole name, so the message starts with the user's name.
            if (CurrentUser.getInstance().usuario.nome != "") {
                builder.setMessage(
                    CurrentUser.getInstance().usuario.nome.substring(0) +
                            ", você ainda não possui pacientes, convide-os agora para acompanhar o seu avanço na plataforma."
                )
            } else {
                builder.setMessage(
                    "Você ainda não possui pacientes, convide-os agora para acompanhar o seu progresso."
                )
            }
            builder.setIcon(R.drawable.ic_happyy)
            // Not cancelable, so the user must pick copy or share to close it.
            builder.setCancelable(false)
            builder.setPositiveButton(
                "copiar link"
            ) { dialog, which ->
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Builds the invite from the user's name, the CRFA and a store link made from this
                // app's package name.
                val clip = ClipData.newPlainText(
                    "", "Olá, " +
                            CurrentUser.getInstance().usuario.nome.substring(0) +
                            " está lhe convidando para iniciar o tratamento optocinético pelo Dizziness App\n" +
                            "CRFA do fonoaudiólogo: ${(CurrentUser.getInstance().usuario as Fonoaudiologo).crfa}\n" +
                            "\n" +
                            "Link para o app: https://play.google.com/store/apps/details?id=${baseContext.packageName}"

                )
                clipboard.setPrimaryClip(clip)
            }
            builder.setNegativeButton(
                "compartilhar"
            ) { dialog, which ->
                Internal.shareApp(this)
            }
            builder.show()
        } catch (e: Exception) {
            // Any exception while building or showing the dialog ends here as a long toast.
            Toast.makeText(
                this,
                "Opa, algo deu errado e não foi possível compartilhar :/",
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    private fun initControls() {
        // The banner is looked up with findViewById rather than through the binding.
        MobileAds.initialize(this)
        val mAdView: AdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }

    private fun goToContactsActivity(){
        startActivity(Intent(this@HomeDoctorActivity, SearchPatientActivity::class.java))
    }

    private fun goToDemoActivity(){
        startActivity(Intent(this@HomeDoctorActivity, MainActivity::class.java))
    }

    @SuppressLint("SetTextI18n")
    private fun updateInfoHome() {
        // The total comes from SearchPatientActivity.getPatients(), which onDataChange sets from
        // patients just before this call. The split uses isChildren: for example, 5 patients with
        // 2 children show 3 adults and 2 children.
        SearchPatientActivity.getPatients().also {
            binding.totalPatientsTV.text = it.size.toString()
        }
        patients.filter { !it.isChildren }.also {
            binding.totalPatientsAdultTV.text = it.size.toString()
        }
        patients.filter { it.isChildren }.also {
            binding.totalPatientsChildTV.text = it.size.toString()
        }
    }

    private fun getCurrentPatients() {
        // Fires once with the current contents of "user/paciente" and again on every later change,
        // until onDestroy removes it. The whole node is read and filtered here by the patient's
        // fono id.
        patientsListener = ref.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                patients.clear()
                for (ds in dataSnapshot.children) {
                    // Each child is mapped to a new Paciente; the !! throws if a child has no
                    // value to map.
                    val paciente : Paciente = ds.getValue(Paciente::class.java)!!
                    // Keeps only patients whose fono id equals the signed-in user's uid.
                    if(paciente.getuIdFono() == CurrentUser.getInstance().usuario.getuId()){
                        val info = ds.child("session")
                        //Atualiza os agendamentos do paciente
                        for (session in info.children) {
                            // Adds every entry under the patient's "session" child to the newly
                            // created Paciente, so nothing is carried over from earlier events.
                            paciente.getmSessions().add(session.getValue(Session::class.java))
                        }
                        patients.add(paciente)
                    }
                }

                // Runs after the loop, so the counters also drop to zero when no patient matches.
                SearchPatientActivity.setPatients(patients)
                // Refreshes the three counters from the list that was just rebuilt.
                updateInfoHome()

                // Because the listener persists, this dialog can open again on each change while
                // the list stays empty.
                if(patients.size == 0 && CurrentUser.getInstance().usuario.userType == 1)
                    showShareAppToPatient()
            }

            override fun onCancelled(databaseError: DatabaseError) {
                // A failed read is only printed; the list and counters keep their previous values.
                println("The read failed: " + databaseError.getMessage())}
        })
    }
}
