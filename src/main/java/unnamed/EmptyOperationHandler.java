package unnamed;

/** Operation handler that does nothing. */
public class EmptyOperationHandler implements OperationHandler {}
