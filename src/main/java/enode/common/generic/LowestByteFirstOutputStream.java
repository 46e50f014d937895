package enode.common.generic;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes a device file with the lowest byte of each number first. Only the low bytes of a value
 * are written, with no range check, so -1 written as U8 gives 0xFF.
 */
public class LowestByteFirstOutputStream extends FilterOutputStream {

    /**
     * Creates the file, or empties it when it exists.
     */
    public LowestByteFirstOutputStream(File file) throws IOException {
        super(new BufferedOutputStream(new FileOutputStream(file)));
    }

    public void writeU8(int value) throws IOException {
        write(value & 0xFF);
    }

    public void writeU16(int value) throws IOException {
        writeU8(value);
        writeU8(value >> 8);
    }

    public void writeU32(long value) throws IOException {
        writeU16((int) value);
        writeU16((int) (value >> 16));
    }

    /**
     * Writes the text in exactly width bytes: cut when longer, padded with zero bytes when
     * shorter. A null text is written as all zeros.
     */
    public void writeString(String text, int width) throws IOException {
        byte[] bytes = (text == null) ? new byte[0] : text.getBytes(StandardCharsets.US_ASCII);
        for (int index = 0; index < width; index++) {
            writeU8((index < bytes.length) ? bytes[index] : 0);
        }
    }
}
