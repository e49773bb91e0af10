package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.garveno.baic2.core.data.db.Baic2Database_Impl;

/**
 * One upgrade step of Baic2Database, from {@link #startVersion} to {@link #endVersion}; {@link #kind}
 * tells the twenty steps apart. What each step changed in the app's history is not known (no file
 * holds the step bodies), so every step brings the database to the shape SchemaDelegate declares
 * for version 21, as far as that shape can be reached without losing rows: a missing table or index
 * is created as createAllTables creates it, and a column the table lacks is added, NOT NULL columns
 * with the empty value of their type (0, '' or '[]' for a *Json column). Renamed or retyped columns
 * cannot be told apart from new ones and are not carried over.
 */
public final class MigrationStep extends DbMigration {
    public final byte kind;

    private static final Pattern CREATE_TABLE = Pattern.compile("CREATE TABLE IF NOT EXISTS `(\\w+)` \\((.*)\\)");
    private static final Pattern COLUMN = Pattern.compile("`(\\w+)` (INTEGER|TEXT|REAL)([^,]*)");

    public MigrationStep(int startVersion, int endVersion, byte kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        ConnectionRef db = new ConnectionRef(connection);
        // The statements of createAllTables, recorded rather than run.
        List<String> statements = new ArrayList<>();
        new OpenHelperDelegate(null).createAllTables(new ConnectionRef(connection) {
            @Override
            public void execute(String sql) {
                statements.add(sql);
            }
        });
        for (String sql : statements) {
            Matcher table = CREATE_TABLE.matcher(sql);
            if (table.matches() && tableExists(connection, table.group(1))) {
                addMissingColumns(db, table.group(1), table.group(2));
            }
        }
        for (String sql : statements) {
            if (!sql.contains("room_master_table")) {
                db.execute(sql);
            }
        }
    }

    private static boolean tableExists(SQLiteConnection connection, String table) {
        SQLiteStatement statement = connection.prepare("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?");
        try {
            statement.bindText(1, table);
            return statement.step();
        } finally {
            statement.close();
        }
    }

    private static void addMissingColumns(ConnectionRef db, String table, String definition) {
        Set<String> existing = new LinkedHashSet<>();
        StatementRef info = db.prepare("PRAGMA table_info(`" + table + "`)");
        try {
            int nameIndex = Columns.indexOf(info, "name");
            while (info.step()) {
                existing.add(info.getText(nameIndex));
            }
        } finally {
            info.close();
        }
        Map<String, String> missing = new LinkedHashMap<>();
        Matcher column = COLUMN.matcher(definition);
        while (column.find()) {
            String name = column.group(1);
            if (existing.contains(name)) {
                continue;
            }
            String type = column.group(2);
            boolean notNull = column.group(3).contains("NOT NULL");
            String clause = "`" + name + "` " + type;
            if (notNull) {
                String empty = type.equals("TEXT") ? (name.endsWith("Json") ? "'[]'" : "''") : "0";
                clause += " NOT NULL DEFAULT " + empty;
            }
            missing.put(name, clause);
        }
        for (String clause : missing.values()) {
            db.execute("ALTER TABLE `" + table + "` ADD COLUMN " + clause);
        }
    }
}
