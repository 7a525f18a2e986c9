package unnamed

/** The presenter behind a [ProfileView]. */
interface ProfileContract
