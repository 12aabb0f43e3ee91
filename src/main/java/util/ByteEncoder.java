package util;

/**
 * Little-endian encodings of the report packet's numbers, as the packet header is laid out.
 */
public class ByteEncoder {

    public static byte[] encodeByte(byte value) {
        return new byte[]{value};
    }

    public static byte[] encodeShort(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static byte[] encodeInt(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] encodeLong(long value) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }
}
