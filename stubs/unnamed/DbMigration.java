package unnamed;

import androidx.room.migration.Migration;

/**
 * Adapter: Room's Migration under the name ServiceFactory's binding 2 takes, with the start and end
 * versions also as the byte fields that binding reads (R8 narrowed them); Room reads its own int
 * fields.
 */
public abstract class DbMigration extends Migration {
    public final byte startVersion;
    public final byte endVersion;

    public DbMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
        this.startVersion = (byte) startVersion;
        this.endVersion = (byte) endVersion;
    }
}
