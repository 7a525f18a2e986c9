/*
 * Exposes a fixed array of ByteStrings as a random-access list. The companion encodes a sorted
 * range of byte strings as a flat trie of ints in a Buffer2. At each byte position writeTrie
 * writes a select node when the strings differ there: the choice count, the prefix result index,
 * the distinct bytes, then one entry per byte. When the strings agree it writes an infix node: the
 * negated shared-byte count, the prefix result index, the shared bytes, then one entry. An entry
 * is a result from trieIndices or a negated offset to a child node. Child nodes are built
 * recursively in a separate buffer and appended after the parent, with all offsets counted in
 * ints.
 */
package unnamed

import java.util.RandomAccess
import okio.ByteString

class ByteStringTrieList(private val segments: Array<ByteString>, private val trieIndices: IntArray) : pa5<ByteString>(), RandomAccess {

    override fun c(): Int = segments.size

    override operator fun get(index: Int) = segments[index]

    override fun contains(element: ByteString) = super.contains(element)

    override fun indexOf(element: ByteString) = super.indexOf(element)

    override fun lastIndexOf(element: ByteString) = super.lastIndexOf(element)

    companion object {

        // Preconditions: indexFrom < indexTo, each string has at least selectOffset bytes, and the
        // strings are sorted so that equal bytes at selectOffset sit next to each other.
        // rootOffset is the int offset trieBuffer will have in the final output, which makes the
        // child offsets absolute.
        fun writeTrie(rootOffset: Long, trieBuffer: Buffer2, selectOffset: Int, byteStrings: List<ByteString>, indexFrom: Int, indexTo: Int, trieIndices: List<Int>) {
            require(indexFrom < indexTo)

            for (i in indexFrom until indexTo) {
                require(byteStrings[i].size >= selectOffset)
            }

            var a = byteStrings[indexFrom]
            val b = byteStrings[indexTo - 1]

            var from = indexFrom
            var trieIndex = -1
            // A string that ends exactly here is a complete match at this node, and sorting puts
            // it first. For example, with "a", "ab" and "ac" at offset 1, the index of "a" becomes
            // the node's prefix result and the scan starts at "ab".
            if (selectOffset == a.size) {
                trieIndex = trieIndices[from] // The result is here!
                from++
                a = byteStrings[from]
            }

            // With sorted input, equal first and last bytes mean every string in the range shares
            // this byte.
            if (a[selectOffset] != b[selectOffset]) {
                // If the bytes don't match, we need to select over them.
                var selectChoiceCount = 1
                for (i in from + 1 until indexTo) {
                    if (byteStrings[i - 1][selectOffset] != byteStrings[i][selectOffset]) {
                        selectChoiceCount++
                    }
                }

                // Children start after two header ints, the ints already written and two ints per
                // choice. For example, rootOffset 0, an empty buffer and 3 choices give 8.
                val infixOffset = rootOffset + 2 + bufferSize(trieBuffer) + 2 * selectChoiceCount
                trieBuffer.writeInt(selectChoiceCount)
                trieBuffer.writeInt(trieIndex)

                for (i in from until indexTo) {
                    if (i == from || byteStrings[i][selectOffset] != byteStrings[i - 1][selectOffset]) {
                        trieBuffer.writeInt(byteStrings[i][selectOffset].toInt() and 0xff)
                    }
                }

                val childNodesBuffer = Buffer2()

                var rangeStart = from
                while (rangeStart < indexTo) {
                    val byteAtSelectOffset = byteStrings[rangeStart][selectOffset]
                    var rangeEnd = indexTo
                    for (j in rangeStart + 1 until indexTo) {
                        if (byteAtSelectOffset != byteStrings[j][selectOffset]) {
                            rangeEnd = j
                            break
                        }
                    }
                    // A single string that ends on this byte stores its result index directly
                    // instead of pointing to a child node.
                    if (rangeStart + 1 == rangeEnd && selectOffset + 1 == byteStrings[rangeStart].size) {
                        // This was the final byte! Write its trie index and we're done.
                        trieBuffer.writeInt(trieIndices[rangeStart]) // The result is here!
                    } else {
                        // Negative values mark child offsets, which keeps them apart from result
                        // indexes, which are zero or more. The child's position is infixOffset
                        // plus the ints already in childNodesBuffer.
                        trieBuffer.writeInt(-1 * (bufferSize(childNodesBuffer) + infixOffset).toInt())
                        writeTrie(
                                infixOffset,
                                childNodesBuffer,
                                selectOffset + 1,
                                byteStrings,
                                rangeStart,
                                rangeEnd,
                                trieIndices
                        )
                    }
                    rangeStart = rangeEnd
                }

                // Children go right after this node's entries, which is where the offsets from
                // infixOffset point.
                trieBuffer.write(childNodesBuffer)
            } else {
                // If the bytes match, we need to infix over them.
                val commonPrefixLength = minOf(a.size, b.size)
                var infixByteCount = 0
                for (i in selectOffset until commonPrefixLength) {
                    if (a[i] != b[i]) break
                    infixByteCount++
                }

                // Children start after two header ints, the shared bytes and one entry. For
                // example, with "abc" and "abd" at offset 0 the node is -2, -1, 'a', 'b', then a
                // pointer to offset 5 where the select node on 'c' and 'd' begins.
                val infixOffset = rootOffset + 2 + bufferSize(trieBuffer) + infixByteCount + 1
                trieBuffer.writeInt(-1 * infixByteCount)
                trieBuffer.writeInt(trieIndex)

                for (i in selectOffset until selectOffset + infixByteCount) {
                    trieBuffer.writeInt(a[i].toInt() and 0xff)
                }

                // With one string left it must end right after the shared bytes; the check
                // enforces this.
                if (from + 1 == indexTo) {
                    // We are done: no more suffixes.
                    check(selectOffset + infixByteCount == byteStrings[from].size)
                    trieBuffer.writeInt(trieIndices[from]) // The result is here!
                } else {
                    // We have several ranges. Recurse!
                    val comesNext = Buffer2()
                    // The recursion continues at the first byte after the shared run, over the
                    // same range of strings.
                    trieBuffer.writeInt(-1 * (bufferSize(comesNext) + infixOffset).toInt())
                    writeTrie(
                            infixOffset, comesNext, selectOffset + infixByteCount, byteStrings,
                            from, indexTo, trieIndices
                    )
                    trieBuffer.write(comesNext)
                }
            }
        }

        /**
         * Number of 32-bit ints written to the buffer.
         */
        fun bufferSize(buffer: Buffer2): Long = buffer.size / 4
    }
}
