package unnamed;

/**
 * Pairs an endpoint with its address information as given.
 */
public final class EndpointPair {
    public final Endpoint endpoint;
    public final Address info;

    public EndpointPair(Endpoint endpoint, Address info) {
        this.endpoint = endpoint;
        this.info = info;
    }
}
