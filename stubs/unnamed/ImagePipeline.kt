// Stand-ins for Fresco's image pipeline pieces (invented names here): a request and its source, the
// producer context that carries it with its listener and cancellation callbacks, producers that
// fetch encoded bytes on an executor, the consumer results reach, and the data-source callbacks.
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.os.CancellationSignal
import android.util.Size
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

open class ImageSource(@JvmField val uri: Uri) {
  fun getFile(): File = File(uri.path ?: uri.toString())
}

class ImageRequest(uri: Uri) : ImageSource(uri)

/** Receives what a producer makes. */
interface ConsumerBase {
  fun onNewResult(result: Any?, isLast: Boolean)

  fun onFailure(error: Throwable)

  fun onCancellation()
}

interface ProducerListener {
  fun onProducerStart(context: ProducerContext, producerName: String)

  fun onProducerFinish(context: ProducerContext, producerName: String, succeeded: Boolean)
}

interface ImageProducer {
  fun produceResults(consumer: ConsumerBase, context: ProducerContext)
}

class ProducerContext(@JvmField val request: ImageRequest, @JvmField val listener: ProducerListener) {
  var origin: String? = null
    private set
  var subOrigin: String? = null
    private set
  var isCancelled = false
    private set
  private val callbacks = CopyOnWriteArrayList<TaskCallback>()

  fun setOrigin(origin: String, subOrigin: String) {
    this.origin = origin
    this.subOrigin = subOrigin
  }

  /** A callback added after cancellation is told at once. */
  fun addCallbacks(callback: TaskCallback) {
    callbacks += callback
    if (isCancelled) callback.onCancellationRequested()
  }

  /**
   * Each call tells every callback again. Fresco's context tells its callbacks only on the first
   * cancel.
   */
  fun cancel() {
    isCancelled = true
    callbacks.forEach { it.onCancellationRequested() }
  }
}

/** Encoded bytes that a fetch produced. */
class FetchResult(@JvmField val bytes: ByteArray)

class BufferPool {
  /** Reads the stream to its end into a buffer sized for length bytes. */
  fun read(stream: InputStream, length: Int): ByteArray =
    stream.use { ByteArrayOutputStream(maxOf(length, 32)).apply { it.copyTo(this) }.toByteArray() }
}

/** Fetches a request's encoded bytes on the executor and hands them to the consumer. */
abstract class BaseFetchProducer(private val executor: Executor, private val bufferPool: BufferPool) : ImageProducer {
  @Throws(java.io.IOException::class)
  abstract fun produceResult(imageSource: ImageSource): FetchResult

  abstract fun getProducerName(): String

  fun createResult(stream: InputStream, length: Int): FetchResult = FetchResult(bufferPool.read(stream, length))

  override fun produceResults(consumer: ConsumerBase, context: ProducerContext) {
    executor.execute {
      context.listener.onProducerStart(context, getProducerName())
      try {
        val result = produceResult(context.request)
        context.listener.onProducerFinish(context, getProducerName(), true)
        consumer.onNewResult(result, true)
      } catch (e: Exception) {
        context.listener.onProducerFinish(context, getProducerName(), false)
        consumer.onFailure(e)
      }
    }
  }
}

/** Loads a thumbnail of the request's content through the loader's content resolver. */
class ThumbnailTask(
  private val loader: ThumbnailLoader,
  private val consumer: ConsumerBase,
  private val listener: ProducerListener,
  private val context: ProducerContext,
  private val requestListener: ProducerListener,
  private val requestContext: ProducerContext,
  private val request: ImageRequest,
  private val signal: CancellationSignal,
) : Runnable {
  override fun run() {
    if (signal.isCanceled) return
    listener.onProducerStart(context, NAME)
    val bitmap: Bitmap
    try {
      bitmap = loader.contentResolver.loadThumbnail(request.uri, Size(512, 384), signal)
    } catch (e: Exception) {
      listener.onProducerFinish(context, NAME, false)
      if (signal.isCanceled) consumer.onCancellation() else consumer.onFailure(e)
      return
    }
    listener.onProducerFinish(context, NAME, true)
    consumer.onNewResult(bitmap, true)
  }

  fun cancel() {
    signal.cancel()
  }

  private companion object {
    const val NAME = "LocalThumbnailBitmapSdk29Producer"
  }
}

/** The producer context's cancellation callback; kind 4 cancels a thumbnail task. */
class TaskCallback(@JvmField val kind: Int, private val task: Any) {
  fun onCancellationRequested() {
    (task as ThumbnailTask).cancel()
  }
}

/** A data source whose outcome is reported to its subscribers. */
interface CallbackInfo

interface ResultHandler {
  fun onSuccess(request: CallbackInfo)

  fun onFailure(request: CallbackInfo)

  fun onCancellation(request: CallbackInfo)
}
