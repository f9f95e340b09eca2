/*
 * Pairs an iroh Endpoint with an EndpointAddr in two final fields and adds no behaviour of its
 * own.
 */
package unnamed;

import computer.iroh.Endpoint;
import computer.iroh.EndpointAddr;

public final class EndpointPair {
    public final Endpoint endpoint;
    public final EndpointAddr info;

    public EndpointPair(Endpoint endpoint, EndpointAddr info) {
        this.endpoint = endpoint;
        this.info = info;
    }
}
