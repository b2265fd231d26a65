/*
 * Runs a timed two-step exercise: an animation moving in the direction given by the "position"
 * extra plays alongside a countdown and looping music, first forward in step one and then reversed
 * in step two. A start dialog begins step one, and when that countdown ends a second dialog begins
 * step two, whose length is also taken from the "time" extra. When step two ends, a sound plays, a
 * session record is written to the database for qualifying users, and a dialog offers the quiz or
 * closes the screen. The remaining time, direction, step and started flag are saved and restored
 * across recreation. One state button pauses or resumes the animation, timer and music together.
 */
package br.com.galtalor.dizzinessapp.activity.patient

import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import br.com.galtalor.dizzinessapp.R
import br.com.galtalor.dizzinessapp.databinding.ActivityGameBinding
import br.com.galtalor.dizzinessapp.model.db.DatabaseInstaceFactory
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser
import br.com.galtalor.dizzinessapp.model.domain.Session
import br.com.galtalor.dizzinessapp.util.Direction
import br.com.galtalor.dizzinessapp.util.Sound
import br.com.galtalor.dizzinessapp.util.Steps

import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class GameActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var binding: ActivityGameBinding

    private var timer: CountDownTimer? = null

    private lateinit var backgroundMP: MediaPlayer

    /**
     * Milliseconds left in the current step, refreshed on every tick and saved with the instance
     * state; 0 means no countdown is under way, either before a step begins or after one ends.
     */
    var timerRemaining: Long = 0
    /**
     * Set once step one is started from the tip dialog, and cleared when step two ends; onResume
     * and the restore path use it to decide whether to resume or show a dialog.
     */
    private var hasStarted = false
    /**
     * When true, setTime gives each step TESTING_TIME seconds instead of the minutes from the
     * "time" extra.
     */
    var IS_TESTING = false

    /**
     * Stays -1 until initUi reads the "position" extra or a restore supplies it; it is compared
     * against the Direction values.
     */
    private var mPosition = -1
    /**
     * Holds Steps.ONE or Steps.TWO and selects between the forward and reversed animations.
     */
    private var mSTEP = Steps.ONE.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full screen is requested on every creation, both fresh and restored.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding =
            ActivityGameBinding.inflate(layoutInflater)

        val view = binding.root

        setContentView(view)

        // Restored instances continue the countdown, with its music, from the saved remaining
        // time and step. A countdown that had not begun, or that ended step one, shows its dialog
        // again.
        if (savedInstanceState != null) {

            timerRemaining = savedInstanceState.getLong(STATE_TIME)
            mPosition =
                savedInstanceState.getInt(STATE_POSITION)
            mSTEP = savedInstanceState.getInt(STATE_SESSION)
            hasStarted = savedInstanceState.getBoolean(STATE_STARTED)


            prepareBackgroundMusic()
            defGifPosition(mPosition)
            if (timerRemaining > 0) {
                timerResume()
                startBackgroundMusic()
            } else if (mSTEP == Steps.ONE.value) showInitTip()
            else if (hasStarted) showInverseSessionDialog()
            binding.imgbState.setOnClickListener(this)
            binding.imgbCloseGame.setOnClickListener(this)
            binding.tvState.setOnClickListener(this)
        } else {
            initUi()
        }

        // The sound toggle listener is attached on both the fresh and restored paths.
        initListers()
    }

    private fun initListers() {
        // The icon's tag records the sound state: "start" means the music is on, so a tap mutes
        // it, and "pause" means it is muted, so a tap plays it. Any other tag value does nothing.
        binding.backgroundSoundIMGV.setOnClickListener {
            if (binding.backgroundSoundIMGV.tag == getString(R.string.start)) {
                binding.backgroundSoundIMGV.tag = getString(R.string.pause)
                binding.backgroundSoundIMGV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_speaker_off))
                pauseBackgroundMusic()

            } else if (binding.backgroundSoundIMGV.tag == getString(R.string.pause)) {
                binding.backgroundSoundIMGV.tag = getString(R.string.start)
                binding.backgroundSoundIMGV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_speaker_on))
                startBackgroundMusic()
            }
        }



    }

    private fun initUi() {

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // This requires extras on the launching intent. If the "position" key is missing, getInt
        // returns 0.
        mPosition = intent.extras!!.getInt("position")

        // The animation is held still until the tip dialog's button or cancel starts the
        // countdown.
        pauseRollet()

        defGifPosition(mPosition)

        // The dialog only starts the music when it is closed, so the player prepared on the next
        // line exists by then.
        showInitTip()

        prepareBackgroundMusic()

        binding.imgbState.setOnClickListener(this)
        binding.imgbCloseGame.setOnClickListener(this)
        binding.tvState.setOnClickListener(this)
    }

    private fun prepareBackgroundMusic() {
        // Each call creates a new looping player for the background track; onDestroy releases it.
        backgroundMP = MediaPlayer.create(this, R.raw.snack_time_dizzi)
        backgroundMP.isLooping = true
    }

    private fun startBackgroundMusic() {
        backgroundMP.start()
    }

    private fun stopBackgroundMusic() {
        backgroundMP.stop()
    }

    private fun pauseBackgroundMusic() {
        // A player restored with the between-steps dialog has not started yet.
        if (backgroundMP.isPlaying) backgroundMP.pause()
    }

    private fun openQuizActivity() {
        val i = Intent(this, QuizActivity::class.java)
        // The quiz receives the step length in minutes. finish() removes this screen so Back does
        // not return to a finished exercise.
        i.putExtra("minutes", intent.extras!!.getInt("time"))
        startActivity(i)
        finish()
    }


    /**
     * The animation is chosen by direction and step, so mSTEP must be set before this is called.
     * For example, HORIZONTAL in step TWO selects horizontal_reverse. Any other position, such as
     * the initial -1, leaves the animation unchanged.
     */
    private fun defGifPosition(position: Int) {
        if (position == Direction.VERTICAL.value)
            binding.gifRollet.setGifResource(
                if (mSTEP == Steps.ONE.value) {
                    R.raw.vertical
                } else {
                    R.raw.vertical_reverse
                }
            )
        else if (position == Direction.HORIZONTAL.value)
            binding.gifRollet.setGifResource(
                if (mSTEP == Steps.ONE.value) {
                    R.raw.horizontal
                } else {
                    R.raw.horizontal_reverse
                }
            )
        else if (position == Direction.DIAGONAL.value)
            binding.gifRollet.setGifResource(
                if (mSTEP == Steps.ONE.value) {
                    R.raw.diagonal
                } else {
                    R.raw.diagonal_reverse

                }
            )
    }

    private fun timerStart(timeLengthMilli: Long) {
        // The timer ticks once per second. Each call replaces the reference without cancelling the
        // old timer, so callers cancel first whenever one might already be running.
        timer = object : CountDownTimer(timeLengthMilli, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                timerRemaining = millisUntilFinished
                // The display shows minutes and seconds with two digits each. For example, 125000
                // ms gives 2 minutes and 125 % 60 = 5 seconds, which is shown as "02:05".
                binding.tvCountDownTime.text = String.format(Locale.getDefault(), "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60)

            }

            override fun onFinish() {

                timerRemaining = 0
                // onTick is not called at zero, so the zero label is set here.
                binding.tvCountDownTime.text = getString(R.string.default_minute_zero)
                pauseRollet()

                if (mSTEP == Steps.ONE.value) {
                    // The step is advanced before the dialog appears, so a recreation while the
                    // dialog is open restores step two with timerRemaining 0 and shows this dialog
                    // again.
                    mSTEP = Steps.TWO.value
                    showInverseSessionDialog()
                } else {
                    // The session is over, so no countdown resumes.
                    hasStarted = false
                    Sound.playTanDan(applicationContext)
                    showFinishSessionDialog()
                }
            }
        }.start()
    }

    private fun timerPause() {
        // Cancelling keeps timerRemaining at its last tick value, which timerResume starts from.
        // Up to a second since that tick can therefore be counted again.
        timer?.cancel()

    }

    private fun timerResume() {
        timerStart(timerRemaining)
    }

    private fun startRollet() {
        binding.gifRollet.play()
    }

    fun pauseRollet() {
        binding.gifRollet.pause()
    }

    fun showInverseSessionDialog() {

        /*
            SEGUNDA SESSAO
         */

        if (!isFinishing) {
            // The music stays silent while the exercise waits between steps.
            pauseBackgroundMusic()


            val dialog = Dialog(this)

            val context = this@GameActivity
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_keep_section)

            val layoutParams = WindowManager.LayoutParams()

            // The dialog's own attributes are copied and then resized to wrap their content. They
            // are applied only after show() on the last line.
            layoutParams.copyFrom(dialog.window!!.attributes)
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

            val btDismiss = dialog.findViewById<AppCompatButton>(R.id.bt_close)
            btDismiss.setOnClickListener {
                // mSTEP is set before defGifPosition so the reversed animation is loaded.
                mSTEP = Steps.TWO.value
                val time = setTime()
                dialog.dismiss()
                defGifPosition(mPosition)
                // setTime returns seconds. For example, a "time" extra of 3 gives 180 seconds,
                // which becomes 180000 ms here.
                timerRemaining = (time * 1000).toLong()
                timerStart(timerRemaining)
                startRollet()
                context.startBackgroundMusic()
            }
            // Back or an outside tap starts step two the same way the button does.
            dialog.setOnCancelListener { btDismiss.performClick() }

            dialog.show()
            dialog.window!!.attributes = layoutParams
        }


    }

    private fun showInitTip() {
        val dialog = Dialog(this)

        val context = this@GameActivity
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_adjust_cellphone_eye)
        // Cancelling is allowed, and the cancel listener below starts step one exactly as the
        // button does, so closing the dialog any way begins the countdown.
        dialog.setCancelable(true)

        val layoutParams = WindowManager.LayoutParams()

        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

        val bt_dismiss = dialog.findViewById<AppCompatButton>(R.id.bt_go)
        bt_dismiss.setOnClickListener {
            val time = setTime()
            dialog.dismiss()
            timerRemaining = (time * 1000).toLong()
            timerStart(timerRemaining)
            startRollet()
            context.startBackgroundMusic()
            // hasStarted is set only here and in the cancel path, so onResume resumes nothing
            // before the first start.
            hasStarted = true
        }
        dialog.setOnCancelListener {
            hasStarted = true
            val time = setTime()
            dialog.dismiss()
            timerRemaining = (time * 1000).toLong()
            timerStart(timerRemaining)
            startRollet()
            context.startBackgroundMusic()
        }

        // If the window can no longer show a dialog, a toast appears instead.
        try {
            dialog.show()

            dialog.window!!.attributes = layoutParams
        } catch (e: WindowManager.BadTokenException) {

            try {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.congrats_message),
                    Toast.LENGTH_LONG
                ).show()
            } catch (ee: WindowManager.BadTokenException) {
                // the window is gone; nothing more can be shown
            }

        }

    }

    private fun setTime(): Int {
        val time: Int = if (!IS_TESTING)
            // The "time" extra is in minutes and is returned as seconds. Testing uses a fixed 10
            // seconds.
            intent.extras!!.getInt("time") * 60
        else
            TESTING_TIME
        return time
    }

    fun showFinishSessionDialog() {

        val mDatabaseReferenceUser = DatabaseInstaceFactory.getDatabase().reference
        val c = Calendar.getInstance()
        val mYear = c[Calendar.YEAR]
        // Calendar.MONTH counts from 0, so index 2 is stored as 3. Fields are not zero-padded,
        // giving day/month/year such as "5/3/" followed by the year.
        val mMonth = c[Calendar.MONTH] + 1
        val mDay = c[Calendar.DAY_OF_MONTH]

        val data = "$mDay/$mMonth/$mYear"

        val direction = when {
            mPosition == Direction.DIAGONAL.value -> "diagonal"
            mPosition == Direction.VERTICAL.value -> "vertical"
            mPosition == Direction.HORIZONTAL.value -> "horizontal"
            else -> ""
        }

        // The recorded time is the per-step minutes from the extra, not the total of both steps.
        val time = intent.extras!!.getInt("time")

        val session = Session(
            time, direction, data
        )

        // Only a user whose userType is 2 and whose name is not empty has the session stored.
        // push() adds it under a new child of that user's "session" node, so earlier sessions are
        // kept.
        if (CurrentUser.getInstance()
                .usuario.userType == 2 && CurrentUser.getInstance().usuario.nome != ""
        ) {

            mDatabaseReferenceUser.child("user")
                .child("paciente").child(CurrentUser.getInstance().usuario.getuId())
                .child("session").push().setValue(session)
        }

        // Stopping marks the end of the exercise. Both dialog buttons then leave this screen.
        stopBackgroundMusic()

        val builder = AlertDialog.Builder(
            this@GameActivity
        )
        builder.setTitle(R.string.congrats_message_title)
        builder.setMessage(R.string.congrats_message)
        builder.setIcon(R.drawable.cup)
        // The user must choose quiz or finish; the dialog cannot be dismissed otherwise.
        builder.setCancelable(false)

        builder.setPositiveButton(R.string.congrats_yes_form
        ) { _, _ -> openQuizActivity() }
        builder.setNegativeButton(R.string.congrats_no_form
        ) { _, _ -> finish() }

        try {
            builder.show()
        } catch (e: WindowManager.BadTokenException) {

            try {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.congrats_message),
                    Toast.LENGTH_LONG
                ).show()
            } catch (ee: WindowManager.BadTokenException) {
                // the window is gone; nothing more can be shown
            }

        }

    }

    /*
     Toggles between playing and paused, based on the state button's tag.
    */
    private fun manageGifState() {
        // The tag "pause_text" means the exercise is currently running, so a tap pauses the
        // animation, timer and music. "start_text" resumes them from timerRemaining.
        if (binding.imgbState.tag == getString(R.string.pause_text)) {
            binding.imgbState.tag = getString(R.string.start_text)
            pauseRollet()
            timerPause()
            pauseBackgroundMusic()
            binding.imgbState.setImageResource(R.drawable.play_button)
            binding.tvState.text = getString(R.string.text_game_state_play)

        } else if (binding.imgbState.tag == getString(R.string.start_text)) {
            binding.imgbState.tag = getString(R.string.pause_text)
            startRollet()
            startBackgroundMusic()
            timerResume()
            binding.imgbState.setImageResource(R.drawable.pause_button)
            binding.tvState.text = getString(R.string.text_game_state_pause)
        }
    }

    override fun onClick(v: View) {
        // The state button and its label share the same toggle.
        if (v === binding.imgbState || v === binding.tvState) {
            manageGifState()
        } else if (v === binding.imgbCloseGame) {
            // The timer is cancelled before finishing so it cannot fire onFinish and open dialogs
            // on a closing screen.
            timer?.cancel()
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(STATE_TIME, timerRemaining)
        outState.putInt(STATE_POSITION, mPosition)
        outState.putInt(STATE_SESSION, mSTEP)
        outState.putBoolean(STATE_STARTED, hasStarted)
        // The running timer is cancelled so it does not outlive this instance. The restored
        // instance restarts it from the saved timerRemaining.
        timer?.cancel()
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()

        // hasStarted becomes true only once the tip dialog is closed, so no countdown runs before
        // the first start. An ended countdown, or one the user paused, stays as it is. Any running
        // timer is cancelled first so two never tick at once.
        if (hasStarted && timerRemaining > 0 && binding.imgbState.tag == getString(R.string.pause_text)) {
            timerPause()
            timerResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // prepareBackgroundMusic runs on both creation paths, so the player is always initialised
        // by the time it is released here.
        backgroundMP.release()
    }

    override fun onBackPressed() {
        // Back leaves immediately without the finish dialog or a saved session, with the timer
        // cancelled first.
        timer?.cancel()
        finish()
    }

    companion object {

        /**
         * Keys for the instance state written in onSaveInstanceState and read in onCreate.
         */
        const val STATE_TIME = "sessionTime"
        const val STATE_POSITION =
            "currentPosition"
        const val STATE_SESSION = "currentSession"
        const val STATE_STARTED = "hasStarted"
        /**
         * Step length in seconds used when IS_TESTING is true.
         */
        const val TESTING_TIME = 10
    }

}
