/*
 * Starts the given activity class from a context with a plain explicit intent and no extras.
 */
package br.com.galtalor.libraries;

import android.content.Context;
import android.content.Intent;

public class Screen {
    public static void openActivity(Context context, Class activity) {
        Intent intent = new Intent(context, activity);
        context.startActivity(intent);
    }
}
