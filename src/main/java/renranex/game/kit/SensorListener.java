package renranex.game.kit;

/**
 * Reports capture state per cloud phone sensor. Both arguments are limited to SensorConstants
 * values.
 */
public interface SensorListener {
    /**
     * 采集状态回调方法
     *
     * @param id 传感器id
     * @param status 采集状态
     */
    void onSensorSamper(@SensorConstants.TelriBexSensorId int id, @SensorConstants.SensorState int status);
}
