// Stand-in endpoints of the account: sign-in, registration, activation, passwords, profile (part of StandInApiServer, the stand-in for the app's backend API):
// each handler computes its answer from the server's data and the request.
package stubs.server;

final class AccountApi {
    private final StandInApiServer server;

    AccountApi(StandInApiServer server) {
        this.server = server;
    }
}
