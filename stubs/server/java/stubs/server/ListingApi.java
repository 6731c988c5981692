// Stand-in endpoints of listings and developments: details, views, leads, enquiries, reports, agencies (part of StandInApiServer, the stand-in for the app's backend API):
// each handler computes its answer from the server's data and the request.
package stubs.server;

final class ListingApi {
    private final StandInApiServer server;

    ListingApi(StandInApiServer server) {
        this.server = server;
    }
}
