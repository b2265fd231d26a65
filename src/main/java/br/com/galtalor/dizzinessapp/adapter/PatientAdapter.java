/*
 * Binds each Paciente to a patient card: first name and age at once, then session count, last
 * session date, DHI score and a severity label once live Firebase listeners on that patient's
 * "session" and "DHI" nodes deliver data. The listeners refill the Paciente's own session and DHI
 * lists before reading the totals, so the same objects in the caller's list end up holding the
 * loaded data. Each holder keeps its reference and both listeners so a rebind can detach them
 * first. Tapping a card inside SearchPatientActivity sends the patient, as JSON, to
 * PatientResultsActivity.
 */
package br.com.galtalor.dizzinessapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.activity.doctor.SearchPatientActivity;
import br.com.galtalor.dizzinessapp.model.db.DatabaseInstaceFactory;
import br.com.galtalor.dizzinessapp.model.domain.DHI;
import br.com.galtalor.dizzinessapp.model.domain.Session;
import br.com.galtalor.dizzinessapp.model.model.Paciente;
import br.com.galtalor.dizzinessapp.scenes.patientResults.PatientResultsActivity;
import br.com.galtalor.libraries.CircleTransform;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PatientAdapter extends RecyclerView.Adapter<PatientAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's list itself; the constructor replaces this initial empty list, and
     * getItemCount and binding read it directly.
     */
    private ArrayList<Paciente> listPatient = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvNamePatient, tvAgePatient, tvSessionPatient, tvLastSessionPatient, tvLastPontuation, tvSituation;
        public ImageView imgvPatient;
        public View view;
        public CardView mCardView;
        /**
         * Patient node and the two listeners from the last bind; null until the first bind, then
         * used to detach them when the holder is reused.
         */
        private DatabaseReference mReference;
        private ValueEventListener sessionListener, dhiListener;

        public MyViewHolder(View v) {
            super(v);

            tvSituation = (TextView) v.findViewById(R.id.tvPatientSituation);
            tvNamePatient = (TextView) v.findViewById(R.id.tvPatientName);
            tvAgePatient = (TextView) v.findViewById(R.id.tvPatientAge);
            tvSessionPatient = (TextView) v.findViewById(R.id.tvPatientSessions);
            tvLastPontuation = (TextView) v.findViewById(R.id.tvPatientPoints);
            mCardView = (CardView) v.findViewById(R.id.cvPatients);
            imgvPatient = (ImageView) v.findViewById(R.id.personProfile);
            tvLastSessionPatient = (TextView) v.findViewById(R.id.tvPatientLastSession);
        }
    }

    public PatientAdapter(Context mContext, ArrayList<Paciente> mPatient) {
        this.mContext = mContext;
        this.listPatient = mPatient;
    }

    @Override
    public PatientAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_patient, parent, false);
        return new PatientAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Paciente mPatient = listPatient.get(position);
        // Only the first word is shown: "Ana Maria Souza" splits on runs of whitespace into three
        // parts and the card shows "Ana". getNome must not be null.
        String[] nome = mPatient.getNome().split("\\s+");

        holder.tvNamePatient.setText(nome[0]);
        holder.tvAgePatient.setText("Idade: " + Integer.toString(mPatient.getIdade()));

        // A recycled holder stops following the patient it showed before.
        if (holder.mReference != null) {
            holder.mReference.child("session").removeEventListener(holder.sessionListener);
            holder.mReference.child("DHI").removeEventListener(holder.dhiListener);
        }

        DatabaseReference mReference = DatabaseInstaceFactory.getDatabase().getReference("user/paciente").child(mPatient.getuId());
        holder.mReference = mReference;
        // addValueEventListener stays attached and fires again on every change under the node,
        // until the holder is bound to another patient.
        holder.sessionListener = mReference.child("session").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first keeps repeated callbacks from appending duplicates; every fire
                // rebuilds the list from the full snapshot.
                mPatient.getmSessions().clear();

                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    Session aux = snapshot.getValue(Session.class);

                    mPatient.getmSessions().add(aux);
                }

                // Totals are read only after the list is rebuilt, so they match the snapshot just
                // received.
                holder.tvSessionPatient.setText("Sessões: " + Integer.toString(mPatient.getTotalSessoes()));
                holder.tvLastSessionPatient.setText("Última sessão: " + mPatient.getLastSessionDate());
            }

            // Cancellation leaves the card's previous text as it was.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        holder.dhiListener = mReference.child("DHI").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                mPatient.getmDHI().clear();

                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    DHI aux = snapshot.getValue(DHI.class);

                    mPatient.getmDHI().add(aux);
                }

                // -1 means there is no DHI score. In that case the text says "não há" and
                // tvSituation is emptied.
                if (mPatient.getLastPontuation() == -1) {
                    holder.tvLastPontuation.setText("Pontuação DHI: não há");
                    holder.tvSituation.setText("");
                } else {
                    holder.tvLastPontuation.setText("Pontuação DHI: " + mPatient.getLastPontuation());

                    // Score ranges: 0 to 30 gets the weak label, 31 to 60 moderate, and anything
                    // else, such as 75, falls to severe; e.g. 42 shows "Pontuação DHI: 42" with
                    // the moderate label and its color.
                    if (mPatient.getLastPontuation() >= 0 && mPatient.getLastPontuation() <= 30) {
                        holder.tvSituation.setText(mContext.getString(R.string.weak_color));
                        holder.tvSituation.setTextColor(Color.parseColor("#2196F3"));
                    } else if (mPatient.getLastPontuation() >= 31 && mPatient.getLastPontuation() <= 60) {
                        holder.tvSituation.setText(mContext.getString(R.string.moderate_color));
                        holder.tvSituation.setTextColor(Color.parseColor("#FF9800"));
                    } else {
                        holder.tvSituation.setText(mContext.getString(R.string.severe_color));
                        holder.tvSituation.setTextColor(Color.parseColor("#F44336"));
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // getPhotoUrl must not be null. An empty string means no photo: loading is skipped and
        // the card shows its default picture.
        if (!mPatient.getPhotoUrl().equals(""))
            Picasso.get().load(mPatient.getPhotoUrl()).transform(new CircleTransform()).into(holder.imgvPatient);
        else {
            Picasso.get().cancelRequest(holder.imgvPatient);
            holder.imgvPatient.setImageResource(R.drawable.ic_happyy);
        }

        // A new click listener replaces the old one on each bind, so a tap always uses the patient
        // of the latest bind.
        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing unless the adapter's context is SearchPatientActivity.
                if(mContext instanceof SearchPatientActivity) {
                    Intent intent = new Intent(mContext, PatientResultsActivity.class);
                    // The Paciente is serialized with Gson at tap time, so it carries whatever
                    // session and DHI data the listeners have loaded by then.
                    intent.putExtra("patient", new Gson().toJson(mPatient));
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listPatient.size();
    }

}
