/*
 * Static helpers on raw byte arrays: one finds the last NAL unit of type 8 in an H.264 byte
 * stream; the others reorder a frame (a width*height Y plane, then height/2 rows of interleaved
 * two-byte chroma pairs) into out, which needs width*height plus width*(height/2) bytes.
 */
package app.media;

public class VideoFrameUtils {
    public static int findPpsOffset(byte[] nals) {
        if (nals == null) {
            return 0;
        }
        int len = nals.length;
        int nalOffset = 0;
        // Only four-byte start codes match. Example: 00 00 00 01 at i=10 with header byte 0x68
        // gives 0x68 & 0x1F = 8, so nalOffset becomes 9.
        for (int i = 0; i < len - 5; i++) {
            if (nals[i] == 0 && nals[i + 1] == 0
                    && nals[i + 2] == 0 && nals[i + 3] == 1) {
                int nal_ref_idc = nals[i + 4] & 0x1F;
                if (nal_ref_idc == 8) {
                    // 记录最后一个类型为8的NAL起始码之前的位置
                    nalOffset = i - 1;
                }
            }
        }
        // A match at index 0 yields -1, which returns 0 just as no match does.
        if ((nalOffset >= 0) && (nalOffset < (len - 5))) {
            return nalOffset;
        } else {
            return 0;
        }
    }

    public static void rotateYuv420Clockwise(byte[] out, byte[] in, int width, int height) {
        int uv_height = height >> 1;
        int wh = width * height;
        //旋转Y
        int k = 0;
        // Rows are read last to first and each row right to left, so out's Y plane is in's Y plane
        // reversed byte for byte.
        for (int i = height - 1; i >= 0; i--) {
            for (int j = width - 1; j >= 0; j--) {
                out[k++] = in[width * i + j];
            }
        }
        for (int i = uv_height - 1; i >= 0; i--) {
            for (int j = width - 1; j > 0; j = j - 2) {
                out[k++] = in[wh + width * i + j - 1];
                out[k++] = in[wh + width * i + j];
            }
        }

    }

    public static void rotateYuv420CounterClockwise(byte[] out, byte[] in, int width, int height) {
        int uv_height = height >> 1;
        int wh = width * height;
        //旋转Y
        int k = 0;
        // Each output row is one input column, taken from the last column to the first and read
        // top to bottom.
        for (int i = width - 1; i >= 0; i--) {
            for (int j = 0; j < height; j++) {
                out[k++] = in[width * j + i];
            }
        }

        for (int i = width - 1; i > 0; i = i - 2) {
            for (int j = 0; j < uv_height; j++) {
                out[k++] = in[wh + width * j + i - 1];
                out[k++] = in[wh + width * j + i];
            }
        }


    }

    public static void flipYuv420Horizontal(byte[] out, byte[] in, int width, int height) {
        int uv_height = height >> 1;
        int wh = width * height;
        //旋转Y
        int k = 0;
        // Output row i is input column i read bottom to top.
        for (int i = 0; i < width; i++) {
            for (int j = height - 1; j >= 0; j--) {
                out[k++] = in[width * j + i];
            }
        }

        for (int i = 0; i < width; i = i + 2) {
            for (int j = uv_height - 1; j >= 0; j--) {
                out[k++] = in[wh + width * j + i];
                out[k++] = in[wh + width * j + i + 1];

            }
        }

    }

}
