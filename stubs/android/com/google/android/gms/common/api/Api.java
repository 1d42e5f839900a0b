// Stands in for Google Play services' com.google.android.gms.common.api.Api.
// A plain stand-in for this project: a named token passed to GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
