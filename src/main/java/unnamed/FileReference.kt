/*
 * Groups a file name, thread item id and file id as read-only values set from the constructor.
 */
package unnamed

class FileReference(fileName: String, threadItemId: String, fileId: String) {
	
	val fileName: String
	
	val threadItemId: String
	
	val fileId: String
	
	init {
		this.fileName         = fileName
		this.threadItemId = threadItemId
		this.fileId           = fileId
	}
}
