package util;

import android.content.ContentValues;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import device.QueryResult;

/**
 * Field serialization of report packets. A string is a 2-byte length and its UTF-8 bytes. An
 * event's fields are those its format line lists after the colon ("name:field1,field2"), each
 * written as a string in that order (a missing value as "").
 */
public class PacketWriter {

    public static void writeString(ByteArrayOutputStream writer, String value) throws IOException {
        byte[] bytes = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
        writer.write(ByteEncoder.encodeShort((short) bytes.length));
        writer.write(bytes);
    }

    /**
     * Null when the entry has no format line.
     */
    public static byte[] writeEntry(QueryResult entry, ContentValues values) throws IOException {
        if (entry == null || entry.url == null || !entry.url.contains(":")) {
            return null;
        }
        ByteArrayOutputStream writer = new ByteArrayOutputStream();
        String fields = entry.url.substring(entry.url.indexOf(':') + 1);
        for (String field : fields.split(",")) {
            String name = field.trim();
            if (name.isEmpty()) {
                continue;
            }
            Object value = values == null ? null : values.get(name);
            writeString(writer, value == null ? "" : String.valueOf(value));
        }
        return writer.toByteArray();
    }

    /**
     * The common part when the format file has no common entry: no fields.
     */
    public static byte[] buildDefaultFields() {
        return new byte[0];
    }
}
