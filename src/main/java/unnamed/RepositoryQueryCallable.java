/*
 * Holds a repository and three string arguments, then runs the store's database query with them
 * when call is invoked and returns the result.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RepositoryQueryCallable implements Callable {
    public final Repository repository;
    public final String firstKey;
    public final String secondKey;
    public final String thirdKey;

    public RepositoryQueryCallable(Repository repository, String firstKey, String secondKey, String thirdKey) {
        this.repository = repository;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.thirdKey = thirdKey;
    }

    @Override
    public final Object call() throws Exception {
        // checkReady runs first on every call, before the database is fetched.
        this.repository.store.checkReady();
        return this.repository.store.getDatabase().query(
                this.firstKey, this.secondKey, this.thirdKey);
    }
}
