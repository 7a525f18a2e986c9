package unnamed

/** Posted on /space/question/marked: the three ids the event carries, in its order. */
class ThreeStringEvent(first: String, second: String, third: String) :
    UiResult.Triple<String, String, String>(first, second, third)
