/*
 * Checks that each numeric resource id listed in ../shared/ids.txt exists in the app's merged
 * resources and has the type its id encodes.
 */
package com.prisanex.chickswallpaper;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    /**
     * Maps the type byte of a resource id (bits 16 to 23) to a type name. For example, 0x7f120005
     * has type byte 0x12, so it must be a string.
     */
    private static final Map<Integer, String> TYPES = Map.of(0x04, "attr", 0x06, "color", 0x07, "dimen",
            0x08, "drawable", 0x09, "id", 0x0c, "layout", 0x0e, "menu", 0x12, "string", 0x13, "style");

    /** Every numeric id that the code uses resolves, in the merged resources, to a resource of its type. */
    @Test
    public void everyNumericIdOfTheCodeResolvesToItsType() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (String line : Files.readAllLines(Paths.get("../shared/ids.txt"))) {
            // Lines starting with # and blank lines are skipped. The first space-separated field
            // is the id, written in decimal.
            if (line.startsWith("#") || line.isBlank()) continue;
            int id = Integer.parseInt(line.split(" ")[0]);
            assertEquals(line, TYPES.get((id >> 16) & 0xff), resources.getResourceTypeName(id));
        }
    }
}
