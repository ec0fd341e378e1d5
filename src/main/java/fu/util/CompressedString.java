package fu.util;

import java.nio.charset.Charset;

/** kapseln eines Strings als UTF-8 kodiertes Byte-Array
 * <div class="tickit-box box_sw" style="width:200px">
 * <p>
 * <code>
 *   public String toString()<br>
 * </code>
 * </div>
 */
public class CompressedString {

    private static String  UTF8_STR = "UTF-8";
    private static Charset UTF8     = Charset.forName(UTF8_STR);

    private byte[] value = null;

    /**
     * Equality and hash are based on the UTF-8 bytes. Unpaired surrogates encode as '?', so such
     * distinct strings can compare equal. A null argument throws.
     */
    public CompressedString(String str) { value = str.getBytes(UTF8); }

    @Override
    public String toString() { return new String(value,UTF8); }

    @Override
    public int hashCode() { return ByteUtil.hashCode(value); }
    
    @Override
    public boolean equals(Object val) {
	if (val instanceof CompressedString)
	    return ByteUtil.equals(value,((CompressedString)val).value);
	return false;
    }
}
