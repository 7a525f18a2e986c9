package unnamed

/**
 * A child scope of the graph; [Factory] and [Builder] each make a new one, with its own scoped
 * objects, on each call (AppComponent.ChildComponentFactory, AppComponent.ChildComponentBuilder).
 */
interface ChildComponent {
    interface Factory {
        fun create(): ChildComponent
    }

    interface Builder {
        fun build(): ChildComponent
    }
}
