package br.com.galtalor.dizzinessapp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: each runs on a host started as a new process would be (see Host). */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedTest {

    @Before
    public void startHost() throws ReflectiveOperationException {
        Host.start();
    }

    @After
    public void stopHost() {
        Host.stop();
    }
}
