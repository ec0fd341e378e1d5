package fu.hyphenation;

import java.util.Arrays;

public class HyphenateChoice {

  public String[] hyphenation;
  public String meaning;
  public int value;

  /**
   * Compares only the hyphenation arrays, element by element; meaning and value are ignored.
   */
  public boolean equals(HyphenateChoice other) {
    return Arrays.equals(hyphenation, other.hyphenation);
  }
}
