/*
 * Lazily walks a file tree from a start file, yielding the start itself and every entry below it
 * in top-down or bottom-up order. The iterator keeps a stack with one node per directory being
 * read. Each node hands out its own files, and gotoNext pushes a new node when a child is a
 * directory and pops nodes that run dry. A directory is listed only when its node first needs its
 * children. A missing start yields nothing, and a plain file yields only itself.
 */
package unnamed

import java.io.File
import java.util.ArrayDeque
import kotlin.collections.State
import kotlin.io.FileWalkDirection

internal class FileTreeSequence(private val start: File, private val direction: FileWalkDirection) : ItemSequence<File> {
    /**
     * Fixed at Int.MAX_VALUE, so in practice the depth check in gotoNext never stops a descent.
     */
    private val maxDepth = Int.MAX_VALUE
    /**
     * Each call builds a fresh iterator, so the sequence can be walked more than once.
     */
    override fun iterator(): Iterator<File> = FileTreeIterator()

    abstract class FileNode(val root: File) {
        abstract fun nextFile(): File?
    }
    private abstract class DirectoryNode(rootDir: File) : FileNode(rootDir)

    inner class FileTreeIterator : ComputingIterator<File>() {

        private val stack = ArrayDeque<FileNode>()

        init {
            if (start.isDirectory) {
                stack.push(createNode(start))
            }
            else if (start.isFile) {
                stack.push(SingleFileNode(start))
            }
            else {
                // The start is neither a directory nor a file, for example because it does not
                // exist, so the iterator is finished before the first element.
                state = State.Done
            }
        }

        override fun computeNext() {
            val nextFile = gotoNext()
            if (nextFile != null) setNext(nextFile) else done()
        }

        /** Takes the next file from the top node, dropping spent nodes and descending into subdirectories. */
        private tailrec fun gotoNext(): File? {
            val topNode = stack.peek() ?: return null
            val file = topNode.nextFile()
            if (file == null) {
                stack.pop()
                return gotoNext()
            }
            // A node's own root is returned rather than pushed again, which keeps a directory from
            // being re-entered without end; any other directory becomes a new node. If A lists [B,
            // f] and B holds g, top-down yields A, B, g, f and bottom-up yields g, B, f, A.
            if (file == topNode.root || !file.isDirectory || stack.size >= maxDepth) {
                return file
            }
            stack.push(createNode(file))
            return gotoNext()
        }

        private fun createNode(file: File): DirectoryNode {
            return when (direction) {
                FileWalkDirection.TOP_DOWN -> TopDownDirectoryNode(file)
                FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryNode(file)
            }
        }

        /** Returns the directory's children first and the directory itself last. */
        private inner class BottomUpDirectoryNode(rootDir: File) : DirectoryNode(rootDir) {
            private var rootVisited = false
            private var lazyFiles: Array<File>? = null
            private var index = 0
            private var listFailed = false

            override fun nextFile(): File? {
                // A null listing, for example from an unreadable directory, is remembered so that
                // listFiles is not called again, and the node then yields only its root.
                if (!listFailed && lazyFiles == null) {
                    val lazyFiles = root.listFiles()
                    this.lazyFiles = lazyFiles
                    if (lazyFiles == null) {
                        listFailed = true
                    }
                }
                lazyFiles?.let {
                    if (index < it.size) {
                        return it[index++]
                    }
                }
                if (!rootVisited) {
                    rootVisited = true
                    return root
                } else {
                    return null
                }
            }
        }

        private inner class SingleFileNode(rootFile: File) : FileNode(rootFile) {
            private var visited = false

            override fun nextFile(): File? {
                if (visited) {
                    return null
                } else {
                    visited = true
                    return root
                }
            }
        }

        /** Returns the directory itself first, then its children. */
        private inner class TopDownDirectoryNode(rootDir: File) : DirectoryNode(rootDir) {
            private var rootVisited = false
            private var lazyFiles: Array<File>? = null
            private var index = 0

            override fun nextFile(): File? {
                if (!rootVisited) {
                    rootVisited = true
                    return root
                }
                lazyFiles?.let {
                    if (index >= it.size) return null
                }
                // A null or empty listing ends the node right after its root. Once the directory
                // is listed, index walks the array, and the check above ends the node at the
                // array's end.
                if (lazyFiles == null) {
                    val lazyFiles = root.listFiles()
                    this.lazyFiles = lazyFiles
                    if (lazyFiles == null) {
                        return null
                    }
                    if (lazyFiles.size == 0) {
                        return null
                    }
                }
                return lazyFiles!![index++]
            }
        }
    }
}
