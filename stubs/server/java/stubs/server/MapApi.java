// Stand-in endpoints of the maps: map pins, pin details, areas by point, zoom and polygon, travel time (part of StandInApiServer, the stand-in for the app's backend API):
// each handler computes its answer from the server's data and the request.
package stubs.server;

final class MapApi {
    private final StandInApiServer server;

    MapApi(StandInApiServer server) {
        this.server = server;
    }
}
