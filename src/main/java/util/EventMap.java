package util;

import java.util.HashMap;

/**
 * The event table of the report format file: event name to its entry.
 */
public class EventMap<K, V> extends HashMap<K, V> {
}
