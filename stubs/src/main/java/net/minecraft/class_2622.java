// Stand-in for Minecraft 1.21.1's BlockEntityUpdateS2CPacket (intermediary class_2622), not the real class.
package net.minecraft;

public class class_2622 implements class_2596 {
    private final class_2338 field_12040;
    private final class_2591<?> field_12038;
    private final class_2487 field_12039;

    private class_2622(class_2338 pos, class_2591<?> type, class_2487 nbt) {
        this.field_12040 = pos;
        this.field_12038 = type;
        this.field_12039 = nbt;
    }

    /** Carries what the block entity writes for a client that first sees it. */
    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622(blockEntity.field_11867, blockEntity.method_11017(), blockEntity.method_16887(class_7225.class_7874.EMPTY));
    }

    public class_2338 method_11293() {
        return field_12040;
    }

    public class_2591<?> method_11291() {
        return field_12038;
    }

    public class_2487 method_11290() {
        return field_12039;
    }
}
