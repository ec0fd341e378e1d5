/*
 * Checks German hyphenation: the best split of a word as parts and as cut positions, the full list
 * of choices from hyphenate, compounds joined by a hyphen, a one-letter word, and equality of
 * choices built separately.
 */
package fu.hyphenation;

import static org.junit.Assert.*;

import org.junit.Test;

public class HyphenationTest {
    @Test public void hyphenatesWordsAndCompounds() {
        assertArrayEquals(new String[] {"Ab", "tei", "lung"}, Hyphenation.bestHyphenation("Abteilung"));
        // The positions are the character offsets where a new part starts: "Ab" ends at 2 and
        // "Abtei" ends at 5.
        assertArrayEquals(new int[] {2, 5}, Hyphenation.bestHyphenationPositions("Abteilung"));
        assertArrayEquals(new String[] {"Ab", "tei", "lung"}, Hyphenation.hyphenate("Abteilung").get(0).hyphenation);
        // every part of a compound but the last keeps its hyphen
        assertArrayEquals(new String[] {"Eis-", "B\u00e4r"}, Hyphenation.bestHyphenation("Eis-B\u00e4r"));
        assertArrayEquals(new String[] {"a"}, Hyphenation.bestHyphenation("a"));
        assertEquals(0, Hyphenation.bestHyphenationPositions("a").length);
        // two lists of the same word hold equal choices
        HyphenateChoice again = Hyphenation.hyphenate("Abteilung").get(0);
        assertEquals(0, Hyphenation.hyphenate("Abteilung").indexOf(again));
        assertEquals(again.hashCode(), Hyphenation.hyphenate("Abteilung").get(0).hashCode());
    }
}
