/*
 * Runs the patient home screen: it sets up the toolbar, a drawer with the patient's name, photo
 * and level, and a picker for the orientation of the exercise. The Play button opens
 * TimeChoiceFragment, whose callback onTimeChoosedClick starts GameActivity with the chosen
 * orientation and time. For patients (userType 2), onResume checks that the user's record under
 * "user/paciente" still exists. It also attaches live listeners that refill the shared
 * CurrentUser's sessions and DHI lists, and onPause detaches them. If the record is missing or the
 * read fails, a dialog that cannot be dismissed sends the user back to LoginActivity.
 */
package br.com.galtalor.dizzinessapp.activity.patient

import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment

import br.com.galtalor.dizzinessapp.R
import br.com.galtalor.dizzinessapp.activity.common.LoginActivity
import br.com.galtalor.dizzinessapp.databinding.AppBarMainBinding
import br.com.galtalor.dizzinessapp.databinding.NavHeaderMainBinding
import br.com.galtalor.dizzinessapp.fragment.TimeChoiceFragment
import br.com.galtalor.dizzinessapp.model.db.DatabaseInstaceFactory
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser
import br.com.galtalor.dizzinessapp.model.domain.DHI
import br.com.galtalor.dizzinessapp.model.domain.Session
import br.com.galtalor.dizzinessapp.model.model.Paciente
import br.com.galtalor.dizzinessapp.scenes.patientResults.PatientResultsActivity
import br.com.galtalor.dizzinessapp.util.Sound
import br.com.galtalor.libraries.CircleTransform
import br.com.galtalor.libraries.Email
import br.com.galtalor.libraries.Internal
import br.com.galtalor.libraries.Link
import br.com.galtalor.libraries.PrefManager

import com.firebase.ui.auth.AuthUI
import com.google.android.gms.ads.MobileAds
import com.google.android.material.navigation.NavigationView
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.squareup.picasso.Picasso

import java.io.Serializable

/**
 * Acts as its own listener for drawer items, view clicks and the time-choice dialog, so every
 * callback is routed through the overrides below.
 */
class MainActivity : AppCompatActivity()
                   , NavigationView.OnNavigationItemSelectedListener
                   , View.OnClickListener
                   , TimeChoiceFragment.TimeChoiceDialogListener {

    // VERTICAL, HORIZONTAL and DIAGONAL are the values held in ROLLET_CHOOSED, compared in
    // changeUi and sent to GameActivity as "position".
    companion object {
        const val VERTICAL = 0
        const val HORIZONTAL = 1
        const val DIAGONAL = 2
        const val SEARCH_DIALOG = "question_promo_enabled"
    }

    // Starts at 0, which equals VERTICAL, so Play without any picker tap sends the vertical
    // orientation.
    private var ROLLET_CHOOSED: Int = 0
    private lateinit var appBarBinding: AppBarMainBinding
    private lateinit var navHeadBinding: NavHeaderMainBinding
    internal val database : FirebaseDatabase = DatabaseInstaceFactory.getDatabase()
    // Root for per-user reads; loadUserSession builds "user/paciente/<uid>" from it.
    private var ref     : DatabaseReference = database.getReference("user/paciente")
    // The user's record and the listeners that loadUserSession attached to it, until onPause.
    private var userRef : DatabaseReference? = null
    private var sessionListener: ValueEventListener? = null
    private var dhiListener: ValueEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Binds the drawer's header view, so initUiElements can load the profile photo into
        // navHeadBinding.imgCircle.
        navHeadBinding = NavHeaderMainBinding.bind(findViewById<NavigationView>(R.id.nav_view).getHeaderView(0))
        appBarBinding = AppBarMainBinding.bind(findViewById(R.id.app_bar_main))
        // initUi needs appBarBinding, so both bindings must be created before this call.
        initUi()
        showQuestionDialog()
    }

    // Only obtains the Remote Config instance and initializes Mobile Ads with this activity;
    // nothing is shown.
    private fun showQuestionDialog() {
        FirebaseRemoteConfig.getInstance()
        MobileAds.initialize(this@MainActivity)
    }

    private fun showResearchDialog(){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_research)
        dialog.setCancelable(true)

        Sound.playTanDan(this)

        // Here we set the layout parameters
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window!!.attributes)
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        val btAnswer: AppCompatButton = dialog.findViewById(R.id.bt_answer)

        btAnswer.setOnClickListener {
            this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://forms.example/research")))
            dialog.dismiss()
            PrefManager(this).apply {
                putHasAnswerSearch(true)
            }
        }

        dialog.show()
        dialog.window!!.attributes = params
    }

    // Does a one-time read of "user/paciente/<uid>", so nothing has to be detached later. The
    // drawer is set up only once the record is confirmed to exist.
    private fun verifyUserExistence() {
        val ref = DatabaseInstaceFactory.getDatabase().getReference("user").child("paciente")
        ref.child(CurrentUser.getInstance().usuario.getuId()).addListenerForSingleValueEvent(
                object : ValueEventListener {
                    override fun onDataChange(ds: DataSnapshot) {
                        // A missing record is treated like an ended session. The user gets the
                        // forced login dialog instead of a drawer.
                        if (!ds.exists())    showGoToLoginDialog()
                        else                 initUiElements()

                    }
                    // A cancelled read, such as a permission error, also leads to the login
                    // dialog.
                    override fun onCancelled(dbe: DatabaseError) {
                        showGoToLoginDialog()
                    }
        });
    }

    // Greets the user by name when CurrentUser has one, and uses a generic message otherwise.
    fun showGoToLoginDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Olá!")
        if(CurrentUser.getInstance().usuario.nome != "")
            builder.setMessage("Sua sessão foi encerrada ${CurrentUser.getInstance().usuario.nome.substring(0)}, por favor faça login novamente para continuar!")
        else
            builder.setMessage("Sua sessão foi encerrada, faça login novamente para continuar!")
        // Cannot be cancelled, so the only way out is the button. openLoginActivity also finishes
        // this activity, so Back does not return to it.
        builder.setCancelable(false)
        builder.setPositiveButton(this.getString(R.string.go_to_login_screen)) {
            _, _ -> this@MainActivity.openLoginActivity()
        }
        builder.show()
    }

    // Called from verifyUserExistence's callback, which may run after every resume, so the toggle
    // and header text can be set more than once.
    fun initUiElements() {

        //Adding navdrawer firebase user info
        val toolbar: Toolbar? = findViewById(R.id.toolbar)

        // The drawer toggle, item listener and header are set up only for patients with a
        // non-empty name. Other users get none of them.
        if(CurrentUser.getInstance().usuario.userType == 2 &&
           CurrentUser.getInstance().usuario.nome != "") {
            val drawer: DrawerLayout = findViewById(R.id.drawer_layout)
            val toggle = ActionBarDrawerToggle(
                    this,
                    drawer,
                    toolbar,
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close)

            drawer.addDrawerListener(toggle)
            toggle.syncState()
            val navigationView: NavigationView = findViewById(R.id.nav_view)
            navigationView.setNavigationItemSelectedListener(this)
            val headerView=navigationView.getHeaderView(0)
            val navUsername: TextView = headerView.findViewById<View>(R.id.nav_header_user_name) as TextView
            val situation  : TextView = headerView.findViewById<View>(R.id.nav_header_situation)  as TextView

            // Maps the last score to a level label. For example, 45 falls in 31..60 and shows the
            // moderate string, 61 reaches else and passes the > 60 check to show severe, and -1
            // reaches else and shows "Desconhecido".
            when(((CurrentUser.getInstance().usuario as Paciente).lastPontuation)) {
                in 0..30 -> {
                    situation.text = "Nível: ${getString(R.string.weak_color)}"
                }
                in 31..60 -> {
                    situation.text = "Nível: ${getString(R.string.moderate_color)}"
                }
                else -> {
                    if((CurrentUser.getInstance().usuario as Paciente).lastPontuation > 60)
                        situation.text = "Nível: ${getString(R.string.severe_color)}"
                    else
                        situation.text = "Nível: Desconhecido"
                }
            }

            if(CurrentUser.getInstance().usuario.userType == 1) navUsername.text = "Anônimo"
            else {
                if(CurrentUser.getInstance().usuario.nome        != "") navUsername.text = CurrentUser.getInstance().usuario.nome
                // An empty photoUrl skips loading. Otherwise Picasso crops the image to a circle
                // with CircleTransform before putting it in the header.
                if((CurrentUser.getInstance().usuario as Paciente).photoUrl != "") Picasso.get().load((CurrentUser.getInstance().usuario as Paciente).photoUrl).transform(CircleTransform()).into(navHeadBinding.imgCircle)
            }
        }
    }

    // Styles the toolbar, wires the orientation and Play buttons to onClick, and shows the
    // first-launch prompt once.
    private fun initUi() {
        setSupportActionBar(appBarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The back-arrow drawable is tinted with the black_overlay colour through SRC_ATOP before
        // becoming the home indicator. A null drawable just passes null to setHomeAsUpIndicator.
        val upArrow = ContextCompat.getDrawable(this@MainActivity, R.drawable.back_arrow)
        upArrow?.setColorFilter(ContextCompat.getColor(this@MainActivity, R.color.black_overlay), PorterDuff.Mode.SRC_ATOP)
        supportActionBar?.setHomeAsUpIndicator(upArrow)
        appBarBinding.toolbar.setTitleTextColor     (ContextCompat.getColor(this, R.color.black_overlay))
        appBarBinding.toolbar.setSubtitleTextColor  (ContextCompat.getColor(this, R.color.black_overlay))

        // This check passes only for a patient (userType 2) with a non-empty name. On first start,
        // onResume then runs verifyUserExistence again for the same user.
        if(CurrentUser.getInstance().usuario.nome      != "" &&
           CurrentUser.getInstance().usuario.userType  != 1  &&
           CurrentUser.getInstance().usuario.userType  == 2     ) {
            verifyUserExistence()
        }

        loadQuestions()
        findViewById<Button>(R.id.btnPlay).setOnClickListener(this)
        findViewById<ImageButton>(R.id.imgbVertical).setOnClickListener (this)
        findViewById<ImageButton>(R.id.imgbDiagonal).setOnClickListener (this)
        findViewById<ImageButton>(R.id.imgbHorizontal).setOnClickListener (this)

        // The isFirstTimeLaunch flag in PrefManager decides whether the welcome prompt appears.
        // Yes opens QuizActivity, and No just closes the dialog.
        PrefManager(this).let {
            if (it.isFirstTimeLaunch) {
                val alertDialog: AlertDialog.Builder
                                = AlertDialog.Builder(this)
                alertDialog.setTitle("Olá!")
                if(CurrentUser.getInstance().usuario.nome != "")
                    alertDialog.setMessage("Bem-vindo ao Dizziness App ${CurrentUser.getInstance().usuario.nome.substring(0)}, para começar gostaria de fazer uma avaliação sobre o seu equilibrio corporal? Só vai levar 5 minutos.")
                else
                    alertDialog.setMessage("Bem-vindo ao Dizziness App, para começar gostaria de fazer uma avaliação sobre o seu equilibrio corporal? Só vai levar 5 minutos.")

                alertDialog.setIcon(R.drawable.ic_happyy)
                alertDialog.setCancelable(false)
                alertDialog.setPositiveButton(R.string.congrats_yes_form) { _, _ ->
                    openQuizActivity()
                }
                alertDialog.setNegativeButton(R.string.congrats_no_form) { _, _ -> }
                alertDialog.show()
                
                // Runs right after show() whatever the user answers, so the prompt never appears
                // on a later launch.
                it.putFirstTimeLaunch(false)
            }
        }

    }

    private fun openQuizActivity() {
        startActivity(Intent(this@MainActivity, QuizActivity::class.java))
    }

    // finish() removes this activity from the back stack, so Back from the login screen does not
    // reopen it.
    private fun openLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }

    // Shows the picture for the chosen orientation, marks its button "_ON" and the other two
    // "_OFF", and shows only its tag view. Null or any other value changes nothing.
    private fun changeUi(
            choice: Int?
    ) {
        if (choice == VERTICAL) {
            findViewById<ImageView>(R.id.imgvRolletChoosed).setImageResource(R.drawable.dizzi_vertical)
            findViewById<ImageButton>(R.id.imgbVertical).tag = "VERTICAL_ON"
            findViewById<Button>(R.id.tagVertical)?.visibility = View.VISIBLE

            findViewById<ImageButton>(R.id.imgbDiagonal).tag = "DIAGONAL_OFF"
            findViewById<Button>(R.id.tagDiagonal)?.visibility = View.INVISIBLE

            findViewById<ImageButton>(R.id.imgbHorizontal).tag = "HORIZONTAL_OFF"
            findViewById<Button>(R.id.tagHorizontal)?.visibility = View.INVISIBLE
        } else if (choice == HORIZONTAL) {
            findViewById<ImageView>(R.id.imgvRolletChoosed).setImageResource(R.drawable.dizzi_horizontal)
            findViewById<ImageButton>(R.id.imgbVertical).tag = "VERTICAL_OFF"
            findViewById<Button>(R.id.tagVertical)?.visibility = View.INVISIBLE

            findViewById<ImageButton>(R.id.imgbDiagonal).tag = "DIAGONAL_OFF"
            findViewById<Button>(R.id.tagDiagonal)?.visibility = View.INVISIBLE

            findViewById<ImageButton>(R.id.imgbHorizontal).tag = "HORIZONTAL_ON"
            findViewById<Button>(R.id.tagHorizontal)?.visibility = View.VISIBLE
        } else if (choice == DIAGONAL) {
            findViewById<ImageView>(R.id.imgvRolletChoosed).setImageResource(R.drawable.dizzi_diagonal)
            findViewById<ImageButton>(R.id.imgbVertical).tag = "VERTICAL_OFF"
            findViewById<Button>(R.id.tagVertical)?.visibility = View.INVISIBLE

            findViewById<ImageButton>(R.id.imgbDiagonal).tag = "DIAGONAL_ON"
            findViewById<Button>(R.id.tagDiagonal)?.visibility = View.VISIBLE

            findViewById<ImageButton>(R.id.imgbHorizontal).tag = "HORIZONTAL_OFF"
            findViewById<Button>(R.id.tagHorizontal)?.visibility = View.INVISIBLE
        }
    }

    // Reached from onTimeChoosedClick after the TimeChoiceFragment dialog. It sends ROLLET_CHOOSED
    // as "position" together with the chosen time.
    private fun playGame(time: Int?) {
        val it = Intent(this, GameActivity::class.java)
        it.putExtra("position", ROLLET_CHOOSED)
        // The nullable Int is passed as Serializable, so a null time is sent as a null extra.
        it.putExtra("time", time as Serializable?)
        startActivity(it)
    }


    // Sends the current patient to the results screen as a Gson JSON string under "patient". The
    // cast throws ClassCastException if the current user is not a Paciente.
    private fun goToPointActivity() {
        val it = Intent(this, PatientResultsActivity::class.java)
        val converter = Gson()
        // The receiving screen has to parse this JSON back into a Paciente, so field names must
        // match on both sides.
        it.putExtra("patient",converter.toJson(CurrentUser.getInstance().usuario as Paciente))
        startActivity(it)
    }

    private fun goToExamActivity() {
        val intent =  Intent(this, QuizActivity::class.java)
        val converter = Gson()
        intent.putExtra("patient",converter.toJson(CurrentUser.getInstance().usuario as Paciente))
        startActivity(intent)
    }

    // Callback from TimeChoiceFragment. It goes straight to playGame with whatever time the dialog
    // returned.
    override fun onTimeChoosedClick(dialog: DialogFragment, time: Int?) {
        playGame(time)
    }

    // Handles Play and the three orientation buttons.
    override fun onClick(v: View) {
        // Play only opens the time dialog; the game starts later, from onTimeChoosedClick.
        if (v == findViewById<Button>(R.id.btnPlay)) {
            Sound.playTanDan(this)
            TimeChoiceFragment().show(supportFragmentManager,"TimeDialogFragment")
         } else if (v == findViewById<ImageButton>(R.id.imgbVertical) && findViewById<ImageButton>(R.id.imgbVertical).tag == "VERTICAL_OFF") {
            // Orientation taps count only while that button's tag is "_OFF". Once changeUi marks
            // it "_ON", tapping it again does nothing until another orientation is picked.
            ROLLET_CHOOSED = VERTICAL
            changeUi(ROLLET_CHOOSED)
        } else if (v == findViewById<ImageButton>(R.id.imgbDiagonal) && findViewById<ImageButton>(R.id.imgbDiagonal).tag == "DIAGONAL_OFF") {
            ROLLET_CHOOSED = DIAGONAL
            changeUi(ROLLET_CHOOSED)
        } else if (v == findViewById<ImageButton>(R.id.imgbHorizontal) && findViewById<ImageButton>(R.id.imgbHorizontal).tag == "HORIZONTAL_OFF") {
            ROLLET_CHOOSED = HORIZONTAL
            changeUi(ROLLET_CHOOSED)
        }
    }

    // An open drawer is closed first, so Back leaves the screen only when the drawer is already
    // shut.
    override fun onBackPressed() {
        val drawer: DrawerLayout = findViewById(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    // Closes the drawer after any item and always returns true, so every item shows as selected,
    // even ones not listed.
    override fun onNavigationItemSelected(item: MenuItem)
                                         : Boolean {
        when (item.itemId) {
            R.id.nav_exit         -> {
                Toast.makeText(this.applicationContext, "Saindo...!", Toast.LENGTH_SHORT).show()
                // Sign-out is asynchronous. Login opens and this activity finishes only when the
                // sign-out task completes, whether it succeeded or failed.
                AuthUI.getInstance().signOut(this).addOnCompleteListener {
                    Toast.makeText(this.applicationContext, "Até mais!", Toast.LENGTH_SHORT).show()
                    this.startActivity(Intent(this.applicationContext, LoginActivity::class.java))
                    this.finish()
                }
            }

            R.id.nav_evaluate     -> Internal.toEvaluate(this)

            R.id.nav_email        -> Email.sendToTeam(this)

            R.id.nav_privacy_term -> Link.openPrivacyPolicy(this)

            R.id.nav_point        -> this.goToPointActivity()

            R.id.nav_exam         -> this.goToExamActivity()

        }
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * In order to get the questions we set up a listener
     * in Firebase database looking for new questions.
     */
    private fun loadQuestions() {
        val database = FirebaseDatabase.getInstance()
        var quizDb   = database.reference
        if(CurrentUser.getInstance().usuario.nome != "") {
            if (CurrentUser.getInstance()?.usuario?.nome == "") {
                quizDb = database.getReference("quiz/adult")
            } else if (CurrentUser.getInstance().usuario.userType != 1) {
                // Patients who are not userType 1 get the child quiz when isChildren is true and
                // the adult quiz otherwise.
                quizDb = if((CurrentUser.getInstance()?.usuario as Paciente).isChildren)
                    database.getReference("quiz/child")
                else
                    database.getReference("quiz/adult")
            }

            quizDb.addChildEventListener(object : ChildEventListener {
                override fun onChildRemoved(dataSnapshot: DataSnapshot) {}

                override fun onChildAdded(dataSnapshot: DataSnapshot, prevChildKey: String?) {
                }

                override fun onChildChanged(dataSnapshot: DataSnapshot, prevChildKey: String?) {
                }

                override fun onChildMoved(dataSnapshot: DataSnapshot, prevChildKey: String?) {}

                override fun onCancelled(databaseError: DatabaseError) {}
            })
        }
    }

    // Attaches two persistent listeners at "user/paciente/<uid>" that keep the shared Paciente's
    // mSessions and mDHI lists in step with the database.
    private fun loadUserSession() {
        val uidRef = ref.child(CurrentUser.getInstance().usuario.getuId())
        // Storing the reference lets onPause detach both listeners from the same paths they were
        // added to.
        userRef = uidRef

        // addValueEventListener stays attached after the first read, so this callback runs again
        // on every later change under "session", until onPause removes it.
        sessionListener = uidRef.child("session").addValueEventListener(
                object : ValueEventListener {
            override fun onDataChange(sessionsSnap: DataSnapshot) {
                (CurrentUser.getInstance().usuario as Paciente).getmSessions()?.clear()
                for (s in sessionsSnap.children) {
                    val session = s.getValue(Session::class.java)
                    (CurrentUser.getInstance().usuario as Paciente).getmSessions().add(session)
                }
            }

            override fun onCancelled(error: DatabaseError) {}
        })

        // Works like the session listener, but for the "DHI" child: each child is read as DHI, and
        // the list is cleared before being refilled.
        dhiListener = uidRef.child("DHI").addValueEventListener(
                object : ValueEventListener {
                    override fun onDataChange(dhiSnap: DataSnapshot) {
                        (CurrentUser.getInstance().usuario as Paciente).getmDHI().clear()
                        for (dhi in dhiSnap.children) {
                            val dhiObj = dhi.getValue(DHI::class.java)
                            (CurrentUser.getInstance().usuario as Paciente).getmDHI().add(dhiObj)
                        }
                    }
                    override fun onCancelled(error: DatabaseError) {}
                })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Default Activity methods
     */
    override fun onResume() {
        // Only patients are checked and subscribed. Each resume adds new listeners, which stays
        // balanced only because onPause removes them.
        if(CurrentUser.getInstance().usuario.userType == 2) {
            verifyUserExistence()
            loadUserSession()
        }
        super.onResume()
    }

    // Detaches both value listeners so they stop writing into CurrentUser while the screen is not
    // visible. The one-time read in verifyUserExistence needs no removal.
    override fun onPause() {
        super.onPause()
        sessionListener?.let { userRef?.child("session")?.removeEventListener(it) }
        dhiListener?.let { userRef?.child("DHI")?.removeEventListener(it) }
    }
}
