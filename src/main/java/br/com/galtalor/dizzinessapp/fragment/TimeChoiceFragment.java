/*
 * Shows a three-item dialog of session lengths and reports the chosen minutes to the host
 * activity. onAttach keeps the host as the listener, onCreateDialog builds the labels from the
 * user in the CurrentUser singleton, and the click handler turns the tapped index back into
 * minutes by checking the same condition again. The labels and the minute values live in two
 * places and must stay in step: a patient for whom isChildren holds gets 3/5/10, another patient
 * gets 5/10/15, and a user of type 1 or with an empty name gets 1/3/5.
 */
package br.com.galtalor.dizzinessapp.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser;
import br.com.galtalor.dizzinessapp.model.model.Paciente;

import java.util.ArrayList;
import java.util.List;

public class TimeChoiceFragment extends DialogFragment {
    /**
     * Set in onAttach and called once per tap with this dialog and the minutes chosen.
     */
    TimeChoiceDialogListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement TimeChoiceDialogListener, so a wrong host fails at
        // attach time instead of on the first click; the rethrown message names the activity.
        try {
            mListener = (TimeChoiceDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()+ "must implement TimeChoiceDialog");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Recorded here so the click handler maps indexes with the same child/adult split used to
        // build the labels.
        boolean children = false;
        List<String> options = new ArrayList<>();

        // Type 1 users, and users whose name is empty, take the else branch with the 1/3/5 list;
        // every other user is cast to Paciente. If isChildren throws, the stack trace is printed
        // and the list stays empty, so the dialog shows no items.
        if (CurrentUser.getInstance().getUsuario().getUserType() != 1 && !CurrentUser.getInstance().getUsuario().getNome().equals("")){
            Paciente pacienteTemp = (Paciente) CurrentUser.getInstance().getUsuario();
            try {
                if (pacienteTemp.isChildren()) {
                    children = true;
                    options.add("3 Minutos");
                    options.add("5 Minutos");
                    options.add("10 Minutos");
                } else {
                    options.add("5 Minutos");
                    options.add("10 Minutos");
                    options.add("15 Minutos");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            options.add("1 Minuto");
            options.add("3 Minutos");
            options.add("5 Minutos");
        }

        // The array order sets the index passed to onClick as which, so position 0 is always the
        // shortest time.
        final CharSequence[] items = options.toArray(new CharSequence[options.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getString(R.string.fragment_title_choice_time_game));
        builder.setIcon(R.drawable.time);

        // Copied to a final local because the anonymous listener below can only capture
        // effectively final variables.
        final boolean finalChildren = children;
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Example: a child patient who taps the second item gets which = 1, so 5 is sent;
                // an adult patient who taps it gets 10, and a type 1 user gets 3.
                switch (which) {
                    case 0: {
                        if (CurrentUser.getInstance().getUsuario().getUserType() != 1  && !CurrentUser.getInstance().getUsuario().getNome().equals("")){
                            if (finalChildren){
                                mListener.onTimeChoosedClick(TimeChoiceFragment.this, 3);
                            }else{
                                mListener.onTimeChoosedClick(TimeChoiceFragment.this, 5);
                            }
                        }else{
                            mListener.onTimeChoosedClick(TimeChoiceFragment.this, 1);
                        }

                        break;
                    }
                    case 1: {
                        if (CurrentUser.getInstance().getUsuario().getUserType() != 1  && !CurrentUser.getInstance().getUsuario().getNome().equals("")){
                            if (finalChildren){
                                mListener.onTimeChoosedClick(TimeChoiceFragment.this, 5);
                            }else{
                                mListener.onTimeChoosedClick(TimeChoiceFragment.this, 10);
                            }
                        }else{
                            mListener.onTimeChoosedClick(TimeChoiceFragment.this, 3);
                        }
                        break;
                    }
                    case 2: {
                        if (CurrentUser.getInstance().getUsuario().getUserType() != 1  && !CurrentUser.getInstance().getUsuario().getNome().equals("")){
                            if (finalChildren){
                                mListener.onTimeChoosedClick(TimeChoiceFragment.this, 10);
                            }else{
                                mListener.onTimeChoosedClick(TimeChoiceFragment.this, 15);
                            }
                        }else{
                            mListener.onTimeChoosedClick(TimeChoiceFragment.this, 5);
                        }
                        break;
                    }
                }
            }
        });

        return builder.create();
    }

    /**
     * Implemented by the hosting activity; itemId carries the minutes, not the list position.
     */
    public interface TimeChoiceDialogListener {
        public void onTimeChoosedClick(DialogFragment dialog,
                                       Integer itemId);
    }
}
