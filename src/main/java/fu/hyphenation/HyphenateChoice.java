/*
 * Holds one candidate split into string pieces, plus a meaning and a value.
 */
package fu.hyphenation;

import java.util.Arrays;

public class HyphenateChoice {

  public String[] hyphenation;
  public String meaning;
  public int value;

  /**
   * Only the pieces decide equality and hash; meaning and value play no part.
   */
  public boolean equals(Object other) {
    return other instanceof HyphenateChoice && Arrays.equals(hyphenation, ((HyphenateChoice) other).hyphenation);
  }

  public int hashCode() {
    return Arrays.hashCode(hyphenation);
  }
}
