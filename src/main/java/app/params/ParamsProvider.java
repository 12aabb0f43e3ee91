/*
 * Supplies a string-to-string parameter map for a given tag; each implementation decides what the
 * tag selects.
 */
package app.params;

import java.util.Map;

public interface ParamsProvider {

    Map<String, String> getParams(String tag);
}
