package architectury_inject_fetzisdisplays_common_00df44ff2d704672b20b38d57d61f92f_46e35471261853874244418784a81e5a73b0ab2861661fb6988a84224d0bea49fetzisdisplayscommon111devjar;

import dev.architectury.platform.Platform;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        
        // The loader that started the mod, so a caller branching on the target takes that loader's
        // path.
        return Platform.isFabric() ? "fabric" : "neoforge";
        
    }
}
