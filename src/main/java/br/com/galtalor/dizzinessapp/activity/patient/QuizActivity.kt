/*
 * Runs a dizziness questionnaire screen. It loads questions from a Firebase Realtime Database path
 * chosen by the current user's type and age group, shows them one at a time in shuffled order, and
 * writes each choice onto the Quiz object itself. Three answer cards and a next button share one
 * click handler: a card stores an answer and score and enables next, while next advances position
 * and, once every question is answered, totals the scores per category. The totals go to
 * ResultActivity as extras, are saved for type-2 users with a non-empty name, and are shown in a
 * dialog that returns to MainActivity. initElements must run before initQuestions, because it sets
 * databaseQuiz, the reference the listener attaches to.
 */
package br.com.galtalor.dizzinessapp.activity.patient

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import br.com.galtalor.dizzinessapp.R
import br.com.galtalor.dizzinessapp.databinding.ActivityQuizBinding
import br.com.galtalor.dizzinessapp.model.db.DatabaseInstaceFactory
import br.com.galtalor.dizzinessapp.model.domain.AnswerDHI
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser
import br.com.galtalor.dizzinessapp.model.domain.DHI
import br.com.galtalor.dizzinessapp.model.domain.Quiz
import br.com.galtalor.dizzinessapp.model.model.Paciente
import br.com.galtalor.libraries.CircleTransform
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Calendar
import java.util.Collections

class QuizActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding:ActivityQuizBinding

    /**
     * Spinner shown while questions load; the first question that arrives hides it.
     */
    lateinit var pgb:ProgressBar

    var databaseQuiz: DatabaseReference? = null
    /**
     * Kept so onDestroy can detach the same listener from databaseQuiz.
     */
    private var quizListener: ChildEventListener? = null
    lateinit var database: FirebaseDatabase

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Index of the question on screen, which is also the count of questions answered so far; it
     * runs from 0 up to questions.size.
     */
    var position = 0

    /**
     * Filled by the database listener. Card clicks write answer and pontuation straight into these
     * Quiz objects, which goToResultActivity later reads.
     */
    val questions: MutableList<Quiz> = ArrayList()
    /**
     * Built only in goToResultActivity and then read by sendResult, so it must be filled before
     * sendResult runs.
     */
    private var answers: ArrayList<AnswerDHI> = arrayListOf()
    lateinit var firebaseDatabase: DatabaseReference

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding = ActivityQuizBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Order matters: initQuestions reads databaseQuiz, which initElements assigns.
        initElements()
        initQuestions()
        initControls()

    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
        // Detaching the listener stops further onChildAdded calls from writing to views of a
        // destroyed activity.
        quizListener?.let { databaseQuiz?.removeEventListener(it) }
    }

    private fun initControls(){

        val mAdView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }

    fun initElements(){
        firebaseDatabase =
            FirebaseDatabase.getInstance().reference
        pgb = findViewById(R.id.pgbQuestion)
        database = FirebaseDatabase.getInstance()
        // One player is created here and reused for every press of next; onDestroy releases it.
        mediaPlayer = MediaPlayer.create(this,R.raw.next)

        // Anonymous users get the adult quiz; other non-type-1 users get the quiz matching their age group
        if (CurrentUser.getInstance().usuario.nome == ""){
            this.databaseQuiz = database.getReference("quiz/adult")
        } else if(CurrentUser.getInstance().usuario?.userType != 1) {
            if ((CurrentUser.getInstance()?.usuario as Paciente).isChildren) {
                this.databaseQuiz = database.getReference("quiz/child")
            } else {
                this.databaseQuiz = database.getReference("quiz/adult")
            }
        } else {
            // Users of type 1 always get the child quiz.
            this.databaseQuiz = database.getReference("quiz/child")
        }

        // Next starts disabled and is only enabled by a card click, so a question cannot be
        // skipped without an answer.
        binding.btnNext.isEnabled = false
        binding.btnNext.setBackgroundColor(ContextCompat.getColor( this, R.color.colorPrimaryDark))

        binding.btnNext.setOnClickListener(this)
        binding.cardView.setOnClickListener(this)
        binding.cardView2.setOnClickListener(this)
        binding.cardView3.setOnClickListener(this)
    }

    fun playNextSound() {
        mediaPlayer?.start()
    }

    fun initQuestions() {

        // Firebase calls onChildAdded once for each existing child under the path and again for
        // any child added later, so the list grows one question per call.
        quizListener = databaseQuiz?.addChildEventListener(object :
            ChildEventListener {
            override fun onChildAdded(
                dataSnapshot: DataSnapshot,
                previousChildName: String?
            ) {
                val question =
                    dataSnapshot.getValue<Quiz>(
                        Quiz::class.java
                    )
                if (question != null) {
                    questions.add(question)

                    // The whole list is reshuffled on every arrival, so questions[0] may change
                    // while loading goes on; the text shown is always the current first entry.
                    Collections.shuffle(questions)

                    binding.tvQuestion.text = questions[0].question

                    pgb.visibility = View.INVISIBLE

                    // Tints the progress bar's indeterminate drawable with the accent colour; this
                    // is repeated on every arrival.
                    binding.questionPB
                        .indeterminateDrawable
                        .setColorFilter(
                            ContextCompat.getColor(baseContext, R.color.colorAccent),
                            PorterDuff.Mode.MULTIPLY
                        )

                    // The maximum tracks the list size, and onClick sets progress to position;
                    // with 10 questions and 3 answered the bar shows 3 of 10.
                    binding.questionPB.max = questions.size
                }
            }

            override fun onChildChanged(
                dataSnapshot: DataSnapshot,
                previousChildName: String?
            ) {
            }

            override fun onChildRemoved(dataSnapshot: DataSnapshot) {}

            override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {}

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Converts each answered question into an AnswerDHI and sums the scores per category code,
     * then starts ResultActivity, saves the result, and shows the score dialog, in that order.
     */
    fun goToResultActivity() {

        val intentresult = Intent(this, ResultActivity::class.java)

        var pEm = 0
        var pFi = 0
        var pFU = 0

        // Each call appends to the answers field without clearing it first.
        for(item in questions) {

            val answerDHI = AnswerDHI()
            answerDHI.question = item.question
            answerDHI.answer = item.answer
            answerDHI.pontuation = item.pontuation

            answers.add(answerDHI)

            // Questions whose type is not EM, FI or FU are still recorded in answers but add to no
            // total.
            when (item.type) {

                "EM" -> {


                    // A score counts only when the stored answer equals one of these three strings
                    // exactly; any other answer adds nothing. For example, four "sim" answers (4
                    // each) and three third-card answers (2 each) in EM give pEm = 16 + 6 = 22.
                    if (item.answer == "sim") {

                        pEm += item.pontuation

                    }
                    else if (item.answer == "\u00e1s vezes") {

                        pEm += item.pontuation
                    }
                    else if (item.answer == "não") {

                        pEm += item.pontuation
                    }
                }

                "FI" -> {

                    if (item.answer == "sim") {

                        pFi += item.pontuation

                    }
                    else if (item.answer == "\u00e1s vezes") {

                        pFi += item.pontuation
                    }
                    else if (item.answer == "não") {

                        pFi += item.pontuation
                    }

                }
                "FU" -> {

                    if (item.answer == "sim") {

                        pFU += item.pontuation
                    }
                    else if (item.answer == "\u00e1s vezes") {

                        pFU += item.pontuation
                    }
                    else if (item.answer == "não") {

                        pFU += item.pontuation
                    }


                }
            }

        }

        // ResultActivity receives the three category totals as Int extras under the keys EM, FI
        // and FU.
        intentresult.putExtra("EM", pEm)
        intentresult.putExtra("FI", pFi)
        intentresult.putExtra("FU", pFU)
        startActivity(intentresult)
        // Users with an empty name are not saved; sendResult checks the user type as well.
        if (CurrentUser.getInstance().usuario.nome != ""){
            sendResult(fuPts = pFU, fiPts = pFi, emPts = pEm, totalPts = pEm + pFU +pFi)
        }
        // The dialog is shown after ResultActivity has been started; its buttons then open
        // MainActivity and finish this activity.
        showPointDialog(pFi, pFU, pEm)

    }

    /**
     * Shows the per-category and total scores, a severity label coloured by band, and, for users
     * whose type is not 1, their profile photo.
     */
    private fun showPointDialog(totalFi:Int, totalFU:Int, totalEm:Int){

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_light)
        dialog.setCancelable(true)
        // The window attributes are copied now and applied after show(), where the WRAP_CONTENT
        // size takes effect.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

        // This title is always replaced by one of the two greetings below.
        dialog.findViewById<TextView>(R.id.title).text = CurrentUser.getInstance().usuario.nome
        dialog.findViewById<TextView>(R.id.tvFIPoint).text = totalFi.toString()
        dialog.findViewById<TextView>(R.id.tvFUPoint).text = totalFU.toString()
        dialog.findViewById<TextView>(R.id.tvEMPoint).text = totalEm.toString()
        val total = totalEm+totalFi+totalFU
        dialog.findViewById<TextView>(R.id.tvTotalPoint).text = total.toString()
        // Only users whose type is not 1 and whose name is not empty get a greeting that includes
        // their name.
        if(CurrentUser.getInstance()?.usuario?.userType != 1 && CurrentUser.getInstance().usuario.nome != ""){
            dialog.findViewById<TextView>(R.id.title).text = "Obrigado, ${CurrentUser.getInstance().usuario.nome}"
        } else {
            dialog.findViewById<TextView>(R.id.title).text = "Obrigado!"

        }


        // Bands: 0 to 30 is the first label, 31 to 60 the second, and anything else, above 60 or
        // below 0, the third. A total of 22 falls in the first band, 45 in the second, 70 in the
        // third.
        if (total in 0..30) {

            dialog.findViewById<TextView>(R.id.situationTV).text =
                getString(R.string.weak_color)
            dialog.findViewById<TextView>(R.id.situationTV)
                .setTextColor(Color.parseColor("#2196F3"))

        }else if (31 <= total && total < 61) {

            dialog.findViewById<TextView>(R.id.situationTV).text =
                getString(R.string.moderate_color)
            dialog.findViewById<TextView>(R.id.situationTV)
                .setTextColor(Color.parseColor("#FF9800"))


        }else {

            dialog.findViewById<TextView>(R.id.situationTV).text =
                getString(R.string.severe_color)
            dialog.findViewById<TextView>(R.id.situationTV)
                .setTextColor(Color.parseColor("#F44336"))

        }

        val photoProfile = dialog.findViewById<CircleImageView>(R.id.image)

        // For users whose type is not 1, the user is cast to Paciente, and a photo loads only when
        // its URL is not empty; otherwise the layout's own image stays.
        if(CurrentUser.getInstance()?.usuario?.userType != 1){

            if((CurrentUser.getInstance()?.usuario as Paciente).photoUrl != ""){
                Picasso.get()
                    .load((CurrentUser.getInstance()?.usuario as Paciente).photoUrl)
                    .transform(CircleTransform())
                    .into(photoProfile)
            }

        }

        // Close and keep act the same way: dismiss, open MainActivity, and finish this screen.
        dialog.findViewById<ImageButton>(R.id.bt_close).setOnClickListener { v: View? ->
            dialog.dismiss()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        dialog.findViewById<AppCompatButton>(R.id.bt_keep).setOnClickListener { v: View? ->
            dialog.dismiss()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        dialog.show()

        dialog.window!!.attributes = layoutParams

    }

    /**
     * Saves one DHI record holding the three category scores, their total, the day's date and the
     * answers list.
     */
    fun sendResult(fuPts: Int, fiPts: Int, emPts: Int, totalPts:Int) {
        val cal_now = Calendar.getInstance()
        val currentDay = cal_now[Calendar.DAY_OF_MONTH]
        // Calendar.MONTH counts from 0, so 1 is added; a MONTH value of 2 becomes 3. Day and month
        // are not zero-padded.
        val currentMonth = cal_now[Calendar.MONTH] + 1
        val currentYear = cal_now[Calendar.YEAR]
        val date = "$currentDay/$currentMonth/$currentYear"

        val mDatabase =
            DatabaseInstaceFactory.getDatabase().reference
        val dhiEntity = DHI()
        dhiEntity.fu = fuPts
        dhiEntity.fi = fiPts
        dhiEntity.em = emPts
        dhiEntity.total = totalPts
        dhiEntity.date = date
        dhiEntity.answer = answers

         // Only type-2 users with a non-empty name are saved; others return without writing.
         if(CurrentUser.getInstance().usuario?.userType == 2) {
             if (CurrentUser.getInstance().usuario.nome != "") {
                // push() creates a new child key each time, so every completed quiz adds a record
                // under the user's DHI node instead of replacing the last one.
                mDatabase.child("user").child("paciente")
                    .child(CurrentUser.getInstance()?.usuario!!.getuId()).child("DHI").push().setValue(dhiEntity)
            }
        }
    }

    /**
     * Resets all three cards to white with quiz-primary text, so no answer looks selected when a
     * new question appears.
     */
    fun defaultCardColors() {
        binding.cardView.setCardBackgroundColor(
            ContextCompat.getColor(this, R.color.colorWhite)
        )
        binding.textYes.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryQuiz))
        binding.cardView2.setCardBackgroundColor(
            ContextCompat.getColor(this, R.color.colorWhite)
        )
        binding.textNo.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryQuiz))
        binding.cardView3.setCardBackgroundColor(
            ContextCompat.getColor(this, R.color.colorWhite)
        )
        binding.textMaybe.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryQuiz))
    }

    override fun onClick(v: View) {
        // Views are compared by identity, since all four click targets share this one listener.
        // The answer cards act only while a question is shown: none before the first has loaded,
        // nor after the last is answered.
        if (v !== binding.btnNext && position >= questions.size) return
        // Next moves to the following question only once a card has enabled it; it disables itself
        // right away so the new question also needs an answer.
        if(v === binding.btnNext) {
            playNextSound()

            binding.btnNext.isEnabled = false
            binding.btnNext.setBackgroundColor(ContextCompat.getColor( this, R.color.colorPrimaryDark))

            // position counts answered questions. It may equal questions.size but never goes
            // beyond it; the card handlers only run while it is below.
            if (position + 1 <= questions.size) {
                // After this step, position equals questions.size once the last question is
                // answered.
                position++

                if (position < questions.size) {
                    // Skipped after the last answer, when position equals questions.size, since
                    // that index would be out of range.
                    binding.tvQuestion.text = questions[position].question
                }

                // All questions answered
                if (position + 1 != questions.size && position == questions.size) {
                    // Reached exactly once, when position first equals questions.size; the
                    // left-hand test always holds whenever the right-hand one does.
                    goToResultActivity()
                }

                // Progress counts answered questions against the max set in onChildAdded.
                binding.questionPB.progress = position
                defaultCardColors()

            }
        }
        else if (v === binding.cardView) {


            // Each card enables next, highlights itself, and clears the other two, so only one
            // card looks selected at a time.
            binding.btnNext.isEnabled = true
            binding.btnNext.setBackgroundColor(ContextCompat.getColor( this, R.color.colorAccentQuiz))

            binding.cardView.setCardBackgroundColor(
                ContextCompat.getColor(this, R.color.colorAccentQuiz)
            )
            binding.textYes.setTextColor(
                ContextCompat.getColor(this, R.color.colorWhite)
            )
            // The first card scores 4 and overwrites any earlier choice for this question, so only
            // the last card tapped counts.
            questions[position].answer = "sim"
            questions[position].pontuation = 4

            binding.cardView2.setCardBackgroundColor(
                ContextCompat.getColor(this, R.color.colorWhite)
            )
            binding.textNo.setTextColor(
                ContextCompat.getColor(this, R.color.colorPrimaryQuiz)
            )
            binding.cardView3.setCardBackgroundColor(
                ContextCompat.getColor(this, R.color.colorWhite)
            )
            binding.textMaybe.setTextColor(
                ContextCompat.getColor(this, R.color.colorPrimaryQuiz)
            )
        } else if (v === binding.cardView2) {

            binding.btnNext.isEnabled = true
            binding.btnNext.setBackgroundColor(ContextCompat.getColor( this, R.color.colorAccentQuiz))


            binding.cardView2.setCardBackgroundColor(
                ContextCompat.getColor(this, R.color.colorAccentQuiz)
            )
            binding.textNo.setTextColor(
                ContextCompat.getColor(this, R.color.colorWhite)
            )
            // The second card scores 0, so it adds nothing to any total however it is matched
            // later.
            questions[position].answer = "nao"
            questions[position].pontuation = 0

            binding.cardView.setCardBackgroundColor(
                ContextCompat.getColor(this, R.color.colorWhite)
            )
            binding.textYes.setTextColor(
                ContextCompat.getColor(this, R.color.colorPrimaryQuiz)
            )
            binding.cardView3.setCardBackgroundColor(
                ContextCompat.getColor(this, R.color.colorWhite)
            )
            binding.textMaybe.setTextColor(
                ContextCompat.getColor(this, R.color.colorPrimaryQuiz)
            )

        } else if (v === binding.cardView3) {

            binding.btnNext.isEnabled = true
            binding.btnNext.setBackgroundColor(ContextCompat.getColor( this, R.color.colorAccentQuiz))


            binding.cardView3.setCardBackgroundColor(
                ContextCompat.getColor(this, R.color.colorAccentQuiz)
            )
            binding.textMaybe.setTextColor(
                ContextCompat.getColor(this, R.color.colorWhite)
            )
            // The third card scores 2; this string is one of the three that goToResultActivity
            // matches.
            questions[position].answer = "\u00e1s vezes"
            questions[position].pontuation = 2

            binding.cardView.setCardBackgroundColor(
                ContextCompat.getColor(this, R.color.colorWhite)
            )
            binding.textYes.setTextColor(
                ContextCompat.getColor(this, R.color.colorPrimaryQuiz)
            )
            binding.cardView2.setCardBackgroundColor(
                ContextCompat.getColor(this, R.color.colorWhite)
            )
            binding.textNo.setTextColor(
                ContextCompat.getColor(this, R.color.colorPrimaryQuiz)
            )

        }
    }
}
