// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (play-services-auth, not
// served here): what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    /**
     * Unlike the real DEFAULT_SIGN_IN, which asks for the user's id and basic profile, this one
     * asks for nothing: email and profile stay false and no server client id is set.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().build();

    final boolean email;
    final boolean profile;
    final String serverClientId;

    private GoogleSignInOptions(Builder builder) {
        email = builder.email;
        profile = builder.profile;
        serverClientId = builder.serverClientId;
    }

    public static final class Builder {
        private boolean email;
        private boolean profile;
        private String serverClientId;

        private Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            email = options.email;
            profile = options.profile;
            serverClientId = options.serverClientId;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            if (serverClientId == null || serverClientId.isEmpty()) {
                throw new IllegalArgumentException("serverClientId must not be empty");
            }
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(this);
        }
    }
}
