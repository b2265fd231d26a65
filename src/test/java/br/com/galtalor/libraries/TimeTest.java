/*
 * Checks, in a Robolectric application context, that Time.isFirstTimeOpenApp answers true on its
 * first call and false on the next, so the call itself changes what later calls return.
 */
package br.com.galtalor.libraries;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeTest {

    @Test
    public void isFirstTimeOpenAppIsTrueOnlyOnTheFirstCall() {
        Context context = ApplicationProvider.getApplicationContext();
        assertTrue(Time.isFirstTimeOpenApp(context));
        assertFalse(Time.isFirstTimeOpenApp(context));
    }
}
