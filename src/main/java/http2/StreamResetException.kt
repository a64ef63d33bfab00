package http2

import java.io.IOException

/**
 * The code stays on errorCode so callers can inspect it without parsing the message.
 */
class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: " + errorCode)
