package renranex.game.kit.initer.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a game lib's initializer, for which an _InitImpl in renranex.game.kit.initer.auto calls
 * its static init.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Inite {
}
