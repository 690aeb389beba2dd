// Stand-in for Forge's EntityRenderersEvent: RegisterRenderers keeps a renderer provider for each entity type.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

public class EntityRenderersEvent {

    public static class RegisterRenderers extends EntityRenderersEvent {

        public final Map<class_1299<?>, class_5617<?>> providers = new HashMap<>();

        public <T extends class_1297> void registerEntityRenderer(class_1299<? extends T> type, class_5617<T> provider) {
            providers.put(type, provider);
        }
    }
}
