/*
 * Holds HTTP-style headers as one flat array of alternating names and values. The array is built
 * from the list in a mutable HeadersBuilder and can be turned back into a new builder. Lookups
 * match names case-insensitively and scan from the end, so the last value added for a name wins.
 * Equality and hashing compare the raw array, so order and letter case matter there.
 */
package net.jalvovia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class Headers2 {
    // Alternating header names and values: name at 2*i, value at 2*i+1.
    public final String[] namesAndValues;

    public Headers2(HeadersBuilder builder) {
        // toArray gives a new array, so later edits to the builder do not change this instance.
        namesAndValues = (String[]) builder.namesAndValues.toArray(new String[0]);
    }

    public static String findValue(String[] namesAndValues, String name) {
        // Steps backwards over name slots only. For example, [A,1,a,2] with name "A" matches at
        // i=2 and returns "2". Returns null when no name matches.
        for (int i = namesAndValues.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues[i])) {
                return namesAndValues[i + 1];
            }
        }
        return null;
    }

    public String get(String name) {
        return findValue(namesAndValues, name);
    }

    public String name(int index) {
        // The index counts pairs, not array slots, and an index at or beyond size() throws
        // ArrayIndexOutOfBoundsException.
        return namesAndValues[index * 2];
    }

    public Set names() {
        // The case-insensitive TreeSet keeps one entry per name regardless of case, using the
        // spelling added first, and sorts the names alphabetically.
        TreeSet result = new TreeSet(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0, size = size(); i < size; i++) {
            result.add(name(i));
        }
        return Collections.unmodifiableSet(result);
    }

    public HeadersBuilder newBuilder() {
        HeadersBuilder result = new HeadersBuilder();
        Collections.addAll(result.namesAndValues, namesAndValues);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Headers2 && Arrays.equals(((Headers2) other).namesAndValues, namesAndValues);
    }

    public int size() {
        return namesAndValues.length / 2;
    }

    /**
     * Maps each distinct name to a single string, the last value for that name, not to a list of
     * all its values.
     */
    public Map toMultimap() {
        Map result = new HashMap();
        Iterator iterator = names().iterator();
        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            result.put(name, get(name));
        }
        return result;
    }

    public String value(int index) {
        return namesAndValues[index * 2 + 1];
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(namesAndValues);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (int i = 0, size = size(); i < size; i++) {
            result.append(name(i)).append(": ").append(value(i)).append("\n");
        }
        return result.toString();
    }

    public static final class HeadersBuilder {
        public final List namesAndValues = new ArrayList(20);

        public final HeadersBuilder add(String name, String value) {
            return addLenient(name, value);
        }

        public final HeadersBuilder addLenient(String name, String value) {
            namesAndValues.add(name);
            // Only the value is trimmed, and it must be non-null. A repeated name is appended, not
            // replaced.
            namesAndValues.add(value.trim());
            return ((HeadersBuilder) this);
        }

        public final Headers2 build() {
            return new Headers2(this);
        }

        public final String get(String name) {
            for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
                if (name.equalsIgnoreCase((String) namesAndValues.get(i))) {
                    return (String) namesAndValues.get(i + 1);
                }
            }
            return null;
        }

        public final HeadersBuilder removeAll(String name) {
            for (int i = 0; i < namesAndValues.size(); i += 2) {
                if (name.equalsIgnoreCase((String) namesAndValues.get(i))) {
                    namesAndValues.remove(i);
                    namesAndValues.remove(i);
                    // Removing a pair shifts later entries down, so stepping back 2 makes the loop
                    // recheck the same index. [X,1,X,2] is emptied fully this way.
                    i -= 2;
                }
            }
            return ((HeadersBuilder) this);
        }
    }

}
