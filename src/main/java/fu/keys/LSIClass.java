/*
 * Describes one node of a numbered class hierarchy and turns OSM tag values into typed, normalised
 * property values for it. The constructor parses the property declarations and strips leading
 * WIN/LOSE/DIFFERS/DORWIN/DORLOSE statements off the condition string, passing the remainder to
 * OSMTagConditions. It then fetches its upper class from LSIClassCentre, appends itself to that
 * class's subClasses and derives its number, level and range from the upper class. Upper classes
 * must therefore be built before their subclasses, and siblings in numbering order. getProperties
 * maps tag keys through the shared key synonyms to property indexes and checks each value against
 * the static per-type tables.
 */
package fu.keys;

import fu.obj.IO;
import fu.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

/** Description of a class of the LSI class hierarchy: its number range, upper class and subclasses,
 *  OSM tag conditions, WIN/LOSE/DIFFERS relations, geometry types and typed properties. */
public class LSIClass
{
	
	// ..............................................................
	// TYPE properties ...............................................
	// ..............................................................
		
	/** level of the top-level classes */
	public static final int    MAX_LEVEL            = 7;
	/** powers of ten, indexed by level */ 
	private static final int[] DIGITS              ={1, 10, 100, 1000, 10000, 100000, 1000000, 10000000};
	
	/** names of the property types, indexed by TYPE_... */ 
	public static final String[] PROPERTY_TYPES = new String[26];
	
	/** documentation of the property types: [][0]=description, [][1]='*' (free) or 'L' (list), [][2]=examples or allowed values */  
	public static final String[][] PROPERTY_DESCR = new String[26][];
	
	/** key-->value types */ 
	private static final int TYPE_STRING        =0;
	private static final int TYPE_BOOL          =1;
	private static final int TYPE_INT           =2;
	private static final int TYPE_FLOAT         =3;
	private static final int TYPE_SPEED         =4;
	private static final int TYPE_BOOL_LIMITED  =5;
	private static final int TYPE_METERS        =6;
	private static final int TYPE_ACCESS        =7;
	private static final int TYPE_GOODBAD       =8;
	private static final int TYPE_SMOOTHNESS    =9;
	private static final int TYPE_ROOFSHAPE     =10;
	private static final int TYPE_COLOUR        =11;
	private static final int TYPE_INT_HALFS     =12;
	private static final int TYPE_INCLINE       =13;
	private static final int TYPE_GRADE         =14;
	private static final int TYPE_TONS          =15;
	private static final int TYPE_ORIENTATION   =16;
	private static final int TYPE_FOOT          =17;
	private static final int TYPE_BICYCLE       =18;
	private static final int TYPE_HORSE         =19;
	private static final int TYPE_SURFACE       =20;
	private static final int TYPE_ROOFMATERIAL  =21;
 	private static final int TYPE_BUILDINGMATERIAL     =22;
 	private static final int TYPE_BUILDINGROOF  =23;
 	private static final int TYPE_SACSCALE      =24;
	/**
	 * Highest type code; PROPERTY_TYPES and PROPERTY_DESCR are sized 26 so that each code 0..25
	 * indexes both, and parseProperty finds a type by scanning exactly these indexes.
	 */
	private static final int TYPE_ONEWAY        =25;
	
	// allowed values and synonyms of the list types
	private static HashSet<String>  BOOLEAN_VALUES    = valueMap( new String[]{"yes", "no"} );
	/**
	 * Keys of every synonym map must be lower case, because typeValueSingle trims and lower-cases
	 * a value before the lookup. The mapped value is returned as is, so it should be a member of
	 * the matching value set; e.g. 'Nein' becomes 'nein' and is returned as 'no'.
	 */
	private static HashMap<String,String>  BOOLEAN_SYNONYMS = synonymMap( new String[][]{
		{"true","yes"},{"ja","yes"},{"false","no"},{"nein","no"}		
	} );                                                                     	
	/**
	 * Value sets are also matched after trimming and lower-casing, so their entries must be lower
	 * case; 'Private' is accepted as 'private'.
	 */
	private static HashSet<String>  ACCESS_VALUES     = valueMap( new String[]{"yes", "no", "unknown", "public", "private", "official", "permissive", "residential", "destination", "restricted", "designated", "customers", "delivery", "employees", "agricultural", "forestry", "emergency", "psv", "military", "foot", "planes", "bus"} );
	private static HashMap<String,String>  ACCESS_SYNONYMS  = synonymMap( new String[][]{
		{"agriculture","agricultural"},{"customer","customers"},{"costumers","customers"},{"residents","residential"}
	} );
	private static HashSet<String>  GOODBAD_VALUES    = valueMap( new String[]{"excellent", "good", "intermediate", "bad", "very_bad", "horrible", "very_horrible"} );
	/**
	 * Only trimming and lower-casing happen before the lookup, so an inner blank survives: 'Very
	 * Bad' becomes 'very bad' and maps to 'very_bad', while 'very-bad' finds no entry and makes
	 * the value invalid.
	 */
	private static HashMap<String,String>  GOODBAD_SYNONYMS = synonymMap( new String[][]{
			{"medium","intermediate"},{"average","intermediate"},{"very_good","excellent"},{"poor","very_bad"},{"very bad","very_bad"},
	} );
	/**
	 * Roof shapes have no synonym map, and neither do ORIENTATION, GRADE and SACSCALE:
	 * getProperties passes null for these types, so only exact set entries, after lower-casing,
	 * are accepted.
	 */
	private static HashSet<String>   ROOFSHAPE_VALUES = valueMap( new String[]{"gabled", "flat", "hipped", "pyramidal", "half-hipped", "gambrel", "skillion", "mansard", "pitched", "round", "dome", "onion", "saltbox", "double_saltbox", "quadruple_saltbox"} );
	private static HashSet<String>   INCLINE_VALUES   = valueMap( new String[]{"up", "down", "steep", "very_steep",  "moderate"} );
	private static HashSet<String>   GRADE_VALUES     = valueMap( new String[]{"grade1", "grade2", "grade3", "grade4", "grade5"} );
	private static HashSet<String>   ORIENTATION_VALUES     = valueMap( new String[]{"across", "along", "n", "e", "w", "s", "ne", "nw", "se", "sw"} );
	private static HashSet<String>   FOOT_VALUES      = valueMap( new String[]{"both", "yes", "no", "right", "left", "sidewalk", "footway", "designated", "crossing", "official", "permissive"} );
	private static HashMap<String,String>  FOOT_SYNONYMS    = synonymMap( new String[][]{
			{"none","no"},{"sideway","sidewalk"},{"track","footway"},{"lane","footway"},{"path","footway"},{"separate","designated"}
	} );
	private static HashSet<String>   BICYCLE_VALUES   = valueMap( new String[]{"yes", "no", "designated", "official", "permissive", "dismount", "private", "destination", "limited"} );
	private static HashMap<String,String>  BICYCLE_SYNONYMS = synonymMap( new String[][]{
		{"allowed","yes"}
	} );
	private static HashSet<String>   HORSE_VALUES     = valueMap( new String[]{"no", "yes", "designated", "official", "private", "permissive", "critical", "destination", "forestry", "agricultural"} );
	private static HashMap<String,String>  HORSE_SYNONYMS   = synonymMap( new String[][]{
			{"unsuitable","no"}
	} );
	/**
	 * SURFACE_VALUES and SURFACE_SYNONYMS are also the fallback at the end of the nested type
	 * selection in getProperties, so a list type added to the case labels but not to that chain
	 * would be checked against surfaces.
	 */
	private static HashSet<String>   SURFACE_VALUES   = valueMap( new String[]{"asphalt", "paved", "gravel", "fine_gravel", "ground", "grass",  "paving_stones", "unpaved", "cobblestone", "dirt", "concrete", "compacted", "sand", "pebblestone", "wood", "fine_grave", "metal", "tartan", "stone", "grass_paver", "concrete:lanes", "concrete:plates"} );
	private static HashMap<String,String>  SURFACE_SYNONYMS = synonymMap( new String[][]{
		{"earth","ground"}
	} );
	private static HashSet<String>   ROOFMATERIAL_VALUES = valueMap(new String[]{"roof_tiles", "concrete", "tar_paper", "metal", "glass", "slate", "copper", "gravel", "grass", "wood", "eternit", "stone", "thatch", "sheet", "brick", "shingles", "plaster", "asphalt"} );
	
	/**
	 * Maps short or misspelt forms onto the canonical roof material, e.g. 'Tiles' is lower-cased
	 * to 'tiles' and returned as 'roof_tiles'.
	 */
	private static HashMap<String,String> ROOFMATERIAL_SYNONYMS = synonymMap( new String[][]{
		{"rooftiles","roof_tiles"},
		{"tiles","roof_tiles"},
		{"tile","roof_tiles"},
		{"shindles","shingles"}
	} );    
	
	private static HashSet<String>   BUILDINGMATERIAL_VALUES = valueMap(new String[]{"plaster", "concrete", "brick", "glass", "metal", "stone", "wood", "timber_framing", "sandstone", "slate", "tar_paper","copper"} );
	private static HashMap<String,String>    BUILDINGMATERIAL_SYNONYMS = synonymMap( new String[][]{
			{"plastered","plaster"}
	} );    
	private static HashSet<String>   BUILDINGROOF_VALUES = valueMap( new String[]{"tile", "flat", "pitched", "hipped", "crosspitched", "gabled", "slate", "ridged", "pyramidal", "half-hipped", "gambrel", "crosspitched", "mansard", "round"} );
	private static HashMap<String,String>    BUILDINGROOF_SYNONYMS = synonymMap( new String[][]{
			{"gable","gabled"}
	} );    
	private static HashSet<String>   SACSCALE_VALUES = valueMap( new String[]{"hiking", "mountain_hiking", "demanding_mountain_hiking", "alpine_hiking", "demanding_alpine_hiking", "difficult_alpine_hiking"} );
	
	/**
	 * Serves as the synonym map for COLOUR with no value set, so a colour name is accepted only
	 * through this table. The lookup key is the trimmed lower-case name, e.g. 'Light Blue' matches
	 * 'light blue'. The mapped values have the '#' plus six hex digits form that getProperties
	 * then requires.
	 */
	private static HashMap<String, String> COLOURS = synonymMap( new String[][] { {"black","#000000"}, {"gray","#808080"}, {"grey","#808080"}, {"darkgray","#A9A9A9"}, {"darkgrey","#A9A9A9"}, {"dark gray","#A9A9A9"}, {"dark grey","#A9A9A9"}, {"lightgray","#D3D3D3"}, {"lightgrey","#D3D3D3"}, {"light gray","#D3D3D3"}, {"light grey","#D3D3D3"}, {"brown","#A52A2A"}, {"cyan","#00FFFF"}, {"beige","#F5F5DC"}, {"orange","#FFA500"}, {"pink","#FFC0CB"}, {"violet","#EE82EE"}, {"maroon","#800000"}, {"olive","#808000"}, {"green","#008000"}, {"darkgreen","#006400"},  {"dark green","#006400"},  {"lightgreen","#90EE90"},  {"light green","#90EE90"}, {"teal","#008080"}, {"navy","#000080"}, {"purple","#800080"}, {"white","#FFFFFF"}, {"silver","#C0C0C0"}, {"red","#FF0000"}, {"darkred","#8B0000"}, {"dark red","#8B0000"}, {"yellow","#FFFF00"}, {"lightyellow","#FFFFE0"}, {"light yellow","#FFFFE0"}, {"lime","#00FF00"}, {"aqua","#00FFFF"}, {"blue","#0000FF"}, {"lightblue","#ADD8E6"}, {"light blue","#ADD8E6"}, {"darkblue","#00008B"}, {"dark blue","#00008B"}, {"fuchsia","#FF00FF"} } );

	
	/**
	 * Key synonyms are filled in the static block and applied by synomizePropertyKey in a single
	 * step, with no chaining. They are applied before any property lookup, both when declaring
	 * properties and when reading tags.
	 */
	private static HashMap<String,String> PROPERTY_SYNONYMS=new HashMap<String,String>();
	
	/** highest possible class number */
	public static final int MAX_CLASS_NUMBER;
	
	/** POI display flags */
	public static final int POI_DONT_SHOW       =0;
	/**
	 * The display modes 0..2 fit in the two low bits that POI_SHOW_MASK (3) covers.
	 */
	public static final int POI_ONLY_SHOW_NEAR  =1;
	public static final int POI_SHOW_NEAR_FAR   =2;
	public static final int POI_SHOW_MASK       =3;
	
	/**
	 * Runs after the static field initialisers above it, which execute in text order, so the value
	 * sets already exist when AR2LIST turns them into descriptions. getPropertyDescription reads
	 * all three description elements, so every type code needs an entry here.
	 */
	static
	{
		PROPERTY_TYPES[TYPE_STRING]        ="STRING";
		PROPERTY_DESCR[TYPE_STRING]=new String[]{"any text - no restriction","*","abc, def, 123"};
		PROPERTY_TYPES[TYPE_BOOL]          ="BOOL";
		PROPERTY_DESCR[TYPE_BOOL]=new String[]{"booleans","L",AR2LIST(BOOLEAN_VALUES)};
		PROPERTY_TYPES[TYPE_INT]           ="INT";
		PROPERTY_DESCR[TYPE_INT]=new String[]{"integer numbers","*","123, 99, -100"};
		PROPERTY_TYPES[TYPE_FLOAT]         ="FLOAT";
		PROPERTY_DESCR[TYPE_FLOAT]=new String[]{"float numbers","*","123.99, 0.99, -100.1"};
		PROPERTY_TYPES[TYPE_SPEED]         ="SPEED";
		PROPERTY_DESCR[TYPE_SPEED]=new String[]{"speed in km/h, also 'none','signal'","*","50, 100"};
		PROPERTY_TYPES[TYPE_BOOL_LIMITED]  ="BOOL_LIMITED";
		// BOOL_LIMITED and ONEWAY document the boolean values plus the one extra literal that
		// getProperties lets through unchanged.
		PROPERTY_DESCR[TYPE_BOOL_LIMITED]=new String[]{"boolean and 'limited'","L",AR2LIST(BOOLEAN_VALUES)+", limited"};
		PROPERTY_TYPES[TYPE_METERS]        ="METERS";
		PROPERTY_DESCR[TYPE_METERS]=new String[]{"distance, height, width in meters","*","10, 3"};
		PROPERTY_TYPES[TYPE_ACCESS]        ="ACCESS";
		PROPERTY_DESCR[TYPE_ACCESS]=new String[]{"who can go in, drive through etc.","L",AR2LIST(ACCESS_VALUES)};
		PROPERTY_TYPES[TYPE_GOODBAD]       ="GOODBAD";
		PROPERTY_DESCR[TYPE_GOODBAD]=new String[]{"who good is, e.g. a road","L",AR2LIST(GOODBAD_VALUES)};
		PROPERTY_TYPES[TYPE_SMOOTHNESS]    ="SMOOTHNESS";
		PROPERTY_DESCR[TYPE_SMOOTHNESS]=new String[]{"who smooth is, e.g. a road (good/bad+'impassable')","L",AR2LIST(GOODBAD_VALUES)+", impassable"};
		PROPERTY_TYPES[TYPE_ROOFSHAPE]     ="ROOFSHAPE";
		PROPERTY_DESCR[TYPE_ROOFSHAPE]=new String[]{"shape of roofs","L",AR2LIST(ROOFSHAPE_VALUES)};
		PROPERTY_TYPES[TYPE_COLOUR]        ="COLOUR";
		PROPERTY_DESCR[TYPE_COLOUR]=new String[]{"colors in RGB","*","#ADD8E6, #800000, #A52A2A"};
		PROPERTY_TYPES[TYPE_INT_HALFS]     ="INT_HALFS";
		PROPERTY_DESCR[TYPE_INT_HALFS]=new String[]{"integer number and x.5","*","123, 99.5, -100, 1.5"};
		PROPERTY_TYPES[TYPE_INCLINE]       ="INCLINE";
		PROPERTY_DESCR[TYPE_INCLINE]=new String[]{"how steep is a road","L",AR2LIST(INCLINE_VALUES)};
		PROPERTY_TYPES[TYPE_GRADE]         ="GRADE";
		PROPERTY_DESCR[TYPE_GRADE]=new String[]{"how good is a track ('grade1': best...'grade5': worst)","L",AR2LIST(GRADE_VALUES)};
		PROPERTY_TYPES[TYPE_TONS]          ="TONS";
		PROPERTY_DESCR[TYPE_TONS]=new String[]{"weight, maxweight etc in tons","*","2, 10"};
		PROPERTY_TYPES[TYPE_ORIENTATION]   ="ORIENTATION";
		PROPERTY_DESCR[TYPE_ORIENTATION]=new String[]{"orientation of, e.g. a roof","L",AR2LIST(ORIENTATION_VALUES)};
		PROPERTY_TYPES[TYPE_FOOT]          ="FOOT";
		PROPERTY_DESCR[TYPE_FOOT]=new String[]{"ability of roads for walking","L",AR2LIST(FOOT_VALUES)};
		PROPERTY_TYPES[TYPE_BICYCLE]       ="BICYCLE";
		PROPERTY_DESCR[TYPE_BICYCLE]=new String[]{"ability of roads for cycling","L",AR2LIST(BICYCLE_VALUES)};
		PROPERTY_TYPES[TYPE_HORSE]         ="HORSE";
		PROPERTY_DESCR[TYPE_HORSE]=new String[]{"ability of roads for horses","L",AR2LIST(HORSE_VALUES)};
		PROPERTY_TYPES[TYPE_SURFACE]       ="SURFACE";
		PROPERTY_DESCR[TYPE_SURFACE]=new String[]{"surfaces of, e.g. a road","L",AR2LIST(SURFACE_VALUES)};
		PROPERTY_TYPES[TYPE_ROOFMATERIAL]  ="ROOFMATERIAL";
		PROPERTY_DESCR[TYPE_ROOFMATERIAL]=new String[]{"material of a roof","L",AR2LIST(ROOFMATERIAL_VALUES)};
		PROPERTY_TYPES[TYPE_BUILDINGMATERIAL]="BUILDINGMATERIAL";
		PROPERTY_DESCR[TYPE_BUILDINGMATERIAL]=new String[]{"material of a building","L",AR2LIST(BUILDINGMATERIAL_VALUES)};
		PROPERTY_TYPES[TYPE_BUILDINGROOF]  ="BUILDINGROOF";
		PROPERTY_DESCR[TYPE_BUILDINGROOF]=new String[]{"roof types of a building","L",AR2LIST(BUILDINGROOF_VALUES)};
		PROPERTY_TYPES[TYPE_SACSCALE]      ="SACSCALE";
		PROPERTY_DESCR[TYPE_SACSCALE]=new String[]{"type of hiking trail","L",AR2LIST(SACSCALE_VALUES)};
		PROPERTY_TYPES[TYPE_ONEWAY]        ="ONEWAY";
		PROPERTY_DESCR[TYPE_ONEWAY]=new String[]{"'yes': only drive in line ordering, '-1': 'only drive counter line ordering'","L",
		AR2LIST(BOOLEAN_VALUES)+", -1"};

		
		// synonyms of property keys
		PROPERTY_SYNONYMS.put("roof:color"              ,"roof:colour");
		// Lookups are exact and case sensitive. Only the keys listed here are renamed, e.g.
		// 'contact:phone' becomes 'phone', while 'Contact:phone' stays as is.
		PROPERTY_SYNONYMS.put("fire_hydrant:color"      ,"fire_hydrant:colour"); 		
		PROPERTY_SYNONYMS.put("color"                   ,"colour");
		PROPERTY_SYNONYMS.put("sidewalk"                ,"footway");
		PROPERTY_SYNONYMS.put("building:roof:orientation" ,"roof:orientation");		
		PROPERTY_SYNONYMS.put("building:roof:shape" ,"building:roof");
		PROPERTY_SYNONYMS.put("contact:phone" ,"phone");
		PROPERTY_SYNONYMS.put("contact:email" ,"email");
		PROPERTY_SYNONYMS.put("contact:fax"   ,"fax");
		
		// DIGITS[MAX_LEVEL] is 10000000, the span of one top-level class, so with top-level
		// numbers 0..9 the largest number is 10000000*10-1 = 99999999.
		MAX_CLASS_NUMBER=DIGITS[MAX_LEVEL]*10-1;
	}
	
	/** Convert a array into a set of strings */
	private static HashSet<String> valueMap(String[] vals)
	{
        // Duplicate entries collapse into one. The set has no defined iteration order, which is
        // why AR2LIST sorts before listing.
        HashSet<String> map=new HashSet<String>();
        for (String val : vals)
             map.add(val);
        return map;
	}
	
	/** Convert a string[n][2] array into a HashMap */
	private static HashMap<String,String> synonymMap(String[][] vals)
	{
        // Each row supplies key val[0] and value val[1]; a repeated key keeps the value of its
        // last row.
        HashMap<String,String> map=new HashMap<String,String>();
        for (String[] val : vals)
        	map.put(val[0],val[1]);
        return map;
	}

	// ..............................................................
	// properties ...................................................
	// ..............................................................

	/** @return true if the (already synonymized) key is a property of this class */
	public boolean hasProperty(String key)
	{ return propertyKeyToIndex.get(key)!=null; }
	/** adds the property if not yet present */
	public void addProperty(String key, int type)
	{
		// Synonymizing first means 'color' and 'colour' count as the same property, so adding
		// either after the other has no effect.
		key=synomizePropertyKey(key);
		if (hasProperty(key)) return;
		// The arrays are replaced by copies one slot longer, and the new key is entered in
		// propertyKeyToIndex at index len, keeping properties, propertyTypes and the map aligned.
		// The type is stored without a range check; a code outside 0..25 only surfaces later in
		// the default branch of getProperties.
		int len=properties.length; 
		String newKey[]=new String[len+1];
		int newType[]=new int[len+1];
		for (int i=0;i<len;i++)
		{	
			newKey[i]=properties[i]; 
			newType[i]=propertyTypes[i];
		}
		newKey[len]=key;
		newType[len]=type;
        propertyKeyToIndex.put(key,len);
		properties=newKey; 
		propertyTypes=newType;
	}

	/**
	 * Returns 26, the size of PROPERTY_TYPES, so valid type codes are 0 to the count minus one.
	 */
	public static int countPropertyTypes()
	{
		return PROPERTY_TYPES.length;
	}
	
	/**
	 * Returns name, description, '*' or 'L', and examples or allowed values, in that order. i must
	 * be a valid type code, otherwise the array access throws.
	 */
	public static String[] getPropertyDescription(int i)
	{
		String[] ret=new String[4];
		ret[0]=PROPERTY_TYPES[i];
		ret[1]=PROPERTY_DESCR[i][0];
		ret[2]=PROPERTY_DESCR[i][1];
		ret[3]=PROPERTY_DESCR[i][2];
		return ret;
	}
	
	/** sorted, comma-separated list of the set's values */
	private static String AR2LIST(HashSet<String> list)
	{
		// Hashset to sorted arraylist
		ArrayList<String> l=new ArrayList<String>();
		// The values are copied into a list because a HashSet has no order; sorting makes the
		// generated documentation stable, e.g. BOOLEAN_VALUES gives 'no, yes'.
		for (String s : list)
			l.add(s);		
		Collections.sort(l);
		
		// ArrayList to String
		StringBuffer ret=new StringBuffer();
		for (int i=0;i<l.size();i++)
		{
			if (i>0) ret.append(", ");
			ret.append(l.get(i));
		}
		return ret.toString();
	}
	
	// ..............................................................
	// metaclass properties .........................................
	// ..............................................................
	
	/** @return the class above us. null if this is a top-level */
	public LSIClass upperClass=null; 
	/** unique token of the class, used e.g. to look up upper classes */  
	public String  classToken=null;
	/** name of the class */   
	public String  className=null;


	/** synonyms of the class name */
	public String[] synonymNames;
	/** name of the icon */
	public String  iconImage=null;
	public int     dorendaFlags=0;
	/** conditions on OSM tags, parsed from what remains of the condition string */
	public OSMTagConditions osmTagConditions=null;
	/** true if the condition string was 'IGNORE' */
	public boolean ignoreOSMWarning=false;

	/** classes from WIN=..., beatstree is true where the entry had a '+' prefix; same for LOSE=... in beaten */
	public String[] beats;
	public boolean[]  beatstree;
	public String[] beaten;
	public boolean[]  beatentree;
	/** set by LOSE=*; and WIN=*; */
	public boolean lose=false;
	public boolean win=false;
	/** classes from DIFFERS=..., differsall is set by DIFFERS=*; */
	public String[] differs;
	public boolean[]  differstree;
	public boolean differsall=false;
	/**
	 * DORWIN/DORLOSE lists are parsed exactly like WIN/LOSE, '+' prefix included, but the
	 * constructor does not pass them through checkBeatsBeatenDiffers.
	 */
	public String[] dorbeats;
	public boolean[]  dorbeatstree;
	public String[] dorbeaten;
	public boolean[]  dorbeatentree;
	public boolean dorlose=false; 
	public boolean dorwin=false;

	/** geometry types */
	public boolean geomTypeP=false;
	public boolean geomTypeL=false;
	public boolean geomTypeA=false;
	public boolean geomTypeR=false;
	/** true for close line definition 'R', false for 'A' */
	public boolean closeLineRing=false;

	/** property keys
	 *  !!!! properties MUST BE SYNCHRONIZED WITH propertyKeyToIndex !!!! */
	public String[] properties=new String[0];
	/** TYPE_... of each property          
	 *  !!!! MUST BE SYNCHRONIZED WITH properties !!!! */
	public int[] propertyTypes=new int[0];
	/**
	 * Maps each synonymized property key to its index in properties. It is written by the
	 * constructor and addProperty, and read by hasProperty and getProperties to find the slot for
	 * a tag.
	 */
	private HashMap<String,Integer> propertyKeyToIndex=new HashMap<String,Integer>();

	// ..............................................................
	// filling properties ...........................................
	// ..............................................................

	/** number of the class, determined from the upper class and the class number */
	public int lsiClass=-1;
	/** inclusive upper end of the number range covered by this class */
	public int lsiClassEndRange =-1;
	/** MAX_LEVEL for top-level classes, decreasing for subclasses */
	public int level=-1;
	
	/** null as long as no subclass was added */ 
	public ArrayList<LSIClass> subClasses=null;
	
	/** 0 (no subclasses), 10, 100 or 1000 */
	private int maximumSubclasses=-1;
	
	/** how many levels the subclasses lie below this class: 1, 2 or 3 for 10, 100 or 1000 subclasses */
	private int subclassDeltaLayer=-1;
	
	// ==============================================================
	/** Constructor 
	 * @param classToken see this class
	 * @param upperToken token of the class above (empty => top-level)
	 * @param classNr number of a top-level class (0..9), else offset within the upper class (0: next after the previous subclass)
	 * @param maximumSubclasses 0, 10, 100 or 1000; not used on level 0
	 * @param className see this class
	 * @param synonymNames see this class
	 * @param iconImage see this class
	 * @param dorendaFlags see this class
	 * @param osmTagConditionsString WIN/LOSE/DIFFERS statements followed by the OSM tag conditions, or "IGNORE"
	 * @param properties properties as TYPE:key, without type prefix STRING
	 * @param geomTypes characters P, L, A, R or *
	 * @param closeLine R or A
	 * */
	public LSIClass(
			String classToken,
			String upperToken,
			int classNr,
			int maximumSubclasses,
			String className,
			String[] synonymNames,
			String iconImage,
			int dorendaFlags,
			String osmTagConditionsString,
			String[] properties,
			String geomTypes,
			String closeLine
	)
	{
		// The plain fields are copied first. Everything after this validates the input and throws
		// IllegalArgumentException on the first problem. A failure after the class has been
		// appended to the upper class's subClasses leaves that entry in place.
		this.classToken=classToken;
		this.className=className;
		this.synonymNames=synonymNames;
		this.iconImage=iconImage;
		this.dorendaFlags=dorendaFlags;
		{
			// 'IGNORE' is replaced by an empty condition string, so no statement is parsed and
			// OSMTagConditions receives an empty string; only ignoreOSMWarning records it.
			if (osmTagConditionsString.equals("IGNORE")) {osmTagConditionsString=""; this.ignoreOSMWarning=true; }
		}

		// PROPERTIES
		if (properties==null) properties=new String[0];
		// The arrays are sized to the input and every slot must be filled, since an entry that
		// does not parse leaves null and is rejected below.
		this.properties=new String[properties.length];
		this.propertyTypes=new int[properties.length];
		for (int i=0;i<properties.length;i++)
		{
			String p=properties[i];
			// E.g. 'METERS:width' yields type 6 and key 'width', and 'height' gets the STRING
			// prefix. 'roof:colour' contains a colon but no known type prefix, so parsing returns
			// null and it is reported as an unknown type.
			IO<String> po=parseProperty(p);
			if (po!=null)
			{
				this.properties[i]=synomizePropertyKey(po.obj);
				this.propertyTypes[i]=po.i;
		        // Checked after synonymizing, so declaring both 'color' and 'colour' counts as a
		        // duplicate.
		        if (propertyKeyToIndex.get(this.properties[i])!=null)
		           throw new IllegalArgumentException("Class "+classToken+" has duplicate property "+this.properties[i]);
				propertyKeyToIndex.put(this.properties[i], i);
			}
			if (this.properties[i]==null) throw new IllegalArgumentException("Class "+classToken+" has illegal property "+p+" - unknown type");
			// An entry such as 'INT:' parses to an empty name and is caught here.
			if (this.properties[i].length()==0)      throw new IllegalArgumentException("Class "+classToken+" has illegal property "+p+" - empty property name");
		}
				

		// ANALYZE for WIN/LOSE/DIFFERS
		{
			// Statements are consumed from the front one at a time until none matches. They may
			// come in any order, but only at the start, and whatever is left after the last one is
			// the tag condition. E.g. 'WIN=a,+b;LOSE=*;highway=x' sets beats {a,b} with beatstree
			// {false,true}, then sets lose, and leaves 'highway=x'.
			boolean any=true;
			while (any)
			{
				any=false;
				// WIN/LOSE
		  	if (osmTagConditionsString.startsWith("LOSE=*;"))
					{
			  		// The '=*;' forms are tested before the list forms, otherwise 'LOSE=*;' would
			  		// be read as a LOSE list containing '*'.
			  		any=true;
						if (lose)    
							throw new IllegalArgumentException("Class "+classToken+" has two LOSE");
						osmTagConditionsString=osmTagConditionsString.substring("LOSE=*;".length());
						lose=true;
					}				
		  	else
					if (osmTagConditionsString.startsWith("DORLOSE=*;"))
					{
						any=true; 
						if (dorlose)    
							throw new IllegalArgumentException("Class "+classToken+" has two DORLOSE");
						osmTagConditionsString=osmTagConditionsString.substring("DORLOSE=*;".length());
						dorlose=true;
					}				
		  	else			
					if (osmTagConditionsString.startsWith("WIN=*;"))
					{
						any=true; 
						if (win)   
							throw new IllegalArgumentException("Class "+classToken+" has two WIN=*");
						osmTagConditionsString=osmTagConditionsString.substring("WIN=*;".length());
						win=true;
					}
		  	else
					if (osmTagConditionsString.startsWith("DORWIN=*;"))
					{
						any=true; 
						if (dorwin)   
							throw new IllegalArgumentException("Class "+classToken+" has two DORWIN=*");
						osmTagConditionsString=osmTagConditionsString.substring("DORWIN=*;".length());
						dorwin=true;
					}
		  	else
		  	{
					if (osmTagConditionsString.startsWith("WIN="))
					{
						any=true; 
						if (beats!=null)   
							throw new IllegalArgumentException("Class "+classToken+" has two WIN");
						// The list ends at the first ';' in the remaining string. Items are split
						// on commas without trimming, so 'a, b' gives the item ' b'.
						int idx=osmTagConditionsString.indexOf(";");
						if (idx<0) 
							throw new IllegalArgumentException("Class "+classToken+" has illegal WIN statement (no ';' found)");
						String s=osmTagConditionsString.substring("WIN=".length(),idx);
						osmTagConditionsString=osmTagConditionsString.substring(idx+1);
						beats=s.split(",");
						beatstree=new boolean[beats.length];
						// A negative result means no repeats; otherwise the index names the
						// repeated entry in the message.
						int i=StringUtil.hasDuplicates(beats);
				    if (i>=0)
				       throw new IllegalArgumentException("Class "+classToken+" has illegal duplicate "+beats[i]+" in WIN statement");
						for (int j=0;j<beats.length;j++)
						{
							// A leading '+' is removed from the name and recorded as true in
							// beatstree at the same index, so the two arrays stay parallel.
							if (beats[j].startsWith("+"))
							{
								beats[j]=beats[j].substring(1); 
								beatstree[j]=true;
							}
							else
								beatstree[j]=false;
						}
						// Cross-checks against whatever DIFFERS and LOSE lists are already parsed.
						// WIN, LOSE and DIFFERS each call this after parsing, so conflicts are
						// found regardless of statement order.
						checkBeatsBeatenDiffers();							
					}
					else
					if (osmTagConditionsString.startsWith("DORWIN="))
					{
						any=true; 
						if (dorbeats!=null)   
							throw new IllegalArgumentException("Class "+classToken+" has two DORWIN");
						int idx=osmTagConditionsString.indexOf(";");
						if (idx<0) 
							throw new IllegalArgumentException("Class "+classToken+" has illegal DORWIN statement (no ';' found)");
						String s=osmTagConditionsString.substring("DORWIN=".length(),idx);
						osmTagConditionsString=osmTagConditionsString.substring(idx+1);
						dorbeats=s.split(",");
						dorbeatstree=new boolean[dorbeats.length];
						int i=StringUtil.hasDuplicates(dorbeats);
				    if (i>=0)
				       throw new IllegalArgumentException("Class "+classToken+" has illegal duplicate "+dorbeats[i]+" in DORWIN statement");
						for (int j=0;j<dorbeats.length;j++)
						{
							if (dorbeats[j].startsWith("+"))
							{
								dorbeats[j]=dorbeats[j].substring(1); 
								dorbeatstree[j]=true;
							}
							else
								dorbeatstree[j]=false;
						}
					}			
					else
					if (osmTagConditionsString.startsWith("LOSE="))
					{
						any=true; 
						if (beaten!=null)   
							throw new IllegalArgumentException("Class "+classToken+" has two LOSE");
						int idx=osmTagConditionsString.indexOf(";");
						if (idx<0) 
							throw new IllegalArgumentException("Class "+classToken+" has illegal LOSE statement (no ';' found)");
						String s=osmTagConditionsString.substring("LOSE=".length(),idx);
						osmTagConditionsString=osmTagConditionsString.substring(idx+1);
						beaten=s.split(",");
						beatentree=new boolean[beaten.length];
						int i=StringUtil.hasDuplicates(beaten);
				    if (i>=0)
				       throw new IllegalArgumentException("Class "+classToken+" has illegal duplicate "+beaten[i]+" in LOSE statement");
						for (int j=0;j<beaten.length;j++)
						{
							if (beaten[j].startsWith("+"))
							{
								beaten[j]=beaten[j].substring(1); 
								beatentree[j]=true;
							}
							else
								beatentree[j]=false;
						}
						checkBeatsBeatenDiffers();							
					}
					else
					if (osmTagConditionsString.startsWith("DORLOSE="))
					{
						any=true; 
						if (dorbeaten!=null)   
							throw new IllegalArgumentException("Class "+classToken+" has two DORLOSE");
						int idx=osmTagConditionsString.indexOf(";");
						if (idx<0) 
							throw new IllegalArgumentException("Class "+classToken+" has illegal DORLOSE statement (no ';' found)");
						String s=osmTagConditionsString.substring("DORLOSE=".length(),idx);
						osmTagConditionsString=osmTagConditionsString.substring(idx+1);
						dorbeaten=s.split(",");
						dorbeatentree=new boolean[dorbeaten.length];
						int i=StringUtil.hasDuplicates(dorbeaten);
				    if (i>=0)
				       throw new IllegalArgumentException("Class "+classToken+" has illegal duplicate "+dorbeaten[i]+" in DORLOSE statement");
						for (int j=0;j<dorbeaten.length;j++)
						{
							if (dorbeaten[j].startsWith("+"))
							{
								dorbeaten[j]=dorbeaten[j].substring(1); 
								dorbeatentree[j]=true;
							}
							else
								dorbeatentree[j]=false;
						}
					}			

			  			// DIFFERS
					else if (osmTagConditionsString.startsWith("DIFFERS=*;"))
					{
						any=true; 
						// 'DIFFERS=*;' and a DIFFERS list exclude each other, and either one
						// appearing a second time is rejected.
						if (differsall || differs!=null)    throw new IllegalArgumentException("Class "+classToken+" has two DIFFERS");
						osmTagConditionsString=osmTagConditionsString.substring("DIFFERS=*;".length());
						differsall=true;
					}
					else
					if (osmTagConditionsString.startsWith("DIFFERS="))
					{
						any=true; 
						if (differsall || differs!=null)    throw new IllegalArgumentException("Class "+classToken+" has two DIFFERS");
						int idx=osmTagConditionsString.indexOf(";");
						if (idx<0) 
							throw new IllegalArgumentException("Class "+classToken+" has illegal DIFFERS statement (no ';' found)");
						String s=osmTagConditionsString.substring("DIFFERS=".length(),idx);
						osmTagConditionsString=osmTagConditionsString.substring(idx+1);
						differs=s.split(",");
						differstree=new boolean[differs.length];
						int i=StringUtil.hasDuplicates(differs);
				    if (i>=0)
				       throw new IllegalArgumentException("Class "+classToken+" has illegal duplicate "+differs[i]+" in DIFFERS statement");
						for (int j=0;j<differs.length;j++)
						{
							if (differs[j].startsWith("+"))
							{
								differs[j]=differs[j].substring(1); 
								differstree[j]=true;
							}
							else
								differstree[j]=false;
						}
						checkBeatsBeatenDiffers();							
					}
		  	}
			}
		}
		// Receives only the remainder left after all statements have been stripped.
		this.osmTagConditions=new OSMTagConditions(osmTagConditionsString);
		
		

		// ANALYZE CLASSES....................
		// ...................................
		// ...................................

		// top-level classes
		if (upperToken.equals(""))
		{
			// A top-level number is classNr times 10^7, e.g. classNr 3 gives 30000000 with a range
			// up to 39999999.
			this.upperClass=null;
			this.lsiClass=classNr*DIGITS[MAX_LEVEL];
			this.level=MAX_LEVEL;
			if (!(classNr>=0 && classNr<=9)) 
				throw new IllegalArgumentException("Illegal classNr "+classNr+" for top-level-class "+classToken+" (allowed: 0..9)");
		}
		else
		{
			// get upper
			this.upperClass=LSIClassCentre.lsiClassByToken(upperToken);
			// LSIClassCentre must already hold the upper class, so definitions have to be
			// processed top-down.
			if (this.upperClass==null)
				throw new IllegalArgumentException("Cannot find upper class "+upperToken+" for class "+classToken);
			// Capacity 0 refuses children. A level-0 class keeps maximumSubclasses at -1 and
			// passes this check, but its child gets level -1 and fails the level check below.
			if (upperClass.maximumSubclasses==0)
				throw new IllegalArgumentException("Upper class "+upperToken+" for class "+classToken+" does not accept any subclasses");
				
			// make upper aware of me, own level from upper
			if (upperClass.subClasses==null) upperClass.subClasses=new ArrayList<LSIClass>();
			// The class is added before its number is computed, because the automatic numbering
			// below counts this entry and takes the previous sibling from index size-2.
			upperClass.subClasses.add(this);
			// The level drops by the upper class's delta layer. E.g. an upper class on level 7
			// with 100 subclasses (delta 2) yields level 5, where one class spans DIGITS[5]=100000
			// numbers.
			this.level=upperClass.level-upperClass.subclassDeltaLayer;
			if (this.level<0) throw new IllegalArgumentException("Level to low for domain "+classToken);
			// absolute lsiClass
			if (classNr>0)
			{
				// Explicit offsets must be below the upper class's capacity. With upper 20000000,
				// level 6 and capacity 10, classNr 3 gives 20000000+3*1000000=23000000.
				if (classNr<upperClass.maximumSubclasses)
					this.lsiClass=upperClass.lsiClass+classNr*DIGITS[this.level];
				else 
					throw new IllegalArgumentException("Illegal classNr offset "+classNr+" for domain "+classToken+" (allowed: "+DIGITS[this.level]+"..."+(9*DIGITS[this.level])+")");
		  }
			else
			{
				// classNr 0 means the next number after the previous sibling, or after the upper
				// class's own number for the first child, so the first automatic child gets offset
				// 1, not 0. Numbers therefore depend on construction order, and a sibling with an
				// explicit offset moves the start point for the automatic one after it.
				int nr=upperClass.lsiClass;
				if (upperClass.subClasses.size()>1)
				{
					LSIClass lclass=upperClass.subClasses.get(upperClass.subClasses.size()-2);
					nr=lclass.lsiClass;
				}
				this.lsiClass=nr+DIGITS[this.level];
			}
			// The offset must stay below DIGITS[level]*capacity, the upper class's span; this is
			// the only capacity check on the automatic path. E.g. at level 6 with capacity 10,
			// automatic children start at offset 1000000 and the tenth one, at 10000000, is
			// rejected. The range end set next is lsiClass plus DIGITS[level] minus one, e.g.
			// 23000000 to 23999999.
			if (this.lsiClass-upperClass.lsiClass>=DIGITS[this.level]*upperClass.maximumSubclasses)
				throw new IllegalArgumentException("Maximum lsiClass of subclasses for "+upperClass.classToken+" exceeded (max. "+((upperClass.lsiClass+DIGITS[this.level]*upperClass.maximumSubclasses)-1)+")");
		}
		
		// range of classes
		this.lsiClassEndRange=this.lsiClass+DIGITS[this.level]-1; // outer inclusive
		
		
		// ANALYZE SUBCLASS QUANTITY & DELTA LAYER......................
		// ...................................

		// lowest level
		if (this.level==0)
		{	
			int a=0;
			// Level 0 has no room below it: the delta is set to 1, the maximumSubclasses argument
			// is ignored, and the field keeps -1.
			this.subclassDeltaLayer=1;
			if (a>0) throw new IllegalArgumentException("Illegal max. number of subclasses "+a+" for domain "+classToken+" (must be 0 for low-levels)");
		}
		// any other level
		else
		{
			this.maximumSubclasses=maximumSubclasses;
			// Capacities 10, 100 and 1000 use 1, 2 and 3 digit positions below this level.
			// Capacity 0 leaves the delta at -1, which is never read because such a class refuses
			// subclasses.
			switch (maximumSubclasses)
			{
				case 0    : break;
				case 10   : this.subclassDeltaLayer=1; break;
				case 100  : this.subclassDeltaLayer=2; break;
				case 1000 : this.subclassDeltaLayer=3; break;
				default   : throw new IllegalArgumentException("Illegal max. number of subclasses "+maximumSubclasses+" for domain "+classToken+" (allowed: 0, 10, 100, 1000)");
			}
		}
		

		// ANALYZE TYPES
		// ...................................
		// ...................................

		// types
		for (int i=0;i<geomTypes.length();i++)
		{
			// Characters accumulate, e.g. 'PL' enables points and lines, and '*' enables all four.
			// An empty string leaves all four false, and lower-case letters are rejected.
			char c=geomTypes.charAt(i);
			switch (c)
			{
				case '*' : geomTypeA=true; geomTypeL=true; geomTypeP=true; geomTypeR=true; break;
				case 'A' : geomTypeA=true; break;
				case 'L' : geomTypeL=true; break;
				case 'P' : geomTypeP=true; break;
				case 'R' : geomTypeR=true; break;
				default  : throw new IllegalArgumentException("Illegal geomtype char '"+geomTypes.charAt(i)+"' for domain "+classToken+" (allowed: P, L, A, R, *)");
			}
		}

		// Exact match only, so 'r' or ' R' is rejected.
		if (closeLine.equals("R"))
			this.closeLineRing=true;
		else
		if (closeLine.equals("A"))
			this.closeLineRing=false;
		else
			throw new IllegalArgumentException("Illegal close line definition '"+closeLine+"' for domain "+classToken+" (allowed: R, A)");
	}
	
	/**
	 * Returns the type code in IO.i and the trimmed key in IO.obj, or null when the text starts
	 * with no known type prefix.
	 */
	public static IO<String> parseProperty(String p)
	{
		// no type prefix => is string
		p=p.trim();
		// Only text without any ':' gets the default STRING prefix, so untyped keys that contain
		// ':' must be written with an explicit 'STRING:'.
		if (p.indexOf(":")<0) p="STRING:"+p;
		for (int i=0;i<PROPERTY_TYPES.length;i++)
		{
			// The trailing ':' keeps 'BOOL' from matching 'BOOL_LIMITED:...', since the character
			// after 'BOOL' differs.
			String tk=PROPERTY_TYPES[i]+":";
			if (!p.startsWith(tk)) continue;
			return new IO<String>(i,p.substring(tk.length()).trim());
		}
		return null;
	}
	
	/** @return true if toLsi is one of the upper classes of this class */
	public boolean isSonOf(LSIClass toLsi)
	{
		// The walk starts at the upper class, so a class is not its own son; classes are compared
		// by identity.
		LSIClass l=upperClass; 
		while (l!=null)
		{
			if (l==toLsi) return true;
			l=l.upperClass;			
		}
		return false;
	}
	
  // -----------------------------------------------------------------------
  /** check that WIN, LOSE and DIFFERS don't name the same class  */
  private void checkBeatsBeatenDiffers() throws IllegalArgumentException
  {
  	// DIFFERS vs WIN
  	if (differs!=null && beats!=null)
		for (String s : beats)
		{
			// Any name in both WIN and DIFFERS is rejected, whatever its '+' flags.
			if (StringUtil.indexOf(s,differs)>=0) 
				throw new IllegalArgumentException("Class "+classToken+" has '"+s+"' both in DIFFERS and WIN");
		}
  	// DIFFERS vs LOSE
		if (differs!=null && beaten!=null)
			for (String s : differs)
			{ 
				if (StringUtil.indexOf(s,beaten)>=0) 
					throw new IllegalArgumentException("Class "+classToken+" has '"+s+"' both in LOSE and DIFFERS");
			}
  	// LOSE vs WIN
		if (beats!=null && beaten!=null)
		for (int i=0;i<beats.length;i++)
		{
		  String s=beats[i];
		  boolean tree=beatstree[i];
		  // A name in both WIN and LOSE is rejected only when both entries carry the same '+'
		  // flag; 'a' in WIN with '+a' in LOSE is accepted.
		  int j=StringUtil.indexOf(s,beaten); 
		  if (j>=0)
				if (beatentree[j]==tree)
					throw new IllegalArgumentException("Class "+classToken+" has '"+s+"' both in LOSE and WIN");
		}
  }
  
  /** @return the checked values of the properties of this class found in tags, indexed like properties.
   *		Different values of the same property are separated by ";".  */ 
  public String[] getProperties(OSMTags tags)  
  {
      // Same as the four-argument form, without statistics.
      return getProperties(tags,null,null,null);
  }
    
  public static String synomizePropertyKey(String key)
  {
       // One lookup without chaining: 'building:roof:shape' becomes 'building:roof', and unknown
       // keys come back unchanged.
       String ret=PROPERTY_SYNONYMS.get(key);
       if (ret!=null) return ret;
       return key;
  }
  
  /** @return the checked values of the properties of this class found in tags, indexed like properties.
   *		Different values of the same property are separated by ";".
   *		The maps, if not null, collect statistics.  */ 
  public String[] getProperties(OSMTags tags, HashMap<String,IO<HashMap<String,Integer>>> wrongTypes, HashMap<String,HashMap<String,Integer>> propertiesHisto, HashMap<String,Integer> opdsCombos)  
  {
	// ret and oret are indexed like properties, and a slot stays null when no tag yields a valid
	// value. vcount counts the extra distinct values per property and decides which properties go
	// into opdsCombos.
	String[] ret=new String[properties.length]; // all null in beginning
	String[] oret=new String[properties.length]; // saving original
	int[] vcount=new int[properties.length];
    for (int i=0;i<tags.numTags();i++)  
	{
      String key=tags.key(i);
      // Tag keys go through the same synonym table as the declarations, so 'color' and 'colour'
      // both land in the 'colour' slot.
      Integer I=propertyKeyToIndex.get(synomizePropertyKey(key)); 
      if (I==null) continue;
	  int j=I;
	   
	  // analyze property
	  String pkey=properties[j]; 
	  // valueOrg is trimmed but not lower-cased here. List types lower-case inside
	  // typeValueSingle, and numeric types parse the text as it is.
	  String value =tags.valueOrg(i).trim(); // value of property
      String ovalue=value;
	  int type=propertyTypes[j];
		  
	  
	  switch (type)
	  {
	    case TYPE_ORIENTATION:
	    case TYPE_ROOFSHAPE:
	    case TYPE_HORSE:
	    case TYPE_BICYCLE:
	    case TYPE_FOOT:
	    case TYPE_SURFACE:
	    case TYPE_GOODBAD:
	    case TYPE_ACCESS:
	    case TYPE_GRADE:
	    case TYPE_ROOFMATERIAL:
 	    case TYPE_BUILDINGMATERIAL:
 	    case TYPE_BUILDINGROOF:
 	    case TYPE_SACSCALE:
	    {
	      // Picks the value set and synonym map of the list type. ROOFSHAPE, ORIENTATION, GRADE
	      // and SACSCALE get null synonyms, and a type that falls through every test gets the
	      // surface tables. Any part of a ';'-separated value that matches neither table makes the
	      // whole value null.
	      value=typeValue(value, type==TYPE_HORSE?HORSE_VALUES:(type==TYPE_BICYCLE?BICYCLE_VALUES:(type==TYPE_FOOT?FOOT_VALUES:(type==TYPE_ORIENTATION?ORIENTATION_VALUES:(type==TYPE_GRADE?GRADE_VALUES:(type==TYPE_SACSCALE?SACSCALE_VALUES:(type==TYPE_ROOFSHAPE?ROOFSHAPE_VALUES:(type==TYPE_ACCESS?ACCESS_VALUES:(type==TYPE_GOODBAD?GOODBAD_VALUES:(type==TYPE_ROOFMATERIAL?ROOFMATERIAL_VALUES:(type==TYPE_BUILDINGMATERIAL?BUILDINGMATERIAL_VALUES:(type==TYPE_BUILDINGROOF?BUILDINGROOF_VALUES:SURFACE_VALUES))))))))))), type==TYPE_HORSE?HORSE_SYNONYMS:(type==TYPE_BICYCLE?BICYCLE_SYNONYMS:(type==TYPE_FOOT?FOOT_SYNONYMS:(type==TYPE_ACCESS?ACCESS_SYNONYMS:(type==TYPE_GOODBAD?GOODBAD_SYNONYMS:(type==TYPE_ROOFSHAPE?null:(type==TYPE_ROOFMATERIAL?ROOFMATERIAL_SYNONYMS:(type==TYPE_BUILDINGMATERIAL?BUILDINGMATERIAL_SYNONYMS:(type==TYPE_BUILDINGROOF?BUILDINGROOF_SYNONYMS:(type==TYPE_ORIENTATION?null:(type==TYPE_GRADE?null:(type==TYPE_SACSCALE?null:SURFACE_SYNONYMS))))))))))));
	      break;
	    }
	    
	    case TYPE_INCLINE:
	    {
	      // Words are tried first; otherwise the original text is read as a number in percent or
	      // degrees.
	      value=typeValue(value, INCLINE_VALUES, null);
	      if (value==null)
	      {
	    	// numeric incline in percent or degrees
	    	String vl=ovalue;
	    	boolean degrees=false;
	    	if (vl.endsWith("%"))               vl=vl.substring(0,vl.length()-1);
	    	else if (vl.endsWith("\u00b0"))     { vl=vl.substring(0,vl.length()-1); degrees=true; }
	    	// Comma decimals are accepted: '7,5%' gives '7.5%', and a bare '12' gives '12.0%'.
	    	vl=vl.trim().replace(',','.');
	    	try
	    	{
	    		float f=new Float(vl);
	    		// Degrees become percent via the tangent, so 5 degrees gives about '8.75%'.
	    		if (degrees) f=(float)(Math.tan(f*Math.PI/180.0)*100.0); // degrees to percent
	    		value=""+f+"%";
	    	}
	    	catch (Exception e)  { value=null; }
	      }
	      break;
	    }
	    
	    case TYPE_COLOUR:
	    {
	    	// Names go through COLOURS after lower-casing. A value that is not a name keeps its
	    	// original text, so hex codes keep their case.
	    	String s=typeValue(value, null, COLOURS);
	    	if (s!=null) value=s;
	    	boolean ok=true;
	    	// Anything other than '#' plus six characters that parse as hex is rejected. This
	    	// covers '#abc', an unknown name, and 'red;blue', which maps to two codes joined by
	    	// ';' and is too long.
	    	if (value.startsWith("#") && value.length()==7)
	    	{
	    		try
	    		{ Long.parseLong(value.substring(1),16); }
	    		catch (NumberFormatException e)
	    		{ ok=false; }
	    	}
	    	else ok=false;
	        if (!ok) value=null;
            break;
	    }
	    
	    case TYPE_INT:
	    {
	    	// Validates only and keeps the trimmed text as is, so '12.0' is rejected.
	    	try { new Long(value); }
	    	catch (Exception e)  { value=null; }
	    	break;
	    }
	    
	    case TYPE_INT_HALFS :
	    {
		  String add="";
		  // A '.5' or ',5' suffix is split off, the rest must be an integer, and '.5' is appended
		  // again: '3,5' gives '3.5', while '2.25' fails.
		  if (value.endsWith(",5") || value.endsWith(".5")) { value=value.substring(0,value.length()-2); add=".5"; }
	      try { value=""+(new Long(value)+add); }
	      catch (Exception e)  { value=null; }
	      break;
	    }
	    
	    case TYPE_FLOAT:
	    {
		  // Validates only; the original text is stored.
		  try { new Float(value); }
		  catch (Exception e)  { value=null; }
	      break;
	    }

	    case TYPE_STRING:
	    {
	      break;
	    }
	    	    
	    case TYPE_SMOOTHNESS:
	    {
	      // 'impassable' is accepted only in exactly this spelling; other values go through the
	      // good/bad tables after lower-casing.
	      if (!value.equals("impassable"))
		      value=typeValue(value, GOODBAD_VALUES, GOODBAD_SYNONYMS);
	      break;
	    }
	    
	    case TYPE_TONS :
	    {
	    	float fac=1f;
	    	// A 'kg' value is multiplied by 0.001 and a 't' suffix is stripped. The result is
	    	// printed as a float, e.g. '2000kg' gives '2.0' and '3,5 t' gives '3.5'.
	    	if (value.endsWith("kg"))           { value=value.substring(0,value.length()-2); fac=0.001f; }
	    	else if (value.endsWith("t"))       value=value.substring(0,value.length()-1);
		    String vl=value.trim().replace(',','.');
		    // '.5t' becomes '0.5' before parsing.
		    if (vl.startsWith(".")) vl="0"+vl;
		    try { value=""+(new Float(vl)*fac); }
		    catch (Exception e)  { value=null; }
		    break;
	    }

	    case TYPE_METERS :
	    {
	    	float fac=1f;
	    	// 'km' and 'cm' are tested before 'm' because they also end in 'm'. '3 km' gives
	    	// '3000.0', '250cm' gives '2.5', and '12 meters' gives '12.0'.
	    	if (value.endsWith("km"))           { value=value.substring(0,value.length()-2); fac=1000; }
	    	else if (value.endsWith("cm"))      { value=value.substring(0,value.length()-2); fac=0.01f; }
	    	else if (value.endsWith("meters"))  value=value.substring(0,value.length()-6);
	    	else if (value.endsWith("m"))       value=value.substring(0,value.length()-1);
		    String vl=value.trim().replace(',','.');
		    if (vl.startsWith(".")) vl="0"+vl;
		    try { value=""+(new Float(vl)*fac); } 
		    catch (Exception e)  { value=null; }
		    break;
	    }
			
	    case TYPE_SPEED :
	    {
	      // 'none' and 'signals' pass unchanged; everything else must end up as a whole number of
	      // km/h.
	      if (!value.equals("none") && !value.equals("signals"))
	      {
	    	String sp=value.toLowerCase();
	    	// German zone codes are matched case-insensitively: 'DE:urban' gives '50', and
	    	// 'de:zone:30' gives '30', which is then parsed like any other value.
	    	if (sp.startsWith("de:"))
	    	{
	    		String ss=sp.substring(3);
	    		if (ss.startsWith("zone:")) ss=ss.substring(5);
	    		if (ss.equals("urban")) value="50"; else
	    		if (ss.equals("rural")) value="100"; else
				if (ss.equals("walk")) value="10"; else 
				{
					value=ss; 
				}
	    	} 	   
	    	String vl=value;
	    	float fac=1f;
	        // Unit suffixes are recognised only in lower case. '50 mph' gives
	        // round(50*1.609344)=80, while '7.5' fails because it is parsed as a Long.
	        if (vl.endsWith("km/h"))       vl=vl.substring(0,vl.length()-4);
	        else if (vl.endsWith("km"))    vl=vl.substring(0,vl.length()-2);
	        else if (vl.endsWith("kmh"))   vl=vl.substring(0,vl.length()-3);
	        else if (vl.endsWith("mph"))   { vl=vl.substring(0,vl.length()-3); fac=1.609344f; } // 35 mph = 56.3 km/h
	        vl=vl.trim();
	        int iv;
		    try { iv=Math.round(new Long(vl).intValue()*fac); value=""+iv; }
		    catch (Exception e)  { value=null; }
	       }
	      break;
	    }
	    
	    case TYPE_BOOL       : 
	    case TYPE_BOOL_LIMITED     : 
	    case TYPE_ONEWAY :
	    {
		  // '-1' for ONEWAY and 'limited' for BOOL_LIMITED are kept exactly as written. All other
		  // values must be booleans or their synonyms, e.g. 'True' gives 'yes'.
		  if ((type==TYPE_ONEWAY && value.equals("-1")) || (type==TYPE_BOOL_LIMITED && value.equals("limited")))
		  	break;
		  value=typeValue(value,BOOLEAN_VALUES, BOOLEAN_SYNONYMS);
	      break;
	    }
	    
	    default :
	    	// Reached only with a type code not handled above, such as one passed to addProperty.
	    	throw new IllegalArgumentException("LSIClass "+classToken+" internal error: "+pkey+" has illegal type "+propertyTypes[j]);
	  }


	  
	  // analyze result ..........
	  
	  if (value!=null)
	  {
		  // Both branches mark the tag with 3, so a tag whose key belongs to the class counts as
		  // used even when its value is rejected.
		  tags.used[i]=3;
		 
		  // oret keeps every contributing original 'key=value', joined by ' & ', for the
		  // opdsCombos report.
		  if (oret[j]==null) oret[j]="";
		  else oret[j]+=" & ";
		  oret[j]+=tags.keys.get(i)+"="+tags.valuesOrg.get(i);

		  if (ret[j]==null) ret[j]=value;
		  else if (!ret[j].equals(value))
		  {
			// Wrapping in ';' makes the test match whole items only: with ret 'a;b', 'b' is
			// skipped but 'ab' would be added.
			if ((";"+ret[j]+";").indexOf(";"+value+";")<0)
			{
				vcount[j]++; 
				ret[j]+=";"+value;
			}
		  }
		  // Counts by the tag key as written, not by its synonym.
		  enterPropertyHisto(propertiesHisto,key);
	  }
	  else
	  {
		  tags.used[i]=3;
		  // ovalue is reported because value is already null here.
		  enterWrongType(wrongTypes,type,key,ovalue);
	  }
	}
	
	// Only properties that received at least two distinct values are recorded, keyed by the
	// originals and the result, e.g. 'color=red & colour=blue -> colour=#FF0000;#0000FF'.
	if (opdsCombos!=null)
	{
		for (int i=0;i<oret.length;i++)
		{
			if (vcount[i]<1) continue;
			String s=oret[i]+" -> "+properties[i]+"="+ret[i];
			Integer I=opdsCombos.get(s);
			if (I==null) opdsCombos.put(s, 1);
			else opdsCombos.put(s, I+1);
			
		}
		
	}
	return ret;
  }

  private static String typeValueSingle(String value, HashSet<String> vValues, HashMap<String,String> vSynonyms)
  { 
	  // Trims and lower-cases, then tries the value set before the synonyms. Either table may be
	  // null and is then skipped.
	  String value1=value.trim().toLowerCase();	
	  if (vValues!=null &&  vValues.contains(value1)) 
		  return value1;
	  if (vSynonyms!=null)
	  {
		  value1=vSynonyms.get(value1);
		  if (value1!=null)
			  return value1;
	  }
	  return null;
  }
  
  /** Bsp: value1;value2 */
  private static String typeValue(String value, HashSet<String> vValues, HashMap<String,String> vSynonyms)
  { 
	  StringBuffer ret=new StringBuffer();
	  // Each ';'-separated part is checked on its own and the canonical parts are rejoined; one
	  // bad part rejects the whole value. E.g. 'Yes; nein' gives 'yes;no'. Empty parts fail,
	  // except trailing ones, which split drops, so 'yes;' gives 'yes'.
	  String values[]=value.split(";");
	  for (String s : values)
	  {
		  s=typeValueSingle(s, vValues, vSynonyms);
		  if (s==null) return null;
		  if (ret.length()>0) ret.append(";");
		  ret.append(s);
	  }
	  return ret.toString();
  }
		  
  private void enterPropertyHisto(HashMap<String,HashMap<String,Integer>> propertiesHisto, String key)
  {
	    // Does nothing without a map; otherwise counts per class token, then per tag key.
	    if (propertiesHisto==null) return;
	    HashMap<String,Integer> prop2Count=propertiesHisto.get(classToken);
	    if (prop2Count==null) { prop2Count=new HashMap<String,Integer>(); propertiesHisto.put(classToken,prop2Count); }
	    Integer count=prop2Count.get(key);
	    if (count==null) prop2Count.put(key, 1);
	    else prop2Count.put(key, count+1);
  }

  // wrongTypes: "<key> (<TYPE>)" -> count and map "<classToken>/'<value>'" -> count
  private void enterWrongType(HashMap<String,IO<HashMap<String,Integer>>> wrongTypes, int type, String key, String value)
  {
	    if (wrongTypes==null) return;
	    // E.g. class 'x' with tag maxspeed=fast on a SPEED property adds 1 to the total of
	    // 'maxspeed (SPEED)' and 1 to its entry "x/'fast'".
	    String stk=classToken+"/'"+value+"'";
	    String stt=key+" ("+PROPERTY_TYPES[type]+")";
	    IO<HashMap<String,Integer>> wt=wrongTypes.get(stt);
	    if (wt==null) { wt=new IO<HashMap<String,Integer>>(0,new HashMap<String,Integer>()); wrongTypes.put(stt, wt); }
	    wt.i++;
	    Integer I=wt.obj.get(stk);
	    if (I==null) wt.obj.put(stk, 1);
	    else wt.obj.put(stk, I+1);
  }

  // -----------------------------------------------------------------------
  /** @return the lowest class (compared by classToken) that is clazz1 or one of its upper classes
   *  and also clazz2 or one of its upper classes; null if there is none. */
  public static LSIClass lowestCommonUpperClass(LSIClass clazz1, LSIClass clazz2)
  {
	  // Collects the tokens of clazz1 and all its upper classes, then walks up from clazz2 and
	  // returns the first class whose token is in that set, i.e. the one nearest to clazz2. If
	  // clazz2 is an upper class of clazz1, it is returned itself. Classes under different
	  // top-level classes give null, as does a null argument.
	  HashSet<String> clazzes=new HashSet<String>();
	  LSIClass clazz=clazz1;
	  while (clazz!=null)
	  {
		  clazzes.add(clazz.classToken);
		  if (clazz.upperClass==null) break;
		  clazz=clazz.upperClass;
	  }
	  clazz=clazz2;
	  while (clazz!=null)
	  {
		  if (clazzes.contains(clazz.classToken)) return clazz;
		  if (clazz.upperClass==null) break;
		  clazz=clazz.upperClass;
	  }
	  return null;
  }

}
