/*
 * Stores tag pairs in parallel lists of keys, lower-cased values and values as given, plus a
 * per-tag used code. Tags come either one at a time through add or parsed from one comma-separated
 * "key=value" line. dump prints the used codes 0 to 3 as words, and clearUsed resets them to 0.
 */
package fu.keys;

import java.util.ArrayList;
import java.util.Arrays;

public class OSMTags {
	
	protected int cntEntries = 0;
	protected ArrayList<String> keys = new ArrayList<String>();
	protected ArrayList<String> values = new ArrayList<String>();
	protected ArrayList<String> valuesOrg = new ArrayList<String>(); // values as given, before lower-casing
	/**
	 * May be longer than cntEntries; only the first cntEntries slots count.
	 */
	protected int[] used = new int[10];
	
	public OSMTags() {}
	
	public OSMTags(OSMTags t) {
		this.cntEntries = t.cntEntries;
		for (int i = 0; i < this.cntEntries; i++) {
			this.keys.add(t.keys.get(i));
			this.values.add(t.values.get(i));
			this.valuesOrg.add(t.valuesOrg.get(i));
		}
		// Sized to the exact count; the next add grows it, since with 0 tags max(0*2, 1) gives
		// length 1.
		this.used = new int[this.cntEntries];
		System.arraycopy(t.used, 0, this.used, 0, this.cntEntries);
	}
	
	public void clearUsed() {
		Arrays.fill(used, 0, cntEntries, 0);
	}
	
	public void add(String key, String value) {
		cntEntries += 1;
		keys.add(key);
		valuesOrg.add(value);
		values.add(value.toLowerCase());
		if (used.length < cntEntries) {
			// Doubles the array when it is full; for example, the 11th add on length 10 grows it
			// to 20.
			int[] newUsed = new int[Math.max(used.length*2, cntEntries)];
			System.arraycopy(used, 0, newUsed, 0, used.length);
			used = newUsed;
		}
		used[cntEntries-1] = 0;
	}
	
	/**
	 * Keys are lower-cased and trimmed, values are not trimmed. "name=A,B,hw=x" gives name with
	 * value "a,b" and original "A,B". "a=b=c" gives value "b=c". "k=" splits to one piece, so it
	 * extends the previous value, or throws when it is first.
	 */
	public OSMTags(String line) {
		String[] sourceentries = line.split(",");
		for (int i = 0; i < sourceentries.length; i++) {
			String[] kv = sourceentries[i].split("=");
			if (kv.length == 1 && values.size() > 0) {
				values.set(values.size()-1, values.get(values.size()-1) + "," + kv[0].toLowerCase());
				valuesOrg.set(values.size()-1, valuesOrg.get(valuesOrg.size()-1) + "," + kv[0]);
			} else
			if (kv.length > 2) {
				keys.add(kv[0].toLowerCase().trim());
				StringBuffer b = new StringBuffer(kv[1]);
				for (int j = 2; j < kv.length; j++) {
					b.append("=");
					b.append(kv[j]);
				}
				valuesOrg.add(b.toString());
				values.add(b.toString().toLowerCase());
			} else if (kv.length < 2){
				throw new IllegalArgumentException("OSMTags '" + line + "' contains key/value '" + sourceentries[i] + "' that has not exactly one '='");
			} else {
				keys.add(kv[0].toLowerCase().trim());
				valuesOrg.add(kv[1]);
				values.add(kv[1].toLowerCase());
			}
		}
		cntEntries = keys.size();
		// Leaves 10 spare slots before add has to grow the array.
		used = new int[cntEntries + 10];
	}
	
	public int numTags() {
		return cntEntries;
	}
	
	public String key(int i) {
		return keys.get(i);
	}
	
	public String value(int i) {
		return values.get(i);
	}
	
	public String valueOrg(int i) {
		return valuesOrg.get(i);
	}
	
	public int used(int i) {
		return used[i];
	}
	
	public void dump() {
		for (int i = 0; i < cntEntries; i++) {
			System.out.print(keys.get(i) + "=" + values.get(i));
			if (!values.get(i).equals(valuesOrg.get(i))) {
				System.out.print(" (org:" + valuesOrg.get(i) + ")");
			}
			System.out.print(" [");
			switch (used[i]) {
			case 0: System.out.print("no"); break;
			case 1: System.out.print("wildcard"); break;
			case 2: System.out.print("non-wildcard"); break;
			case 3: System.out.print("properties"); break;
			default: System.out.print("????"); break;
			}
			System.out.println("]");
		}
	}
}
