/*
 * When called, checks that the owner's database is open and then runs the DAO query with the three
 * stored strings in order.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final String first;
    public final String second;
    public final String third;
    public final Repository owner;

    @Override
    public final Object call() throws Exception {
        this.owner.database.checkOpen();
        return this.owner.database.getDao().query(first, second, third);
    }

    /**
     * The parameter names are shifted by one, but the three strings are stored in the same order
     * they are passed.
     */
    public QueryCallable(Repository receiver, String second, String third, String last) {
        this.owner = receiver;
        this.first = second;
        this.second = third;
        this.third = last;
    }
}
