/*
 * Represents a completed response with a status code, message, body text, a DeviceUtils body
 * object, headers and a map of extras. ResponseBuilder collects these through chained setters,
 * build() turns them into a Response2, and newBuilder() goes the other way. The static ...Of
 * accessors let each side read the other's fields. On each hop the headers are rebuilt and the
 * extras are copied into the target's own map, while the body object reference is shared.
 */
package net.jalvovia;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import util.TextChecks;

public class Response2 {
    public final DeviceUtils body;
    public final String bodyText;
    public final int code;
    public final Map extras = new HashMap();
    public final Headers2 headers;
    public final String message;

    public Response2(ResponseBuilder builder) {
        // Headers become an immutable Headers2 from the builder's list and the extras are copied,
        // so changing the builder after build() does not alter this response.
        body = ResponseBuilder.bodyOf(builder);
        code = ResponseBuilder.codeOf(builder);
        message = ResponseBuilder.messageOf(builder);
        bodyText = ResponseBuilder.bodyTextOf(builder);
        headers = ResponseBuilder.headersBuilderOf(builder).build();
        extras.putAll(ResponseBuilder.extrasOf(builder));
    }

    public String getBodyText() {
        return bodyText;
    }

    public int getCode() {
        return code;
    }

    public DeviceUtils getBody() {
        return body;
    }

    /**
     * Returns the live map, so callers can change this response's extras.
     */
    public Map getExtras() {
        return extras;
    }

    public Headers2 getHeaders() {
        return headers;
    }

    public String getMessage() {
        return message;
    }

    public ResponseBuilder newBuilder() {
        return new ResponseBuilder(this);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // Produces a status line such as "HTTP/1.1 200 OK", then one line per distinct header name
        // with its last value, then a separator and the body text.
        result
                .append("HTTP/1.1 ")
                .append(code)
                .append(" ")
                .append(message)
                .append("\n")
        ;
        Iterator iterator = headers.names().iterator();
        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            result.append(name).append(": ").append(headers.get(name)).append("\n");
        }
        result.append("\r\n").append(bodyText);
        return result.toString();
    }

    public static Headers2 headersOf(Response2 instance) {
        return instance.headers;
    }

    public static Map extrasOf(Response2 instance) {
        return instance.extras;
    }

    public static DeviceUtils bodyOf(Response2 instance) {
        return instance.body;
    }

    public static int codeOf(Response2 instance) {
        return instance.code;
    }

    public static String messageOf(Response2 instance) {
        return instance.message;
    }

    public static String bodyTextOf(Response2 instance) {
        return instance.bodyText;
    }

    public static class ResponseBuilder {
        public DeviceUtils body;
        public String bodyText = "";
        /**
         * Until set, code is -1, message and body text are empty, and body stays null.
         */
        public int code = -1;
        public final Map extras = new HashMap();
        public final Headers2.HeadersBuilder headersBuilder;
        public String message = "";

        public ResponseBuilder() {
            headersBuilder = new Headers2.HeadersBuilder();
        }

        public ResponseBuilder(Response2 response) {
            body = Response2.bodyOf(response);
            code = Response2.codeOf(response);
            message = Response2.messageOf(response);
            bodyText = Response2.bodyTextOf(response);
            // A fresh header builder and a copy of the extras keep edits here from reaching the
            // source response.
            headersBuilder = Response2.headersOf(response).newBuilder();
            extras.putAll(Response2.extrasOf(response));
        }

        public static DeviceUtils bodyOf(ResponseBuilder instance) {
            return instance.body;
        }

        public static int codeOf(ResponseBuilder instance) {
            return instance.code;
        }

        public static String messageOf(ResponseBuilder instance) {
            return instance.message;
        }

        public static String bodyTextOf(ResponseBuilder instance) {
            return instance.bodyText;
        }

        public static Headers2.HeadersBuilder headersBuilderOf(ResponseBuilder instance) {
            return instance.headersBuilder;
        }

        public static Map extrasOf(ResponseBuilder instance) {
            return instance.extras;
        }

        // Puts the extra when both are set; a set key with an unset value removes it.
        public ResponseBuilder putExtra(String key, String value) {
            // When the key fails TextChecks.isNotEmpty, neither branch runs, so the map is left
            // unchanged.
            if (TextChecks.isNotEmpty(key) && TextChecks.isNotEmpty(value)) {
                extras.put(key, value);
            }

            if (TextChecks.isNotEmpty(key) && !TextChecks.isNotEmpty(value)) {
                extras.remove(key);
            }
            return this;
        }

        public ResponseBuilder addHeader(String name, String value) {
            // Pairs that fail the check are dropped without error. Accepted pairs are appended, so
            // repeats of a name accumulate.
            if (TextChecks.isNotEmpty(name) && TextChecks.isNotEmpty(value)) {
                headersBuilder.add(name, value);
            }
            return this;
        }

        public ResponseBuilder setBodyText(String value) {
            // The value is stored as given, with no check.
            bodyText = value;
            return this;
        }

        public Response2 build() {
            return new Response2(this);
        }

        public ResponseBuilder setCode(int value) {
            code = value;
            return this;
        }

        public ResponseBuilder putAllExtras(Map values) {
            // Unlike putExtra, this copies entries without any key or value check.
            extras.putAll(values);
            return this;
        }

        public ResponseBuilder setMessage(String value) {
            message = value;
            return this;
        }

        public ResponseBuilder setBody(DeviceUtils value) {
            body = value;
            return this;
        }
    }

}
