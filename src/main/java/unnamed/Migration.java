/*
 * Base for a step from startVersion to endVersion; subclasses apply the step to the np database in
 * migrate.
 */
package unnamed;

public abstract class Migration {
    public final int endVersion;
    public final int startVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(np database);
}
