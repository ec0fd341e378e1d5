package fu.obj;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Bounded cache that evicts the entry least recently put or read. Eviction scans every entry, so
 * each put into a full cache costs time linear in its size.
 */
public class LRUCache<T_KEY,T_VALUE> {
    private Hashtable<T_KEY,IO<T_VALUE>> cache = new Hashtable<T_KEY,IO<T_VALUE>>();
    private int maxSize = -1;
    private int logicalWatch = 0;

    /** 
     * Konstruktor
     * 
     * @param maxSize maximale Anzahl an zwischenzuspeichernden Objekten
     */
    public LRUCache(int maxSize) { this.maxSize = maxSize; }

    /**
     * Cache erweitern
     * 
     * @param key Schlüssel
     * @param value zu speichernder Wert
     */
    public synchronized void put(T_KEY key, T_VALUE value) {
	// bei vollem Cache den am längsten nicht benutzten Eintrag entfernen
	if (cache.size() >= maxSize && !cache.containsKey(key)) {
	    // put is synchronized, so two puts on a full cache do not both pick the same oldest key.
	    long minWatch = Integer.MAX_VALUE;
	    Object delkey = null;
	    Enumeration keys = cache.keys();
	    while(keys.hasMoreElements()) {
		Object key_lr = keys.nextElement();
		IO val = cache.get(key_lr);
		if (val.i < minWatch) {
		    minWatch = val.i;
		    delkey = key_lr;
		}
	    }
	    cache.remove(delkey);
	}
	// logicalWatch only grows, so a later put or get always stamps a larger value than any earlier
	// one.
	cache.put(key, new IO<T_VALUE>(logicalWatch++,value));
    }
    /** 
     * Get Zugriff auf Objekte im cache
     * 
     * @param key Schlüssel
     * 
     * @return Objekt oder null wenn nicht vorhanden
     */
    public synchronized T_VALUE get(T_KEY key) {
	IO<T_VALUE> retval = cache.get(key);
	if (retval == null) return null;
	// A read refreshes the field i from the shared counter, so this entry is no longer the next
	// one evicted.
	retval.i = logicalWatch++;
	return retval.obj;
    }
}
