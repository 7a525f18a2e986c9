package unnamed

/** The screen that shows and changes the user's profile settings (location and presence opt-outs). */
interface ProfileView
