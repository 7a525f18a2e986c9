/*
 * Work queue contract: enqueue requests, cancel by id, report whether closed.
 */
package unnamed;

public interface Task2 {
    void enqueue(WorkRequest... workRequest);

    void cancel(String id);

    boolean isClosed();
}
