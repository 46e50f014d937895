/*
 * Lists the processor kinds a device may have, and getAllNames gives each constant's name() in
 * declaration order.
 */
package enode.common.interfac;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The processors a device may have.
 */
public enum ENodeDeviceProcessorType {
    STANDARD;

    public static Collection<String> getAllNames() {
        ArrayList<String> names = new ArrayList<>();
        for (ENodeDeviceProcessorType type : values()) {
            names.add(type.name());
        }
        return names;
    }
}
