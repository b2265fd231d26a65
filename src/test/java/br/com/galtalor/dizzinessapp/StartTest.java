/*
 * A Robolectric check of the first launch. It resolves whichever activity the manifest marks as
 * launcher, runs it through setup on a host with nobody signed in, records the screen's texts and
 * a picture, and then checks the profile choices and offline access.
 */
package br.com.galtalor.dizzinessapp;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the launcher activity as the home screen does, prints the texts the screen
 * shows and saves its picture as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends HostedTest {

    @Test
    public void newUserSeesProfileChoicesAndOfflineButton() throws Exception {
        Intent launcher = Host.launcherIntent();
        // The cast is unchecked because Class.forName returns Class<?>. Reading the class from the
        // launch intent keeps the test following the manifest's launcher.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        // Runs tasks posted to the main looper during setup, so the texts and picture show the
        // settled screen.
        Host.idle();

        List<String> texts = Host.texts(activity.getWindow().getDecorView());
        System.out.println("Screen of " + launcherClass.getSimpleName() + ":");
        for (String text : texts) System.out.println("  " + text);
        File picture = Host.screenshot(activity, "start");
        System.out.println("Picture: " + picture);

        // Host.start signs out before each test, so this fails only if the launch itself signs
        // someone in.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // texts.toString() is the failure message, so a missing label prints everything the screen
        // showed.
        assertTrue(texts.toString(), texts.contains("Paciente"));
        assertTrue(texts.toString(), texts.contains("Fonoaudiólogo"));
        assertTrue(texts.toString(), texts.contains("Acesso offline"));
    }
}
