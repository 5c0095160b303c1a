// Stand-in helper for the service stand-in: writes small PNG pictures (image codes, banners) without AWT.
package stub.service;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {

    // 3x5 pixel digits, one bit a pixel, rows from the top
    private static final int[] DIGITS = {
            075557, 026227, 071747, 071717, 055711, 074717, 074757, 071222, 075757, 075717};

    private Png() {
    }

    /** The digits of code drawn dark on a light ground, each pixel as a 4x4 block. */
    static byte[] code(String code) {
        int scale = 4, w = 4 + code.length() * 16, h = 28;
        int[] rgb = new int[w * h];
        java.util.Arrays.fill(rgb, 0xE8ECF2);
        for (int i = 0; i < code.length(); i++) {
            int bits = DIGITS[code.charAt(i) - '0'];
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if ((bits >> (14 - row * 3 - col) & 1) == 0) continue;
                    for (int y = 0; y < scale; y++) {
                        for (int x = 0; x < scale; x++) {
                            rgb[(4 + row * scale + y) * w + 4 + i * 16 + col * scale + x] = 0x1F3A68;
                        }
                    }
                }
            }
        }
        return encode(w, h, rgb);
    }

    /** A plain picture of one colour. */
    static byte[] solid(int w, int h, int color) {
        int[] rgb = new int[w * h];
        java.util.Arrays.fill(rgb, color);
        return encode(w, h, rgb);
    }

    private static byte[] encode(int w, int h, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int c = rgb[y * w + x];
                    z.write(c >> 16 & 0xFF);
                    z.write(c >> 8 & 0xFF);
                    z.write(c & 0xFF);
                }
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(body.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt((int) crc.getValue());
    }
}
