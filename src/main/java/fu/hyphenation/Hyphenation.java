/*
 * Splits a word into hyphenation parts by enumerating every way to read it as tagged letter
 * groups, scoring each reading against syllable patterns and a list of known words, and ranking
 * the candidates best first. bestHyphenation is the cached entry point: it splits on '-' and, for
 * each piece, calls hyphenate, which strips non-letter edges, runs hyphenateInner and puts the
 * edges back. hyphenateInner cuts words longer than MAX_WORD_LEN at known words or a non-letter
 * and recurses. Shorter words go through getPhonems, hyphenatePhonems and hyphenateBasic, then get
 * prefix bonuses, sorting and clean-up of one-letter and lone '-' parts. Shared static state is
 * the known-word tables, built once in the static initializer, and a size-bounded cache of
 * finished results keyed by the exact input word.
 */
package fu.hyphenation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;

/**
 * Holds only static members, so every caller shares the known-word tables and the result cache
 * below.
 */
public class Hyphenation
{
	/**
	 * Words longer than this, after edge delimiters are stripped, are not enumerated as phonemes
	 * directly; hyphenateInner first cuts them at known words or a non-letter, because getPhonems
	 * produces more lines with each letter that has more than one reading.
	 */
	private static final int MAX_WORD_LEN = 15;

	/**
	 * Single vowels, tagged 'V' by getPhonems; 'y' is also in consonants, so both readings are
	 * enumerated.
	 */
	private static final String[] vocals = { "a", "e", "i", "o", "u", "ä", "ö", "ü", "y", "é", "è" };

	/**
	 * Two-letter vowel groups, also tagged 'V'; in hyphenateBasic each 'V' phoneme of length 2
	 * adds 45 to a choice.
	 */
	private static final String[] vocals2 = { "au", "ei", "eu", "ay", "ey", "oy", "äu", "ai", "oi", "ie", "aa", "ee", "oo", "ah", "eh", "ih", "oh", "uh",
			"äh", "öh", "üh" };

	/**
	 * Consonant pairs tagged 'B'; every entry is exactly two letters, which the mirrored split in
	 * hyphenateBasic needs when it puts charAt(0) and charAt(1) on different sides.
	 */
	private static final String[] breaks = { "ck", "ng", "nk", "bb", "dd", "ff", "gg", "kk", "ll", "mm", "nn", "pp", "rr", "ss", "tt", "zz" };

	/**
	 * Consonant groups tagged 'K'; a 'K', 'S' or 'E' phoneme of three or more letters, such as
	 * 'sch', adds 55 to a choice.
	 */
	private static final String[] consonants = { "qu", "ch", "sch", "ph", "b", "d", "f", "g", "h", "k", "l", "m", "n", "p", "r", "s", "t", "v", "w", "x",
			"y", "z", "ß" };

	/**
	 * Consonant groups tagged 'S'; several overlap the other tables (such as 'sch' or 'ps'), and
	 * getPhonems keeps a separate line for each tag.
	 */
	private static final String[] consonantsStart = { "sp", "st", "sch", "pf", "pfl", "b", "f", "g", "k", "p", "bl", "fl", "gl", "kl", "pl", "gn", "kn",
			"schl", "schm", "schn", "schr", "schw", "spr", "str", "br", "fr", "gr", "kr", "pr", "ps", "dr", "tr", "zw", "th", "c", "j", "chr" };

	/**
	 * Consonant clusters tagged 'E'; in every phonemHyphens pattern an 'E' directly follows a 'V'.
	 */
	private static final String[] consonantsEnd = { "dt", "pf", "ch", "chs", "cht", "chts", "sch", "schs", "scht", "ck", "cks", "ckt", "ckst", "ng",
			"ngs", "ngt", "ngst", "nk", "nks", "nkt", "nkst", "bs", "bt", "bts", "ds", "fs", "ft", "fts", "gs", "gt", "gts", "ps", "pt", "pts", "lb",
			"ld", "lf", "lk", "lm", "ln", "ls", "lt", "lz", "lch", "lsch", "lds", "lfs", "lks", "lms", "lns", "lts", "lchs", "lschs", "nd", "nf", "ns",
			"nt", "nz", "nch", "nsch", "nst", "nds", "ms", "mt", "mpf", "mts", "rd", "rds", "rf", "rfs", "rg", "rgs", "rk", "rks", "rl", "rls", "rm",
			"rms", "rn", "rns", "rs", "rt", "rz", "rkt", "rks", "rts", "rnst", "rns", "rzt", "sk", "sp", "st", "ts", "tz", "bbt", "fft", "ggt", "llt",
			"mmt", "nnt", "ppt", "rrt", "nns", "bst", "pps", "bbst", "ffst", "ggst", "llst", "mmst", "nnst", "ppst", "rst", "rrst", "rch", "rrch", "rsch",
			"rrsch", "rcht", "rrcht", "rscht", "rrscht" };

	/**
	 * Each row is one word already split into syllables. Entries must be lowercase, because
	 * knownHash lookups and the prefix search compare lowercased text. The static initializer
	 * reads this table once and then sets it to null, so nothing may use it after class
	 * initialization.
	 */
	private static String[][] known = new String[][] { { "ärz", "te" }, { "ab", "tei", "lun", "gen" }, { "ab", "tei", "lungs" }, { "ab", "tei", "lung" },
			{ "apo", "the", "ken" }, { "apo", "the", "ke" }, { "agen", "tu", "ren" }, { "agen", "tur" }, { "an", "la", "gen" }, { "an", "la", "ge" },
			{ "an", "stal", "ten" }, { "an", "stalts" }, { "an", "stalt" }, { "a", "ka", "de", "mien" }, { "a", "ka", "de", "mie" }, { "an", "ten", "nen" },
			{ "an", "ten", "ne" }, { "arzt" }, { "aus", "sichts" }, { "aus", "stel", "lun", "gen" }, { "aus", "stel", "lung" }, { "auto", "bah", "nen" },
			{ "auto", "bahn" }, { "auto", "ma", "ten" }, { "auto", "mats" }, { "auto", "mat" }, { "beach" }, { "be", "darfs" }, { "be", "dar", "fe" },
			{ "be", "darf" }, { "be", "hör", "den" }, { "be", "hör", "de" }, { "be", "o", "bach", "tun", "gen" }, { "be", "o", "bach", "tungs" },
			{ "be", "o", "bach", "tung" }, { "be", "trie", "be" }, { "be", "triebs" }, { "be", "trieb" }, { "be", "zirks" }, { "be", "zirk" },
			{ "bi", "bli", "o", "the", "ken" }, { "bi", "bli", "o", "thek" }, { "bike" }, { "board" }, { "brun", "nen" }, { "bun", "des" }, { "busi", "ness" },
			{ "chir", "ur", "gie" }, { "con", "tai", "ner" }, { "deut", "scher" }, { "deut", "sches" }, { "deut", "sche" }, { "dis", "count" },
			{ "ei", "sen", "bah", "nen" }, { "ei", "sen", "bahns" }, { "ei", "sen", "bahn" }, { "er", "leb", "nis", "se" }, { "er", "leb", "nis" },
			{ "ca", "fé" }, { "club" }, { "denk", "mal" }, { "de", "sign" }, { "de", "po", "nien" }, { "de", "po", "nie" }, { "dienst" }, { "fa", "brik" },
			{ "fran", "ken" }, { "flug", "zeug" }, { "flug", "platz" }, { "frei", "es" }, { "frei", "zeit" }, { "fried", "hofs" }, { "fried", "hof" },
			{ "feuer", "wehr" }, { "gä", "rten" }, { "gar", "ten" }, { "gas", "sen" }, { "gas", "se" }, { "gas", "tro" }, { "gast", "haus" }, { "gast", "hof" },
			{ "ge", "bie", "te" }, { "ge", "biet" }, { "ge", "län", "de" }, { "ge", "nos", "sen", "schaft" }, { "ge", "mein", "den" }, { "ge", "mein", "de" },
			{ "ge", "mein", "schaf", "ten" }, { "ge", "mein", "schafts" }, { "ge", "mein", "schaft" }, { "ge", "rich", "te" }, { "ge", "richt" },
			{ "ge", "sell", "schaf", "ten" }, { "ge", "sell", "schafts" }, { "ge", "sell", "schaft" }, { "grot", "ten" }, { "grot", "te" }, { "haar" },
			{ "hal", "te", "stel", "len" }, { "hal", "te", "stel", "le" }, { "höh", "len" }, { "höh", "le" }, { "hei", "mats" }, { "hei", "mat" },
			{ "ka", "pel", "len" }, { "ka", "pel", "le" }, { "kran", "ken", "haus" }, { "in", "for", "ma", "ti", "o", "nen" },
			{ "in", "for", "ma", "ti", "ons" }, { "in", "for", "ma", "ti", "on" }, { "in", "sti", "tu", "te" }, { "in", "sti", "tuts" },
			{ "in", "sti", "tut" }, { "im", "bis", "se" }, { "im", "biss" }, { "jus", "tiz" }, { "kir", "chen" }, { "kir", "che" }, { "klos", "ter" },
			{ "kraft", "werke" }, { "kraft", "werks" }, { "kraft", "werk" }, { "la", "by", "rin", "the" }, { "la", "by", "rinth" }, { "lan", "des" },
			{ "land", "schafts" }, { "land", "schaft" }, { "lang", "lauf" }, { "le", "bens", "mit", "tel" }, { "markt" }, { "mann", "schaf", "ten" },
			{ "mann", "schafts" }, { "mann", "schaft" }, { "ma", "nage", "ment" }, { "ma", "schi", "nen" }, { "meis", "ter" }, { "ma", "schi", "ne" },
			{ "mu", "se", "ums" }, { "mu", "se", "um" }, { "mu", "se", "en" }, { "na", "tur" }, { "nie", "der", "las", "sun", "gen" },
			{ "nie", "der", "las", "sung" }, { "müh", "len" }, { "müh", "le" }, { "note", "book" }, { "park", "haus" }, { "pfle", "ge", "heim" }, { "platz" },
			{ "plät", "ze" }, { "po", "li", "zei" }, { "rat", "haus" }, { "re", "gi", "o", "nal" }, { "re", "cy", "cling" }, { "rich", "ter" }, { "sach", "sen" },
			{ "sach", "se" }, { "sam", "mel", "stel", "len" }, { "sam", "mel", "stel", "le" }, { "schnei", "de", "rei" }, { "schloss" }, { "schu", "len" },
			{ "schu", "le" }, { "se", "ni", "o", "ren" }, { "ser", "vice" }, { "skate" }, { "sied", "lung" }, { "spar", "kas", "se" }, { "spiel", "platz" },
			{ "sport" }, { "stadt" }, { "stei", "ne" }, { "stein" }, { "stell", "plat", "zes" }, { "stell", "plät", "ze" }, { "stell", "platz" },
			{ "stät", "ten" }, { "stät", "te" }, { "stra", "ße" }, { "shop" }, { "stüb", "chen" }, { "stu", "ben" }, { "stu", "be" }, { "stu", "dio" }, { "tank", "stel", "len" },
			{ "tank", "stel", "le" }, { "tech", "nik" }, { "teich" }, { "ter", "ras", "sen" }, { "ter", "ras", "se" }, { "tou", "ris", "ten" },
			{ "tou", "rist" }, { "the", "a", "ter" }, { "über", "sichts" }, { "uni", "ver", "si", "tä", "ten" }, { "uni", "ver", "si", "täts" },
			{ "uni", "ver", "si", "tät" }, { "ver", "ei", "ni", "gun", "gen" }, { "ver", "ei", "ni", "gungs" }, { "ver", "ei", "ni", "gung" },
			{ "ver", "eins" }, { "ver", "ein" }, { "ver", "mie", "tun", "gen" }, { "ver", "mie", "tungs" }, { "ver", "mie", "tung" },
			{ "ver", "siche", "run", "gen" }, { "ver", "siche", "rungs" }, { "ver", "siche", "rung" }, { "ver", "sor", "gun", "gen" },
			{ "ver", "sor", "gungs" }, { "ver", "sor", "gung" }, { "ver", "triebs" }, { "ver", "trieb" }, { "ver", "wal", "tungs" },
			{ "ver", "wal", "tung" }, { "weg" }, { "werk", "statt" }, { "wirts", "haus" }, { "wirt", "schafts", "amt" },
			{ "wis", "sen", "schaft", "ler" }, { "wis", "sen", "schaf", "ten" }, { "wis", "sen", "schafts" }, { "wis", "sen", "schaft" },
			{ "wohn", "hei", "me" }, { "wohn", "heim" }, { "zen", "trums" }, { "zen", "trum" } };

	/**
	 * Joined form of each known row, in table order; hyphenateInner scans it front to back, so
	 * table order, not length, decides which known word is tried first, and longer inflections
	 * such as 'abteilungen' are listed before 'abteilung'.
	 */
	private static String[] knownBuild = new String[known.length];

	/**
	 * Maps a joined known word to its syllable row; hyphenateBasic looks it up with the lowercased
	 * glued phoneme text.
	 */
	private static Hashtable<String, String[]> knownHash = new Hashtable<String, String[]>();
	
	/**
	 * Runs at class initialization after the field initializers above it, so both tables are
	 * filled before any method can be called.
	 */
	static
	{
		for (int a = 0; a < known.length; a++)
		{
			StringBuffer sb = new StringBuffer();
			for (int b = 0; b < known[a].length; b++)
			{
				sb.append(known[a][b]);
			}
			knownBuild[a] = sb.toString();
			// A repeated joined string would overwrite the earlier row here, while knownBuild
			// still keeps every row.
			knownHash.put(sb.toString(), known[a]);
		}
		// Releases the source table; any later reference to known would throw
		// NullPointerException.
		known = null;
	}

	/**
	 * Leading syllable sequences worth a bonus: in hyphenateInner a choice whose first parts equal
	 * one row, compared case-insensitively part by part, gains 100. A choice starting with
	 * 'da','bei' matches the row {'da','bei'}, but a choice with the single part 'dabei' does not,
	 * since it has fewer parts than the row.
	 */
	private static final String[][] vorsilben = { { "be", "reit" }, { "be", "vor" }, { "bei", "sam", "men" }, { "bloß" }, { "da", "bei" }, { "da", "ge", "gen" },
			{ "da", "her" }, { "da", "hin" }, { "da", "ne", "ben" }, { "da", "ran" }, { "da", "rum" }, { "da", "von" }, { "da", "zu" }, { "durch" },
			{ "ent", "gegen" }, { "ent", "lang" }, { "fehl" }, { "fern" }, { "fest" }, { "frei" }, { "ge", "gen" }, { "ge", "rade" }, { "gleich" }, { "gut" },
			{ "heim" }, { "her", "an" }, { "her", "ab" }, { "her", "auf" }, { "her", "aus" }, { "her", "auf" }, { "her", "ein" }, { "her", "um" },
			{ "her", "un", "ter" }, { "her", "vor" }, { "her", "zu" }, { "hin", "an" }, { "hin", "ab" }, { "hin", "auf" }, { "hin", "aus" }, { "hin", "auf" },
			{ "hin", "ein" }, { "hin", "um" }, { "hin", "un", "ter" }, { "hin", "vor" }, { "hin", "zu" }, { "hin", "ter" }, { "hoch" }, { "in", "ne" },
			{ "kurz" }, { "los" }, { "nach" }, { "nord", "ost" }, { "nord", "west" }, { "süd", "ost" }, { "süd", "west" }, { "ne", "ben" },
			{ "nie", "der" }, { "rück" }, { "schnell" }, { "statt" }, { "tief" }, { "teil" }, { "ü", "ber" }, { "um", "her" }, { "um", "hin" },
			{ "un", "ter" }, { "vor" }, { "wahr" }, { "weg" }, { "weich" }, { "wohl" }, { "wei", "ter" }, { "wie", "der" }, { "zu", "rück" },
			{ "zu", "sam", "men" }, { "zu", "wi", "der" }, { "zwi", "schen" }, { "zwangs" } };

	/**
	 * Syllable rules as tag pattern, split position and base score. Position 0 keeps the match
	 * whole; a positive p puts the first p phonemes in the first part; a negative -n means
	 * position n-1 with the phoneme there cut between its two letters. Every negative entry points
	 * at a 'B' phoneme: 'VBV' with -2 turns a|tt|e into 'at' and 'te'.
	 */
	private static String[][] phonemHyphens = { { "X", "0", "0" }, { "V", "0", "0" }, { "SV", "0", "10" }, { "KV", "0", "10" }, { "VE", "0", "10" },
			{ "VK", "0", "10" }, { "VB", "0", "10" }, { "KVK", "0", "30" }, { "KVE", "0", "30" }, { "KVB", "0", "30" }, { "SVK", "0", "40" },
			{ "SVE", "0", "40" }, { "SVB", "0", "40" }, { "VKV", "1", "40" }, { "VSV", "1", "50" }, { "VBV", "-2", "40" }, { "VKKV", "2", "70" },
			{ "VKSV", "2", "75" }, { "VEKV", "2", "70" }, { "VESV", "2", "80" }, { "VBKV", "2", "70" }, { "VBSV", "2", "80" }, { "VKVK", "1", "70" },
			{ "VSVK", "1", "80" }, { "VBVK", "-2", "80" }, { "VKVE", "1", "70" }, { "VSVE", "1", "80" }, { "VBVE", "-2", "80" }, { "VKVB", "1", "70" },
			{ "VSVB", "1", "80" }, { "VBVB", "-2", "80" }, { "KVKV", "2", "80" }, { "KVSV", "2", "90" }, { "KVBV", "-3", "80" }, { "SVKV", "2", "90" },
			{ "SVSV", "2", "100" }, { "SVBV", "-3", "90" }, { "KVKVK", "2", "100" }, { "KVSVK", "2", "110" }, { "KVBVK", "-3", "100" }, { "SVKVK", "2", "110" },
			{ "SVSVK", "2", "110" }, { "SVBVK", "-3", "110" }, { "KVKVE", "2", "100" }, { "KVSVE", "2", "100" }, { "KVBVE", "-3", "100" },
			{ "SVKVE", "2", "110" }, { "SVSVE", "2", "110" }, { "SVBVE", "-3", "110" }, { "KVKVB", "2", "100" }, { "KVSVB", "2", "100" }, { "KVBVB", "-3", "100" },
			{ "SVKVB", "2", "120" }, { "SVSVB", "2", "120" }, { "SVBVB", "-3", "110" }, { "VVK", "1", "0" }, { "VVE", "1", "0" }, { "VVB", "1", "0" },
			{ "KVV", "2", "0" }, { "SVV", "2", "5" }, { "KVVK", "2", "0" }, { "SVVK", "2", "0" }, { "KVVE", "2", "0" }, { "SVVE", "2", "5" }, { "KVVB", "2", "5" },
			{ "SVVB", "2", "5" } };

	/**
	 * Largest number of words kept in the result cache; 1000 unless setLastQueueSize changes it.
	 */
	private static int lastQueueSize = 1000;

	/**
	 * Cached result per exact input word, case and delimiters included; it holds the very arrays
	 * returned to callers.
	 */
	private static Hashtable<String, String[]> lastHash = new Hashtable<String, String[]>();

	/**
	 * Cached words in insertion order; a hit does not move its word, so eviction drops the oldest
	 * inserted entry, not the least recently used one.
	 */
	private static ArrayList<String> lastQueue = new ArrayList<String>();

	/**
	 * Takes effect at once by trimming the cache. Requires a size of zero or more: with 0 every
	 * new entry is evicted straight away, and with a negative size the trimming loop reaches an
	 * empty queue, where get(0) throws IndexOutOfBoundsException.
	 */
	public static void setLastQueueSize(int queueSize)
	{
		lastQueueSize = queueSize;
		shortenLastQueue();
	}

	/**
	 * Evicts from the head, removing the same word from lastHash, until the queue fits
	 * lastQueueSize.
	 */
	private static void shortenLastQueue()
	{
		while (lastQueue.size() > lastQueueSize)
		{
			final String head = lastQueue.get(0);
			lastQueue.remove(0);
			lastHash.remove(head);
		}
	}

	/**
	 * Called only after a cache miss, so each word enters the queue once; trimming runs after the
	 * put, so with a size of 0 the new entry is dropped again at once.
	 */
	private static void addLastQueue(String word, String[] hyphenation)
	{
		lastHash.put(word, hyphenation);
		lastQueue.add(word);
		shortenLastQueue();
	}

	/**
	 * Returns the top-ranked parts for a word that may contain hyphens. Each piece between hyphens
	 * is hyphenated and cached on its own, then the pieces are joined with the hyphen kept on the
	 * last part of each piece but the last; pieces ['ab','cd'] and ['ef'] give ['ab','cd-','ef'].
	 */
	public static String[] bestHyphenation(String word)
	{
		// A hit returns the cached array itself, so a caller that changes its elements changes
		// later results for the same word.
		String[] result = lastHash.get(word);
		if (result != null)
		{
			return result;
		}
		if (word.indexOf("-") < 0)
		{
			// we are not an compound word
			result = Hyphenation.hyphenate(word).get(0).hyphenation;
			// hyphenate never returns an empty list, so get(0) is the highest-valued choice.
			addLastQueue(word, result);
			return result;
		}
		else
		{
			// String.split drops trailing empty strings, so 'abc-' yields the single piece 'abc';
			// that case goes to the whole-word branch, where hyphenate treats the trailing '-' as
			// an edge delimiter and puts it back on the last part.
			final String[] wordSplit = word.split("-");
			if (wordSplit.length <= 1)
			{
				result = Hyphenation.hyphenate(word).get(0).hyphenation;
				addLastQueue(word, result);
				return result;
			}
			else
			{
				final ArrayList<String> wordSplitChoices = new ArrayList<String>();
				for (int a = 0; a < wordSplit.length; a++)
				{
					// A piece never contains '-', so this recursion takes the simple branch and
					// caches the piece under its own key before the compound is cached.
					final String[] part = bestHyphenation(wordSplit[a]);
					for (int b = 0; b < part.length; b++)
					{
						// Restores the separator that split removed, on the last part of every
						// piece except the last.
						if ((a < wordSplit.length - 1) && (b == part.length - 1))
						{
							wordSplitChoices.add(part[b] + "-");
						}
						else
						{
							wordSplitChoices.add(part[b]);
						}
					}
				}
				result = new String[wordSplitChoices.size()];
				for (int a = 0; a < result.length; a++)
					result[a] = wordSplitChoices.get(a);
				addLastQueue(word, result);
				return result;
			}
		}
	}

	/**
	 * Returns cumulative character offsets after each part but the last; parts ['Au','to','bahn']
	 * give [2, 4]. Offsets count any delimiters and hyphens kept inside parts, so ['ab-','cd']
	 * gives [3].
	 */
	public static int[] bestHyphenationPositions(String word)
	{
		final String[] x = bestHyphenation(word);
		// bestHyphenation always returns at least one part, so the length is never negative; a
		// single part gives an empty array.
		final int[] result = new int[x.length - 1];
		int pos = 0;
		for (int a = 0; a < result.length; a++)
		{
			pos += x[a].length();
			result[a] = pos;
		}
		return result;
	}

	/**
	 * Returns all candidate splits, best first. Leading and trailing non-letters are cut off
	 * before hyphenateInner and put back on the first and last part of every choice, so '(Oma)' is
	 * scored as 'Oma' and its parts regain the brackets.
	 */
	public static ArrayList<HyphenateChoice> hyphenate(String word)
	{
		String leadingDelimiters = "";
		// A word made only of non-letters is consumed entirely here, leaving an empty core that
		// hyphenateInner returns as one empty part.
		while ((word.length() > 0) && (!Character.isLetter(word.charAt(0))))
		{
			leadingDelimiters += word.substring(0, 1);
			word = word.substring(1);
		}
		String endingDelimiters = "";
		while ((word.length() > 0) && (!Character.isLetter(word.charAt(word.length() - 1))))
		{
			// Prepending keeps the trailing characters in their original order.
			endingDelimiters = word.substring(word.length() - 1, word.length()) + endingDelimiters;
			word = word.substring(0, word.length() - 1);
		}
		// hyphenateInner always returns at least one choice with at least one part, so the [0] and
		// [length-1] indexing below stays in range; with a single part both delimiters land on it.
		final ArrayList<HyphenateChoice> result = hyphenateInner(word);
		for (int a = 0; a < result.size(); a++)
		{
			final HyphenateChoice x = result.get(a);
			x.hyphenation[0] = leadingDelimiters + x.hyphenation[0];
			x.hyphenation[x.hyphenation.length - 1] = x.hyphenation[x.hyphenation.length - 1]
					+ endingDelimiters;
		}
		return result;
	}

	private static ArrayList<HyphenateChoice> hyphenateInner(String word)
	{
		final ArrayList<HyphenateChoice> result = new ArrayList<HyphenateChoice>();
		final String word2 = word.toLowerCase();
		// The length test uses the original word; word2 serves only for the case-insensitive
		// known-word comparisons.
		if (word.length() > MAX_WORD_LEN)
		{
			// first try to split the word into known portions
			// word started with some known portion?
			for (int a = 0; a < knownBuild.length; a++)
			{
				final String start = knownBuild[a];
				// The length check keeps the cut proper, so the suffix is never empty.
				if ((word2.startsWith(start)) && (start.length() != word.length()))
				{
					// word started with a known portion
					final String prefix = word.substring(0, start.length());
					final String postfix = word.substring(start.length());

					// hyphenate both parts
					final ArrayList<HyphenateChoice> prefixResult = hyphenateInner(prefix);
					final ArrayList<HyphenateChoice> suffixResult = hyphenateInner(postfix);

					// Only the top prefix choice is prepended to every suffix choice, and each
					// fused choice keeps the suffix's value, so the prefix adds no score.
					final HyphenateChoice firstPrefix = prefixResult.get(0);

					// fusion both HyphenateChoice list

					for (int b = 0; b < suffixResult.size(); b++)
					{
						final HyphenateChoice currentSuffix = suffixResult.get(b);
						currentSuffix.meaning = firstPrefix.meaning + currentSuffix.meaning;

						final String[] newhyp = new String[firstPrefix.hyphenation.length + currentSuffix.hyphenation.length];
						for (int c = 0; c < firstPrefix.hyphenation.length; c++)
							newhyp[c] = firstPrefix.hyphenation[c];

						for (int c = 0; c < currentSuffix.hyphenation.length; c++)
							newhyp[c + firstPrefix.hyphenation.length] = currentSuffix.hyphenation[c];

						currentSuffix.hyphenation = newhyp;
					}

					// Returns only when the best suffix scored above 0; otherwise this fusion is
					// discarded and the next known word is tried.
					if (suffixResult.get(0).value > 0)
						return suffixResult;
				}
			}

			// word ended with some known portion?
			for (int a = 0; a < knownBuild.length; a++)
			{
				final String end = knownBuild[a];
				// Same search from the other end: the known word is the tail, its top choice is
				// appended to every choice of the remaining head, and the result is returned only
				// if the head's best value is above 0.
				if ((word2.endsWith(end)) && (end.length() != word.length()))
				{
					final String prefix = word.substring(0, word.length() - end.length());
					final String postfix = word.substring(word.length() - end.length());

					// hyphenate prefix
					final ArrayList<HyphenateChoice> prefixResult = hyphenateInner(prefix);
					final ArrayList<HyphenateChoice> suffixResult = hyphenateInner(postfix);

					final HyphenateChoice firstSuffix = suffixResult.get(0);

					// fusion both HyphenateChoice list

					for (int b = 0; b < prefixResult.size(); b++)
					{
						final HyphenateChoice currentPrefix = prefixResult.get(b);
						currentPrefix.meaning = currentPrefix.meaning + firstSuffix.meaning;

						final String[] newhyp = new String[currentPrefix.hyphenation.length + firstSuffix.hyphenation.length];
						for (int c = 0; c < currentPrefix.hyphenation.length; c++)
							newhyp[c] = currentPrefix.hyphenation[c];

						for (int c = 0; c < firstSuffix.hyphenation.length; c++)
							newhyp[c + currentPrefix.hyphenation.length] = firstSuffix.hyphenation[c];

						currentPrefix.hyphenation = newhyp;
					}

					if (prefixResult.get(0).value > 0)
						return prefixResult;
				}
			}

			// Last cut: the first non-letter from index 2 up to length minus 3, so the prefix has
			// at least two characters and the postfix, which starts with the non-letter, at least
			// three. This branch returns whatever the halves score, even 0.
			for (int a = 2; a < word.length() - 2; a++)
			{
				if (!Character.isLetter(word.charAt(a)))
				{
					// it has a splitter
					final String prefix = word.substring(0, a);
					final String postfix = word.substring(a);

					final ArrayList<HyphenateChoice> prefixResult = hyphenateInner(prefix);
					final ArrayList<HyphenateChoice> suffixResult = hyphenateInner(postfix);

					final HyphenateChoice firstPrefix = prefixResult.get(0);

					// fusion both HyphenateChoice list

					for (int b = 0; b < suffixResult.size(); b++)
					{
						final HyphenateChoice currentSuffix = suffixResult.get(b);
						currentSuffix.meaning = firstPrefix.meaning + currentSuffix.meaning;

						final String[] newhyp = new String[firstPrefix.hyphenation.length + currentSuffix.hyphenation.length];
						for (int c = 0; c < firstPrefix.hyphenation.length; c++)
							newhyp[c] = firstPrefix.hyphenation[c];

						for (int c = 0; c < currentSuffix.hyphenation.length; c++)
							newhyp[c + firstPrefix.hyphenation.length] = currentSuffix.hyphenation[c];

						currentSuffix.hyphenation = newhyp;
					}
					return suffixResult;
				}
			}

			// No cut applies, so the long word stays one part with meaning '?' and value 0.
			final HyphenateChoice hc = new HyphenateChoice();
			hc.hyphenation = new String[] { word };
			hc.meaning = "?";
			hc.value = 0;
			result.add(hc);
			return result;
		}
		else
		{
			// now hyphenate each phonem line
			final ArrayList<ArrayList<Phonem>> phonemLines = getPhonems(word);

			for (int a = 0; a < phonemLines.size(); a++)
			{
				final ArrayList<HyphenateChoice> x = hyphenatePhonems(phonemLines.get(a));
				for (int b = 0; b < x.size(); b++)
				{
					result.add(x.get(b));
				}
			}

			// Empty when the word is empty or some letter fits no phoneme table, such as a 'q' not
			// followed by 'u'; the whole word is then returned unsplit with value 0.
			if (result.size() == 0)
			{
				final HyphenateChoice hc = new HyphenateChoice();
				hc.hyphenation = new String[] { word };
				hc.meaning = "?";
				hc.value = 0;
				result.add(hc);
				return result;
			}
			else
			{

				// search vorsilben in jedem!
				for (int a = 0; a < result.size(); a++)
				{
					final HyphenateChoice hc = result.get(a);
					final int anz = hc.hyphenation.length;
					// Applies at most one prefix bonus per choice: the break stops at the first
					// matching row, and rows longer than the choice are skipped.
					for (int b = 0; b < vorsilben.length; b++)
					{
						final String[] vorsilbe = vorsilben[b];
						if (anz >= vorsilbe.length)
						{
							boolean ok = true;
							for (int c = 0; c < vorsilbe.length; c++)
							{
								if (!vorsilbe[c].equalsIgnoreCase(hc.hyphenation[c]))
								{
									ok = false;
									break;
								}
							}
							if (ok)
							{
								hc.value += 100;
								break;
							}
						}
					}
				}

				// Orders by value, highest first; Collections.sort is stable, so choices of equal
				// value keep the order in which the phoneme lines produced them.
				Collections.sort(result, new Comparator<HyphenateChoice>()
				{

					public int compare(HyphenateChoice o1, HyphenateChoice o2)
					{
						if (o1.value == o2.value)
								return 0;
						else if (o1.value > o2.value)
							return -1;
						else
							return 1;
					}
				});

				for (int a = 0; a < result.size(); a++)
				{
					final HyphenateChoice x = result.get(a);
					// ebtfernen von ."P‑‑so‑nal" use "P‑so‑nal"
					// ebtfernen von ."P-so‑pranistinnen ".use "P-so-pranistinnen" (recursiv)
					while (true) // to delete multily '-'
					{
						// wenn - in der mitte
						int mittlererString = -1;
						// Finds the first standalone '-' part after index 0, as produced by a
						// non-letter phoneme, and repeats until none remain; ['ab','-','cd']
						// becomes ['ab-','cd'].
						for (int b = 1; b < x.hyphenation.length; b++)
						{
							if (x.hyphenation[b].equals("-"))
							{
								mittlererString = b;
								break;
							}
						}
						if (mittlererString >= 0)
						{
							// Copies the parts before the hyphen, appends '-' to the part just
							// before it and shifts the rest left by one.
							final String[] tmp = new String[x.hyphenation.length - 1];
							for (int b = 0; b < tmp.length; b++)
							{
								if (b < mittlererString - 1)
								{
									tmp[b] = x.hyphenation[b];
								}
								else if (b > mittlererString - 1)
								{
									tmp[b] = x.hyphenation[b + 1];
								}
								else
								{
									tmp[b] = x.hyphenation[b] + "-";
								}
							}
							x.hyphenation = tmp;
						}

						if (mittlererString < 0)
							break;
					}
				}

				for (int a = 0; a < result.size(); a++)
				{
					final HyphenateChoice x = result.get(a);
					// Merges a one-character edge part into its neighbour, the first part if it
					// has length 1, otherwise the last. Only one edge per choice is merged, so
					// ['a','bc','d'] becomes ['abc','d'], and 'Oma' read as ['O','ma'] becomes
					// ['Oma'].
					if ((x.hyphenation.length > 1) && (x.hyphenation[0].length() == 1))
					{
						final String[] tmp = new String[x.hyphenation.length - 1];
						tmp[0] = x.hyphenation[0] + x.hyphenation[1];
						for (int b = 1; b < tmp.length; b++)
						{
							tmp[b] = x.hyphenation[b + 1];
						}
						x.hyphenation = tmp;
					}
					else if ((x.hyphenation.length > 1) && (x.hyphenation[x.hyphenation.length - 1].length() == 1))
					{
						final String[] tmp = new String[x.hyphenation.length - 1];
						// tmp.length - 1 is the index of the second-to-last original part, which
						// absorbs the last one.
						tmp[tmp.length - 1] = x.hyphenation[tmp.length - 1]
								+ x.hyphenation[tmp.length];
						for (int b = 0; b < tmp.length - 1; b++)
						{
							tmp[b] = x.hyphenation[b];
						}
						x.hyphenation = tmp;
					}
				}

				// delete duplicates
				for (int a = result.size() - 1; a >= 1; a--)
				{
					// Removes each choice equal to an earlier one under HyphenateChoice.equals,
					// scanning from the end so removals do not shift unvisited indices; the
					// earliest, best-ranked copy survives.
					boolean same = false;
					for (int b = a - 1; b >= 0; b--)
					{
						if (result.get(a).equals(result.get(b)))
						{
							same = true;
							break;
						}
					}
					if (same)
						result.remove(a);
				}
			}
		}
		return result;
	}

	private static ArrayList<HyphenateChoice> hyphenatePhonems(ArrayList<Phonem> phonems)
	{
		// A direct known-word or pattern match for the whole line is returned as is; only lines
		// with no such match are cut, and an empty list comes back when no cut works either.
		final ArrayList<HyphenateChoice> basic = hyphenateBasic(phonems);
		if (basic.size() > 0)
			return basic;

		// we are no basic word
		// no result was found! we have to split the word into small parts!
		// try to split the word into two parts

		final ArrayList<HyphenateChoice> result = new ArrayList<HyphenateChoice>();

		// a is the number of phonemes in the head, from 1 to size-1, so both halves are non-empty.
		for (int a = 1; a < phonems.size(); a++)
		{
			final ArrayList<Phonem> perm1 = new ArrayList<Phonem>();
			for (int b = 0; b < a; b++)
			{
				perm1.add(phonems.get(b));
			}
			final ArrayList<HyphenateChoice> resultFirst = hyphenateBasic(perm1);
			if (resultFirst.size() > 0)
			{
				final ArrayList<Phonem> perm2 = new ArrayList<Phonem>();
				for (int b = a; b < phonems.size(); b++)
				{
					perm2.add(phonems.get(b));
				}
				// The tail may be cut again, so a line can end up as any number of directly
				// matched segments, combined with every head choice.
				final ArrayList<HyphenateChoice> resultSecond = hyphenatePhonems(perm2);
				for (int b = 0; b < resultFirst.size(); b++)
				{
					for (int c = 0; c < resultSecond.size(); c++)
					{
						final String[] part1 = resultFirst.get(b).hyphenation;
						final String[] part2 = resultSecond.get(c).hyphenation;
						final String meaning1 = resultFirst.get(b).meaning;
						final String meaning2 = resultSecond.get(c).meaning;
						final String[] together = new String[part1.length + part2.length];
						for (int x = 0; x < part1.length; x++)
						{
							together[x] = part1[x];
						}
						for (int x = 0; x < part2.length; x++)
						{
							together[x + part1.length] = part2[x];
						}
						final HyphenateChoice hc = new HyphenateChoice();
						hc.hyphenation = together;
						hc.meaning = meaning1 + " " + meaning2;
						// Values of the halves add up: a head gluing to 'rathaus' (500 + 7*7*7 =
						// 843) and a tail gluing to 'weg' (500 + 3*3*3 = 527) give 1370, far above
						// single pattern scores.
						hc.value = resultFirst.get(b).value + resultSecond.get(c).value;
						result.add(hc);
					}
				}
			}
		}
		return result;
	}

	private static ArrayList<HyphenateChoice> hyphenateBasic(ArrayList<Phonem> phonems)
	{
		final ArrayList<HyphenateChoice> result = new ArrayList<HyphenateChoice>();

		// we have to glue the words together at first
		final StringBuffer glue = new StringBuffer();
		// The original-case contents, concatenated, spell exactly the letters this line covers.
		for (int a = 0; a < phonems.size(); a++)
		{
			glue.append(phonems.get(a).content);
		}
		final String gluested = glue.toString();

		// A known word takes precedence over all patterns and returns at once with meaning '!'.
		final String[] knownResult = knownHash.get( gluested.toLowerCase() );
		if (knownResult != null)
		{
			int _pos = 0;
			final HyphenateChoice hc = new HyphenateChoice();
			hc.hyphenation = new String[knownResult.length];
			hc.meaning = "!";
			// Score grows with the cube of the length: 'schule' gets 500 + 6*6*6 = 716, and even
			// three-letter entries reach 527.
			hc.value = 500 + gluested.length() * gluested.length() * gluested.length();
			for (int b =0; b < knownResult.length; b++)
			{
				// Cuts the original-case text by the row's syllable lengths, so 'Schule' yields
				// 'Schu' and 'le' rather than the lowercase row.
				hc.hyphenation[b] = gluested.substring(_pos, _pos+knownResult[b].length());
				_pos += knownResult[b].length();
			}
			
			result.add(hc);
			return result;
		}

		// Each pattern whose tag string equals this line's tags adds one choice; lines of another
		// length never match.
		for (int a = 0; a < phonemHyphens.length; a++)
		{
			// a current basic hyphenate bereg lines
			final String hyphenCode = phonemHyphens[a][0];
			int pos = 0;
			boolean mirror = false;
			int value = 0;
			try
			{
				// Numbers are parsed on every call; a malformed entry prints a message and ends
				// the JVM with status 1.
				pos = new Integer(phonemHyphens[a][1]).intValue();
				value = new Integer(phonemHyphens[a][2]).intValue();
			}
			catch (Exception e)
			{
				System.out.println(phonemHyphens[a][1] + " or " + phonemHyphens[a][2]
						+ " is not a number");
				System.exit(1);
			}
			// Negative entries encode a cut inside a phoneme: -2 becomes position 1, -3 position
			// 2.
			if (pos < 0)
			{
				pos = -pos - 1;
				mirror = true;
			}

			// does the phonem line match the pattern?
			if (phonems.size() == hyphenCode.length())
			{
				boolean match = true;
				for (int b = 0; b < phonems.size(); b++)
				{
					if (phonems.get(b).meaning != hyphenCode.charAt(b))
					{
						match = false;
						break;
					}
				}
				if (match)
				{
					String[] pos1 = null;
					String[] pos2 = null;
					// Position 0 gives one part holding the whole line, with the full tag string
					// as meaning.
					if (pos == 0)
					{
						pos1 = new String[1];
						pos1[0] = "";
						pos2 = new String[1];
						pos2[0] = "";
						for (int c = 0; c < phonems.size(); c++)
						{
							pos1[0] += phonems.get(c).content;
							pos2[0] += phonems.get(c).meaning;
						}
					}
					else if (!mirror)
					{
						// now hyphenate after pos
						pos1 = new String[2];
						pos1[0] = "";
						pos1[1] = "";
						pos2 = new String[2];
						pos2[0] = "";
						pos2[1] = "";
						for (int c = 0; c < phonems.size(); c++)
						{
							// Phonemes before pos go to the first part, the rest to the second;
							// 'Oma' read as V|K|V with pos 1 gives 'O' and 'ma', meaning 'V-KV',
							// value 40.
							if (c < pos)
							{
								pos1[0] += phonems.get(c).content;
								pos2[0] += phonems.get(c).meaning;
							}
							else
							{
								pos1[1] += phonems.get(c).content;
								pos2[1] += phonems.get(c).meaning;
							}
						}
					}
					else
					{
						// now hyphenate at pos
						pos1 = new String[2];
						pos1[0] = "";
						pos1[1] = "";
						pos2 = new String[2];
						pos2[0] = "";
						pos2[1] = "";
						for (int c = 0; c < phonems.size(); c++)
						{
							if (c < pos)
							{
								pos1[0] += phonems.get(c).content;
								pos2[0] += phonems.get(c).meaning;
							}
							else if (c > pos)
							{
								pos1[1] += phonems.get(c).content;
								pos2[1] += phonems.get(c).meaning;
							}
							else
							{
								// The phoneme at pos is split between its two letters and its tag
								// is written on both sides, so a|tt|e gives 'at','te' with meaning
								// 'VB-BV'.
								pos1[0] += phonems.get(c).content.charAt(0);
								pos1[1] += phonems.get(c).content.charAt(1);
								pos2[0] += phonems.get(c).meaning;
								pos2[1] += phonems.get(c).meaning;
							}
						}
					}
					final HyphenateChoice hc = new HyphenateChoice();
					hc.hyphenation = pos1;
					if (pos2.length == 1)
						hc.meaning = pos2[0];
					else
						hc.meaning = pos2[0] + "-" + pos2[1];
					// Base score plus the bonuses below: 'ein' read as ei|n matches 'VK' for 10 +
					// 45 = 55, while e|i|n matches 'VVK' for 0, so the two-letter vowel reading
					// ranks first.
					hc.value = value;

					// bonus for long consonant clusters and double vowels
					for (int b = 0; b < phonems.size(); b++)
					{
						final Phonem current = phonems.get(b);
						final int cLen = current.content.length();
						switch (current.meaning)
						{
						case 'S':
						case 'E':
						case 'K':
							if (cLen >= 3)
								hc.value += 55;
							break;
						case 'V':
							if (cLen == 2)
								hc.value += 45;
							break;
						default:
							break;
						}
					}

					result.add(hc);
				}
			}
		}

		// delete duplicates
		for (int a = result.size() - 1; a >= 1; a--)
		{
			// Same duplicate removal as in hyphenateInner, keeping the first copy.
			boolean same = false;
			for (int b = a - 1; b >= 0; b--)
			{
				if (result.get(a).equals(result.get(b)))
				{
					same = true;
					break;
				}
			}
			if (same)
				result.remove(a);
		}

		return result;
	}

	/**
	 * Enumerates every segmentation of the word into tagged phonemes, each element being one
	 * complete line. A run of leading non-letters becomes a single 'X' phoneme, and since
	 * addPermutations calls back here after each matched group, a non-letter inside the word also
	 * becomes its own 'X' phoneme.
	 */
	private static ArrayList<ArrayList<Phonem>> getPhonems(String word)
	{
		final ArrayList<ArrayList<Phonem>> result = new ArrayList<ArrayList<Phonem>>();
		// addPermutations never passes an empty rest, so this is reached only for an empty word
		// from hyphenateInner.
		if (word.length() == 0)
			return result;
		int firstChar = 0;
		for (firstChar = 0; (firstChar < word.length()) && (!Character.isLetter(word.charAt(firstChar))); firstChar++)
		{
		}
		// The 'X' reading excludes all others, so the letters after it are enumerated only through
		// that phoneme.
		if (firstChar > 0)
		{
			addPermutations(result, word.substring(firstChar), word.substring(0, firstChar), 'X');
			return result;
		}
		// Every table is tried at this position and every matching entry starts its own lines, so
		// 'sch' alone yields lines tagged 'K', 'S' and 'E' besides its shorter splits, and the
		// line count multiplies along the word.
		checkPhonems(result, word, vocals, 'V');
		checkPhonems(result, word, vocals2, 'V');
		checkPhonems(result, word, breaks, 'B');
		checkPhonems(result, word, consonants, 'K');
		checkPhonems(result, word, consonantsStart, 'S');
		checkPhonems(result, word, consonantsEnd, 'E');
		return result;
	}

	private static void checkPhonems(ArrayList<ArrayList<Phonem>> result, String word, String[] phonems, char meaning)
	{
		for (int a = 0; a < phonems.length; a++)
		{
			final String pho = phonems[a];
			// Matching is case-insensitive, but the substring kept as content keeps the original
			// case.
			if (word.toLowerCase().startsWith(pho))
				addPermutations(result, word.substring(pho.length()), word.substring(0, pho.length()), meaning);
		}
	}

	/**
	 * Prepends the phoneme to every line of the remaining word; when nothing remains, the phoneme
	 * forms a line by itself.
	 */
	private static void addPermutations(ArrayList<ArrayList<Phonem>> result, String word, String first, char meaning)
	{
		final Phonem cur = new Phonem(first, meaning);
		if (word.length() == 0)
		{
			final ArrayList<Phonem> permutation = new ArrayList<Phonem>();
			permutation.add(cur);
			result.add(permutation);
		}
		else
		{
			// If the rest has no lines, no line with this phoneme is added, so one letter that
			// fits no table removes every reading through it.
			final ArrayList<ArrayList<Phonem>> x = getPhonems(word);
			for (int b = 0; b < x.size(); b++)
			{
				final ArrayList<Phonem> permutation = new ArrayList<Phonem>();
				final ArrayList<Phonem> current = x.get(b);
				permutation.add(cur);
				for (int c = 0; c < current.size(); c++)
				{
					permutation.add(current.get(c));
				}
				result.add(permutation);
			}
		}
	}
}
