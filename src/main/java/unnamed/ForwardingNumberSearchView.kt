package unnamed

/** The view of the forwarding number search, as its presenter drives it. */
typealias ForwardingNumberSearchView = CallScreenView2
