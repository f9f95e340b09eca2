/*
 * Runs a request through the host's executor with a configuration refreshed at call time. The
 * current session token (null when there is no session) and the provider's enabled flag are copied
 * in just before execution.
 */
package unnamed;

public final class RequestInvoker implements ActionCallback {
   public final ComponentHost host;
   public final RequestSpec request;
   public final RequestConfig config;
   public final SessionSource session;
   public final FlagProvider provider;

   public RequestInvoker(ComponentHost host, RequestSpec request, RequestConfig config, SessionSource session, FlagProvider provider) {
      this.host = host;
      this.request = request;
      this.config = config;
      this.session = session;
      this.provider = provider;
   }

   @Override
   public final Object invoke() {
      RequestExecutor executor = (RequestExecutor)this.host.executor;
      SessionState state = this.session.current();
      SessionToken token;
      if (state != null) {
         token = state.token();
      } else {
         token = null;
      }

      // Two copies are chained: the first takes the token, and the second takes the flag.
      RequestConfig updated = RequestConfig.copy(RequestConfig.copy(this.config, null, false, null, token, 31), null, this.provider.isEnabled(), null, null, 59);
      return executor.execute(this.request, updated);
   }
}
