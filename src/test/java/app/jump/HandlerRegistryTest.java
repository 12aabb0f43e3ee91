/*
 * Tests HandlerRegistry's dispatch with stub UriMatchers that append their name to asked whenever
 * they are consulted and answer a fixed value. Registrations land in the static handlersByKey map,
 * which is cleared after each test.
 */
package app.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK's link router: matchers of a scheme and host are asked in order until one takes the link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HandlerRegistryTest {

    /**
     * Names of consulted matchers in call order; a new list for each test instance.
     */
    private final List<String> asked = new ArrayList<>();

    private UriMatcher matcher(final String name, final boolean takes) {
        return new UriMatcher() {
            @Override
            public boolean matches(Uri uri) {
                asked.add(name);
                return takes;
            }
        };
    }

    @After
    public void tearDown() {
        HandlerRegistry.handlersByKey.clear();
    }

    @Test
    public void firstMatcherThatTakesTheLinkEndsTheSearch() {
        HandlerRegistry.register("cfgame", "refresh_card", matcher("a", false));
        HandlerRegistry.register("cfgame", "refresh_card", matcher("b", true));
        HandlerRegistry.register("cfgame", "refresh_card", matcher("c", true));

        // Matcher a declines and b accepts, so dispatch stops at b: c is never asked, and asked
        // holds a then b.
        assertTrue(HandlerRegistry.dispatchUri(Uri.parse("cfgame://refresh_card?scene=main")));
        assertEquals(2, asked.size());
        assertEquals("b", asked.get(1));
    }

    @Test
    public void unregisteredMatcherAndOtherHostsAreNotAsked() {
        UriMatcher card = matcher("card", true);
        HandlerRegistry.register("cfgame", "refresh_card", card);
        HandlerRegistry.unregister(card);

        // After unregister no matcher is left for refresh_card, so dispatch returns false without
        // asking any.
        assertFalse(HandlerRegistry.dispatchUri(Uri.parse("cfgame://refresh_card?scene=main")));
        HandlerRegistry.register("cfgame", "game", matcher("game", true));
        // The matcher under host game is not consulted for a refresh_card link; asked staying
        // empty shows each scheme and host keeps its own matchers.
        assertFalse(HandlerRegistry.dispatchUri(Uri.parse("cfgame://refresh_card")));
        assertTrue(asked.isEmpty());
    }
}
