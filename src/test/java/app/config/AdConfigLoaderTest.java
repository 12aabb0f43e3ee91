/*
 * Checks under Robolectric that an ad config saved through AdConfigLoader is what loadAdConfig
 * returns, and that a saved config whose ad_config list is empty is not returned.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.utils.SdkGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ad config fetched from the game server is saved and read back before the bundled one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdConfigLoaderTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK globals get the test application as their context before each test, ahead of any
        // loader call.
        SdkGlobals.setContext(app);
    }

    @Test
    public void savedConfigIsReadBackUnderTheNameItWasSavedUnder() {
        AdConfigLoader.saveExternalAdConfig("{\"ad_config\":[{\"place\":\"banner\"}]}");
        CmGameAdConfig config = AdConfigLoader.loadAdConfig();
        // The saved JSON's ad_config array holds one object, so one entry is expected, and its
        // place must read banner.
        assertEquals(1, config.getAdConfig().size());
        assertEquals("banner", config.getAdConfig().get(0).get("place"));
    }

    @Test
    public void savedConfigWithoutEntriesFallsBackToTheBundledOne() {
        AdConfigLoader.saveExternalAdConfig("{\"ad_config\":[]}");
        // No config is bundled in this build's assets.
        assertNull(AdConfigLoader.loadAdConfig());
    }
}
