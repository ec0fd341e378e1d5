/*
 * Loads a tree of classes from the lsiclasses table once into static maps, then answers lookups by
 * token or by id. Rows are read in id order, and def derives each class's upper class from the
 * most recent id seen at the nearest higher level, so level MAX_LEVEL holds the roots. A
 * successful initFromDB must come before any lookup, or checkInit throws; after that, further
 * initFromDB calls return at once. dumpClassTree walks the classes in load order and prints them
 * as a text tree.
 */
package fu.keys;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class LSIClassCentreDB {
    
    /**
     * Largest level number allowed; classes at this level have no upper class, and def exits the
     * JVM on any larger level.
     */
    public final static int MAX_LEVEL = 7;
    
    /**
     * Class ids in load order, which is ascending id.
     */
    private static ArrayList<Integer> allClasses = null;
    /**
     * Maps a token to {id, id_to, level, upperclass}; a repeated token keeps only the last row's
     * array.
     */
    private static HashMap<String ,int[]> token2range = null;
    private static HashMap<Integer,int[]> lsi2range = null;
    /**
     * Maps an upper class id to its child ids in load order, so the last element is the last
     * child, which dumpClassTree relies on.
     */
    private static HashMap<Integer,int[]> lsi2subclasses = null;
    private static HashMap<Integer,String[]> lsi2strings = null;
    /**
     * Becomes true only after every row has loaded; if loading throws, it stays false and a later
     * call rebuilds all maps from scratch.
     */
    private static boolean dbInit = false;
    
    /** initializes the class key info from the DB */
    public static void initFromDB(String fname) throws java.sql.SQLException {
	
	// parseDBparams fills DBUtil's cmdline fields, which build the PostgreSQL URL; the finally
	// block closes the connection even when loading fails.
	fu.util.DBUtil.parseDBparams(fname);
	Connection c = DriverManager.getConnection("jdbc:postgresql://"+fu.util.DBUtil.cmdlineDbhost + ":" + fu.util.DBUtil.cmdlineDbport + "/" + fu.util.DBUtil.cmdlineDbname, fu.util.DBUtil.cmdlineDbuser, fu.util.DBUtil.cmdlineDbpasswd);
	c.setAutoCommit(false);
	try {
	    initFromDB(c);
	} finally {
	    c.close();
	}
    }
    
    /** initializes the class key info from the DB */
    public static void initFromDB(Connection c) throws java.sql.SQLException {
	
	if (dbInit) { return; }
	
	allClasses = new ArrayList<Integer>();
	token2range = new HashMap<String,int[]>();
	lsi2range = new HashMap<Integer,int[]>();
	lsi2strings = new HashMap<Integer,String[]>();
	lsi2subclasses = new HashMap<Integer,int[]>();
	// One slot per level 0..MAX_LEVEL, holding the id of the most recent class still open at that
	// level, or 0 when none is.
	int[] lastIdAtLevel = new int[MAX_LEVEL+1];
	
	Statement st = c.createStatement();
	try {
	    st.setFetchSize(1000);
	    // Ordering by id is what lets lastIdAtLevel find parents, since a parent row has to come
	    // before its children.
	    String s = "SELECT id,id_to,level,token,description from lsiclasses order by id";
	    ResultSet rs = st.executeQuery(s);
	    while (rs.next()) {
		// Columns are read by position 1 to 5, and long values are narrowed to int.
		int i=1;
		int id = (int)rs.getLong(i++);
		int id_to = (int)rs.getLong(i++);
		int level = (int)rs.getLong(i++);
		String token = rs.getString(i++);
		String description = rs.getString(i++);
		def(lastIdAtLevel,id,id_to,level,token,description);
	    }
	    rs.close();
	} finally {
	    st.close();
	}
	dbInit = true;
    }
    
    private static void def(int[] lastIdAtLevel, int id, int id_to, int level, String token, String description) {
	if (level > MAX_LEVEL) {
	    System.out.println("DB contains level "+level+" but MAX_LEVEL="+MAX_LEVEL+"... correct constant in LSIClassCentreDB");
	    System.exit(1);
	}
	allClasses.add(id);
	String[] ss = new String[2];
	ss[0] = token;
	ss[1] = description;
	int upperclass = 0;
	if (level < MAX_LEVEL) {
	    int nLev = level+1;
	    // Walks up from level+1 to the first level with an open id, stopping at MAX_LEVEL even if
	    // it is 0. Example with MAX_LEVEL 7: rows 10 at level 7, 11 at level 5, then 12 at level 4
	    // give 11 the upper class 10 (slot 6 is empty) and give 12 the upper class 11.
	    while (nLev < lastIdAtLevel.length-1 && lastIdAtLevel[nLev] == 0) { nLev += 1; }
	    upperclass = lastIdAtLevel[nLev];
	}
	// Layout {id, id_to, level, upperclass}; upperclass 0 means a root.
	int[] ai = new int[4];
	ai[0] = id;
	ai[1] = id_to;
	ai[2] = level;
	ai[3] = upperclass;
	if (upperclass != 0) {
	    int[] oldSubclasses = lsi2subclasses.get(upperclass);
	    if (oldSubclasses == null) {
		int[] subclasses = new int[1];
		subclasses[0] = id;
		lsi2subclasses.put(upperclass,subclasses);
	    } else {
		// Grows the child array by copying it into one that is one longer, which keeps the
		// children in load order.
		int[] subclasses = new int[oldSubclasses.length+1];
		for (int i=0; i < oldSubclasses.length; i++) {
		    subclasses[i] = oldSubclasses[i];
		}
		subclasses[oldSubclasses.length] = id;
		lsi2subclasses.put(upperclass,subclasses);
	    }
	}
	// The same array is stored under both the token and the id.
	token2range.put(token,ai);
	lsi2range.put(id,ai);
	lsi2strings.put(id,ss);
	// Clearing the lower slots stops a later, deeper row from attaching to a closed branch; after
	// 13 at level 5, a level-4 row attaches to 13, not to an earlier level-4 class.
	lastIdAtLevel[level] = id;
	// set entries in lastIdAtLevel to zero for all lower levels
	for (int i = level-1; i >= 0; i--) { lastIdAtLevel[i] = 0; }
    }
    
    private static void checkInit(String method, String token) throws RuntimeException {
	if (! dbInit) {
	    // Prints a stack trace, then throws; method and token appear only in the message text.
	    new RuntimeException("TEST").printStackTrace();
	    throw new RuntimeException("Cannot execute LSIClassCentreDB."+method+"("+token+") before LSIClassCentreDB.init()");
	}
    }
    
    public static int[] lsiClassRange(String classToken) {
	checkInit("lsiClassRange",classToken);
	int[] ai = token2range.get(classToken);
        // Returns a new two-element array of id and id_to, so callers cannot change the stored
        // entry.
        return new int[]{ ai[0], ai[1] };
    }

    private static int[] lsiClassRange1(String classToken) {
	checkInit("lsiClassRange1",classToken);
	// Returns the stored array itself, or null; the public callers check for null.
	return token2range.get(classToken);
    }

    private static int[] lsiClassRange2(int classId) {
	checkInit("lsiClassRange2",classId+"");
	return lsi2range.get(classId);
    }

    public static ArrayList<Integer> allClasses() {
	checkInit("allClasses","()");
	// Returns the live list, not a copy.
	return allClasses;
    }
    
    /**
     * Each token-based getter throws IllegalArgumentException when the token is unknown.
     */
    public static int lsiClass(String token) {
	checkInit("lsiClass",token);
	int[] ai = lsiClassRange1(token);
	if (ai == null) { throw new IllegalArgumentException("LSIClassCentreLight.lsiClass(\""+token+"\") cannot find classToken"); }
	return ai[0];
    }
    
    public static int lsiClassEndRange(String token) {
	checkInit("lsiClassEndRange",token);
	int[] ai = lsiClassRange1(token);
	if (ai == null) { throw new IllegalArgumentException("LSIClassCentreLight.lsiClassEndRange(\""+token+"\") cannot find classToken"); }
	return ai[1];
    }
    
    public static int lsiClassLevel(String token) {
	checkInit("level",token);
	int[] ai = lsiClassRange1(token);
	if (ai == null) { throw new IllegalArgumentException("LSIClassCentreLight.lsiClassLevel(\""+token+"\") cannot find classToken"); }
	return ai[2];   
    }

    public static int upperClass(String token) {
	checkInit("upperclass",token);
	int[] ai = lsiClassRange1(token);
	if (ai == null) { throw new IllegalArgumentException("LSIClassCentreLight.upperClass(\""+token+"\") cannot find classToken"); }
	return ai[3];
    }
    
    public static int lsiClassEndRange(int id) {
	checkInit("lsiClassEndRange",id+"");
	// The id-based getters use lsi2range and throw in the same way on an unknown id.
	int[] ai = lsiClassRange2(id);
	if (ai == null) { throw new IllegalArgumentException("LSIClassCentreLight.lsiClassEndRange(\""+id+"\") cannot find classToken"); }
	return ai[1];
    }
    
    public static int lsiClassLevel(int id) {
	checkInit("level",id+"");
	int[] ai = lsiClassRange2(id);
	if (ai == null) { throw new IllegalArgumentException("LSIClassCentreLight.lsiClassLevel(\""+id+"\") cannot find classToken"); }
	return ai[2];
    }

    public static int upperClass(int id) {
	checkInit("upperclass",id+"");
	int[] ai = lsiClassRange2(id);
	if (ai == null) { throw new IllegalArgumentException("LSIClassCentreLight.upperClass(\""+id+"\") cannot find classToken"); }
	return ai[3];
    }
    
    public static int[] subClasses(int id) {
        checkInit("subClasses",id+"");
        int[] ai = lsi2subclasses.get(id);
	// Leaves and unknown ids both get an empty array, never null.
	if (ai != null) { return ai; }
        return new int[0];
    }
    
    public static String[] classStrings(int classId) {
	checkInit("classStrings",classId+"");
        // Returns null for an unknown id, unlike classToken and className.
        return lsi2strings.get(classId);
    }
    
    public static String classToken(int classId) {
	checkInit("classToken",classId+"");
        String[] ss = lsi2strings.get(classId);
	if (ss == null) { throw new IllegalArgumentException("LSIClassCentreLight.classToken("+classId+") cannot find lsiClass"); }
        return ss[0];
    }
    
    public static String className(int classId) {
	checkInit("className",classId+"");
        String[] ss = lsi2strings.get(classId);
	if (ss == null) { throw new IllegalArgumentException("LSIClassCentreLight.classDesription("+classId+") cannot find lsiClass"); }
	return ss[1];
    }
    
    public static void dumpClassTree() {
	
	// Holds the indent columns whose vertical bar is still open under an unfinished parent.
	HashSet openLevels = new HashSet();
	System.out.println(allClasses.size() + " LSI classes");
	System.out.println();
	
	// 1000 is larger than any level, so the first class never prints a spacer row.
	int last_level = 1000;
	for (int ind = 0; ind < allClasses.size(); ind++) {
	    int classId = allClasses.get(ind);
	    int level = lsiClassLevel(classId);
	    // Roots get depth 0; with MAX_LEVEL 7, a level-5 class is at depth 2.
	    int nestingLevel = MAX_LEVEL-level;
	    
	    int upperclassLevel = 0;
	    int upperclassId = upperClass(classId);
	    if (upperclassId > 0) {
		upperclassLevel = MAX_LEVEL-lsiClassLevel(upperclassId);
	    }
		
	    // Columns from this class's depth onward belong to finished branches, so they are closed.
	    for (int i = nestingLevel; i <= MAX_LEVEL; i++) { openLevels.remove(i); }
	    int subclasses[] = subClasses(classId);
	    
	    // print line from last class if there are subclasses
	    if (level > last_level || (level == last_level && subclasses.length > 0)) {
		// Prints a spacer row when moving to a shallower class, or to a same-level class that has
		// children.
		System.out.print("||   ");
		for (int i = 0; i < MAX_LEVEL-last_level; i++) {
		    if (openLevels.contains(i)) { System.out.print("|   "); }
		    else { System.out.print("    "); }
		}
		System.out.println();
	    }

	    // print some spaces and add nestingLevel
	    if (level == MAX_LEVEL) {
		// Root rows start with a different marker from all other rows.
		System.out.print("[]===");
	    } else {
		System.out.print("||   ");
	    }
	    for (int i = 0; i < upperclassLevel; i++) {
		if (openLevels.contains(i)) { System.out.print("|   "); }
		else { System.out.print("    "); }
	    }
		
	    System.out.print("+");
	    // Opens the parent's column, then closes it again if this class is the parent's last
	    // child.
	    openLevels.add(upperclassLevel);
	    // remove upperclassLevel if this is the last subclass in upperclass 
	    // (this is the case if subclassesUC.last() == classId
	    int subclassesUC[] = subClasses(upperclassId);
	    if (subclassesUC.length > 0 && subclassesUC[subclassesUC.length-1] == classId) {
		openLevels.remove(upperclassLevel);
	    }
	    
	    // fill with lines until nestingLevel
	    for (int i = upperclassLevel; i < nestingLevel; i++) {
		// The last segment turns into "---+" when this class has children, joining the bar drawn
		// below it.
		if (i < nestingLevel - 1 || subclasses.length == 0) {
		    System.out.print("----");
		} else {
		    System.out.print("---+");
		}
	    }
	    
	    // print class
	    String token = classToken(classId);
	    String desc = className(classId);
	    System.out.print("[ "+token+" ]");
	    // Pads the token with dots to 35 characters; longer tokens get no dots.
	    for (int i = token.length(); i < 35; i++) { System.out.print("."); }
	    System.out.println("'"+desc+"' #"+classId);
	    
	    last_level = level;
	}
    }
}
