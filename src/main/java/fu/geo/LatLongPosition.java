package fu.geo;

/** A position given by latitude and longitude in degrees. */
public class LatLongPosition {
    private double latitude;
    private double longitude;

    public LatLongPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }
}
