package unnamed

/** Posted on /space/question/marked with the space, the topic and the reply: the event the topic's view takes. */
typealias ThreeStringEvent = QuestionMarkedEvent
