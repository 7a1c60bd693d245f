/*
 * Part of the stand-in for the Tencent LiteAV SDK (native code that cannot run on the JVM): the
 * file the stand-in recorder writes and the stand-in player reads. It holds the recorded frames as
 * JPEG pictures, each with its time: the magic "TXV1", then per frame a long time in ms, an int
 * length and the JPEG bytes.
 */
package com.tencent.liteav;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FrameFile {

    private static final int MAGIC = 0x54585631; // "TXV1"

    /** One frame: its time from the start of the video, and the picture as JPEG. */
    public static final class Frame {
        public final long timeMs;
        public final byte[] jpeg;

        public Frame(long timeMs, byte[] jpeg) {
            this.timeMs = timeMs;
            this.jpeg = jpeg;
        }

        public Bitmap decode() {
            return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        }
    }

    private FrameFile() {
    }

    public static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    public static void write(File file, List<Frame> frames) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(MAGIC);
            for (Frame f : frames) {
                out.writeLong(f.timeMs);
                out.writeInt(f.jpeg.length);
                out.write(f.jpeg);
            }
        }
    }

    /** The frames of a file, in order; an IOException when it is missing or not such a file. */
    public static List<Frame> read(File file) throws IOException {
        List<Frame> frames = new ArrayList<>();
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            if (in.readInt() != MAGIC) throw new IOException("not a recorded video: " + file);
            while (true) {
                long time;
                try {
                    time = in.readLong();
                } catch (EOFException end) {
                    return frames;
                }
                byte[] jpeg = new byte[in.readInt()];
                in.readFully(jpeg);
                frames.add(new Frame(time, jpeg));
            }
        }
    }
}
