/*
 * Shows search results as patient cards built from already loaded Paciente data: full name, age,
 * session count, last session date and current score, with a round photo or a default picture.
 * Unlike the live patient list, binding reads no database, only the Paciente objects passed in. A
 * tap inside SearchableActivity opens PatientInfoActivity, passing the patient's index in
 * HomeDoctorActivity's patient list rather than the patient itself, so both lists must hold the
 * same patients by uId.
 */
package br.com.galtalor.dizzinessapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.activity.doctor.HomeDoctorActivity;
import br.com.galtalor.dizzinessapp.activity.doctor.PatientInfoActivity;
import br.com.galtalor.dizzinessapp.activity.doctor.SearchableActivity;
import br.com.galtalor.dizzinessapp.model.model.Paciente;
import br.com.galtalor.libraries.CircleTransform;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The caller's list itself, replaced in the constructor; results appear in the order this list
     * holds them.
     */
    private ArrayList<Paciente> pacientePlaces = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvNamePatient, tvAgePatient, tvSessionPatient, tvLastSessionPatient, tvLastPontuation;
        public ImageView imgvPatient;
        public View view;
        public CardView mCardView;

        public MyViewHolder(View v) {
            super(v);
            tvNamePatient = (TextView) v.findViewById(R.id.tvPatientName);
            tvAgePatient = (TextView) v.findViewById(R.id.tvPatientAge);
            tvSessionPatient = (TextView) v.findViewById(R.id.tvPatientSessions);
            tvLastPontuation = (TextView) v.findViewById(R.id.tvPatientPoints);
            mCardView = (CardView) v.findViewById(R.id.cvPatients);
            imgvPatient = (ImageView) v.findViewById(R.id.personProfile);
            tvLastSessionPatient = (TextView) v.findViewById(R.id.tvPatientLastSession);
            mCardView = (CardView) v.findViewById(R.id.cvPatients);
        }
    }

    public SearchAdapter(Context mContext, ArrayList<Paciente> mPatient) {
        this.mContext = mContext;
        this.pacientePlaces = mPatient;
    }

    @Override
    public SearchAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_patient, parent, false);
        return new SearchAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Uses the holder's absolute adapter position rather than the position argument; each bind
        // takes its patient from that index.
        final Paciente paciente = pacientePlaces.get(holder.getAbsoluteAdapterPosition());

        holder.tvNamePatient.setText(paciente.getNome());
        holder.tvAgePatient.setText("Idade: " + Integer.toString(paciente.getIdade()));
        holder.tvSessionPatient.setText("Sessões: " + Integer.toString(paciente.getTotalSessoes()));
        holder.tvLastSessionPatient.setText("Última sessão: " + paciente.getLastSessionDate());
        // -1 marks a patient with no score; any other value is printed as is.
        if (paciente.getLastPontuation() == -1)
            holder.tvLastPontuation.setText("Pontuação atual: não há");
        else
            holder.tvLastPontuation.setText("Pontuação atual: " + paciente.getLastPontuation());

        // getPhotoUrl must not be null. An empty string skips loading the image, and the card
        // shows its default picture.
        if (!paciente.getPhotoUrl().equals(""))
            Picasso.get().load(paciente.getPhotoUrl()).transform(new CircleTransform()).into(holder.imgvPatient);
        else {
            Picasso.get().cancelRequest(holder.imgvPatient);
            holder.imgvPatient.setImageResource(R.drawable.ic_happyy);
        }

        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks only act inside SearchableActivity. PatientInfoActivity reads
                // HomeDoctorActivity's list, so the clicked patient's index in that list is sent.
                if (mContext instanceof SearchableActivity) {
                    Intent intent = new Intent(mContext, PatientInfoActivity.class);
                    // Linear search by uId: if the tapped patient is third in HomeDoctorActivity's
                    // list, index stops at 2. The patient must be present there, otherwise get
                    // runs past the end and throws IndexOutOfBoundsException.
                    int index = 0;
                    while (!HomeDoctorActivity.Companion.getPatients().get(index).getuId().equals(paciente.getuId())) index++;
                    intent.putExtra("PATIENT_POSITION", index);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return pacientePlaces.size();
    }

}
