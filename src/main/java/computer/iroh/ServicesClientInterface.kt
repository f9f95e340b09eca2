/*
 * Declares the suspending operations of a services client, each able to throw IrohException:
 * reading and setting its name, ping, pushMetrics, and submitNetworkDiagnostics, which returns a
 * DiagnosticsSummary. ServicesClient implements these over native calls.
 */
package computer.iroh

public interface ServicesClientInterface {
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(IrohException::class)
    public suspend fun `name`(): kotlin.String? 
    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(IrohException::class)
    public suspend fun `ping`()
    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(IrohException::class)
    public suspend fun `pushMetrics`()
    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(IrohException::class)
    public suspend fun `setName`(`name`: kotlin.String)
    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(IrohException::class)
    public suspend fun `submitNetworkDiagnostics`(`send`: kotlin.Boolean): DiagnosticsSummary 
    
    
    companion object
    
}
