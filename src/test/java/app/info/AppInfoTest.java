package app.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** The cloud-play kit's ids are kept under the keys they are read back from, so a restart keeps them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInfoTest {

    @Test
    public void idsSurviveARestart() {
        Application app = RuntimeEnvironment.getApplication();
        AppInfo first = new AppInfo(app, new HashMap<>());
        AppInfo second = new AppInfo(app, new HashMap<>());
        assertNotNull(first.appUuid);
        assertNotNull(first.deviceId);
        assertEquals(first.appUuid, second.appUuid);
        assertEquals(first.deviceId, second.deviceId);
    }
}
