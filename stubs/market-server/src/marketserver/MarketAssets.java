/*
 * Part of the stand-in for the market backend (stubs/market-server): the files it serves itself. Images under
 * /img/ are small PNGs drawn from the path (icons, screenshots, banners, tab icons); an app's download file is a
 * small deterministic zip (an APK is one) whose size and MD5 the catalog states.
 */
package marketserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

final class MarketAssets {

    private MarketAssets() {
    }

    /**
     * The download file of a package: a zip, as an APK is, with one stored entry (a header line, then bytes from a
     * generator seeded by the package name) filling it to the given size.
     */
    static byte[] downloadFile(String packageName, int size) {
        byte[] name = "assets/stand-in.bin".getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[size - 30 - 46 - 22 - 2 * name.length];
        new Random(packageName.hashCode()).nextBytes(data);
        byte[] header = ("MARKET-STAND-IN " + packageName + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(header, 0, data, 0, Math.min(header.length, data.length));
        CRC32 crc = new CRC32();
        crc.update(data);
        ByteBuffer zip = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        // local file header, stored (method 0), fixed DOS time 2025-01-01
        zip.putInt(0x04034b50).putShort((short) 10).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putShort((short) 0x5a21).putInt((int) crc.getValue()).putInt(data.length).putInt(data.length)
                .putShort((short) name.length).putShort((short) 0).put(name).put(data);
        int central = zip.position();
        zip.putInt(0x02014b50).putShort((short) 20).putShort((short) 10).putShort((short) 0).putShort((short) 0)
                .putShort((short) 0).putShort((short) 0x5a21).putInt((int) crc.getValue()).putInt(data.length)
                .putInt(data.length).putShort((short) name.length).putShort((short) 0).putShort((short) 0)
                .putShort((short) 0).putShort((short) 0).putInt(0).putInt(0).put(name);
        int centralSize = zip.position() - central;
        zip.putInt(0x06054b50).putShort((short) 0).putShort((short) 0).putShort((short) 1).putShort((short) 1)
                .putInt(centralSize).putInt(central).putShort((short) 0);
        return zip.array();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A PNG for an /img/ path: its size comes from the folder (icon, shot, banner, tab), its colours from the name. */
    static byte[] image(String path) throws IOException {
        int width = 96;
        int height = 96;
        if (path.startsWith("/img/shot/")) {
            width = 270;
            height = 480;
        } else if (path.startsWith("/img/banner/")) {
            width = 720;
            height = 300;
        } else if (path.startsWith("/img/tab/")) {
            width = 48;
            height = 48;
        }
        Random random = new Random(path.hashCode());
        Color base = Color.getHSBColor(random.nextFloat(), 0.55f, 0.85f);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(base);
        g.fillRect(0, 0, width, height);
        g.setColor(base.brighter());
        int side = Math.min(width, height) / 2;
        g.fillOval((width - side) / 2, (height - side) / 2, side, side);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
