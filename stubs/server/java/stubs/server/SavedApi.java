// Stand-in endpoints of a user's favourites, enquiries, saved searches and alerts, notifications and devices (part of StandInApiServer, the stand-in for the app's backend API):
// each handler computes its answer from the server's data and the request.
package stubs.server;

final class SavedApi {
    private final StandInApiServer server;

    SavedApi(StandInApiServer server) {
        this.server = server;
    }
}
