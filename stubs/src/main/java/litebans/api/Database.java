// Stand-in for the LiteBans API's Database: a JDBC connection to the URL in the system property
// litebans.url (default: in-memory H2), with LiteBans' four punishment tables created where missing.
package litebans.api;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

public final class Database {
    private static Database database;
    private final Connection connection;

    private Database() throws SQLException {
        org.h2.Driver.load();
        connection = DriverManager.getConnection(System.getProperty("litebans.url", "jdbc:h2:mem:litebans;DB_CLOSE_DELAY=-1"));
        try (Statement statement = connection.createStatement()) {
            for (String table : new String[] {"bans", "kicks", "mutes", "warnings"}) {
                statement.execute("CREATE TABLE IF NOT EXISTS litebans_" + table + " (id BIGINT AUTO_INCREMENT PRIMARY KEY,"
                        + " uuid VARCHAR(36), reason VARCHAR(2048), banned_by_uuid VARCHAR(36), time BIGINT, until BIGINT, active BOOLEAN)");
            }
        }
    }

    public static synchronized Database get() {
        if (database == null) {
            try {
                database = new Database();
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }
        return database;
    }

    public PreparedStatement prepareStatement(String sql) throws SQLException {
        // Only the four punishment placeholders are rewritten, always to a litebans_ prefix,
        // whereas LiteBans fills in its configured table names.
        return connection.prepareStatement(sql.replaceAll("\\{(bans|kicks|mutes|warnings)}", "litebans_$1"));
    }
}
