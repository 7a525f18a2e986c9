/*
 * Stores up to ten integer settings, where bit i of set marks slot i as assigned. merge copies
 * only the slots that are assigned in the other instance.
 */
package unnamed

class Http2Settings {
  var set: Int = 0
  val values: IntArray = IntArray(10)

  // Setting 7 holds the initial window size; 65535 while it is unset.
  val initialWindowSize: Int
    get() {
      if ((this.set and 0x80) != 0) {
        return values[7]
      }
      return 65535
    }

  fun set(i: Int, value: Int): Http2Settings {
    if (i >= 0) {
      val values = this.values
      if (i < values.size) {
        // For i = 7 this ORs in 0x80, the bit that initialWindowSize checks.
        set = (1 shl i) or set
        values[i] = value
      }
    }
    return this
  }

  fun merge(other: Http2Settings) {
    for (i in 0 until 10) {
      var isSet = true

      if (((1 shl i) and other.set) == 0) {
        isSet = false
      }

      if (isSet) {
        this.set(i, other.values[i])
      }
    }
  }
}
