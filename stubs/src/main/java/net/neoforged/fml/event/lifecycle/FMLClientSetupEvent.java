// Stand-in for NeoForge's client setup event (net.neoforged.fml.event.lifecycle): queues work for the host to run afterwards.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public FMLClientSetupEvent() {
    }

    /**
     * Returns nothing here; NeoForge returns a CompletableFuture.
     */
    public void enqueueWork(Runnable task) {
        work.add(task);
    }

    // Runs the queued work in order and empties the queue; the host calls this after posting the event.
    public void runQueuedWork() {
        List<Runnable> tasks = List.copyOf(work);
        work.clear();
        tasks.forEach(Runnable::run);
    }
}
