package http2

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

/** Callbacks for HTTP/2 stream events. */
interface StreamListener {
  fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean

  fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean

  /**
   * @param streamId the stream identifier for this stream.
   * @param source the stream's data; [byteCount] bytes of it belong to this call.
   * @param last whether this is the last data from the source.
   */
  @Throws(IOException::class)
  fun onData(streamId: Int, source: BufferedSource, byteCount:Int, last: Boolean): Boolean

  fun onReset(streamId: Int, errorCode: ErrorCode)

  companion object {
    /** Accepts every callback and skips any incoming data. */
    @JvmField
    val NO_OP: StreamListener = object : StreamListener {
      override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean {
        return true
      }

      override fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>,last: Boolean): Boolean {
        return true
      }

      @Throws(IOException::class)
      override fun onData(streamId: Int, source: BufferedSource, byteCount:Int, last: Boolean): Boolean {
        // Callers hand over exactly byteCount bytes of the source; skipping them all keeps the
        // next read aligned.
        source.skip(byteCount.toLong())
        // Skipping consumes this call's bytes, so the source is left at the start of whatever
        // follows them.
        return true
      }

      override fun onReset(streamId: Int, errorCode: ErrorCode) = Unit
    }
  }
}
