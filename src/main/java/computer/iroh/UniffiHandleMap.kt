package computer.iroh

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Kotlin objects handed to the native side, kept under odd handles (the native library's own
 * handles are even). A cloned handle is a second entry for the same object.
 */
class UniffiHandleMap<T : Any> {
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = AtomicLong(1)

    fun insert(obj: T): Long {
        // getAndAdd(2) from 1 gives 1, 3, 5 and so on, so handles stay odd and never collide with
        // the native side's even handles.
        val handle = counter.getAndAdd(2)
        map[handle] = obj
        return handle
    }

    /**
     * An unknown handle throws InternalException. The clone is a separate entry under a new
     * handle, so each handle must be removed on its own.
     */
    fun clone(handle: Long): Long = insert(get(handle))

    /**
     * An unknown or already removed handle throws rather than returning null.
     */
    fun get(handle: Long): T = map[handle] ?: throw InternalException("UniffiHandleMap.get: Invalid handle")

    fun remove(handle: Long): T = map.remove(handle) ?: throw InternalException("UniffiHandleMap: Invalid handle")
}

/**
 * Marks the constructor that wraps a handle received from the native side.
 */
object UniffiWithHandle

/**
 * Marks the constructor of a placeholder object with no native side.
 */
object NoHandle

interface Disposable {
    fun destroy()
}

/**
 * Frees native objects whose Kotlin wrappers were collected without being destroyed.
 */
interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): Cleanable

    companion object {
        fun create(): UniffiCleaner = object : UniffiCleaner {
            private val cleaner = com.sun.jna.internal.Cleaner.getCleaner()

            override fun register(value: Any, cleanUpTask: Runnable): Cleanable {
                val cleanable = cleaner.register(value, cleanUpTask)
                return object : Cleanable {
                    override fun clean() = cleanable.clean()
                }
            }
        }
    }
}
