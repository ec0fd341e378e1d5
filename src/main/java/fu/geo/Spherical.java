package fu.geo;

/** Spherical approximation of the earth's surface.
 Distance-related method arguments are always in meters, angles of coordinates in degrees. */
public class Spherical {
	
	public static final double MEAN_EARTH_RADIUS = 6371000.785; // in meters

	// shortcuts
    private static final double piDiv180 = Math.PI / 180;
	private static final double epsilon_angle = 1.0E-7;
	private static final double epsilon_angleRad = epsilon_angle * piDiv180; // epsilon_angle in radians


	/** 
	precompute values of a distance circle; use them with isInsideDistanceCircle to determine, if some point is inside
	@param centreLat in degrees
	@param centreLong in degrees
	@param radiusMeters distance away from centre allowed, positive value, no check for this
	@return radians of centreLat, radians of centreLong, sinus of centreLat, cosinus of centreLat, cosinus of the central angle of the radius
	*/
	public static double[] precomputeDistanceCircle(final double centreLat, final double centreLong, final double radiusMeters) {
		double[] pC=new double[5];
		final double thetaCentreLat=centreLat*piDiv180;
		final double phiCentreLong =centreLong*piDiv180;
		pC[0]=thetaCentreLat;
		pC[1]=phiCentreLong;
		pC[2]=Math.sin(thetaCentreLat);
		pC[3]=Math.cos(thetaCentreLat);
		// The central angle is arc length divided by the radius; for example 1000 m gives about
		// 1.5696e-4 rad. The cosine test holds only while this angle stays within [0,pi], that is
		// for radii up to about 2.0015e7 m.
		final double angle=radiusMeters/MEAN_EARTH_RADIUS;   // central angle in radians
		pC[4]= Math.cos(angle);   // use this to check if inside
		return pC;
	}
	
	/** Cosinus is monotonically decreasing on [0,pi], so a point is inside iff the cosinus of its central angle to the centre is greater than the precomputed one.
	@param pCi precomputed values by call to precomputeDistanceCircle(-,-,-)
	@return tested point is within the circle or (nearly) equals its centre */
	public static boolean isInsideDistanceCircle(final double[] pCi, final double lat, final double lon)
	{
		final double thetaLat=lat*piDiv180;
		final double phiLong=lon*piDiv180;
		// Points within 1e-7 degrees of the centre on both axes count as inside even for radius 0.
		// Rounding could leave the cosine sum just below pCi[4]=1, and the strict comparison would
		// then fail.
		if (Math.abs(pCi[0] - thetaLat)< epsilon_angleRad && Math.abs(pCi[1] - phiLong)< epsilon_angleRad) // `nearly` the centre
		return true;
		return 
			pCi[4]<pCi[2]* Math.sin(thetaLat) +
				       Math.cos(pCi[1]-phiLong)* pCi[3] *
					    Math.cos(thetaLat);
	} 
	
	/** @return (wgs84-) latitude that is so many meters north of the argument */
	public static double latitudeNorthOf(final double fmLat, final double fmLong, final double deltaMetersNorth) {
		// One degree of latitude is R*pi/180, about 111195 m. For example, 1000 m north adds about
		// 0.008993 degrees, and fmLong is not used.
		return fmLat + deltaMetersNorth/MEAN_EARTH_RADIUS/piDiv180; 
	}
	
	/** The lines of longitude come together at the poles, so we need the latitude as reference 
	@return (wgs84-) longitude that is so many meters east of the argument*/
	public static double longitudeEastOf(final double fmLat,final double fmLong, final double deltaMetersEast) {
		// The divisor is meters per degree of longitude at fmLat, measured along a great circle.
		// It shrinks toward 0 near the poles.
		return fmLong + deltaMetersEast/greatCircleMeters(fmLat,0d,fmLat,1d); 
	}

	/** angles of the coordinates in degrees
	@return the great circle angle between in radians */
	public static double greatCircleAngle(double wgsLat1, double wgsLong1, double wgsLat2, double wgsLong2) {
			// Points closer than 1e-7 degrees (about 0.011 m) return 0. Rounding can still push the
			// acos argument of farther points just above 1, so it is capped at 1 to keep NaN out.
			if (Math.abs(wgsLat1-wgsLat2)<epsilon_angle && Math.abs(wgsLong1-wgsLong2)<epsilon_angle)
				return 0d;
		final double theta1=wgsLat1*piDiv180;
		final double phi1 = wgsLong1*piDiv180;
		final double theta2=wgsLat2*piDiv180;
		final double phi2 = wgsLong2*piDiv180;
		return Math.acos(Math.min(1d, Math.sin(theta1)*Math.sin(theta2)+Math.cos(phi1-phi2)*Math.cos(theta1)*Math.cos(theta2)));
	}
	
	/** Great circle angle reusing precomputed radians and sinus/cosinus values
	@param fromRadLat in radians
	@param fromRadLong in radians
	@param toRadLat in radians
	@param toRadLong in radians
	@return the great circle angle between in radians */
	private static double greatCircleAnglePrecomputed(final double fromRadLat, final double fromRadLong, final double toRadLat, 
			final double toRadLong, double fromRadLatSin, double toRadLatSin, double fromRadLatCos, double toRadLatCos) {
		if (Math.abs(fromRadLat-toRadLat)<epsilon_angleRad && Math.abs(fromRadLong-toRadLong)<epsilon_angleRad)
			return 0d;
		return Math.acos(Math.min(1d, fromRadLatSin*toRadLatSin+Math.cos(fromRadLong-toRadLong)*fromRadLatCos*toRadLatCos));
	}
	
	/** @return distance between in meters */
	public static double greatCircleMeters(final double wgsLat1, final double wgsLong1, final double wgsLat2, final double wgsLong2) {
		return MEAN_EARTH_RADIUS*greatCircleAngle(wgsLat1,wgsLong1,wgsLat2,wgsLong2);
	}
	
		/** @return unsigned angle in degrees between great line from p1 through p2 and great line from p1 through p3 */
	public static double surfaceAngle(final double wgsLat1, final double wgsLong1, final double wgsLat2, final double wgsLong2, final double wgsLat3, final double wgsLong3) {
		final double angle_a = greatCircleAngle(wgsLat1,wgsLong1,wgsLat2,wgsLong2); 
		final double angle_b = greatCircleAngle(wgsLat1,wgsLong1,wgsLat3,wgsLong3);
		// (cos(c) - cos(a) × cos(b))/(sin(a) × sin(b))
		final double angle_ccos=(Math.cos(greatCircleAngle(wgsLat2,wgsLong2,wgsLat3,wgsLong3))-Math.cos(angle_a)*Math.cos(angle_b))/(Math.sin(angle_a)*Math.sin(angle_b)) ;
		double rounded=angle_ccos;
		// Rounding can take the quotient slightly outside [-1,1], where acos returns NaN. A NaN
		// quotient, which occurs when p2 or p3 equals p1 and a sine is 0, passes through both
		// clamps.
		if (rounded>1) rounded=1;
		if (rounded<-1) rounded=-1;
		
		return Math.acos(rounded)/piDiv180; 

	}
	
	/** The sign is determined by the side of the plane through the origin, p2 and p3 on which p1 lies
	@return signed angle in degrees between great line from p1 through p2 and great line from p1 through p3 */
	public static double signedSurfaceAngle(final double wgsLat1, final double wgsLong1, final double wgsLat2, final double wgsLong2, final double wgsLat3, final double wgsLong3) {
		final double[] p1=latLongToCartesian(wgsLat2, wgsLong2);
		final double[] p2=latLongToCartesian(wgsLat3, wgsLong3);
		final double[] p0=latLongToCartesian(wgsLat1, wgsLong1);
		final double[] gradOf12=vectorProduct(p1, p2);  // normal vector of the plane through origin, p2 and p3
		// A positive dot product with the normal of (p2, p3) gives -1. Swapping p2 and p3 in the
		// cross product flips every sign.
		final int sign = ( ( gradOf12[0] * p0[0] + gradOf12[1] * p0[1] + gradOf12[2] * p0[2]) > 0 ) ? -1 : 1;
		return sign * surfaceAngle(wgsLat1, wgsLong1, wgsLat2, wgsLong2, wgsLat3, wgsLong3);
	}
	
	/** @return signed angle in degrees at p1 between the great line towards the north pole and the great line towards p2 */
	public static double northAngle(final double wgsLat1, final double wgsLong1, final double wgsLat2, final double wgsLong2) {
		// The north pole stands in as p2; its longitude is arbitrary, so 0 is used.
		return signedSurfaceAngle(wgsLat1,wgsLong1,90d,0d, wgsLat2,wgsLong2);
	}

	/** @return area of the spherical triangle in square meters */
	public static double sphericTriangleArea(double wgsLat1, double wgsLong1, double wgsLat2, double wgsLong2, double wgsLat3, double wgsLong3) {
		final double angle_a = greatCircleAngle(wgsLat1,wgsLong1,wgsLat2,wgsLong2); // arc
		final double angle_b = greatCircleAngle(wgsLat1,wgsLong1,wgsLat3,wgsLong3);
		final double angle_c = greatCircleAngle(wgsLat2,wgsLong2,wgsLat3,wgsLong3);
		final double angle_s = (angle_a+angle_b+angle_c)/2;
		// L'Huilier's theorem
		double area = 4*Math.atan(Math.sqrt(Math.tan(angle_s/2)*Math.tan((angle_s-angle_a)/2)*Math.tan((angle_s-angle_b)/2)*Math.tan((angle_s-angle_c)/2)));
		// Near-collinear points can make a factor of the product slightly negative through
		// rounding, so the sqrt returns NaN.
		if (Double.isNaN(area))
			area=0; // degenerated case, defined area 0 
		return MEAN_EARTH_RADIUS*MEAN_EARTH_RADIUS*area;
	}

	/** @return the smaller sum of the two triangle decompositions in square meters */
	public static double sphericQuadrangleArea(double wgsLat1, double wgsLong1, double wgsLat2, double wgsLong2, double wgsLat3, double wgsLong3, double wgsLat4, double wgsLong4) {
		// Triangle areas are unsigned. A diagonal lying outside a non-convex quadrangle overcounts
		// area, so the smaller decomposition is taken.
		return Math.min(sphericTriangleArea(wgsLat1,wgsLong1,wgsLat2,wgsLong2,wgsLat3,wgsLong3)+sphericTriangleArea(wgsLat1,wgsLong1,wgsLat3,wgsLong3,wgsLat4,wgsLong4),
				       sphericTriangleArea(wgsLat2,wgsLong2,wgsLat3,wgsLong3,wgsLat4,wgsLong4)+sphericTriangleArea(wgsLat2,wgsLong2,wgsLat4,wgsLong4,wgsLat1,wgsLong1));
	}

	/** @return area of the polygon in square meters */
	public static double sphericPolygonArea(final double lats[], final double longs[]) {
		// reference point: mean of the vertices
		double lat_sum=0, long_sum=0;
		for(int inx = 0; inx < lats.length; inx++) {
			lat_sum = lat_sum+lats[inx]; long_sum = long_sum+longs[inx];
		}
		// The reference point is the arithmetic mean of the degree values. Empty arrays give 0/0,
		// which is NaN. longs must have at least lats.length entries.
		final double lat_center=lat_sum/lats.length; final double long_center=long_sum/lats.length;
		
		// sum of signed triangle areas between each edge and the reference point
		double fmLa, fmN, toLa, toN, centLa, ct_long;
		double area=0d;
		for(int k = 0; k < lats.length; k++) {
			// The modulo closes the ring from the last vertex back to the first. A repeated first
			// vertex at the end only adds a degenerate triangle of area 0.
			fmLa = lats[k]; fmN = longs[k]; toLa = lats[(k+1)%lats.length]; toN = longs[(k+1)%lats.length];
			centLa=lat_center; ct_long=long_center;
			// Each triangle gets +1 or -1 from the planar cross product in degree space, so parts
			// of triangles outside the polygon cancel. The abs on the result makes the area
			// independent of vertex order.
			area=area+sphericTriangleArea(fmLa,fmN,toLa,toN,centLa,ct_long)
			    *(-1+2*(((fmLa-toLa)*(ct_long-toN)-(centLa-toLa)*(fmN-toN)>0)?1:0));
		}
		return Math.abs(area);
	}

	/** @param wgsLat in degrees
	@param wgsLong in degrees
	@return x, y, z in meters, with the middle of the earth at the origin */
	public static double[] latLongToCartesian(double wgsLat, double wgsLong) {
		final double thetaCentreLat=wgsLat*piDiv180;
		final double phiCentreLong =wgsLong*piDiv180;
		final double inPlaneR=Math.cos(thetaCentreLat) * Spherical.MEAN_EARTH_RADIUS;
		// Longitude 0 lies on the x axis and the north pole on +z.
		return new double[] {inPlaneR*Math.cos(phiCentreLong), inPlaneR*Math.sin(phiCentreLong),  Math.sin(thetaCentreLat) * Spherical.MEAN_EARTH_RADIUS}; // x, y, z
	}

	/** inverse of latLongToCartesian
	@return lat, long */
	public static double[] cartesianToLatLong(double a_X, double a_Y, double a_Z) {
		return new double[] { // atan2() .. because of possibly negative longitude
			Math.asin(a_Z/Spherical.MEAN_EARTH_RADIUS)/piDiv180,
			(Math.atan2(a_Y,a_X))/piDiv180};
	}

	/** @param wgsLat, wgsLong of known point p towards which we determine the shortest distance
	@param wgsLat1, wgsLong1, wgsLat2, wgsLong2 endpoints of the great line of concern
	@param onlyBetweenEndpoints true means, a foot outside of the endpoints is replaced by the nearer endpoint
	@return {latitude, longitude of foot point on great line, distance from p to it in meters, fraction where that point is located on the way from p1 to p2, distance between p1 and p2 in meters} <br/>
	    If onlyBetweenEndpoints, then the fraction is 0 or 1 if the foot is replaced by one of the endpoints.
*/
	public static double[] metersToGreatCircle(double wgsLat, double wgsLong, double wgsLat1,
			double wgsLong1, double wgsLat2, double wgsLong2, boolean onlyBetweenEndpoints) {
		final double[] pointXYZ= Spherical.latLongToCartesian(wgsLat,wgsLong);		// our 3D spatial point
	    final double[] from=latLongToCartesian(wgsLat1, wgsLong1); // endpoint 1 of line
	    final double[] to=latLongToCartesian(wgsLat2, wgsLong2); // endpoint 2
	    return metersToGreatCircleCart(wgsLat, wgsLong, wgsLat1, wgsLong1, wgsLat2, wgsLong2, pointXYZ, from, to, onlyBetweenEndpoints);
	}
	
	private static double[] metersToGreatCircleCart(double wgsLat, double wgsLong, double wgsLat1,
			double wgsLong1, double wgsLat2, double wgsLong2, double[] pointXYZ, final double[] from, final double[] to, boolean onlyBetweenEndpoints) {
		double[] grad_plane_tofrom=vectorProduct(from , to);     // normal vector of the plane through 0, to and from
		// n x (p x n) = p|n|^2 - n(p.n) is p's in-plane part scaled by |n|^2; normalizeTo removes
		// that scale. Identical or antipodal endpoints, or a point on the plane's normal, give a
		// zero vector and NaN coordinates.
		double[] fmpL=vectorProduct(grad_plane_tofrom , vectorProduct(pointXYZ , grad_plane_tofrom));  // projection of the point into that plane
		normalizeTo(fmpL, MEAN_EARTH_RADIUS);    // force the foot to the surface

		double[] footWgsLatLong=cartesianToLatLong(fmpL[0], fmpL[1], fmpL[2]);
		  final double tht1 = wgsLat1*piDiv180; 
		  final double phi1 = wgsLong1*piDiv180; 
		  final double stht1 = Math.sin(tht1); 
		  final double ctht1 = Math.cos(tht1); 
		  final double tht2 = wgsLat2*piDiv180; 
		  final double phi2 = wgsLong2*piDiv180; 
		  final double stht2 = Math.sin(tht2); 
		  final double ctht2 = Math.cos(tht2); 
		  final double thtf = footWgsLatLong[0]*piDiv180; 
		  final double phif = footWgsLatLong[1]*piDiv180; 
		  final double sthtf = Math.sin(thtf); 
		  final double cthtf = Math.cos(thtf); 
		double fraction;
		final double pDist=greatCircleAnglePrecomputed(tht1, phi1, tht2, phi2, stht1, stht2, ctht1, ctht2) * MEAN_EARTH_RADIUS;
		final double pDist1=greatCircleAnglePrecomputed(tht1, phi1, thtf, phif, stht1, sthtf, ctht1, cthtf) * MEAN_EARTH_RADIUS;
		final double pDist2=greatCircleAnglePrecomputed(thtf, phif,tht2, phi2, sthtf, stht2, cthtf, ctht2) * MEAN_EARTH_RADIUS;
		// The foot lies beyond p2 when its distance from p1 exceeds both the segment length and
		// its distance to p2. For example, segment 100 m and foot 150 m from p1 give a fraction of
		// 1.5.
		if (pDist1>pDist && pDist1>pDist2) {
			// beyond end of line
			if (onlyBetweenEndpoints) {
				fraction=1;
				footWgsLatLong[0]=wgsLat2; footWgsLatLong[1]=wgsLong2;
			} else
				fraction=pDist1/pDist;
		}  else if (pDist2>pDist && pDist2>pDist1) {
			// before start of line
			if (onlyBetweenEndpoints) {
				// In the unclamped case, a foot 130 m from p2 on a 100 m segment gives 1-130/100 =
				// -0.3.
				fraction=0;
				footWgsLatLong[0]=wgsLat1; footWgsLatLong[1]=wgsLong1;
			} else
				fraction=1-pDist2/pDist;
		} else
			fraction=pDist1/pDist;
		
		// The distance is taken to the possibly replaced foot, so with clamping it is the distance
		// to the nearer endpoint.
		return new double[]{footWgsLatLong[0], footWgsLatLong[1], greatCircleMeters(wgsLat, wgsLong, footWgsLatLong[0], footWgsLatLong[1]), fraction, pDist};
	}

	private static double[] vectorProduct(double[] from, double[] to) {
		return new double[]{from[1]*to[2]-from[2]*to[1], from[2]*to[0]-from[0]*to[2], from[0]*to[1]-from[1]*to[0]};
	}

	private static void normalizeTo(double[] a_V, double a_target_length) {
		final double len_cc=Math.sqrt(a_V[0]*a_V[0]+a_V[1]*a_V[1]+a_V[2]*a_V[2]);
		a_V[0]=a_V[0]*(a_target_length/len_cc);
		a_V[1]=a_V[1]*(a_target_length/len_cc);
		a_V[2]=a_V[2]*(a_target_length/len_cc);
	}

	/** @param wgsLat, wgsLong of known point p towards which we determine the shortest distance
	@return see metersToLineString(wgsLat, wgsLong, lats, longs, fromPosNr, toPosNr) for the whole line string */
	public static double[] metersToLineString(double wgsLat, double wgsLong, double[] lats, double[] longs) {
		return metersToLineString(wgsLat, wgsLong, lats, longs, 0, lats.length-1);
	}
	
	/** @param wgsLat, wgsLong of known point p towards which we determine the shortest distance
	@param fromPosNr first index to consider in lats, longs
	@param toPosNr last index to consider in lats, longs, may be smaller than fromPosNr
	@return {latitude, longitude of line point that minimizes distance, shortest distance in meters, fraction along the whole line to nearest point, number of the segment for this, fraction within that segment, length of the whole line in meters}
*/
	public static double[] metersToLineString(double wgsLat, double wgsLong, double[] lats, double[] longs, int fromPosNr, int toPosNr) {
		// The start of 1E10 for pDistMeters exceeds any great-circle distance (at most about 2.0e7
		// m), so any non-NaN first segment becomes the first best.
		double pDistLat=-1d, pDistLong=-1, pDistMeters=1E10, between=-1, pDistEnds=0,overall_linelength_tv=0;
		int lineBlock=-1;
		double[] pT1 = null;
		// Equal indices would yield no segment and a 0/0 fraction.
		if(fromPosNr==toPosNr) throw new IllegalArgumentException("fromPosNr==toPosNr=="+fromPosNr);
		final int direction;
		final int posLength;
		// When going backwards, segment numbers still count from fromPosNr in walking order.
		if(fromPosNr>toPosNr) {
			direction=-1;
			posLength=fromPosNr-toPosNr;
		} else {
			direction=1;
			posLength=toPosNr-fromPosNr;
		}
		final double[] fmLG = Spherical.latLongToCartesian(wgsLat, wgsLong);
		// the converted end point of a segment is reused as start point of the next one
        for(int inx = 0; inx < posLength; inx++) {
    		final int l=fromPosNr + inx*direction;
    		final double pFromLat = lats[l]; final double pFromLong = longs[l]; 
    		final double pToLat = lats[l+direction]; final double pToLong = longs[l+direction]; 
        	double[] pF1 = ((pT1==null)?Spherical.latLongToCartesian(pFromLat, pFromLong):pT1); 
        	pT1=Spherical.latLongToCartesian(pToLat, pToLong);
		    double[] pFPT = metersToGreatCircleCart(wgsLat, wgsLong, pFromLat, pFromLong, pToLat, pToLong, fmLG, pF1, pT1, true);
		    // The strict comparison keeps the earlier segment on ties, such as a shared vertex.
		    if (pFPT[2]<pDistMeters) { //new best
				pDistMeters = pFPT[2]; pDistLat=pFPT[0]; pDistLong=pFPT[1];
				// The distance along the line is the lengths of earlier segments plus this
				// segment's fraction, which clamping keeps within [0,1].
				pDistEnds=overall_linelength_tv+pFPT[4]*pFPT[3];
				lineBlock=inx;
				between = pFPT[3];
			}
			overall_linelength_tv=overall_linelength_tv+pFPT[4];
		}
		// The segment number is returned as a double in the array.
		return new double[] {pDistLat,pDistLong,pDistMeters, pDistEnds/overall_linelength_tv, lineBlock, between, overall_linelength_tv};
	}

}
