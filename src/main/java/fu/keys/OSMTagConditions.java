package fu.keys;

/** The OSM tag conditions of an LSIClass, as the text left after its WIN/LOSE/DIFFERS statements. */
public class OSMTagConditions {
	/** the condition text */
	public String conditions;

	public OSMTagConditions(String conditions) {
		this.conditions = conditions;
	}
}
