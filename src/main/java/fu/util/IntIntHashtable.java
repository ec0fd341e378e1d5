package fu.util;

import java.util.Arrays;

/** Einfacher Hashtable für Int (int) auf Int (int)
 */
public class IntIntHashtable {

    // Anzahl der im Speicher allokierten Array's
    // ist gleichzeit der moduloFactor
    // wir adressieren im obersten Array direkt über moduloFactor
    private final static int ARRAYS         = 16000;

    /**
     * Each slot holds a key array sorted ascending. The values array at the same slot holds the
     * matching value at each index, which binarySearch relies on.
     */
    private int[][] keys =  new int[ARRAYS][];

    private int[][] values = new int[ARRAYS][];

    private int defaultValue = 0;

    /**     
     * Konstruktor
     * @param defValue defaultValue
     */
    public IntIntHashtable(int defValue) {
	defaultValue = defValue;
    }

    public int get(int key) {
	// % keeps the sign of a negative key, and abs maps it into 0..15999. For example, -16001 %
	// 16000 = -1 gives slot 1.
	int nr        = Math.abs(key % ARRAYS);
	int[] ka = keys[nr];
	if (ka == null) return defaultValue;
	int[] val     = values[nr];
	int bucFound = Arrays.binarySearch(ka,key);
	if (bucFound >= 0) return val[bucFound]; 
	// A missing key returns defaultValue, which cannot be told apart from a stored value equal to
	// it.
	return defaultValue;
    }

    public void put(int key,int value) {
	int nr = Math.abs(key % ARRAYS);
	int[] ka = keys[nr];
	if (ka == null) {
	    ka = new int[1];
	    int[] va = new int[1];
	    ka[0] = key;
	    va[0] = value;
	    keys[nr] = ka;
	    values[nr] = va;
	} else {
	    int[] va = values[nr];
	    // A miss gives -(insertion point)-1. Inserting at that point keeps the key array sorted.
	    int buc = Arrays.binarySearch(ka,key);
	    // falls nix gefunden wurde ist buc = -einfuegeposition-1
	    if (buc >= 0) {
		// Wert im Array ersetzen
		va[buc] = value;
	    } else {
		// Grösse alter Array
		int szOld = ka.length;
		// +1 für neuen Wert
		int sz = szOld+1;
		// Wieder Index rauskriegen, siehe Arrays.binarySearch
		buc = -buc-1;
		// Each new key copies the whole slot into arrays one longer, so inserts cost time linear
		// in the slot size. There is no removal.
		int[] newka = new int[sz];
		int[] newva = new int[sz];
		// Kopie bis zum Key/Value
		System.arraycopy(ka,0,newka,0,buc);
		System.arraycopy(va,0,newva,0,buc);
		// Key/Value an die richtige stelle
		newka[buc] = key;
		newva[buc] = value;
		// Kopie des Rests, um eins verschoben
		System.arraycopy(ka,buc,newka,buc+1,szOld-buc);
		System.arraycopy(va,buc,newva,buc+1,szOld-buc);
		keys[nr] = newka;
		values[nr] = newva;
	    }
	}
	
    }
    

}
