// Stand-in for Minecraft 1.21.1's ChestBlock (intermediary class_2281), not the real class: a
// single chest, waterloggable, with a 27-slot block entity.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.List;

public class class_2281 extends class_2237 {
    private static final MapCodec<class_2281> CODEC = method_54094(class_2281::new);

    public class_2281(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected List<class_2746> properties() {
        return List.of(class_2741.field_12508);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_2595(pos, state);
    }
}
