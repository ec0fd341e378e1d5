/*
 * Holds database connection settings in public static fields with defaults, which parseDBparams
 * overwrites from a slash-separated string, and builds SQL WHERE fragments from integer lists and
 * intervals. Any parse error prints a message and ends the process with exit status 1.
 */
package fu.util;

import java.util.ArrayList;

public class DBUtil {

    public static String cmdlineDbhost   = "localhost";
    public static int    cmdlineDbport   = 5432;
    public static String cmdlineDbuser   = "dbuser";
    public static String cmdlineDbpasswd = "DB_PASSWORD";
    public static String cmdlineDbname   = "deproDB";

    /**
     * Expects host/port/user/passwd/name; for example "db1/5433/u/p/geo" sets host db1, port 5433,
     * user u, passwd p and name geo. Fields are set as parsing proceeds, so the parts before a
     * failing one are already overwritten when System.exit runs.
     */
    public static void parseDBparams(String dbparams) {
	int idx = dbparams.indexOf("/");
	if (idx < 0) {
	    System.out.println("Error parsing db params - No first '/' found");
	    System.exit(1);
	}
	cmdlineDbhost   = dbparams.substring(0,idx);
	dbparams        = dbparams.substring(idx+1);
	idx             = dbparams.indexOf("/");
	if (idx < 0) {
	    System.out.println("Error parsing db params - No second '/' found");
	    System.exit(1);
	}
	String port     = dbparams.substring(0,idx);
	try {
	    cmdlineDbport   = new Integer(port).intValue();
	} catch (NumberFormatException e) {
	    System.out.println("Error parsing db params - "+port+" is no valid port number");
	    System.exit(1);
	}
	dbparams        = dbparams.substring(idx+1);
	idx             = dbparams.indexOf("/");
	if (idx < 0) {
	    System.out.println("Error parsing db params - No third '/' found");
	    System.exit(1);
	}
	cmdlineDbuser   = dbparams.substring(0,idx);
	dbparams        = dbparams.substring(idx+1);
	idx             = dbparams.indexOf("/");
	if (idx < 0) {
	    System.out.println("Error parsing db params - No fourth '/' found");
	    System.exit(1);
	}
	cmdlineDbpasswd = dbparams.substring(0,idx);
	// The name takes everything after the fourth slash, so it may itself contain slashes.
	cmdlineDbname   = dbparams.substring(idx+1);
    }

    /**
     * For example, column id with [3, 7] gives "id IN (3,7)"; an empty list throws
     * IllegalArgumentException.
     */
    public static String sqlFromList(String column,ArrayList<Integer> list) 
	throws IllegalArgumentException {
	if (list.size() == 0) 
	    throw new IllegalArgumentException("sqlFromList, list must not be emtpy");
	StringBuffer sb = new StringBuffer();
	sb.append(column + " IN (");
	for (int i=0;i<list.size();i++) {
	    if (i>0) sb.append(",");
	    sb.append(list.get(i));
	}
	sb.append(")");
	return sb.toString();
    }

    /**
     * For example, [[1,5],[9,12]] on c gives "c BETWEEN 1 AND 5 OR c BETWEEN 9 AND 12", with no
     * surrounding parentheses; an empty list, or an interval array whose length is not 2, throws
     * IllegalArgumentException.
     */
    public static String sqlFromIntervals(String column,ArrayList<int[]> intervals) 
	throws IllegalArgumentException {
	if (intervals.size() == 0) 
	    throw new IllegalArgumentException("sqlFromIntervals, intervals must not be an emtpy list");
	StringBuffer sb = new StringBuffer();
	for (int i=0;i<intervals.size();i++) {
	    int[] interval = intervals.get(i);
	    if (interval.length != 2)
		throw new IllegalArgumentException("sqlFromIntervals, intervals("+i+") has array with "+interval.length+" elements, but expect 2");
	    if (i>0) sb.append(" OR "); 
	    sb.append(column + " BETWEEN " + interval[0] + " AND " + interval[1]);
	}
	return sb.toString();
    }
}
