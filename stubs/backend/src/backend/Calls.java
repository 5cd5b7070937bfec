/*
 * Part of the travel service stand-in (see TravelService): one part's calls. A part adds its calls
 * in a class of this package whose name ends in "Calls" and that implements this interface with a
 * public no-argument constructor; TravelService finds it among its own compiled classes and lets it
 * register its routes. Nothing else needs editing.
 */
package backend;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public interface Calls {

    /** Adds this part's routes; data holds the tables of the data folder. */
    void register(Routes routes, Data data);

    /** Every *Calls class beside this one, in name order. */
    static List<Calls> discover() throws ReflectiveOperationException, URISyntaxException {
        File dir = new File(Calls.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File[] files = new File(dir, Calls.class.getPackageName().replace('.', File.separatorChar)).listFiles();
        List<String> names = new ArrayList<>();
        for (File f : files == null ? new File[0] : files) {
            String name = f.getName();
            if (name.endsWith("Calls.class") && !name.equals("Calls.class")) {
                names.add(name.substring(0, name.length() - ".class".length()));
            }
        }
        names.sort(null);
        List<Calls> calls = new ArrayList<>();
        for (String name : names) {
            Class<?> type = Class.forName(Calls.class.getPackageName() + "." + name);
            if (Calls.class.isAssignableFrom(type)) {
                calls.add((Calls) type.getDeclaredConstructor().newInstance());
            }
        }
        return calls;
    }
}
