package gao.core;

import java.util.Map;

/**
 * A geo object stored by the GAO: its GeoData and its attributes by column name. Implementations
 * need a public no-argument constructor that creates both, as the DBManager creates objects from
 * the registered class.
 */
public interface IGeoObject {
    public GeoData getGeoData();

    public Map<String, Object> getAttributeMap();
}
