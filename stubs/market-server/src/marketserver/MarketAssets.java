/*
 * Part of the stand-in for the market backend (stubs/market-server): the files it serves itself. Images under
 * /img/ are small PNGs drawn from the path (icons, screenshots, banners, tab icons); an app's download file is a
 * small deterministic byte string whose size and MD5 the catalog states.
 */
package marketserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.imageio.ImageIO;

final class MarketAssets {

    private MarketAssets() {
    }

    /** The download file of a package: a header line, then bytes from a generator seeded by the package name. */
    static byte[] downloadFile(String packageName, int size) {
        byte[] data = new byte[size];
        new Random(packageName.hashCode()).nextBytes(data);
        byte[] header = ("MARKET-STAND-IN " + packageName + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(header, 0, data, 0, Math.min(header.length, size));
        return data;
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
