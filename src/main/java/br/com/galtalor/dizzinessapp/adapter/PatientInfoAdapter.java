/*
 * Lists a patient's Session objects in a RecyclerView, inflating one card_info_patients_sessions
 * card per entry of the list given to the constructor.
 */
package br.com.galtalor.dizzinessapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.model.domain.Session;

import java.util.ArrayList;

public class PatientInfoAdapter extends RecyclerView.Adapter<PatientInfoAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<Session> patientSessions = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvDate, tvTime, tvTotalPoint, tvTotalPointEM, tvTotalPointFI, tvTotalPointFU;
        public View view;
        public CardView mCardView;

        public MyViewHolder(View v) {
            super(v);
        }
    }

    public PatientInfoAdapter(Context mContext, ArrayList<Session> mSessions) {
        this.mContext = mContext;
        // The caller's list itself is kept, so the item count follows that list; after changing it
        // the caller must notify the adapter for RecyclerView to redraw.
        this.patientSessions = mSessions;
    }

    @Override
    public PatientInfoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_info_patients_sessions, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Session session = patientSessions.get(position);


    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor would make this throw; an empty list shows no
        // cards.
        return patientSessions.size();
    }

}
