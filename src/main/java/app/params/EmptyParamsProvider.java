/*
 * Ignores the tag and returns a new, empty, modifiable HashMap on every call.
 */
package app.params;

import java.util.HashMap;
import java.util.Map;

public class EmptyParamsProvider implements ParamsProvider {

    @Override
    public Map<String, String> getParams(String tag) {
        return new HashMap<>();
    }
}
