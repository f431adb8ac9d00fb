/*
 * Reads one section from the byte buffer with a BitReader and turns each application record into
 * an AitEntry. The control code comes from a fixed field. The URL is put together, through q_2.e,
 * from two descriptors found in that application's descriptor loop. It returns null for any other
 * leading table id, or when no application yields both URL parts.
 */
package app.ait;

import android.support.v4.media.c_2;

import androidx.lifecycle.q_2;

import bits.BitReader;
import decoder.InputBuffer;
import encoding.TextEncodings;
import media.Metadata;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class AitParser extends c_2 {
    @Override
    public Metadata e(InputBuffer inputBuffer, ByteBuffer byteBuffer) {
        // Only sections with table id 116 are parsed
        if (byteBuffer.get() != 116) {
            return null;
        }
        BitReader reader = new BitReader(byteBuffer.array(), byteBuffer.limit());
        reader.skipBits(12);
        // The 12-bit length is added to the byte position reached just after it, so sectionEnd is
        // an absolute byte offset within the array.
        int sectionEnd = reader.readBits(12) + reader.getBytePosition();
        reader.skipBits(44);
        int skipLength = reader.readBits(12);
        reader.skipBytes(skipLength);
        reader.skipBits(16);
        ArrayList arrayList = new ArrayList();
        while (true) {
            // Stopping 4 bytes before sectionEnd leaves the section's final 4 bytes unparsed as
            // application records.
            if (reader.getBytePosition() >= sectionEnd - 4) {
                break;
            }
            reader.skipBits(48);
            int controlCode = reader.readBits(8);
            reader.skipBits(4);
            // loopEnd is absolute in the same way; for example, a loop length of 30 read when the
            // position is 40 gives loopEnd 70.
            int loopEnd = reader.readBits(12) + reader.getBytePosition();
            // Both parts are reset for each application, so a URL part found in one application
            // never joins another application's part.
            String baseUrl = null;
            String urlPath = null;
            while (reader.getBytePosition() < loopEnd) {
                int tag = reader.readBits(8);
                int descriptorLength = reader.readBits(8);
                // The end is fixed before the body is read, e.g. position 22 after the tag and
                // length bytes with length 5 gives descriptorEnd 27.
                int descriptorEnd = reader.getBytePosition() + descriptorLength;
                if (tag != 2) {
                    if (tag == 21) {
                        Charset charset = TextEncodings.STRING_CHARSET;
                        byte[] bytes = new byte[descriptorLength];
                        reader.readBytes(bytes, 0, descriptorLength);
                        urlPath = new String(bytes, charset);
                    }
                } else {
                    int protocol = reader.readBits(16);
                    reader.skipBits(8);
                    // Only protocol value 3 is parsed further; for other values the rest of the
                    // descriptor is skipped by the jump below.
                    if (protocol == 3) {
                        while (true) {
                            if (reader.getBytePosition() >= descriptorEnd) {
                                break;
                            }
                            int urlLength = reader.readBits(8);
                            Charset charset = TextEncodings.STRING_CHARSET;
                            byte[] urlBytes = new byte[urlLength];
                            reader.readBytes(urlBytes, 0, urlLength);
                            // Each URL in the list overwrites baseUrl, so the last one wins; the
                            // counted extension strings after it are skipped by their 8-bit
                            // lengths.
                            baseUrl = new String(urlBytes, charset);
                            for (int count = reader.readBits(8); count > 0; count--) {
                                reader.skipBytes(reader.readBits(8));
                            }
                        }
                    }
                }
                // Jumping to descriptorEnd realigns the reader however much of the descriptor body
                // was consumed, including unknown tags that read nothing.
                reader.setPosition(descriptorEnd * 8);
            }
            reader.setPosition(loopEnd * 8);
            if (!(baseUrl == null || urlPath == null)) {
                AitEntry aitEntry = new AitEntry(controlCode, q_2.e(baseUrl, urlPath));
                arrayList.add(aitEntry);
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        return new Metadata(arrayList);
    }
}
