/*
 * Declares the relay map operations that RelayMap carries out through native calls.
 */
package computer.iroh

interface RelayMapInterface {

    companion object 
    fun contains(url: String): Boolean
    fun `get`(url: String): RelayConfig?
    fun insert(config: RelayConfig) 
    fun isEmpty(): Boolean
    fun len(): UInt
    fun `remove`(url: String): Boolean
    fun `urls`(): List<String> 
}
