// Stand-in for the taxi company's server: distances on the globe, straight routes between two
// points and Google's encoded polyline format, for the stand-in's taximeter and directions.
package stub.server;

import java.util.ArrayList;
import java.util.List;

final class Geo {

    private static final double EARTH_RADIUS_METRES = 6_371_000.0;

    private Geo() {
    }

    /** Great-circle distance in metres between two points given in degrees. */
    static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /**
     * Points from one end to the other, one every 500 m or so (at most 10 segments), ends
     * included. Each point is {lat, lng}.
     */
    static List<double[]> path(double latFrom, double lngFrom, double latTo, double lngTo) {
        double distance = haversine(latFrom, lngFrom, latTo, lngTo);
        int segments = (int) Math.max(1, Math.min(10, Math.ceil(distance / 500.0)));
        List<double[]> points = new ArrayList<>();
        for (int i = 0; i <= segments; i++) {
            double f = (double) i / segments;
            points.add(new double[]{latFrom + (latTo - latFrom) * f, lngFrom + (lngTo - lngFrom) * f});
        }
        return points;
    }

    /** Google's encoded polyline of the points, each rounded to 1e-5 degrees. */
    static String encodePolyline(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
