package unnamed

/**
 * A recorded greeting as the voicemail service uploads it: the file on the device and its type.
 */
class GreetingFile(val path: String, val mimeType: String)
