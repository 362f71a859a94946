// Stand-in for Minecraft 1.21.1's ClientWorld (intermediary class_638), not the real class.
package net.minecraft;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class class_638 extends class_1937 {
    private final class_310 client;

    class_638(class_310 client, int bottomY, int height) {
        super(true, bottomY, height);
        this.client = client;
    }

    @Override
    protected List<class_746> players() {
        return client.field_1724 == null ? List.of() : List.of(client.field_1724);
    }

    /** What the chunk data of a joining client holds: every block and each block entity's data. */
    void receiveChunks(class_3218 server) {
        for (Map.Entry<class_2338, class_2680> entry : server.states().entrySet()) {
            method_8652(entry.getKey(), entry.getValue(), 19);
        }
        for (class_2586 blockEntity : server.blockEntities()) {
            receive(blockEntity.field_11867, blockEntity.method_11010(), class_2622.method_38585(blockEntity));
        }
    }

    /** A block update from the server, then its block entity's update packet, as the client handles them. */
    void receive(class_2338 pos, class_2680 state, @Nullable class_2596 packet) {
        method_8652(pos, state, 19);
        if (packet instanceof class_2622 update) {
            class_2586 blockEntity = method_8321(update.method_11293());
            if (blockEntity != null && blockEntity.method_11017() == update.method_11291() && !update.method_11290().method_33133()) {
                blockEntity.method_58690(update.method_11290(), class_7225.class_7874.EMPTY);
            }
        }
    }
}
