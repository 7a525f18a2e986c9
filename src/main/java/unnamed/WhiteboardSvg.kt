package unnamed

import net.mirivio.protobuf.rtc.RTCWhiteboardData

/**
 * The whiteboard as one SVG document: the elements' XML inside the root container's element, in
 * their order. A root container that is not an svg element is wrapped in one.
 */
fun buildSvg(rootContainer: RTCWhiteboardData.Element, elements: List<RTCWhiteboardData.Element>?): String {
    val root = rootContainer.xmlElement.orEmpty().trim()
    val content = elements.orEmpty().joinToString("") { it.xmlElement.orEmpty() }
    val closeTag = root.lastIndexOf("</")
    val document = when {
        closeTag >= 0 -> root.substring(0, closeTag) + content + root.substring(closeTag)
        root.endsWith("/>") -> {
            val name = Regex("^<([\\w:-]+)").find(root)?.groupValues?.get(1) ?: "g"
            root.dropLast(2) + ">" + content + "</" + name + ">"
        }
        else -> root + content
    }
    return if (document.startsWith("<svg")) document
    else "<svg xmlns=\"http://www.w3.org/2000/svg\">$document</svg>"
}
