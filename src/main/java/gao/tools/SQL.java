package gao.tools;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKBReader;
import com.vividsolutions.jts.io.WKBWriter;

import gao.core.GeoData;
import gao.core.Index;
import gao.exceptions.IndexException;

import java.util.ArrayList;

/**
 * Tools about SQL creation.
 */
public class SQL {
	
	//Column names definitions
	public static String LSICLASS_COL = "LSICLASS";
	public static String INDEX1_COL = "GAO_INDEX1";
	public static String INDEX2_COL = "GAO_INDEX2";
	public static String MBR_N_COL = "GAO_MBR_N";
	public static String MBR_S_COL = "GAO_MBR_S";
	public static String MBR_W_COL = "GAO_MBR_W";
	public static String MBR_E_COL = "GAO_MBR_E";
	
	//Constants to indicate the type of restriction
	public static boolean COMPLETELY_INSIDE = true;
	/**
	 * These two values are meant to be passed as the modeCompletelyInside argument of the query
	 * and array builders.
	 */
	public static boolean OVERLAPS = false;
	
	//Geometry operators
	public static final WKBReader wkbReader = new WKBReader();
	public static final WKBWriter wkbWriter = new WKBWriter();
	/**
	 * Output dimension 3 makes this writer include Z values, which the two-dimensional writer
	 * above leaves out.
	 */
	public static final WKBWriter wkbWriter3D = new WKBWriter(3);
	
	
	/**
	 * Get a Geometry object from WKB data.
	 * @param wkbData
	 * @return
	 * @throws ParseException
	 */
	public static Geometry wkb2Geometry(byte[] wkbData) throws ParseException {
		// All callers share one reader, so reads are serialized on it to keep concurrent calls
		// from interleaving inside the same instance.
		synchronized (wkbReader) {
			return wkbReader.read(wkbData);
		}
	}
	
	/**
	 * Get WKB data from a Geometry object.
	 * @param geometry
	 * @return
	 */
	public static byte[] geometry2wkb(Geometry geometry) {
		synchronized (wkbWriter) {
			return wkbWriter.write(geometry);
		}
	}
	
	/**
	 * Get WKB data with Z coordinates from a Geometry object.
	 * @param geometry
	 * @return
	 */
	public static byte[] geometry2wkb3D(Geometry geometry) {
		synchronized (wkbWriter) {
			return wkbWriter3D.write(geometry);
		}
	}
	
	
	/**
	 * Create a part of a SQL string that contains a call to the index column(s) of a JTS geometry
	 * @param geometry JTS Geometry
	 * @param modeCompletelyInside determines if the geometry completely lays within the MBR or not
	 * @return
	 * @throws IndexException 
	 */
	public static String createIndexQuery(Geometry geometry, boolean modeCompletelyInside) throws IndexException{
		
		Envelope mbr = geometry.getEnvelopeInternal();
		Coordinate[] ca = new Coordinate[2];
		ca[0] = new Coordinate(mbr.getMinX(), mbr.getMinY());
		ca[1] = new Coordinate(mbr.getMaxX(), mbr.getMaxY());
		
		return createIndexQuery(ca, modeCompletelyInside);
	}
	
	
	/**
	 * Create a part of a SQL string that contains a call to the index column(s) of the defined MBR
	 * @param mbrW MBR.west
	 * @param mbrN MBR.north
	 * @param mbrE MBR.east
	 * @param mbrS MBR.south
	 * @param modeCompletelyInside determines if the geometry completely lays within the MBR or not
	 * @return SQL string
	 * @throws IndexException 
	 */
	public static String createIndexQuery(double mbrW, double mbrN, double mbrE, double mbrS, boolean modeCompletelyInside) throws IndexException{
		
		Coordinate[] ca = new Coordinate[2];
		// The parameter order here is W, N, E, S. The corners are rebuilt as (W,S) and (E,N).
		ca[0] = new Coordinate(mbrW, mbrS);
		ca[1] = new Coordinate(mbrE, mbrN);
		
		return createIndexQuery(ca, modeCompletelyInside);
	}
	
	
	/**
	 * Create a part of a SQL string that contains a call to the index column(s) of the defined MBR
	 * @param ca Coordinate[2] defining a rectangular MBR (ca[0] = bottom left corner, ca[1] = top right corner)
	 * @param modeCompletelyInside determines if the geometry completely lays within the MBR or not
	 * @return SQL string
	 * @throws IndexException 
	 */
	public static String createIndexQuery(Coordinate[] ca, boolean modeCompletelyInside) throws IndexException{
		// ca[0] must be the lower-left (west, south) corner and ca[1] the upper-right (east,
		// north) corner. The order of min and max is not checked.
		double mbrW = ca[0].x;
		double mbrS = ca[0].y;
		double mbrE = ca[1].x;
		double mbrN = ca[1].y;
		
		StringBuffer sb = new StringBuffer();
		
		Index idx1 = new Index(GeoData.getBorders1(), ca);
		Index idx2 = new Index(GeoData.getBorders2(), ca);
		
		Index[] idxa1 = idx1.getRelated();
		Index[] idxa2 = idx2.getRelated();
		
		
		sb.append("(");
		for(int i=0; i<idxa1.length; i++){
			Index idx = idxa1[i];
			// In completely-inside mode, a single (non-interval) related index is kept only if it
			// equals the query's own index; intervals are always kept.
			if(modeCompletelyInside && !idx.isInterval() && idx.getValue() != idx1.getValue()){
				continue;
			}
			if(idx.isInterval()){
				// BETWEEN includes both ends, so the start and end values of an interval both
				// match.
				sb.append(INDEX1_COL +" BETWEEN " +idx.getValue() +" AND " +idx.getEndvalue());
			}else{
				sb.append(INDEX1_COL +"=" +idx.getValue());
			}
			if(i<idxa1.length-1){
				sb.append(" OR ");
			}
		}
		// Both index axes must match, so the two OR groups are joined with AND.
		sb.append(") AND (");
		for(int i=0; i<idxa2.length; i++){
			Index idx = idxa2[i];
			if(modeCompletelyInside && !idx.isInterval() && idx.getValue() != idx2.getValue()){
				continue;
			}
			if(idx.isInterval()){
				sb.append(INDEX2_COL +" BETWEEN " +idx.getValue() +" AND " +idx.getEndvalue());
			}else{
				sb.append(INDEX2_COL +"=" +idx.getValue());
			}
			if(i<idxa2.length-1){
				sb.append(" OR ");
			}
		}
		// The result is a fragment meant for a WHERE clause. The index groups narrow the
		// candidates, and the MBR comparisons below decide the rectangle relation.
		sb.append(") AND ");
		
		// In completely-inside mode, each row's stored MBR must lie within the query box.
		// Otherwise any overlap qualifies, and shared edges count. For example, with a query box
		// W=0, S=0, E=10, N=10, a row with W=5, E=15 passes the overlap test but fails the inside
		// test because 15 > 10.
		if(modeCompletelyInside){
			sb.append(MBR_N_COL +"<=" +mbrN +" AND ");
			sb.append(MBR_S_COL +">=" +mbrS +" AND ");
			sb.append(MBR_W_COL +">=" +mbrW +" AND ");
			sb.append(MBR_E_COL +"<=" +mbrE);
		}else{
			sb.append(MBR_S_COL +"<=" +mbrN +" AND ");
			sb.append(MBR_N_COL +">=" +mbrS +" AND ");
			sb.append(MBR_E_COL +">=" +mbrW +" AND ");
			sb.append(MBR_W_COL +"<=" +mbrE);
		}
		return sb.toString();
	}
	
	
	/**
	 * Create a SQL string for a LSI class query
	 * @param classID
	 * @return
	 */
	public static String createLSIQuery(int classID){
		// classID is an int, so it is appended without quoting.
		return LSICLASS_COL +"=" +classID;
	}
	
	
	/**
	 * Create a SQL string for a value range query
	 * @param min
	 * @param max
	 * @return
	 */
	public static String createLSIQuery(int min, int max){
		return LSICLASS_COL +" BETWEEN " +min +" AND " +max ;
	}
	
	
	/**
	 * Create a SQL string for a range of numeric value queries
	 * @param minMaxInt
	 * @return
	 */
	public static String createLSIQuery(int[] minMaxInt){
		StringBuffer sb = new StringBuffer();
		sb.append(LSICLASS_COL);
		sb.append(" IN (");
		for(int i=0; i<minMaxInt.length; i++){
			sb.append(minMaxInt[i]);
			if(i<minMaxInt.length-1){
				sb.append(",");
			}
		}
		sb.append(")");
		return sb.toString();
	}
	
	
	/**
	 * Create an array of set index intervals (target has no index intervals and db index is known)
	 * @param geometry the target geometry to be queried
	 * @param modeCompletelyInside
	 * @return A long[2][1..n][2] array, where the first dimension determines between axis1 and axis2, the second dimensions counts the 
	 * number of index intervals and the third dimension determines between start index and end index (for index intervals).
	 * The structure of the array is equal to dbindices[2][][]
	 * @throws IndexException
	 */
	public static long[][][] createIndexArray(Geometry geometry, boolean modeCompletelyInside) throws IndexException{
		Envelope mbr = geometry.getEnvelopeInternal();
		Coordinate[] ca = new Coordinate[2];
		ca[0] = new Coordinate(mbr.getMinX(), mbr.getMinY());
		ca[1] = new Coordinate(mbr.getMaxX(), mbr.getMaxY());
		
		return createIndexArray(ca, modeCompletelyInside);
	}
	
	
	
	/**
	 * Create an array of set index intervals (target has no index intervals and db index is known)
	 * @param mbrE
	 * @param mbrN
	 * @param mbrW
	 * @param mbrS
	 * @param modeCompletelyInside
	 * @return A long[2][1..n][2] array, where the first dimension determines between axis1 and axis2, the second dimensions counts the 
	 * number of index intervals and the third dimension determines between start index and end index (for index intervals).
	 * The structure of the array is equal to dbindices[2][][]
	 * @throws IndexException
	 */
	public static long[][][] createIndexArray(double mbrE, double mbrN, double mbrW, double mbrS, boolean modeCompletelyInside) throws IndexException{
		// The parameter order here is E, N, W, S, which differs from createIndexQuery. The corners
		// are still rebuilt as (W,S) and (E,N).
		Coordinate[] ca = new Coordinate[2];
		ca[0] = new Coordinate(mbrW, mbrS);
		ca[1] = new Coordinate(mbrE, mbrN);
		
		return createIndexArray(ca, modeCompletelyInside);
	}
	
	
	
	/**
	 * Create an array of set index intervals (target has no index intervals and db index is known)
	 * @param mbrNESW Coordinate[2]; mbrNESW[0] is westbottom, mbrNESW[1] is east top
	 * @param modeCompletelyInside
	 * @return A long[2][1..n][2] array, where the first dimension determines between axis1 and axis2, the second dimensions counts the 
	 * number of index intervals and the third dimension determines between start index and end index (for index intervals).
	 * The structure of the array is equal to dbindices[2][][]
	 * @throws IndexException
	 */
	public static long[][][] createIndexArray(Coordinate[] mbrNESW, boolean modeCompletelyInside) throws IndexException{
		double mbrN = mbrNESW[1].y;
		double mbrE = mbrNESW[1].x;
		double mbrS = mbrNESW[0].y;
		double mbrW = mbrNESW[0].x;
		
		// Filtering here uses the same rule as createIndexQuery, so the array and the SQL string
		// select the same index set.
		Index idx1 = new Index(GeoData.getBorders1(), mbrNESW);
		Index idx2 = new Index(GeoData.getBorders2(), mbrNESW);
		
		Index[] idxa1 = idx1.getRelated();
		Index[] idxa2 = idx2.getRelated();
		
		ArrayList<long[]> idxlst1 = new ArrayList<long[]>();
		ArrayList<long[]> idxlst2 = new ArrayList<long[]>();
		
		for(int i=0; i<idxa1.length; i++){
			Index idx = idxa1[i];
			long[] longidx = new long[2];
			if(modeCompletelyInside && !idx.isInterval() && idx.getValue() != idx1.getValue()){
				continue;
			}
			if(idx.isInterval()){
				longidx[0] = idx.getValue();
				longidx[1] = idx.getEndvalue();
			}else{
				// A single index is stored as the range [v, v], so every entry has the same
				// start/end shape as an interval.
				longidx[0] = idx.getValue();
				longidx[1] = idx.getValue();
			}
			idxlst1.add(longidx);
		}
		for(int i=0; i<idxa2.length; i++){
			Index idx = idxa2[i];
			long[] longidx = new long[2];
			if(modeCompletelyInside && !idx.isInterval() && idx.getValue() != idx2.getValue()){
				continue;
			}
			if(idx.isInterval()){
				longidx[0] = idx.getValue();
				longidx[1] = idx.getEndvalue();
			}else{
				longidx[0] = idx.getValue();
				longidx[1] = idx.getValue();
			}
			idxlst2.add(longidx);
		}
		// Row 0 holds axis-1 ranges and row 1 holds axis-2 ranges. The two rows can differ in
		// length, and either can be empty if every entry was skipped.
		long[][][] dbindices = new long[2][][];
		dbindices[0] = new long[idxlst1.size()][];
		for(int i=0; i<idxlst1.size(); i++){
			dbindices[0][i] = idxlst1.get(i);
		}
		dbindices[1] = new long[idxlst2.size()][];
		for(int i=0; i<idxlst2.size(); i++){
			dbindices[1][i] = idxlst2.get(i);
		}
		
		return dbindices;
	}
	
	
	
}
