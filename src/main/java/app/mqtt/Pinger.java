/*
 * Ping timing contract: given client comms, then started, stopped, or rescheduled by millisecond
 * delay.
 */
package app.mqtt;

public interface Pinger {
    public void init(org.eclipse.paho.client.mqttv3.internal.ClientComms comms);

    public void start();

    public void stop();

    public void schedule(long delayInMilliseconds);
}
