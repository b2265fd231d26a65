/*
 * Opens the privacy policy page in whatever app handles web links, using an ACTION_VIEW intent.
 */
package br.com.galtalor.libraries;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Link {

    public static void openPrivacyPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/dizzinessapp")));
    }
}
