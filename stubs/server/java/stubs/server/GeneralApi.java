// Stand-in endpoints of contact us, settings and the app's other general calls (part of StandInApiServer, the stand-in for the app's backend API):
// each handler computes its answer from the server's data and the request.
package stubs.server;

final class GeneralApi {
    private final StandInApiServer server;

    GeneralApi(StandInApiServer server) {
        this.server = server;
    }
}
