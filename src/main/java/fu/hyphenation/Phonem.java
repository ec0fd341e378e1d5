/*
 * Pairs a content string with a one-character meaning code.
 */
package fu.hyphenation;

public class Phonem {

  public String content;
  public char meaning;

  public Phonem(String c, char m) {
    content = c;
    meaning = m;
  }
}
