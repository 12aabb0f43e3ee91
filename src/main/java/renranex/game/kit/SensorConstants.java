package renranex.game.kit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Value kinds of the sensor callbacks.
 */
public class SensorConstants {

    /**
     * Id of a cloud phone sensor.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TelriBexSensorId {
    }

    /**
     * Capture state of a sensor.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SensorState {
    }
}
