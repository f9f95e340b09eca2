/*
 * Contract for TLS socket handling: test whether an SSLSocket is handled, configure it with a
 * hostname and protocols, read back the selected protocol, and report whether the handling is
 * supported.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SslSocketAdapter {
  boolean matchesSocket(SSLSocket sslSocket);

  void configureSocket(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException;

  String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

  boolean isSupported();
}
