package fu.keys;

import java.util.HashMap;

/** Registry of the constructed LSIClass objects by class token. Upper classes are registered before their subclasses are constructed. */
public class LSIClassCentre {

	private static HashMap<String, LSIClass> token2class = new HashMap<String, LSIClass>();

	/** registers the class under its token and returns it; a repeated token replaces the earlier class */
	public static LSIClass register(LSIClass lsiClass) {
		token2class.put(lsiClass.classToken, lsiClass);
		return lsiClass;
	}

	/** @return the class registered under the token, null if unknown */
	public static LSIClass lsiClassByToken(String token) {
		return token2class.get(token);
	}
}
