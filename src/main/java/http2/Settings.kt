package http2

/**
 * Settings exchanged between HTTP/2 peers.
 *
 * Implementation note: this class assumes that setting IDs < 32.
 */
class Settings {
  private var presentFlags:Int = 0
  private val values = IntArray(10)

  /**
   * True only if the setting was stored through set; the stored value itself may be zero.
   */
  operator fun contains(id: Int): Boolean =
          (presentFlags and (1.shl(id))) != 0

  /**
   * Reads the array directly, so an id outside 0 until 10 throws instead of returning a default.
   */
  operator fun get(id: Int): Int = values[id]

  /** Returns the header table size, or -1 if it is not set. */
  fun getHeaderTableSize(): Int {
    val bit = 1.shl(HEADER_TABLE_SIZE)
    return if ((presentFlags and bit) != 0) values[HEADER_TABLE_SIZE] else -1
  }

  fun getInitialWindowSize(): Int {
    val bit = 1.shl(INITIAL_WINDOW_SIZE)
    // Falls back to 65535 when the peer has not sent this setting.
    return if ((presentFlags and bit) != 0) values[INITIAL_WINDOW_SIZE] else DEFAULT_INITIAL_WINDOW_SIZE
  }

  fun getMaxConcurrentStreams(): Int {
    val bit = 1.shl(MAX_CONCURRENT_STREAMS)
    // With no setting received, the stream count is treated as unbounded.
    return if ((presentFlags and bit) != 0) values[MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE
  }

  fun getMaxFrameSize(defaultValue: Int): Int {
    val bit = 1.shl(MAX_FRAME_SIZE)
    return if ((presentFlags and bit) != 0) values[MAX_FRAME_SIZE] else defaultValue
  }

  /**
   * Counts present settings, not array slots: after set(1, x) and set(4, y) this is 2.
   */
  fun size(): Int = Integer.bitCount(presentFlags)

  /** Copies every setting present in [other] into this instance. */
  fun merge(other: Settings) {
    // Settings absent from other keep their current values here; present ones overwrite.
    for (i in 0 until values.size) {
      if (!other.contains(i)) continue
      set(i, other[i])
    }
  }

  /**
   * Stores [value] for the setting [id].
   * @return `this`.
   */
  fun set(id: Int, value: Int): Settings {
      // Ids outside the table are ignored.
    if (id >= 0 && id < values.size) {
        // For example set(4, 100) sets bit 1 shl 4, which is 16.
        presentFlags = presentFlags or (1.shl(id))
        values[id] = value
      }
    return this
  }


  companion object {
    /** Id of the header table size setting. */
    const val HEADER_TABLE_SIZE = 1

    /** Id of the maximum concurrent streams setting. */
    const val MAX_CONCURRENT_STREAMS = 4

    /** Id of the initial window size setting. */
    const val INITIAL_WINDOW_SIZE = 7

    /** Id of the maximum frame size setting. */
    const val MAX_FRAME_SIZE = 5

    const val DEFAULT_INITIAL_WINDOW_SIZE = 65535
  }

}
