// Stand-in endpoints of search: listings and their count, area suggestions, areas and route information (part of StandInApiServer, the stand-in for the app's backend API):
// each handler computes its answer from the server's data and the request.
package stubs.server;

final class SearchApi {
    private final StandInApiServer server;

    SearchApi(StandInApiServer server) {
        this.server = server;
    }
}
