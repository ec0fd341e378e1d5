package fu.util;

public class StringUtil {

    /** @return text with every occurrence of search replaced by replacement */
    public static String replaceString(String search, String replacement, String text) {
	return text.replace(search, replacement);
    }

    /** @return the index of an entry equal to an earlier entry, else -1 */
    public static int hasDuplicates(String[] strings) {
	for (int i = 1; i < strings.length; i++)
	    for (int j = 0; j < i; j++)
		if (strings[i].equals(strings[j])) return i;
	return -1;
    }

    /** @return the index of the entry equal to s, else -1 */
    public static int indexOf(String s, String[] strings) {
	for (int i = 0; i < strings.length; i++)
	    if (strings[i].equals(s)) return i;
	return -1;
    }
}
