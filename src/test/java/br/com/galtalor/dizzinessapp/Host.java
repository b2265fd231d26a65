package br.com.galtalor.dizzinessapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import br.com.galtalor.dizzinessapp.activity.common.LoginActivity;
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser;

import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part that a phone does and Robolectric does not by itself, shared by the tests: media
 * info for MediaPlayer.create, the providers a phone creates at start, and a new process's state
 * (nobody signed in, no user records), since Robolectric keeps static state between tests.
 */
public final class Host {

    private Host() {
    }

    public static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    public static void start() throws ReflectiveOperationException {
        // an hour long: Robolectric's player spins when a looping sound ends
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        Robolectric.setupContentProvider(PicassoProvider.class);
        FirebaseAuth.getInstance().signOut();
        CurrentUser.getInstance().setUsuario(null);
        CurrentUser.getInstance().setUserSessionType(0);
        // the earlier tests' screens are gone with their process, and so are their listeners
        Field listeners = FirebaseDatabase.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(FirebaseDatabase.getInstance())).clear();
        FirebaseDatabase.getInstance().getReference("user").setValue(null);
        idle();
    }

    public static void stop() {
        ShadowMediaPlayer.resetStaticState();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A copy of the database node at the path, as the app's listeners get it. */
    public static DataSnapshot read(String path) {
        DataSnapshot[] out = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return out[0];
    }

    /**
     * Taps the profile view on LoginActivity, signs in on the sign-in stand-in's screen with the
     * e-mail and name and provider, and hands its result back to LoginActivity.
     */
    public static Intent signIn(Activity login, int profileViewId, String email, String name, String provider) {
        login.findViewById(profileViewId).performClick();
        ShadowActivity shadow = shadowOf(login);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        shadow.getNextStartedActivity(); // the same request, in the list of all started activities
        Activity screen = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        View root = screen.getWindow().getDecorView();
        ((EditText) root.findViewWithTag("email")).setText(email);
        ((EditText) root.findViewWithTag("name")).setText(name);
        root.findViewWithTag(provider).performClick();
        shadow.callOnActivityResult(request.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        return shadow.getNextStartedActivity();
    }

    /**
     * Signs a patient up through LoginActivity and the sign-in screen, gives the record the birth
     * date (the patient data screen's part) and launches LoginActivity again, as a returning user
     * does; returns the intent of the screen it opens (MainActivity).
     */
    public static Intent signedInPatient(String email, String name, int ageInYears) {
        signIn(launchLogin(), R.id.perfilPaciente, email, name, "password");
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -ageInYears);
        birth.add(Calendar.DAY_OF_YEAR, -10);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseDatabase.getInstance().getReference("user/paciente/" + uid + "/dataNascimento").setValue(birth.getTimeInMillis());
        idle();
        lastStarted();
        launchLogin();
        return lastStarted();
    }

    public static LoginActivity launchLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcherIntent()).setup().get();
        idle();
        return login;
    }

    /** The intent of the activity started last, emptying the list of started activities. */
    public static Intent lastStarted() {
        Intent last = null;
        for (Intent next; (next = shadowOf((Application) context()).getNextStartedActivity()) != null; ) last = next;
        return last;
    }

    /** The launcher intent, as the home screen sends it. */
    public static Intent launcherIntent() {
        return context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
    }

    /** The texts of the visible text views, buttons included, in screen order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The texts of each card that the list shows, laid out on a tall screen. */
    public static List<String> cards(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(String.join(" | ", texts(list.getChildAt(i))));
        return out;
    }

    /** Saves a PNG of the activity's window under target/. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("user.dir"), "target/" + name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
