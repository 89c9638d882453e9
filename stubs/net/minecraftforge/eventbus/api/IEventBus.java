// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {

    /** The @SubscribeEvent methods of an object (its instance ones) or of a class (its static ones). */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    /** Hands the event to each listener of its type. */
    void post(Event event);
}
