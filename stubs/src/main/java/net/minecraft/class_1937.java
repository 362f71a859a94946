// Stand-in for Minecraft 1.21.1's World (intermediary class_1937), not the real class. The members
// of BlockView, WorldView, ModifiableWorld and HeightLimitView sit here. Blocks are kept by
// position; every position not set holds air.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class class_1937 implements class_1922 {
    /** Chunks within this many chunks of a player are loaded, as with the server's view distance. */
    private static final int VIEW_DISTANCE = 10;

    public final boolean field_9236;
    private final int bottomY;
    private final int height;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();

    protected class_1937(boolean isClient, int bottomY, int height) {
        this.field_9236 = isClient;
        this.bottomY = bottomY;
        this.height = height;
    }

    /** The players in this world, for chunk loading. */
    protected abstract List<? extends class_1657> players();

    public int method_31607() {
        return bottomY;
    }

    public int method_31600() {
        return bottomY + height;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public boolean method_22340(class_2338 pos) {
        for (class_1657 player : players()) {
            if (Math.abs((pos.method_10263() >> 4) - ((int) Math.floor(player.method_23317()) >> 4)) <= VIEW_DISTANCE
                    && Math.abs((pos.method_10260() >> 4) - ((int) Math.floor(player.method_23321()) >> 4)) <= VIEW_DISTANCE) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new block drops the old block entity and gets its own from createBlockEntity. Flag 2
     * sends the change to clients.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (pos.method_10264() < method_31607() || pos.method_10264() >= method_31600()) {
            return false;
        }
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        pos = pos.method_10062();
        if (state.method_26215()) {
            states.remove(pos);
        } else {
            states.put(pos, state);
        }
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 blockEntity = provider.method_10123(pos, state);
                if (blockEntity != null) {
                    blockEntity.field_11863 = this;
                    blockEntities.put(pos, blockEntity);
                }
            }
        } else if (blockEntities.containsKey(pos)) {
            blockEntities.get(pos).setCachedState(state);
        }
        if ((flags & 2) != 0) {
            method_8413(pos, old, state, flags);
        }
        return true;
    }

    /** The fluid that the block held stays behind. No item drops exist in the stand-in. */
    public boolean method_22352(class_2338 pos, boolean drop) {
        if (method_8320(pos).method_26215()) {
            return false;
        }
        return method_8652(pos, method_8316(pos).method_15759(), 3);
    }

    /** Only the server tells clients; see class_3218. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    // host side: the block entities of this world, in the order they were placed.
    public List<class_2586> blockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    // host side: every block that is not air, for a client that joins.
    Map<class_2338, class_2680> states() {
        return new HashMap<>(states);
    }

    // host side: what loading a saved chunk does, putting a block entity read from NBT in place.
    void replaceBlockEntity(class_2586 blockEntity) {
        blockEntity.field_11863 = this;
        blockEntities.put(blockEntity.field_11867, blockEntity);
    }
}
