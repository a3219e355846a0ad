/*
 * Options type that ClientBuilder casts its received options object to when it builds a client.
 */
package app.api.client;

public final class ClientKey implements services.ServiceApi.Options {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
