// Stand-in for Architectury's EventResult (dev.architectury.event): pass on, or stop the event with a value.
package dev.architectury.event;

public record EventResult(boolean interruptsFurtherEvaluation, Boolean value) {
    private static final EventResult PASS = new EventResult(false, null);

    public static EventResult pass() { return PASS; }
    public static EventResult interruptFalse() { return new EventResult(true, false); }
}
