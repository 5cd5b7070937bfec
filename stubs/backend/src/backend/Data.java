/*
 * Part of the travel service stand-in (see TravelService): the data it answers from. Every file
 * NAME.csv in the data folder is one table NAME: a header line of column names, then one row a
 * line, fields split at commas (no quoting; lines starting with # are skipped). A part that needs
 * more data adds a file; nothing here changes.
 */
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

public final class Data {

    private static final double EARTH_RADIUS_KM = 6371.0;

    private final Map<String, List<Map<String, String>>> tables = new TreeMap<>();

    private Data() {
    }

    static Data load(Path folder) throws IOException {
        if (!Files.isDirectory(folder)) {
            throw new IOException("No data folder " + folder.toAbsolutePath());
        }
        Data data = new Data();
        try (Stream<Path> files = Files.list(folder)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".csv")).sorted().toList()) {
                String name = file.getFileName().toString().replaceFirst("\\.csv$", "");
                data.tables.put(name, read(file));
            }
        }
        return data;
    }

    private static List<Map<String, String>> read(Path file) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        String[] columns = null;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split(",", -1);
            if (columns == null) {
                columns = fields;
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < columns.length; i++) {
                row.put(columns[i].trim(), i < fields.length ? fields[i].trim() : "");
            }
            rows.add(Collections.unmodifiableMap(row));
        }
        return Collections.unmodifiableList(rows);
    }

    /** All rows of a table; empty for a table that is not there. */
    public List<Map<String, String>> rows(String table) {
        return tables.getOrDefault(table, List.of());
    }

    /** The rows whose column equals the value, ignoring case. */
    public List<Map<String, String>> where(String table, String column, String value) {
        return rows(table).stream().filter(r -> value != null && value.equalsIgnoreCase(r.get(column))).toList();
    }

    /** The first row whose column equals the value, ignoring case; null when none does. */
    public Map<String, String> find(String table, String column, String value) {
        List<Map<String, String>> rows = where(table, column, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static double number(Map<String, String> row, String column) {
        String value = row.get(column);
        return value == null || value.isEmpty() ? 0.0 : Double.parseDouble(value);
    }

    public static boolean flag(Map<String, String> row, String column) {
        return Boolean.parseBoolean(row.get(column));
    }

    /** Great-circle distance in kilometres between two rows that have lat and lon columns. */
    public static double distanceKm(Map<String, String> a, Map<String, String> b) {
        double lat1 = Math.toRadians(number(a, "lat"));
        double lat2 = Math.toRadians(number(b, "lat"));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(number(b, "lon") - number(a, "lon"));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    String describe() {
        StringBuilder out = new StringBuilder();
        tables.forEach((name, rows) -> out.append(out.length() == 0 ? "" : ", ").append(name).append(' ').append(rows.size()));
        return out.toString();
    }
}
