// Stand-in for Forge's IEventBus: a listener gets the posted events of its own type.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {

    <T> void addListener(Consumer<T> listener);

    void post(Object event);
}
