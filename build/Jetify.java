/*
 * Turns every file in the folder named by args[0] into an entry mapping it to a file of the same
 * name in the folder args[1]. It then runs the Jetifier processor, using its default
 * configuration, over all those entries at once.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Rewrites the support-library AARs and jars queued in args[0] to AndroidX, into args[1]. */
public class Jetify {
    public static void main(String[] args) {
        File[] inputs = new File(args[0]).listFiles();
        Set<FileMapping> mappings = new HashSet<>();
        // listFiles gives null when args[0] is not a readable folder, and then the processor runs
        // over an empty set.
        for (File input : inputs == null ? new File[0] : inputs) {
            mappings.add(new FileMapping(input, new File(args[1], input.getName())));
        }
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, true, false, null).transform2(mappings, true, false);
    }
}
