package net.jalvovia;

/**
 * The body object a Response2 carries besides its text; Response2 only stores and hands it on.
 */
public class DeviceUtils {
}
