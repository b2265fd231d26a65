/*
 * Opens an app chooser with a prefilled plain-text feedback email to the team, and falls back to a
 * short toast when no app can handle it.
 */
package br.com.galtalor.libraries;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class Email {

    public static void sendToTeam(Context context){

        final String email = "contact@studio.example";
        final String email2 = "developers@studio.example";

        String[] TO = {email};
        String[] CC = {email2};

        //intent para email
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");

        // Addresses travel as String arrays, as EXTRA_EMAIL and EXTRA_CC expect.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);

        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@studio.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sugestão");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Queremos saber sua opinião, sugestões, críticas, todos os comentários são bem-vindos!");

        try {
            // The chooser makes the user pick a mail app each time; ActivityNotFoundException is
            // caught so a device with no suitable app shows a toast instead of crashing.
            context.startActivity(Intent.createChooser(emailIntent, "Enviar e-mail..."));
        }
        catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Voc\u1ebd n\u00e3o t\u00eam um gerenciador de e-mails :(.", Toast.LENGTH_SHORT).show();
        }
    }
}
