/*
 * Declares the suspending operations on an outgoing stream. Callers can write bytes, finish it or
 * reset it with an error code, read its id and stopped code, and get or set its priority. Every
 * operation may throw IrohException.
 */
package computer.iroh

public interface SendStreamInterface {
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(IrohException::class)
    public suspend fun `finish`()
    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(IrohException::class)
    public suspend fun `id`(): List<kotlin.UByte> 
    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(IrohException::class)
    public suspend fun `priority`(): kotlin.Int 
    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(IrohException::class)
    public suspend fun `reset`(`errorCode`: kotlin.ULong) 
    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(IrohException::class)
    public suspend fun `setPriority`(`p`: kotlin.Int)
    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(IrohException::class)
    public suspend fun `stopped`(): kotlin.ULong 
    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(IrohException::class)
    public suspend fun `write`(`buf`: kotlin.ByteArray): kotlin.ULong 
    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(IrohException::class)
    public suspend fun `writeAll`(`buf`: kotlin.ByteArray)
    
    
    /**
     * The empty companion object gives callers a target to attach extension functions to the
     * interface itself.
     */
    companion object
    
}
