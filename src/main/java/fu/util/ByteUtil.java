package fu.util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/** diverse Methoden um Byte zu verarbeiten
 *  wenn nicht anders angegeben wird immer Big-Endian verwendet 
 * <div class="tickit-box box_sw" style="width:600px">
 * <p>
 * <code>
 *   public static boolean equals(byte[] b1, byte[] b2)<br>
 *   public static int hashCode(byte[] b)<br>
 *   <br>
 *   public static void shortToByteArray(short value, byte[] buffer, int offset)<br>
 *   public static byte[] shortToByteArray(short value)<br>
 *   public static short shortFromByteArray(byte[] buffer, int offset)<br>
 *   public static int shortFromByteArray(byte[] buffer)<br>
 *   <br>
 *   public static void int24bitToByteArray(int value,byte[] buffer, int offset)<br>
 *   public static byte[] int24bitToByteArray(int value)<br>
 *   public static int int24bitFromByteArray(byte[] buffer,int offset)<br>
 *   public static int int24bitFromByteArray(byte[] buffer)<br>
 *   <br>
 *   public static void intToByteArray(int value,byte[] buffer, int offset)<br>
 *   public static byte[] intToByteArray(int value)<br>
 *   public static int intFromByteArray(byte[] buffer,int offset)<br>
 *   public static int intFromByteArray(byte[] buffer)<br>
 *   <br>
 *   public static void longToByteArray(long value,byte[] buffer, int offset)<br>
 *   public static byte[] longToByteArray(long value)<br>
 *   public static long longFromByteArray(byte[] buffer,int offset)<br>
 *   public static long longFromByteArray(byte[] buffer)<br>
 *   <br>
 *   public static void floatToByteArray(float value,byte[] buffer, int offset)<br>
 *   public static byte[] flaotToByteArray(float value)<br>
 *   public static float floatFromByteArray(byte[] buffer,int offset)<br>
 *   public static float floatFromByteArray(byte[] buffer)<br>
 *   <br>
 *   public static void doubleToByteArray(double value,byte[] buffer, int offset)<br>
 *   public static byte[] doubleToByteArray(double value)<br>
 *   public static double doubleFromByteArray(byte[] buffer,int offset)<br>
 *   public static double doubleFromByteArray(byte[] buffer)<br>
 *   <br>
 *   public static int stringToByteArray(String value,byte[] buffer,int offset)<br>
 *   public static byte[] stringToByteArray(String value)<br>
 *   public static String stringFromByteArray(byte[] buffer,int offset, int length)<br>
 *   public static String stringFromByteArray(byte[] buffer)<br>
 * </code>
 * </div>
 */
public class ByteUtil {
    
    /**
     * In ISO-8859-1 every char maps to exactly one byte, so the encoded length equals the string
     * length. Chars above U+00FF are written as '?'.
     */
    private static String  ISO8859_STR = "ISO-8859-1";
    private static Charset ISO8859      = Charset.forName(ISO8859_STR);

    /** equals Methode für byte[]
     * @param b1 erstes Byte Array
     * @param b2 zweites Byte Array
     * @return true wenn die beiden Objekte gleich sind, sonst false
     */
    public static boolean equals(byte[] b1, byte[] b2) {
	// Arrays of different length are never equal. A null argument throws NullPointerException.
	if (b1.length != b2.length) return false;
	for (int i=0;i<b1.length;i++) 
	    if (b1[i] != b2[i]) return false;
	return true;
    }

    /** hashCode für byte[]
     * @param b Byte Array
     * @return hashCode 
     */
    public static int hashCode(byte[] b) {
	// This polynomial hash uses signed bytes and starts at 0, so the empty array hashes to 0. For
	// example, {1,2} gives 31*1+2 = 33. Overflow wraps silently.
	int ret = 0;
	for (int i=0;i<b.length;i++) 
	    ret = 31*ret+b[i];
	return ret;
    }

    /** 
     *  short in ein Byte-Array mit Offset schreiben
     * 
     * @param value abzuspeichernder Wert
     * @param buffer zu beschreibendes Byte-Array
     * @param offset Schreibposition im Byte-Array
     */
    public static void shortToByteArray(short value,byte[] buffer,int offset) {
	// Big-endian: the high byte comes first, so 0x1234 becomes {0x12,0x34}. The casts keep only
	// the low 8 bits of each shift.
	buffer[offset++] = (byte)(value >>> 8);
	buffer[offset  ] = (byte) value;
    }

    /** erzeugt ein 2 Byte großes Array auf das der short komplett passt 
     * 
     * @param value abzuspeichernder Wert
     * @return erzeugtes Byte-Array
     */
    public static byte[] shortToByteArray(short value) {
	byte buffer[] = new byte[2];
	shortToByteArray(value,buffer,0);
	return buffer;
    }

    /** 
     * lesen eines shorts aus einem Byte Array mit Offset 
     *
     * @param buffer Byte-Array
     * @param offset Leseposition im Byte-Array
     */
    public static short shortFromByteArray(byte[] buffer,int offset) {
	// The first byte is left unmasked so its sign survives. The second is masked so sign extension
	// cannot add ones: {0xFF,0xFE} gives -2.
	return (short)((buffer[offset++] << 8) + 
		       (buffer[offset] & 0xff));
    }
    /** 
     * lesen eines shorts aus einem Byte Array 
     * 
     * @param buffer Byte-Array
     */
    public static int shortFromByteArray(byte[] buffer) {
	// The short result is sign-extended to int, so {0xFF,0xFE} returns -2, not 65534.
	return shortFromByteArray(buffer,0);
    }

    /** 
     *  int24 in ein Byte-Array mit Offset schreiben
     * 
     * @param value abzuspeichernder Wert
     * @param buffer zu beschreibendes Byte-Array
     * @param offset Schreibposition im Byte-Array
     */
    public static void int24bitToByteArray(int value,byte[] buffer,int offset) {
	// Only the low 24 bits are written and the top byte is dropped. For example, 0x123456 becomes
	// {0x12,0x34,0x56}.
	buffer[offset++] = (byte)(value >>> 16);
	buffer[offset++] = (byte)(value >>> 8);
	buffer[offset  ] = (byte) value;
    }

    /** erzeugt ein 3 Byte großes Array auf das der int24 komplett passt 
     * 
     * @param value abzuspeichernder Wert
     * @return erzeugtes Byte-Array
     */
    public static byte[] int24bitToByteArray(int value) {
	byte buffer[] = new byte[3];
	int24bitToByteArray(value,buffer,0);
	return buffer;
    }

    /** 
     * lesen eines int24 aus einem Byte Array mit Offset 
     *
     * @param buffer Byte-Array
     * @param offset Leseposition im Byte-Array
     */
    public static int int24bitFromByteArray(byte[] buffer,int offset) {
	// All three bytes are masked, so the result is always in 0..16777215. A negative value such as
	// -1 is written as {FF,FF,FF} and reads back as 16777215.
	return ((buffer[offset++] &0xff) << 16) + 
	    ((buffer[offset++] &0xff) << 8) + 
	    (buffer[offset] & 0xff);
    }
    /** 
     * lesen eines int24 aus einem Byte Array 
     * 
     * @param buffer Byte-Array
     */
    public static int int24bitFromByteArray(byte[] buffer) {
	return int24bitFromByteArray(buffer,0);
    }

   /** int in ein Byte-Array mit Offset schreiben
     * 
     * @param value abzuspeichernder Wert
     * @param buffer zu beschreibendes Byte-Array
     * @param offset Schreibposition im Byte-Array
     */
    public static void intToByteArray(int value,byte[] buffer,int offset) {
	// Big-endian, so 0x01020304 becomes {1,2,3,4}.
	buffer[offset++] = (byte)(value >>> 24);
	buffer[offset++] = (byte)(value >>> 16);
	buffer[offset++] = (byte)(value >>> 8);
	buffer[offset  ] = (byte) value;
    }

    /** erzeugt ein 4 Byte großes Array auf das der int komplett passt 
     * 
     * @param value abzuspeichernder Wert
     * @return erzeugtes Byte-Array
     */
    public static byte[] intToByteArray(int value) {
	byte buffer[] = new byte[4];
	intToByteArray(value,buffer,0);
	return buffer;
    }

    /** 
     * lesen eines int aus einem Byte Array mit Offset 
     *
     * @param buffer Byte-Array
     * @param offset Leseposition im Byte-Array
     */
    public static int intFromByteArray(byte[] buffer,int offset) {
	// Only the first byte carries the sign. The shift by 24 moves it into bit 31, so {0x80,0,0,1}
	// gives -2147483647. The other bytes must stay masked.
	return (buffer[offset++] << 24) + 
	    ((buffer[offset++] &0xff) << 16) + 
	    ((buffer[offset++] &0xff) << 8) + 
	    (buffer[offset] & 0xff);
    }
    /** 
     * lesen eines int aus einem Byte Array 
     * 
     * @param buffer Byte-Array
     */
    public static int intFromByteArray(byte[] buffer) {
	return intFromByteArray(buffer,0);
    }


    /** 
     *  long in ein Byte-Array mit Offset schreiben
     * 
     * @param value abzuspeichernder Wert
     * @param buffer zu beschreibendes Byte-Array
     * @param offset Schreibposition im Byte-Array
     */
    public static void longToByteArray(long value,byte[] buffer,int offset) {
	// Big-endian, writing eight bytes from bit 56 down to bit 0.
	buffer[offset++] = (byte)(value >>> 56);
	buffer[offset++] = (byte)(value >>> 48);
	buffer[offset++] = (byte)(value >>> 40);
	buffer[offset++] = (byte)(value >>> 32);
	buffer[offset++] = (byte)(value >>> 24);
	buffer[offset++] = (byte)(value >>> 16);
	buffer[offset++] = (byte)(value >>> 8);
	buffer[offset  ] = (byte) value;
    }

    /** erzeugt ein 8 Byte großes Array auf das der long komplett passt 
     * 
     * @param value abzuspeichernder Wert
     * @return erzeugtes Byte-Array
     */
    public static byte[] longToByteArray(long value) {
	byte buffer[] = new byte[8];
	longToByteArray(value,buffer,0);
	return buffer;
    }

    /** 
     * lesen eines long aus einem Byte Array mit Offset 
     *
     * @param buffer Byte-Array
     * @param offset Leseposition im Byte-Array
     */
    public static long longFromByteArray(byte[] buffer,int offset) {
	// Each byte is widened to long before shifting. An int shift uses only the low 5 bits of its
	// distance, so <<56 on an int would act like <<24. The last term needs no cast because it is
	// below 256.
	return ((long)buffer[offset++] << 56) + 
	    ((long)(buffer[offset++] &0xff) << 48) + 
	    ((long)(buffer[offset++] &0xff) << 40) + 
	    ((long)(buffer[offset++] &0xff) << 32) + 
	    ((long)(buffer[offset++] &0xff) << 24) + 
	    ((long)(buffer[offset++] &0xff) << 16) + 
	    ((long)(buffer[offset++] &0xff) << 8) + 
	    (buffer[offset] & 0xff);
    }
    /** 
     * lesen eines long aus einem Byte Array 
     * 
     * @param buffer Byte-Array
     */
    public static long longFromByteArray(byte[] buffer) {
	return longFromByteArray(buffer,0);
    }

    /** 
     *  float in ein Byte-Array mit Offset schreiben
     * 
     * @param value abzuspeichernder Wert
     * @param buffer zu beschreibendes Byte-Array
     * @param offset Schreibposition im Byte-Array
     */
    public static void floatToByteArray(float value,byte[] buffer,int offset) {
	// floatToIntBits maps every NaN to one canonical pattern, so NaN payloads are not kept.
	intToByteArray(Float.floatToIntBits(value), buffer, offset);
    }

    /** erzeugt ein 4 Byte großes Array auf das der float komplett passt 
     * 
     * @param value abzuspeichernder Wert
     * @return erzeugtes Byte-Array
     */
    public static byte[] flaotToByteArray(float value) {
	byte buffer[] = new byte[4];
	floatToByteArray(value,buffer,0);
	return buffer;
    }

    /** 
     * lesen eines float aus einem Byte Array mit Offset 
     *
     * @param buffer Byte-Array
     * @param offset Leseposition im Byte-Array
     */
    public static float floatFromByteArray(byte[] buffer,int offset) {
	return Float.intBitsToFloat(intFromByteArray(buffer,offset));
    }
    /** 
     * lesen eines float aus einem Byte Array 
     * 
     * @param buffer Byte-Array
     */
    public static float floatFromByteArray(byte[] buffer) {
	return floatFromByteArray(buffer,0);
    }

    /** 
     *  double in ein Byte-Array mit Offset schreiben
     * 
     * @param value abzuspeichernder Wert
     * @param buffer zu beschreibendes Byte-Array
     * @param offset Schreibposition im Byte-Array
     */
    public static void doubleToByteArray(double value,byte[] buffer,int offset) {
	// doubleToLongBits maps every NaN to one canonical pattern, so NaN payloads are not kept.
	longToByteArray(Double.doubleToLongBits(value), buffer, offset);
    }

    /** erzeugt ein 8 Byte großes Array auf das der double komplett passt 
     * 
     * @param value abzuspeichernder Wert
     * @return erzeugtes Byte-Array
     */
    public static byte[] doubleToByteArray(double value) {
	byte buffer[] = new byte[8];
	doubleToByteArray(value,buffer,0);
	return buffer;
    }

    /** 
     * lesen eines double aus einem Byte Array mit Offset 
     *
     * @param buffer Byte-Array
     * @param offset Leseposition im Byte-Array
     */
    public static double doubleFromByteArray(byte[] buffer,int offset) {
	return Double.longBitsToDouble(longFromByteArray(buffer,offset));
    }
    /** 
     * lesen eines double aus einem Byte Array 
     * 
     * @param buffer Byte-Array
     */
    public static double doubleFromByteArray(byte[] buffer) {
	return doubleFromByteArray(buffer,0);
    }

    /** einen String in ein Byte-Array schreiben
     *  der String wird zeichenweise in ISO8859-1 konvertiert und dann hintereinander geschrieben 
     * 
     * @param value abzuspeichernder Wert
     * @param buffer zu beschreibendes Byte-Array
     * @param offset Schreibposition im Byte-Array
     * @return die Anzahl Byte die verwendet wurden 
     */
    public static int stringToByteArray(String value,byte[] buffer,int offset) {
	// The buffer needs room for value.length() bytes from offset, otherwise arraycopy throws
	// IndexOutOfBoundsException. The return value lets callers advance their offset.
	byte[] b = stringToByteArray(value);
	System.arraycopy(b,0,buffer,offset,b.length);
	return b.length;
    }

    /** erzeugt ein Byte-Array des Strings
     *  die Länge des Arrays entspricht der Länge des Strings
     * 
     * @return erzeugtes Byte-Array
     */
    public static byte[] stringToByteArray(String value) {
	return value.getBytes(ISO8859);
    }

    /**
     * lesen eines String aus einem Byte Array 
     * 
     * @param buffer Byte-Array
     * @param offset Leseposition im Byte-Array
     * @param length Länge des einzulesenden Strings
     */
    public static String stringFromByteArray(byte[] buffer,int offset, 
					     int length) {
	try {
	    // ISO-8859-1 is a charset every Java platform must support, so "?" comes back only if the
	    // catch is reached.
	    return new String(buffer,offset,length,ISO8859_STR);
	} catch (UnsupportedEncodingException e) {
	};
	return "?";
    }

    /**
     * lesen eines String aus einem Byte Array 
     * 
     * @param buffer Byte-Array
     */
    public static String stringFromByteArray(byte[] buffer) {
	try {
	    return new String(buffer, ISO8859_STR);
	} catch (UnsupportedEncodingException e) {
	};
	return "?";
    }

}
