/*
 * Stand-in for the sign-in screen library's screen: fields for e-mail and name and one button per
 * provider. A button signs the user in (the same e-mail always gives the same uid) and finishes
 * with RESULT_OK; Back finishes with RESULT_CANCELED and no data; with no connected network it
 * finishes at once with RESULT_CANCELED and the error NO_NETWORK. The app's manifest declares it,
 * with an intent filter for ACTION.
 */
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class SignInActivity extends Activity {

    public static final String ACTION = "com.firebase.ui.auth.action.SIGN_IN";
    static final String EXTRA_PROVIDERS = "providers";
    static final String EXTRA_THEME = "theme";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            setResult(RESULT_CANCELED, new Intent().putExtra(IdpResponse.EXTRA_ERROR, ErrorCodes.NO_NETWORK));
            finish();
            return;
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("Entrar");
        title.setTextSize(22);
        layout.addView(title);

        EditText email = new EditText(this);
        email.setHint("E-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        email.setTag("email");
        layout.addView(email);

        EditText name = new EditText(this);
        name.setHint("Nome");
        name.setTag("name");
        layout.addView(name);

        ArrayList<String> providers = getIntent().getStringArrayListExtra(EXTRA_PROVIDERS);
        if (providers == null || providers.isEmpty()) {
            providers = new ArrayList<>();
            providers.add("password");
        }
        for (String provider : providers) {
            Button button = new Button(this);
            button.setText(label(provider));
            button.setTag(provider);
            button.setOnClickListener(v -> signIn(provider, email.getText().toString().trim(), name.getText().toString().trim()));
            layout.addView(button);
        }
        setContentView(layout);
    }

    private static String label(String provider) {
        switch (provider) {
            case "google.com": return "Entrar com Google";
            case "phone": return "Entrar com telefone";
            default: return "Entrar com e-mail";
        }
    }

    /**
     * Signs in with no password, code or provider check, so any non-empty e-mail is accepted,
     * unlike Firebase Authentication, which verifies the credential with the chosen provider.
     */
    private void signIn(String provider, String email, String name) {
        if (email.isEmpty()) {
            ((EditText) getWindow().getDecorView().findViewWithTag("email")).setError("Informe o e-mail");
            return;
        }
        // The uid is the MD5-based name UUID of the lowercased e-mail with its dashes removed, so
        // one e-mail in any case always gets the same 32-character uid, whereas Firebase
        // Authentication assigns uids itself.
        String uid = UUID.nameUUIDFromBytes(email.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        FirebaseAuth.getInstance().signIn(new FirebaseUser(uid, name, email, provider));
        setResult(RESULT_OK, new Intent().putExtra(IdpResponse.EXTRA_PROVIDER, provider));
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
