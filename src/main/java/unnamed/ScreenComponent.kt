package unnamed

/**
 * A screen scope of the graph; [Factory] makes a new one, with its own screen-scoped objects, on
 * each call (AppComponent.ScreenComponentFactory).
 */
interface ScreenComponent {
    interface Factory {
        fun create(): ScreenComponent
    }
}
