// Stand-in: how a request is run: a label, whether it is enabled, extra data and the
// session token it carries.
package unnamed

class RequestConfig(
    @JvmField val label: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val extra: Any?,
    @JvmField val token: SessionToken?,
) {
  companion object {
    /**
     * A copy with the given values, except where mask keeps the current one: bit 1 the label,
     * bit 4 enabled, bit 8 extra, bit 32 the token.
     */
    @JvmStatic fun copy(config: RequestConfig, label: Any?, enabled: Boolean, extra: Any?, token: SessionToken?, mask: Int) =
        RequestConfig(
            if (mask and 1 != 0) config.label else label,
            if (mask and 4 != 0) config.enabled else enabled,
            if (mask and 8 != 0) config.extra else extra,
            if (mask and 32 != 0) config.token else token)
  }
}
