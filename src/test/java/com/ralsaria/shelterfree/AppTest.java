/*
 * Checks the packaged resources in target/app.ap_ against the generated R class by running aapt
 * and searching its text output, matching R constants to resource entries and manifest attributes
 * to R ids.
 */
package com.ralsaria.shelterfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class AppTest {

    static String run(String... command) throws Exception {
        // Returns only standard output, read until the process closes it.
        return new String(new ProcessBuilder(command).start().getInputStream().readAllBytes());
    }

    @Test
    public void everyConstantNamesItsOwnResource() throws Exception {
        String out = run("aapt", "dump", "resources", "target/app.ap_");
        int count = 0;
        for (Class<?> type : R.class.getClasses())
            for (Field f : type.getFields()) {
                count++;
                // For example, an id of 0x7f020000 in R.string.app_name must appear as "spec
                // resource 0x7f020000 com.ralsaria.shelterfree:string/app_name:".
                assertTrue(f.getName(), out.contains(String.format("spec resource 0x%08x com.ralsaria.shelterfree:%s/%s:",
                        f.getInt(null), type.getSimpleName(), f.getName())));
            }
        // Pieces minus one equals the entries aapt lists, so the package holds no resource that R
        // lacks.
        assertEquals(count, out.split("spec resource").length - 1);
    }

    @Test
    public void labelAndIconsComeFromTheirResources() throws Exception {
        String out = run("aapt", "dump", "xmltree", "target/app.ap_", "AndroidManifest.xml");
        assertTrue(out.contains("android:label(0x01010001)=@0x" + Integer.toHexString(R.string.app_name)));
        assertTrue(out.contains("android:icon(0x01010002)=@0x" + Integer.toHexString(R.drawable.app_icon)));
        assertTrue(out.contains("android:banner(0x010103f2)=@0x" + Integer.toHexString(R.drawable.app_banner)));
    }
}
