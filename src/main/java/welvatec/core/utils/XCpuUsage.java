/*
 * Measures process CPU usage between two snapshots. Each snapshot holds the process CPU time from
 * the platform bean and a System.nanoTime reading, both taken at construction. Elapsed CPU time
 * divided by elapsed wall time gives the usage ratio. getInfo stores that ratio in an XInfo along
 * with operating-system facts, and SnapshotProducer offers the same two calls through the generic
 * snapshot interface.
 */
package welvatec.core.utils;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.info.XInfo;
import welvatec.core.snapshot.XSnapshot;
import welvatec.core.snapshot.XSnapshotProducer;

@XDisallowInstantiation
public final class XCpuUsage {

    private XCpuUsage() {
    }

    public static long getProcessCpuTime() {
        final OperatingSystemMXBean bean = ManagementFactory.getOperatingSystemMXBean();

        // Without the com.sun extension of the bean, CPU time reads as 0, so any interval with
        // nonzero wall time reports usage 0.
        if (bean instanceof com.sun.management.OperatingSystemMXBean == false) {
            return 0L;
        }

        return ((com.sun.management.OperatingSystemMXBean)bean).getProcessCpuTime();
    }

    public static final class Snapshot implements XSnapshot {
        /**
         * The initializers read CPU time first and wall time second when the snapshot is created,
         * so the start snapshot must be taken before the work and the end one after it.
         */
        private long fCpuTime = getProcessCpuTime();
        private long fSysTime = System.nanoTime();

        private Snapshot() {
        }
    }

    public static Snapshot createSnapshot() {
        return new Snapshot();
    }

    public static long getElapsedSystemTime(Snapshot start, Snapshot end) {
        return (end.fSysTime - start.fSysTime);
    }

    public static long getElapsedCpuTime(Snapshot start, Snapshot end) {
        return (end.fCpuTime - start.fCpuTime);
    }

    public static double getProcessUsage(Snapshot start, Snapshot end) {
        long sysTime = getElapsedSystemTime(start, end);
        long cpuTime = getElapsedCpuTime(start, end);

        if (sysTime != 0) {
            // CPU time summed over several threads can exceed wall time, so the ratio may pass
            // 1.0: 2 s of CPU over 1 s gives 2.0.
            return ((double)cpuTime / (double)sysTime);
        }

        // Zero elapsed wall time, as with the same snapshot passed twice, reports 1.0 instead of
        // dividing by zero.
        return 1.0;
    }

    public static String getArch() {
        return ManagementFactory.getOperatingSystemMXBean().getArch();
    }

    public static int getAvailableProcessors() {
        return ManagementFactory.getOperatingSystemMXBean().getAvailableProcessors();
    }

    public static String getName() {
        return ManagementFactory.getOperatingSystemMXBean().getName();
    }

    public static String getVersion() {
        return ManagementFactory.getOperatingSystemMXBean().getVersion();
    }

    public static XInfo getInfo(Snapshot start, Snapshot end, XInfo result) {
        if (result == null) {
            result = new XInfo();
        }

        result.put("os.name", getName());
        result.put("os.version", getVersion());
        result.put("cpu.architecture", getArch());
        result.put("cpu.processors", getAvailableProcessors());
        result.put("system.time", getElapsedSystemTime(start, end));
        result.put("cpu.time", getElapsedCpuTime(start, end));
        result.put("cpu.usage", getProcessUsage(start, end));

        return result;
    }

    public static XInfo getInfo(Snapshot start, Snapshot end) {
        return getInfo(start, end, null);
    }

    public static final class SnapshotProducer implements XSnapshotProducer {

        @Override
        public XSnapshot createSnapshot() {
            return XCpuUsage.createSnapshot();
        }

        @Override
        public XInfo getInfo(XSnapshot start, XSnapshot end, XInfo result) {
            if (start instanceof Snapshot &&
                end instanceof Snapshot) {
                return XCpuUsage.getInfo((Snapshot)start, (Snapshot)end, result);
            }

            // Snapshots of any other type leave the given result untouched, or produce a fresh
            // empty XInfo when none was passed.
            return (result != null) ? result : new XInfo();
        }
    }
}
