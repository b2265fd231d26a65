/*
 * Builds share texts and store-page intents from the app's own package name. Both public share
 * methods put a Portuguese message ending in the store page address into a plain-text ACTION_SEND
 * inside a chooser. toEvaluate opens the same page, first in a store app and otherwise in a
 * browser.
 */
package br.com.galtalor.libraries;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Internal {

    /**
     * The web address of this package's store page, used in shared texts and as the fallback in
     * toEvaluate.
     */
    private static String storeLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /**
     * Shares the invitation text with the speech therapist's CRFa and the store link.
     */
    public static void shareAppWithCRFA(Context context, String crfa) {
        // crfa is inserted exactly as given, so a null value appears as the word null in the
        // message.
        share(context, "Olá, estou lhe convidando para iniciar o tratamento optocinético pelo Dizziness App\n" +
                "CRFA do fonoaudiólogo: " + crfa + "\n\n" +
                "Link para o app: " + storeLink(context));
    }

    public static void shareApp(Context context) {
        share(context, "Conheça o Dizziness App, o tratamento optocinético no seu celular\n\n" +
                "Link para o app: " + storeLink(context));
    }

    private static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser asks the user to pick the receiving app every time, instead of using a
        // default.
        context.startActivity(Intent.createChooser(intent, "Compartilhar com..."));
    }

    /**
     * Opens this app's store page, in the store app when there is one, else in the browser.
     */
    public static void toEvaluate(Context context) {
        try {
            // The market: scheme is handled only by an installed store app. Without one,
            // startActivity throws ActivityNotFoundException and the catch opens the web address
            // instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(context))));
        }
    }
}
