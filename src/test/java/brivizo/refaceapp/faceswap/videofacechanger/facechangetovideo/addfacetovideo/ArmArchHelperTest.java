/*
 * Checks that cpuArchFromJNI returns the JVM's os.arch, with aarch64 given as arm64-v8a and amd64
 * as x86_64, and any other value unchanged.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArmArchHelperTest {
    @Test
    public void cpuArchNamesTheJvmArchitecture() {
        String arch = System.getProperty("os.arch");
        String expected = arch.equals("aarch64") ? "arm64-v8a" : arch.equals("amd64") ? "x86_64" : arch;
        assertEquals(expected, new ArmArchHelper().cpuArchFromJNI());
    }
}
