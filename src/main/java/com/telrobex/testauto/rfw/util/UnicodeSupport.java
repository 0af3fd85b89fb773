/*
 * Detects the encoding of a text file by checking its first bytes for a UTF-8, UTF-16LE or
 * UTF-16BE byte order mark and whether its first line decodes to UNICODE_REGISTRATION_STRING, and
 * writes files that begin with that line. readUnicodeFile reads at most one line into a buffer and
 * tries the decodings that go with each mark, then the decodings for files without a mark. It
 * returns a Reader that wraps the still-open file stream. writeUnicodeFile produces a UTF-16LE
 * file with a mark and that line, and main runs files through readUnicodeFile and prints OK or
 * ERROR for each.
 */
package com.telrobex.testauto.rfw.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class UnicodeSupport {
    public final static String UNICODE_REGISTRATION_STRING = "ACMECO АКМЕКО 阿克米科";
    /**
     * Byte order marks, compared byte by byte against the start of a file in readUnicodeFile and
     * written raw by writeUnicodeFile.
     */
    public final static byte[] UTF8_BYTE_ORDER_MARK = new byte[]{(byte) 0xef, (byte) 0xbb, (byte) 0xbf};
    public final static byte[] UTF16LE_BYTE_ORDER_MARK = new byte[]{(byte) 0xff, (byte) 0xfe};
    public final static byte[] UTF16BE_BYTE_ORDER_MARK = new byte[]{(byte) 0xfe, (byte) 0xff};

    public UnicodeSupport() {
    }

    public String getUnicodeSupportString() {
        return UNICODE_REGISTRATION_STRING;
    }

    /**
     * Decodes the mark bytes with the platform default charset, so the characters returned depend
     * on that charset; the two methods below do the same.
     */
    public String getUTF8ByteOrderMark() {
        return new String(UTF8_BYTE_ORDER_MARK);
    }

    public String getUTF16BEByteOrderMark() {
        return new String(UTF16BE_BYTE_ORDER_MARK);
    }

    public String getUTF16LEByteOrderMark() {
        return new String(UTF16LE_BYTE_ORDER_MARK);
    }

    /**
     * Result of readUnicodeFile: d_navteq is true only when the file's first line matched
     * UNICODE_REGISTRATION_STRING, and then d_bufferedReader continues after that line; otherwise
     * it starts at the first byte after any byte order mark. The caller must close
     * d_bufferedReader, which also closes the file stream it wraps.
     */
    public class Reader {
        public boolean d_navteq = false;
        public BufferedReader d_bufferedReader = null;
        public String d_encoding = "ISO-8859-1";

        /**
         * Keeps the defaults: no marker found, no reader, ISO-8859-1.
         */
        public Reader() {
        }

        public Reader(boolean navteq, BufferedReader bufferedReader, String encoding) {
            this.d_navteq = navteq;
            this.d_bufferedReader = bufferedReader;
            this.d_encoding = encoding;
        }

        public boolean isNavteq() {
            return this.d_navteq;
        }

        public BufferedReader getBufferedReader() {
            return this.d_bufferedReader;
        }

        public String getEncoding() {
            return this.d_encoding;
        }
    }

    /**
     * Writes UnicodeSupport.txt and reads it back, then reads six sample files by relative name; a
     * line shows OK only if the marker was found and the detected encoding matches the one named
     * by the file suffix. A missing sample file throws FileNotFoundException and ends the run.
     */
    public static void main(String[] args) throws Exception {
        UnicodeSupport unicodeSupport = new UnicodeSupport();

        // Closed at once, so the file holds only the mark and the marker line.
        PrintWriter pw = unicodeSupport.writeUnicodeFile("UnicodeSupport.txt");
        pw.close();
        System.out.println("Unicode file created.");

        Reader reader = unicodeSupport.readUnicodeFile("UnicodeSupport.txt");
        System.out.println("MS Unicode   "
            + ((reader.isNavteq() && reader.getEncoding().equals("UTF-16LE"))?"OK":"ERROR"));
        reader.getBufferedReader().close();

        reader = unicodeSupport.readUnicodeFile("UnicodeSupport.utf-8bom");
        System.out.println("UTF-8 bom    "
            + ((reader.isNavteq() && reader.getEncoding().equals("UTF-8"))?"OK":"ERROR"));
        reader.getBufferedReader().close();

        reader = unicodeSupport.readUnicodeFile("UnicodeSupport.utf-8");
        System.out.println("UTF-8        "
            + ((reader.isNavteq() && reader.getEncoding().equals("UTF-8"))?"OK":"ERROR"));
        reader.getBufferedReader().close();

        reader = unicodeSupport.readUnicodeFile("UnicodeSupport.utf-16lebom");
        System.out.println("UTF-16LE bom "
            + ((reader.isNavteq() && reader.getEncoding().equals("UTF-16LE"))?"OK":"ERROR"));
        reader.getBufferedReader().close();

        reader = unicodeSupport.readUnicodeFile("UnicodeSupport.utf-16le");
        System.out.println("UTF-16LE     "
            + ((reader.isNavteq() && reader.getEncoding().equals("UTF-16LE"))?"OK":"ERROR"));
        reader.getBufferedReader().close();

        reader = unicodeSupport.readUnicodeFile("UnicodeSupport.utf-16bebom");
        System.out.println("UTF-16BE bom "
            + ((reader.isNavteq() && reader.getEncoding().equals("UTF-16BE"))?"OK":"ERROR"));
        reader.getBufferedReader().close();

        reader = unicodeSupport.readUnicodeFile("UnicodeSupport.utf-16be");
        System.out.println("UTF-16BE     "
            + ((reader.isNavteq() && reader.getEncoding().equals("UTF-16BE"))?"OK":"ERROR"));
        reader.getBufferedReader().close();

        System.exit(0);
    }

    public Reader readUnicodeFile(String filename)
        throws IOException
    {
        int bufferIndex = 0;
        // Room for one line: a marker of n chars gives 2n+5 bytes, e.g. 10 chars give 25;
        // bufferIndex counts the bytes actually stored.
        int bufferSize = UNICODE_REGISTRATION_STRING.length() * 2 + 5;
        byte[] buffer = new byte[bufferSize];
        FileInputStream fis = new FileInputStream(filename);

        UnicodeSupport.Reader result = null;

        // Read the first line (at most bufferSize bytes) into the buffer
        boolean eof = false;
        String byteOrderMark = "ISO-8859-1";

        // Stores bytes until the first line feed byte, which is taken from the stream but not
        // stored, or until the buffer is full; the stream is left just past the last byte read.
        do
        {
            int i = fis.read();
            if (i == '\n' || bufferIndex == bufferSize) {
                eof = !eof;
            } else {
                buffer[bufferIndex++] = (byte) i;
            }
        }
        while (!eof);
        // Only the bytes read are decoded, and in UTF-16 only whole two-byte units of them
        int utf16Index = bufferIndex / 2 * 2;

        // UTF-8 mark: the three mark bytes are dropped and the rest is decoded and trimmed before
        // comparing. On a match the returned reader continues from the open stream in UTF-8;
        // otherwise the mark is remembered for the fallback below.
        if (buffer[0] == UTF8_BYTE_ORDER_MARK[0] &&
            buffer[1] == UTF8_BYTE_ORDER_MARK[1] &&
            buffer[2] == UTF8_BYTE_ORDER_MARK[2])
        {   // The file starts with a UTF-8 byte order mark
            byte[] wobom = new byte[bufferIndex - 3];
            for(int i=0;i<wobom.length;i++) {
                wobom[i] = buffer[i+3];
            }

            if (new BufferedReader(
                new InputStreamReader(new ByteArrayInputStream(wobom),
                    "UTF-8")).readLine().trim().equals(UNICODE_REGISTRATION_STRING)
                )
            {   // utf-8 header info
                result = new UnicodeSupport.Reader(true, new BufferedReader(
                    new InputStreamReader(fis, "UTF-8")), "UTF-8");
            } else {
                byteOrderMark = "UTF-8";
            }
        } else if (buffer[0] == UTF16LE_BYTE_ORDER_MARK[0] &&
            buffer[1] == UTF16LE_BYTE_ORDER_MARK[1])
        {   // The file is little endian UTF-16 encoded
            // A UTF-16LE line feed is the bytes 0x0A 0x00, so the loop stopped at 0x0A and the
            // buffer holds the mark plus whole two-byte units; dropping the mark leaves utf16Index
            // - 2 bytes to decode.
            byte[] wobom = new byte[utf16Index - 2];
            for(int i=0;i<wobom.length;i++) {
                wobom[i] = buffer[i+2];
            }

            if (new BufferedReader(
                new InputStreamReader(new ByteArrayInputStream(wobom),
                    "UTF-16LE")).readLine().equals(UNICODE_REGISTRATION_STRING)
                )
            {   // UTF-16LE header info
                // Without this read the returned reader would start one byte off and pair the
                // wrong bytes into every char.
                fis.read(); // the second byte of the line feed
                result = new UnicodeSupport.Reader(true, new BufferedReader(
                    new InputStreamReader(fis, "UTF-16LE")), "UTF-16LE");
            } else {
                byteOrderMark = "UTF-16LE";
            }
        } else if (buffer[0] == UTF16BE_BYTE_ORDER_MARK[0] &&
            buffer[1] == UTF16BE_BYTE_ORDER_MARK[1])
        {   // The file is big endian UTF-16 encoded
            // A UTF-16BE line feed is 0x00 0x0A, so its 0x00 was stored: mark 2 + marker 20 + 1
            // gives bufferIndex 23 and utf16Index 22, and the 20 bytes after the mark are decoded.
            // The UTF-16 decoder reads bytes without a mark as big-endian, so it behaves as
            // UTF-16BE here.
            byte[] wobom = new byte[utf16Index - 2];
            for(int i=0;i<wobom.length;i++) {
                wobom[i] = buffer[i+2];
            }

            if (new BufferedReader(
                new InputStreamReader(new ByteArrayInputStream(wobom),
                    "UTF-16")).readLine().equals(UNICODE_REGISTRATION_STRING)
                )
            {   // utf-16be header info
                result = new UnicodeSupport.Reader(true, new BufferedReader(
                    new InputStreamReader(fis, "UTF-16BE")), "UTF-16BE");
            } else {
                byteOrderMark = "UTF-16BE";
            }
        } else if (new BufferedReader(
            new InputStreamReader(new ByteArrayInputStream(buffer, 0, bufferIndex),
                "UTF-8")).readLine().equals(UNICODE_REGISTRATION_STRING)
            )
        {   // utf-8 no header info
            // No mark: all stored bytes decoded as UTF-8 gave the marker line, compared untrimmed,
            // unlike the branch with a mark.
            result = new UnicodeSupport.Reader(true, new BufferedReader(
                new InputStreamReader(fis, "UTF-8")), "UTF-8");
        } else if (new BufferedReader(
            new InputStreamReader(new ByteArrayInputStream(buffer, 0, utf16Index),
                "UTF-16LE")).readLine().equals(UNICODE_REGISTRATION_STRING)
            )
        {   // utf-16le no header info
            // Tried only after UTF-8 did not match; the zero byte left over from the line feed is
            // skipped so that chars stay aligned.
            fis.read(); // the second byte of the line feed
            result = new UnicodeSupport.Reader(true, new BufferedReader(
                new InputStreamReader(fis, "UTF-16LE")), "UTF-16LE");
        } else if (new BufferedReader(
            new InputStreamReader(new ByteArrayInputStream(buffer, 0, utf16Index),
                "UTF-16BE")).readLine().equals(UNICODE_REGISTRATION_STRING)
            )
        {   // utf-16be no header info
            // Last guess; if it fails too, result stays null and byteOrderMark is still
            // ISO-8859-1.
            result = new UnicodeSupport.Reader(true, new BufferedReader(
                new InputStreamReader(fis, "UTF-16BE")), "UTF-16BE");
        }

        // The stream has already moved past the first line, so the file is reopened from its first
        // byte. byteOrderMark only ever holds one of the four names tested below, so a Reader with
        // d_navteq false is produced whenever no exception is thrown.
        if (result == null) {
            fis.close();
            fis = new FileInputStream(filename);

            if (byteOrderMark.equals("UTF-8")) {
                // Skips the three mark bytes so the reader's first char is the file's first text
                // char.
                fis.read();
                fis.read();
                fis.read();

                result = new UnicodeSupport.Reader(false, new BufferedReader(
                    new InputStreamReader(fis, "UTF-8")), "UTF-8");
            } else if (byteOrderMark.equals("UTF-16LE")) {
                // Skips the two mark bytes, as in the UTF-16BE case below.
                fis.read();
                fis.read();

                result = new UnicodeSupport.Reader(false, new BufferedReader(
                    new InputStreamReader(fis, "UTF-16LE")), "UTF-16LE");
            } else if (byteOrderMark.equals("UTF-16BE")) {
                fis.read();
                fis.read();

                result = new UnicodeSupport.Reader(false, new BufferedReader(
                    new InputStreamReader(fis, "UTF-16BE")), "UTF-16BE");
            } else if (byteOrderMark.equals("ISO-8859-1")) {
                // No mark and no marker: the whole file from byte zero is read as ISO-8859-1,
                // which maps each byte to one char.
                result = new UnicodeSupport.Reader(false, new BufferedReader(
                    new InputStreamReader(fis, "ISO-8859-1")), "ISO-8859-1");
            }
        }

        return result;
    }

    /**
     * Creates or overwrites the file, writes the raw mark bytes and then the marker line in the
     * chosen encoding, and returns the writer still open; the caller adds lines and must close it.
     */
    public PrintWriter writeUnicodeFile(String filename)
        throws IOException
    {
        FileOutputStream fos = new FileOutputStream(filename);
        // The encoding is fixed, so only the UTF-16LE branch runs and the other two branches are
        // not reached.
        String encoding = "UTF-16LE";
        if (encoding.equals("UTF-8")) {
            fos.write(UTF8_BYTE_ORDER_MARK,0,UTF8_BYTE_ORDER_MARK.length);
        } else if (encoding.equals("UTF-16BE")) {
            fos.write(UTF16BE_BYTE_ORDER_MARK,0,UTF16BE_BYTE_ORDER_MARK.length);
        } else if (encoding.equals("UTF-16LE")) {
            fos.write(UTF16LE_BYTE_ORDER_MARK,0,UTF16LE_BYTE_ORDER_MARK.length);
        }
        fos.flush();

        OutputStreamWriter osw = new OutputStreamWriter(fos, encoding);
        BufferedWriter bw = new BufferedWriter(osw);
        PrintWriter result = new PrintWriter(bw);

        // The flush pushes the marker line through the buffered writer into the file before the
        // writer is handed back.
        result.println(UNICODE_REGISTRATION_STRING);
        result.flush();

        return result;
    }

}
